package x4;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

import app.resources.AppContext;

/**
 * Remembers where a move took each file: old path to new path, kept in the "moved_paths"
 * preferences once the move ends.
 */
public final class MovedPathStore {
    public static final MovedPathStore instance = new MovedPathStore();

    public HashMap<String, String> addEntry(HashMap<String, String> map, String sourcePath, String destPath) {
        HashMap<String, String> result = map != null ? map : new HashMap<>();
        result.put(sourcePath, destPath);
        return result;
    }

    public void persist(HashMap<String, String> map) {
        if (map == null || map.isEmpty()) {
            return;
        }
        SharedPreferences.Editor editor = AppContext.INSTANCE.getAppContext()
                .getSharedPreferences("moved_paths", Context.MODE_PRIVATE).edit();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.apply();
    }
}
