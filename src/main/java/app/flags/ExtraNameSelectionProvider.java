/*
 * Builds the cached archive-name selection behind getExtraNameSqlQuery, which
 * getMediaCountSqlQuery uses for category 32. It is a display-name suffix match over
 * ArchiveSignatures.archiveExtensions, with either a media_type prefix or path filters, depending
 * on storage mode.
 */
package app.flags;

import app.util2.StorageFeature;
import storage.ArchiveSignatures;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class ExtraNameSelectionProvider extends Lambda<String> implements Function0<String> {
    public static final ExtraNameSelectionProvider INSTANCE = new ExtraNameSelectionProvider();

    public ExtraNameSelectionProvider() {
        super(0);
    }

    @Override
    public final String invoke() {
        StringBuilder builder = new StringBuilder(100);
        // Only other storage keeps the media_type=10001 prefix. On isOplusStorage the string opens
        // directly with the name group, and the path filters follow it instead.
        if (!StorageFeature.isOplusStorage()) {
            builder.append("media_type").append("=").append(10001).append(" AND ");
        }
        builder.append("(");
        ArrayList<String> extensions = ArchiveSignatures.archiveExtensions;
        int lastIndex = extensions.size() - 1;
        int count = extensions.size();
        // For a list holding ".zip" and ".rar" this writes _display_name LIKE '%.zip' OR
        // _display_name LIKE '%.rar', with the last term closed by a bare quote.
        for (int index = 0; index < count; index++) {
            String str = ArchiveSignatures.archiveExtensions.get(index);
            builder.append("_display_name").append(" LIKE '%").append(str);
            if (index < lastIndex) {
                builder.append("' OR ");
            } else {
                builder.append("'");
            }
        }
        builder.append(")");
        // The builder already holds the name group, so each filter is joined with AND. The
        // noMediaFilter clause appears only when that value is non-empty, while the hidden-path
        // clause is always added.
        if (StorageFeature.isOplusStorage()) {
            MediaStoreCompat mediaStoreCompat = MediaStoreCompat.instance;
            mediaStoreCompat.appendNoMediaFilter(builder);
            MediaStoreCompat.appendHiddenExclusion(mediaStoreCompat, builder);
        }
        String result = builder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "builder.toString()");
        return result;
    }
}
