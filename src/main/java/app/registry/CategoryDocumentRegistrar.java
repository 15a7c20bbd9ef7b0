/*
 * Pairs the key "CategoryDocument" with app.categoryentry.CategoryLauncher through
 * ClassResolver.register, only when register() is called.
 */
package app.registry;

import component.ClassResolver;

public final class CategoryDocumentRegistrar {
    public static void register() {
        ClassResolver.register("CategoryDocument", "app.categoryentry.CategoryLauncher");
    }
}
