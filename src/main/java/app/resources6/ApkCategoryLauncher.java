/*
 * Opens ApkActivity with an intent that carries a media URI, an SQL query, the category type and
 * titles for category 16.
 */
package app.resources6;

import android.app.Activity;
import android.content.Intent;

import com.oplus.filemanager.category.apk.ui.ApkActivity;

import app.file.util.UriHelper;
import app.flags.MediaStoreCompat;
import action.ActionMethod;
import kotlin.jvm.internal.Intrinsics;

public final class ApkCategoryLauncher {
    static {
        new ApkCategoryLauncher();
    }

    public ApkCategoryLauncher() {}

    @ActionMethod("startCategoryApkActivity")
    public final static void startCategoryApkActivity(Activity activity, String title) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intent intent = new Intent();
        // The value 16 selects the URI, the SQL query and CATEGORY_TYPE, so all three must change
        // together.
        intent.setData(UriHelper.getMediaUri(16));
        intent.putExtra("SQL", MediaStoreCompat.getMediaCountSqlQuery(16));
        intent.putExtra("TITLE_RES_ID", StringIds.string_apk);
        intent.setClass(activity, ApkActivity.class);
        intent.putExtra("TITLE", title);
        intent.putExtra("CATEGORY_TYPE", 16);
        activity.startActivity(intent);
    }
}
