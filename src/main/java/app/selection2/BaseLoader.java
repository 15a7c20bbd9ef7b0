package app.selection2;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Loads the files under some paths of every storage root on a loader thread and delivers them as a
 * PathLoadResult: the filtered list and the same items by key.
 */
public abstract class BaseLoader<K, T extends BaseFileBean> extends AsyncTaskLoader<PathLoadResult<K, T>> {

    public PathLoadResult<K, T> result;

    public BaseLoader(Context context) {
        super(context);
    }

    /** The files under volume + "/" + parentPath + path. */
    public abstract List<T> listPaths(String volume, String parentPath, String path);

    /** The paths, relative to each root, to list. */
    public abstract String[] getPaths();

    public abstract List<K> getKeys();

    public abstract List<String> getRootPaths();

    /** Filters and orders the whole list before it is delivered. */
    public abstract List<T> applyCategoryFilter(List<? extends T> list);

    public abstract K getItemKey(T item);

    /** Drops any earlier result, so the next start loads afresh. */
    public final void initialize() {
        result = null;
    }

    @Override
    public PathLoadResult<K, T> loadInBackground2() {
        ArrayList<T> items = new ArrayList<>();
        List<String> roots = getRootPaths();
        String[] paths = getPaths();
        if (roots != null && paths != null) {
            for (String root : roots) {
                for (String path : paths) {
                    List<T> found = listPaths(root, path, "");
                    if (found != null) {
                        items.addAll(found);
                    }
                }
            }
        }
        List<T> list = applyCategoryFilter(items);
        HashMap<K, T> map = new HashMap<>();
        for (T item : list) {
            K key = getItemKey(item);
            if (key != null) {
                map.put(key, item);
            }
        }
        return new PathLoadResult<>(list, map);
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
