package app.registry;

import component.ClassResolver;

public final class LannoTraRegistrar {
    public static void register() {
        ClassResolver.register("LannoTra", "app.dimen.CompressActivityLauncher");
    }
}
