package com.oplus.filebrowser;

import android.app.Activity;
import android.content.Intent;

import com.oplus.filebrowser.otg.OtgFileBrowserActivity;

import java.util.ArrayList;
import java.util.List;

import action.ActionMethod;
import app.resources3.StringIds;

/**
 * The "FileBrowser" component that FileBrowserLauncher calls: it opens the file browser on a path
 * or the OTG browser on a list of volume paths, and tells whether an activity is one of them.
 * mainButtonVisible is taken as the launcher passes it; neither screen reads it.
 */
public final class FileBrowserApi {
    public static final FileBrowserApi INSTANCE = new FileBrowserApi();

    @ActionMethod("isFileBrowserActivity")
    public static boolean isFileBrowserActivity(Activity activity) {
        return activity instanceof FileBrowserActivity;
    }

    @ActionMethod("isOtgBrowserActivity")
    public static boolean isOtgBrowserActivity(Activity activity) {
        return activity instanceof OtgFileBrowserActivity;
    }

    @ActionMethod("startFileBrowserActivity")
    public static void startFileBrowserActivity(Activity activity, String path, boolean mainButtonVisible) {
        Intent intent = new Intent(activity, FileBrowserActivity.class);
        intent.putExtra("CurrentDir", path);
        activity.startActivity(intent);
    }

    @ActionMethod("startOtgBrowserActivity")
    public static void startOtgBrowserActivity(Activity activity, List<String> paths, boolean mainButtonVisible) {
        Intent intent = new Intent(activity, OtgFileBrowserActivity.class);
        intent.putStringArrayListExtra("OTG_LIST_PATH", paths == null ? null : new ArrayList<>(paths));
        intent.putExtra("TITLE", activity.getString(StringIds.storage_otg));
        activity.startActivity(intent);
    }
}
