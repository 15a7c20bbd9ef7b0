/*
 * Pairs the key "NAME_COMPONENT_ENCRYPT_FACTOR" with encryption.FileSafeLauncher through
 * ClassResolver.register, only when register() is called.
 */
package app.registry;

import component.ClassResolver;

public final class NameComponentEncryptFactorRegistrar {
    public static void register() {
        ClassResolver.register("NAME_COMPONENT_ENCRYPT_FACTOR", "encryption.FileSafeLauncher");
    }
}
