/*
 * Pairs the key "CategoryFavorite" with app.favorite.FavoriteFilesKt through
 * ClassResolver.register, only when register() is called.
 */
package app.registry;

import component.ClassResolver;

public final class CategoryFavoriteRegistrar {
    public static void register() {
        ClassResolver.register("CategoryFavorite", "app.favorite.FavoriteFilesKt");
    }
}
