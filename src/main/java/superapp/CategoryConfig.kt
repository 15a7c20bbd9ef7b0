package superapp

import app.resources2.DrawableIds

/**
 * The six fixed media tiles of the home grid, in title-array order (category_activity_title_new):
 * images, videos, audio, documents, APKs, archives.
 */
object CategoryConfig {
    @JvmField
    val TYPES = intArrayOf(1, 4, 2, 3, 16, 32)

    @JvmField
    val ICONS = intArrayOf(
        DrawableIds.main_category_picture,
        DrawableIds.main_category_vedio,
        DrawableIds.main_category_audio,
        DrawableIds.main_category_document,
        DrawableIds.main_category_apk,
        DrawableIds.main_category_compress
    )
}
