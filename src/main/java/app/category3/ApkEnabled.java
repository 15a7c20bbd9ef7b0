/*
 * Supplies the lazy flag that ApkLauncher reads: it reports whether the router can resolve the
 * CategoryApk component on first use.
 */
package app.category3;

import app.router.RequestRouterKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ApkEnabled extends Lambda<Boolean> implements Function0<Boolean> {
   public static final ApkEnabled INSTANCE = new ApkEnabled();

   public ApkEnabled() {
      super(0);
   }

   @Override
   public final Boolean invoke() {
      return RequestRouterKt.isComponentResolvable("CategoryApk");
   }
}
