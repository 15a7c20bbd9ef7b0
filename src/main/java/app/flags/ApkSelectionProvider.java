/*
 * Builds the APK selection cached in MediaStoreCompat.apkSelection, which getMediaCountSqlQuery
 * returns for category 16, choosing between a display-name match and a media_type match by storage
 * mode.
 */
package app.flags;

import app.util2.StorageFeature;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class ApkSelectionProvider extends Lambda<String> implements Function0<String> {
    public static final ApkSelectionProvider INSTANCE = new ApkSelectionProvider();

    public ApkSelectionProvider() {
        super(0);
    }

    @Override
    public final String invoke() {
        StringBuilder builder = new StringBuilder(100);
        if (StorageFeature.isOplusStorage()) {
            builder.append("_display_name").append(" LIKE '%").append(".apk").append("'");
            MediaStoreCompat mediaStoreCompat = MediaStoreCompat.instance;
            mediaStoreCompat.appendNoMediaFilter(builder);
            MediaStoreCompat.appendHiddenExclusion(mediaStoreCompat, builder);
        } else {
            // Other storage relies on the media_type column alone, so the result is exactly
            // media_type=10002, with no path filters.
            builder.append("media_type").append("=").append(10002);
        }
        String result = builder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "builder.toString()");
        return result;
    }
}
