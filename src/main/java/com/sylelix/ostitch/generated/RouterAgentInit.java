/*
 * Initialises all modules, then registers the route tables of six feature modules in a fixed
 * order.
 */
package com.sylelix.ostitch.generated;

import app.startup.ModuleInitializer;

import router.CompressRouteRegistrar;
import router.CategoryFavoriteRouteRegistrar;
import router.CompressPreviewRouteRegistrar;
import router.FileBrowserRouteRegistrar;
import router.RecycleBinRouteRegistrar;
import router.SuperAppRouteRegistrar;

public class RouterAgentInit {

    public static void init() {
        // Module initialisation runs before any route registrar is called.
        ModuleInitializer.initAll();
        CompressPreviewRouteRegistrar.register();
        SuperAppRouteRegistrar.register();
        CategoryFavoriteRouteRegistrar.register();
        FileBrowserRouteRegistrar.register();
        CompressRouteRegistrar.register();
        RecycleBinRouteRegistrar.register();
    }
}
