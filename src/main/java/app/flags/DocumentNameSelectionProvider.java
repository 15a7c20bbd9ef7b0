/*
 * Builds the cached selection that getMediaCountSqlQuery uses for category 3. It matches rows
 * whose media_type equals MediaUris.FILE_QUERY_CODE and whose display name ends in one of
 * MimeTypeHelper.documentExtensions.
 */
package app.flags;

import app.media2.MediaUris;
import app.media2.MimeTypeHelper;
import app.util2.StorageFeature;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class DocumentNameSelectionProvider extends Lambda<String> implements Function0<String> {
    public static final DocumentNameSelectionProvider INSTANCE = new DocumentNameSelectionProvider();

    public DocumentNameSelectionProvider() {
        super(0);
    }

    @Override
    public final String invoke() {
        StringBuilder builder = new StringBuilder(100);
        builder.append("media_type").append("=").append(MediaUris.FILE_QUERY_CODE).append(" AND ");
        builder.append("(");
        String[] extensions = MimeTypeHelper.documentExtensions;
        int lastIndex = extensions.length - 1;
        int count = extensions.length;
        // Each extension becomes a LIKE '%ext' term joined by OR; for a list of ".pdf" and ".txt"
        // the group reads (_display_name LIKE '%.pdf' OR _display_name LIKE '%.txt'). lastIndex
        // decides where the bare closing quote goes.
        for (int index = 0; index < count; index++) {
            String str = MimeTypeHelper.documentExtensions[index];
            builder.append("_display_name").append(" LIKE '%").append(str);
            if (index < lastIndex) {
                builder.append("' OR ");
            } else {
                builder.append("'");
            }
        }
        builder.append(")");
        // Only noMediaFilter is added here; unlike the APK and archive selections, this one gets
        // no hidden-path clause.
        if (StorageFeature.isOplusStorage()) {
            MediaStoreCompat.instance.appendNoMediaFilter(builder);
        }
        String result = builder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "builder.toString()");
        return result;
    }
}
