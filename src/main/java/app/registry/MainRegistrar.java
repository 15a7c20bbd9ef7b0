/*
 * Pairs the key "Main" with com.oplus.filemanager.main.MainApiKt through ClassResolver.register,
 * only when register() is called.
 */
package app.registry;

import component.ClassResolver;

public final class MainRegistrar {
    public static void register() {
        ClassResolver.register("Main", "com.oplus.filemanager.main.MainApiKt");
    }
}
