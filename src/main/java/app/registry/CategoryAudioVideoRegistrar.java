/*
 * Pairs the key "CategoryAudioVideo" with the class name
 * com.oplus.filemanager.category.audiovideo.CategoryAudioVideoApi through ClassResolver.register,
 * only when register() runs.
 */
package app.registry;

import component.ClassResolver;

public final class CategoryAudioVideoRegistrar {
    public static void register() {
        ClassResolver.register("CategoryAudioVideo", "com.oplus.filemanager.category.audiovideo.CategoryAudioVideoApi");
    }
}
