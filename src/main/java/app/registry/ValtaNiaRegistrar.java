package app.registry;

import component.ClassResolver;

public final class ValtaNiaRegistrar {
    public static void register() {
        ClassResolver.register("ValtaNia", "app.res4.ValtaNiaLauncher");
    }
}
