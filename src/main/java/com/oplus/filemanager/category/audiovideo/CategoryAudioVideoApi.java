/*
 * Opens CategoryAudioActivity for one media category. Both action methods pass a category number
 * and a title string id into start(), which builds the intent. The same number selects the data
 * Uri and the count query and is also passed as CATEGORY_TYPE, so all three always match.
 */
package com.oplus.filemanager.category.audiovideo;

import android.app.Activity;
import android.content.Intent;

import com.oplus.filemanager.category.audiovideo.ui.CategoryAudioActivity;

import action.ActionMethod;
import app.file.util.UriHelper;
import app.flags.MediaStoreCompat;
import app.resources.StringIds;

import kotlin.jvm.internal.Intrinsics;

/**
 * The "CategoryAudioVideo" component: opens the audio list (category 2) or the video list
 * (category 4) for CategoryAudioEntry.
 */
public final class CategoryAudioVideoApi {

    @ActionMethod("startCategoryAudioActivity")
    public static final void startCategoryAudioActivity(Activity activity) {
        start(activity, 2, StringIds.string_audio);
    }

    @ActionMethod("startCategoryVideoActivity")
    public static final void startCategoryVideoActivity(Activity activity) {
        start(activity, 4, StringIds.string_videos);
    }

    private static void start(Activity activity, int categoryType, int titleResId) {
        // A null activity throws here, before any intent is built.
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intent intent = new Intent(activity, CategoryAudioActivity.class);
        intent.setData(UriHelper.getMediaUri(categoryType));
        // For the video list, 4 selects both the Uri above and this query.
        intent.putExtra("SQL", MediaStoreCompat.getMediaCountSqlQuery(categoryType));
        intent.putExtra("CATEGORY_TYPE", categoryType);
        intent.putExtra("TITLE_RES_ID", titleResId);
        activity.startActivity(intent);
    }
}
