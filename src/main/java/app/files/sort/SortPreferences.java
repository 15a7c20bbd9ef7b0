/*
 * Reads stored sort orders as integers from one shared preference file, returning a fixed default
 * when nothing is stored.
 */
package app.files.sort;

import android.content.Context;

import app.util2.PreferencesUtils;

public class SortPreferences {

    public static int getSortOrder(Context context, String pathId) {
        return PreferencesUtils.getInt("com.velvatra_preferences", pathId, 9);
    }

    public static int getRecycleBinMode(Context context) {
        return PreferencesUtils.getInt("com.velvatra_preferences", "recycle_bin", 99);
    }

    /**
     * The key "category" defaults to order 9, and every other directory key defaults to 0.
     */
    public static int getCategoryOrder(Context mContext, String newDir) {
        if ("category".equals(newDir)) {
            return PreferencesUtils.getInt("com.velvatra_preferences", newDir, 9);
        }
        return PreferencesUtils.getInt("com.velvatra_preferences", newDir, 0);
    }
}
