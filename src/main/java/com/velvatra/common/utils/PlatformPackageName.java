/*
 * Picks the platform package string from the version code that PropertyCompat reports. Below 22 it
 * returns the first string, and from 22 it returns the second. For example, 21 gives the first
 * string.
 */
package com.velvatra.common.utils;

import app.flags.PropertyCompat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PlatformPackageName extends Lambda<String> implements Function0<String> {
    public static final PlatformPackageName INSTANCE = new PlatformPackageName();

    public PlatformPackageName() {
        super(0);
    }

    @Override
    public final String invoke() {
        return PropertyCompat.getOplusVersionCode() < 22 ? "com.heytap.appplatform" : "com.oplus.appplatform";
    }

}
