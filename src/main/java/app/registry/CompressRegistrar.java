/*
 * Pairs the key "LannoTra" with app.dimen.CompressActivityLauncher through ClassResolver.register,
 * only when register() is called.
 */
package app.registry;

import component.ClassResolver;

public final class CompressRegistrar {
    public static void register() {
        ClassResolver.register("LannoTra", "app.dimen.CompressActivityLauncher");
    }
}
