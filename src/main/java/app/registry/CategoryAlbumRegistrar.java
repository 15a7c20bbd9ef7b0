/*
 * Pairs the key "CategoryAlbum" with the class name album.navigation.AlbumNavigator through
 * ClassResolver.register, only when register() is called.
 */
package app.registry;

import component.ClassResolver;

public final class CategoryAlbumRegistrar {
    public static void register() {
        ClassResolver.register("CategoryAlbum", "album.navigation.AlbumNavigator");
    }
}
