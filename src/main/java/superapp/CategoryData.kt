package superapp

import android.graphics.drawable.Drawable

/**
 * One home-screen tile: a media category (images, audio, documents…) or an app-source folder group
 * (downloads, shares, bluetooth, a messaging app). itemType says what the tile opens; type is the
 * folder kind SuperAppBridge uses for the browse depth. A count below zero means not counted yet.
 */
class CategoryData(
    var itemType: Int?,
    var title: String?,
    var iconRes: Int,
    var size: Long,
    var count: Long,
    var drawable: Drawable?,
    var order: Int?
) {
    var type: Int? = null
    var packageName: String? = null
    var fileList: Array<String>? = null
    var stringId: Int = 0
    var path: String? = null
}
