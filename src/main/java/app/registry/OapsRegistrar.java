/*
 * Pairs the key "Oaps" with app.alnero.OapsApiKt through ClassResolver.register, only when
 * register() is called.
 */
package app.registry;

import component.ClassResolver;

public final class OapsRegistrar {
    public static void register() {
        ClassResolver.register("Oaps", "app.alnero.OapsApiKt");
    }
}
