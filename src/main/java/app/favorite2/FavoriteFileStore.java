package app.favorite2;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The favourite paths, kept as a string set ("favorite_files") in the app's preferences file, and
 * kept in step when favourite files are renamed, moved or deleted.
 */
public final class FavoriteFileStore {
    private static final String PREFS = "filemanager_preferences";
    private static final String KEY = "favorite_files";

    private FavoriteFileStore() {
    }

    public static Set<String> getFavoriteFiles(Context context) {
        return new HashSet<>(prefs(context).getStringSet(KEY, new HashSet<>()));
    }

    public static void appendFavoriteFiles(List<String> paths, Context context) {
        Set<String> set = getFavoriteFiles(context);
        set.addAll(paths);
        save(context, set);
    }

    public static void removeFavoriteFiles(List<String> paths, Context context) {
        Set<String> set = getFavoriteFiles(context);
        set.removeAll(paths);
        save(context, set);
    }

    /** Each key of oldToNew that is a favourite becomes its value. */
    public static void updateFavoriteByBatchFile(Map<String, String> oldToNew, Context context) {
        Set<String> set = getFavoriteFiles(context);
        for (Map.Entry<String, String> entry : oldToNew.entrySet()) {
            if (set.remove(entry.getKey())) {
                set.add(entry.getValue());
            }
        }
        save(context, set);
    }

    /** A renamed folder: the folder itself and every favourite under it move to the new path. */
    public static void updateFavoriteByDirectoryChange(String oldDir, String newDir, Context context) {
        Set<String> result = new HashSet<>();
        for (String path : getFavoriteFiles(context)) {
            if (path.equals(oldDir)) {
                result.add(newDir);
            } else if (path.startsWith(oldDir + File.separator)) {
                result.add(newDir + path.substring(oldDir.length()));
            } else {
                result.add(path);
            }
        }
        save(context, result);
    }

    public static void updateFavoriteSingleFile(String oldPath, String newPath, Context context) {
        Set<String> set = getFavoriteFiles(context);
        if (set.remove(oldPath)) {
            set.add(newPath);
            save(context, set);
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static void save(Context context, Set<String> set) {
        prefs(context).edit().putStringSet(KEY, set).apply();
    }
}
