/*
 * Opens one screen. The static action method builds an explicit Intent aimed at AlbumActivity,
 * attaches the given Uri and two string extras, and starts it from the caller's activity.
 */
package album.navigation;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.oplus.filemanager.category.album.ui.AlbumActivity;

import action.ActionMethod;

import kotlin.jvm.internal.Intrinsics;

public final class AlbumNavigator {
    static {
        new AlbumNavigator();
    }

    /**
     * Only activity is null-checked; uri, data and title go into the Intent as given, even when
     * null. The receiving side must read the extras under the same keys, BUCKETDATA and TITLE.
     */
    @ActionMethod("startAlbumActivity")
    public static final void startAlbumActivity(Activity activity, Uri uri, String data, String title) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intent intent = new Intent();
        intent.setClass(activity.getBaseContext(), AlbumActivity.class);
        intent.setData(uri);
        intent.putExtra("BUCKETDATA", data);
        intent.putExtra("TITLE", title);
        activity.startActivity(intent);
    }
}
