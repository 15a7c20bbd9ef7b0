/*
 * Applies the results of ApplicationInfoLoader loads started by FileImageLoader.loadFileImage.
 * Each callback compares the finished load's tag with the ImageView's plain tag, read as a String,
 * and changes the view only when they match. On a mismatch it logs the event and leaves the view
 * as it is.
 */
package app.util2;

import android.graphics.Bitmap;
import android.widget.ImageView;

import app.resources.ColorIds;
import app.thumbnail.ThumbnailListener;
import kotlin.jvm.internal.Intrinsics;

/**
 * A {@link ThumbnailListener} that only applies results when the
 * {@link ImageView}'s tag still equals the tag of the finished load.
 */
public final class TagCheckingLoadCallback implements ThumbnailListener {
    public final ImageView imageView;
    public final boolean isLarge;

    public TagCheckingLoadCallback(ImageView imageView, boolean isLarge) {
        this.imageView = imageView;
        this.isLarge = isLarge;
    }

    @Override
    public void onLoadFailed(String tag, String errorMsg) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
        Object viewTag = imageView.getTag();
        // A null or non-String view tag never matches, because tag has already been checked to be
        // non-null.
        String str = viewTag instanceof String ? (String) viewTag : null;
        if (Intrinsics.areEqual(tag, str)) {
            // On failure the type 64 icon is shown with isLarge choosing the variant, the same
            // icon family as loadFileThumbnail's type 64 branch.
            imageView.setImageDrawable(FileIconProvider.instance.getFileIcon(
                    imageView.getContext(), 64, isLarge));
            imageView.setBackgroundResource(ColorIds.color_transparent);
        } else {
            FileLogger.debugWithTag("FileImageLoader", "onLoadFail has tag not equals viewTag");
        }
    }

    @Override
    public void onLoaded(String tag, Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        Object viewTag = imageView.getTag();
        String str = viewTag instanceof String ? (String) viewTag : null;
        if (Intrinsics.areEqual(tag, str)) {
            imageView.setImageBitmap(bitmap);
            // Both outcomes set a transparent background, as the icon paths in FileImageLoader do.
            imageView.setBackgroundResource(ColorIds.color_transparent);
        } else {
            FileLogger.debugWithTag("FileImageLoader", "onLoadSuccess has tag not equals viewTag");
        }
    }
}
