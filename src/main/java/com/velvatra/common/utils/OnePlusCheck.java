/*
 * Computes, when AppUtils.onePlusLazy is first read, whether the flavor brand equals one fixed
 * brand string and FeatureFlags reports an overseas region. Both conditions must hold for true,
 * and isOnePlus reuses the cached result.
 */
package com.velvatra.common.utils;

import app.flags.FeatureFlags;
import app.resources.AppContext;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OnePlusCheck extends Lambda<Boolean> implements Function0<Boolean> {

    public static final OnePlusCheck INSTANCE = new OnePlusCheck();

    public OnePlusCheck() {
      super(0);
    }

    @Override
    public final Boolean invoke() {
      boolean isOnePlus = Intrinsics.areEqual(AppContext.INSTANCE.getFlavorBrand(), "oneplus") && FeatureFlags.isOverseasRegion();
      return isOnePlus;
    }
}
