package app.selection2;

import android.content.Context;

import app.file.util.HiddenFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Loads the entries of one or more folders on a loader thread, sorted by name, and delivers them
 * as a PathLoadResult with the items by key.
 */
public abstract class BaseFileLoader<K, T extends BaseFileBean> extends AsyncTaskLoader<PathLoadResult<K, T>> {

    public PathLoadResult<K, T> result;

    public BaseFileLoader(Context context) {
        super(context);
    }

    /** The entries for the child path of parentPath on volume. */
    public abstract List<T> listFiles(String volume, String parentPath, String path);

    public abstract K getItemKey(T item);

    /** The local types to keep (2 is a folder); null keeps all. */
    public abstract List<Integer> getSupportedTypes();

    /** The child names to list; null lists all. */
    public abstract List<String> getChildren();

    /** The folders to list. */
    public abstract String[] getPaths();

    @Override
    public PathLoadResult<K, T> loadInBackground2() {
        ArrayList<T> items = new ArrayList<>();
        HashMap<K, T> map = new HashMap<>();
        String[] paths = getPaths();
        List<Integer> types = getSupportedTypes();
        List<String> children = getChildren();
        boolean showHidden = HiddenFileUtils.INSTANCE.isNeedShowHiddenFiles();
        for (String path : paths == null ? new String[0] : paths) {
            String[] names = path == null ? null : new File(path).list();
            if (names == null) {
                continue;
            }
            Arrays.sort(names, String.CASE_INSENSITIVE_ORDER);
            for (String name : names) {
                if ((!showHidden && HiddenFileUtils.INSTANCE.isHiddenName(name)) || (children != null && !children.contains(name))) {
                    continue;
                }
                List<T> found = listFiles(path, path, name);
                for (T item : found == null ? new ArrayList<T>() : found) {
                    if (types == null || types.contains(item.getLocalType())) {
                        items.add(item);
                        K key = getItemKey(item);
                        if (key != null) {
                            map.put(key, item);
                        }
                    }
                }
            }
        }
        return new PathLoadResult<>(items, map);
    }

    @Override
    public void deliverResult(PathLoadResult<K, T> data) {
        result = data;
        if (isStarted()) {
            super.deliverResult(data);
        }
    }

    @Override
    public void onStartLoading() {
        if (result != null) {
            deliverResult(result);
        }
        if (takeContentChanged() || result == null) {
            forceLoad();
        }
    }
}
