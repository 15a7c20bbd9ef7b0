/*
 * Two entry points tagged with ActionMethod names for the document category. One hands a list of
 * parent paths to DocumentLoader to expand by extension. The other builds an Intent for
 * DocumentActivity and starts it from the caller's activity. That Intent carries the category-3
 * media URI, a count query, the titles and a format whitelist.
 */
package app.categoryentry;

import android.app.Activity;
import android.content.Intent;

import com.oplus.filemanager.category.document.ui.DocumentActivity;

import app.flags.MediaStoreCompat;
import app.file.util.UriHelper;
import app.util2.WhiteListParser;
import document.DocumentLoader;
import action.ActionMethod;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class CategoryLauncher {

    static {
        new CategoryLauncher();
    }

    @ActionMethod("getAllSelectionArgs")
    public static final ArrayList<String> getAllSelectionArgs(ArrayList<String> parentPaths) {
        return DocumentLoader.companion.expandExtensions(parentPaths);
    }

    @ActionMethod("startCategoryDocumentActivity")
    public static final void startCategoryDocumentActivity(Activity activity, String title) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intent intent = new Intent();
        // The same category value 3 goes to the URI, the count query and CATEGORY_TYPE, so
        // changing one of them alone leaves the others mismatched.
        intent.setData(UriHelper.getMediaUri(3));
        intent.putExtra("SQL", MediaStoreCompat.getMediaCountSqlQuery(3));
        intent.putExtra("TITLE_RES_ID", StringIds2.string_documents);
        intent.putExtra("TITLE", title);
        intent.putExtra("CATEGORY_TYPE", 3);
        intent.setClass(activity, DocumentActivity.class);
        intent.putStringArrayListExtra("document_format_array", WhiteListParser.getWhiteList());
        activity.startActivity(intent);
    }
}
