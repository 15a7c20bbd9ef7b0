/*
 * Wraps one package name in a no-argument function that, when invoked, returns
 * AppUtils.getAppEnableState for that name, so the lookup can be handed to
 * JavaFileHelper.safeCheck.
 */
package com.velvatra.common.utils;

import com.velvatra.common.utils.AppUtils.EnableState;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class AppStateQuery extends Lambda<EnableState> implements Function0<EnableState> {

    public final String packageName;

    public AppStateQuery(String packageName) {
      super(0);
      this.packageName = packageName;
    }

    @Override
    public final EnableState invoke() {
      return AppUtils.INSTANCE.getAppEnableState(this.packageName);
    }
}
