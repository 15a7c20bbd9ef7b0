package router;

import app.router2.RouterMeta;

import router.core.RouterCenter;

import routetype.RouteActivity;

public final class CategoryFavoriteRouteRegistrar {
   static {
      new CategoryFavoriteRouteRegistrar();
   }

   /**
    * Maps the route key to the activity's class name as a string, under the RouteActivity type.
    * Nothing is registered until this is called.
    */
   public static final void register() {
      RouterCenter.INSTANCE
         .addRoute(
            RouteActivity.class,
            new RouterMeta("router://activity_file_browser", "com.oplus.filemanager.favorite.ui.CategoryFavoriteActivity")
         );
   }
}
