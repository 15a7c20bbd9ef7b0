/*
 * Decides whether a name or path is hidden, meaning a leading dot or a "/." segment, and maps that
 * to a display alpha. Visible items get 1.0, hidden folders 0.5 and hidden files 0.3. The
 * show-hidden setting is cached in a static Boolean, loaded lazily from preferences on first read
 * and replaced by the setter.
 */
package app.file.util;

import android.view.View;

import app.util2.PreferencesUtils;

import kotlin.text.StringsKt;

public final class HiddenFileUtils {
    /**
     * The setter writes only this cache, not preferences; storing null makes the next read reload
     * from preferences.
     */
    public static Boolean needShowHiddenFiles;
    public static final HiddenFileUtils INSTANCE = new HiddenFileUtils();

    public boolean isNeedShowHiddenFiles() {
        Boolean bool = getNeedShowHiddenFiles();
        return bool.booleanValue();
    }

    public float getHiddenAlpha(String str, boolean isFolder) {
        return alphaFor(isHiddenName(str), isFolder);
    }

    public float alphaFor(boolean isHidden, boolean isFolder) {
        return (!isHidden) ? 1.0f : isFolder ? 0.5f : 0.3f;
    }

    public boolean isHiddenName(String str) {
        return str != null && StringsKt.startsWith(str, ".", false);
    }

    public boolean isHiddenPath(String str) {
        return isHiddenName(str) || (str != null && StringsKt.contains(str, "/.", false));
    }

    public float getViewAlpha(View view, boolean isFolder) {
        // A view counts as hidden unless its alpha is exactly 1.0, and a null view is treated as
        // hidden.
        return alphaFor(!(view != null && view.getAlpha() == 1.0f), isFolder);
    }

    public static Boolean getNeedShowHiddenFiles() {
        if (needShowHiddenFiles == null) {
            needShowHiddenFiles = PreferencesUtils.getBoolean("filemanager_preferences", "need_show_hidden_files", false);
        }
        return needShowHiddenFiles;
    }

    public static void setNeedShowHiddenFiles(Boolean bool) {
        needShowHiddenFiles = bool;
    }
}
