package router;

import app.router2.RouterMeta;

import router.core.RouterCenter;

import annotation.Router;

public final class RecycleBinRouteRegistrar {
   static {
      // Creating an instance here has no effect on routing; the route exists only after register()
      // runs.
      new RecycleBinRouteRegistrar();
   }

   /**
    * Maps the route key to the activity's class name as a string, under the Router type.
    */
   public static final void register() {
      RouterCenter.INSTANCE
         .addRoute(
            Router.class, new RouterMeta("router://activity_recycle_bin", "com.velvatra.recyclebin.ui.RecycleBinActivity")
         );
   }
}
