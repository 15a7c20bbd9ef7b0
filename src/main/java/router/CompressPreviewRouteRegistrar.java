package router;

import app.router2.RouterMeta;

import router.core.RouterCenter;

import annotation.Router;

public final class CompressPreviewRouteRegistrar {
   static {
      new CompressPreviewRouteRegistrar();
   }

   /**
    * Maps the route key to the activity's class name as a string, under the Router type.
    */
   public static final void register() {
      RouterCenter.INSTANCE
         .addRoute(Router.class, new RouterMeta("router://activity_compress_preview", "com.velvatra.valtania.ui.ValtaNiaActivity"));
   }
}
