/*
 * Pairs the key "SuperApp" with app.filemanager.category.AppCategoryProviderKt through
 * ClassResolver.register, only when register() is called.
 */
package app.registry;

import component.ClassResolver;

public final class SuperAppRegistrar {
    public static void register() {
        ClassResolver.register("SuperApp", "app.filemanager.category.AppCategoryProviderKt");
    }
}
