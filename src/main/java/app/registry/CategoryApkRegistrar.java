/*
 * Pairs the key "CategoryApk" with app.resources6.ApkCategoryLauncher through
 * ClassResolver.register, only when register() is called.
 */
package app.registry;

import component.ClassResolver;

public final class CategoryApkRegistrar {
    public static void register() {
        ClassResolver.register("CategoryApk", "app.resources6.ApkCategoryLauncher");
    }
}
