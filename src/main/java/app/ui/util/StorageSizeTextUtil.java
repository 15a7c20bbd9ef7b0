/*
 * Formats an available size and a total size and writes them through one format string into a
 * TextView, available first and total second. When FeatureFlags.isStorageSizeHidden() is true,
 * both sizes are zeroed before formatting, so the text shows whatever the formatter gives for
 * zero.
 */
package app.ui.util;

import android.widget.TextView;

import app.flags.FeatureFlags;
import app.resources2.StringRes2;

import com.velvatra.common.utils.CommonUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * Extension function to bind storage size text to TextView
 */
public final class StorageSizeTextUtil {

    /**
     * @param availableSize Available size in bytes
     * @param totalSize Total size in bytes
     */
    public static final void bindStorageSize(TextView textView , long availableSize , long totalSize){
        // A null textView fails here before anything is formatted.
        Intrinsics.checkNotNullParameter(textView,"<this>");
        if(FeatureFlags.isStorageSizeHidden()){
            availableSize = 0;
            totalSize = 0;
        }
        String availableSizeString = CommonUtils.formatSizeAuto(availableSize);
        String totalSizeString = CommonUtils.formatSizeAuto(totalSize);
        int total_size_and_available_size = StringRes2.total_size_and_available_size;
        Intrinsics.checkNotNullExpressionValue(availableSizeString,"availableSizeString");
        Intrinsics.checkNotNullExpressionValue(totalSizeString,"totalSizeString");
        // The arguments follow the format string's order: available size first, then total size.
        TextViewBinder.setFormattedText(textView, total_size_and_available_size, availableSizeString, totalSizeString);
    }
}
