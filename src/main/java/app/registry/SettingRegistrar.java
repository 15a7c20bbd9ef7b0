/*
 * Pairs the key "Setting" with app.resource4.SettingApi through ClassResolver.register, only when
 * register() is called.
 */
package app.registry;

import component.ClassResolver;

public final class SettingRegistrar {
    public static void register() {
        ClassResolver.register("Setting", "app.resource4.SettingApi");
    }
}
