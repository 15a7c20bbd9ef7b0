/*
 * Pairs the key "GlobalSearch" with app.drawable.GlobalSearchKt through ClassResolver.register,
 * only when register() is called.
 */
package app.registry;

import component.ClassResolver;

public final class GlobalSearchRegistrar {
    public static void register() {
        ClassResolver.register("GlobalSearch", "app.drawable.GlobalSearchKt");
    }
}
