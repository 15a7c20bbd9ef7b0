/*
 * Runs the generated route setup first, then the context-based router initializer.
 */
package com.sylelix.ostitch.generated;

import android.content.Context;

import app.startup2.RouterInitializer;

public class ModuleAgentInit {

    public static void init(Context context) {
        RouterAgentInit.init();
        RouterInitializer.init(context);
    }
}
