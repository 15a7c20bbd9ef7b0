/*
 * Pairs the key "RecycleBin" with app.recycle.entry.RecycleBinEntryKt through
 * ClassResolver.register, only when register() is called.
 */
package app.registry;

import component.ClassResolver;

public final class RecycleBinRegistrar {
    public static void register() {
        ClassResolver.register("RecycleBin", "app.recycle.entry.RecycleBinEntryKt");
    }
}
