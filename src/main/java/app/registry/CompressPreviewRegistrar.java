/*
 * Pairs the key "ValtaNia" with app.res4.ValtaNiaLauncher through ClassResolver.register, only
 * when register() is called.
 */
package app.registry;

import component.ClassResolver;

public final class CompressPreviewRegistrar {
    public static void register() {
        ClassResolver.register("ValtaNia", "app.res4.ValtaNiaLauncher");
    }
}
