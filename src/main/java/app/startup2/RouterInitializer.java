/*
 * Gives the application Context to the router hub at startup by wrapping it in a ContextRequest
 * and submitting it with zero and an empty string array.
 */
package app.startup2;

import android.content.Context;

import hub.RouterHub;

import kotlin.jvm.internal.Intrinsics;

import app.resources3.ContextRequest;

public final class RouterInitializer {
   static {
      new RouterInitializer();
   }

   public static final void init(Context app) {
      Intrinsics.checkNotNullParameter(app, "app");
      RouterHub routerHub = RouterHub.instance;
      routerHub.submit(new ContextRequest(app), 0, new String[0]);
   }
}
