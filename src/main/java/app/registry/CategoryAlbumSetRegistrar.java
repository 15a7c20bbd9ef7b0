/*
 * Pairs the key "CategoryAlbumSet" with app.albumset.AlbumSetNavigationKt through
 * ClassResolver.register, only when register() is called.
 */
package app.registry;

import component.ClassResolver;

public final class CategoryAlbumSetRegistrar {
    public static void register() {
        ClassResolver.register("CategoryAlbumSet", "app.albumset.AlbumSetNavigationKt");
    }
}
