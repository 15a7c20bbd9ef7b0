/*
 * Builds the APK selection string cached in MediaStoreCompat.apkFileSelection, which
 * getMediaStoreSqlQuery returns for category 16; its output matches what ApkSelectionProvider
 * builds.
 */
package app.flags;

import app.util2.StorageFeature;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class ApkFileSelectionProvider extends Lambda<String> implements Function0<String> {
    public static final ApkFileSelectionProvider INSTANCE = new ApkFileSelectionProvider();

    public ApkFileSelectionProvider() {
        super(0);
    }

    @Override
    public final String invoke() {
        StringBuilder builder = new StringBuilder(100);
        if (StorageFeature.isOplusStorage()) {
            // On isOplusStorage the display-name suffix is matched first. appendNoMediaFilter then
            // adds its clause only if noMediaFilter is set, and the hidden-path clause always
            // follows with AND.
            builder.append("_display_name").append(" LIKE '%").append(".apk").append("'");
            MediaStoreCompat mediaStoreCompat = MediaStoreCompat.instance;
            mediaStoreCompat.appendNoMediaFilter(builder);
            MediaStoreCompat.appendHiddenExclusion(mediaStoreCompat, builder);
        } else {
            builder.append("media_type").append("=").append(10002);
        }
        String result = builder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "builder.toString()");
        return result;
    }
}
