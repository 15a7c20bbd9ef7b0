package router;

import app.router2.RouterMeta;

import router.core.RouterCenter;

import annotation.Router;

public final class CompressRouteRegistrar {
   static {
      new CompressRouteRegistrar();
   }

   /**
    * Maps the route key to the activity's class name as a string, under the Router type.
    * Nothing is registered until this is called.
    */
   public static final void register() {
      RouterCenter.INSTANCE
         .addRoute(
            Router.class,
            new RouterMeta("router://activity_category_compress", "com.velvatra.lannotra.ui.LannoTraActivity")
         );
   }
}
