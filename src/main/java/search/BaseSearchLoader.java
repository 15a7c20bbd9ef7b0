/*
 * Runs a content-resolver query in the background and turns its rows into a search result grouped
 * by file category. Subclasses supply the URI, projection, selection, sort order and row-to-bean
 * conversion, which loadInBackground2 calls in turn. Rows whose file exists are indexed by keyHash
 * and sorted into category lists, which are joined into one list with a map from tab type to each
 * category's index range. The thread's interrupt flag is checked between steps so a cancelled load
 * stops early.
 */
package search;

import android.database.Cursor;
import android.net.Uri;

import app.files.sort.SortHelper;
import app.resources.AppContext;
import app.fileaction.GlobalSearchViewModel;
import app.selection2.AsyncTaskLoader;
import app.selection2.BaseFileBean;
import app.selection2.MediaItemInfo;
import app.util2.ActivityUtils;
import app.util2.FileLogger;
import uriloader.UriLoadResult;

import kotlin.Pair;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public abstract class BaseSearchLoader extends AsyncTaskLoader<GlobalSearchViewModel.GlobalSearchResult> {

    private static final String TAG = "GlobalSearchLoader";

    /**
     * Subclass getSelection reads this through getSearchKey, so it must be set before a load
     * starts.
     */
    public String searchKey;

    public BaseSearchLoader() {
        super(AppContext.instance.getAppContext());
    }

    @Override
    public GlobalSearchViewModel.GlobalSearchResult loadInBackground2() {
        final ArrayList<BaseFileBean> resultLists = new ArrayList<>();
        final HashMap<Integer, BaseFileBean> resultHashMap = new HashMap<>();

        // These stay null when the query returns no cursor or the load is already interrupted. In
        // that case the result carries empty collections.
        ArrayList<BaseFileBean>
                imageList = null,
                videoList = null,
                apkList = null,
                downloaderList = null,
                docList = null,
                zipList = null,
                lrcList = null,
                emulatorList = null;

        // Maps a tab type to a [start, end) pair of indices into resultLists. It is typed with a
        // wildcard and cast at each put and at the end.
        Map<Integer, ?> tabKeyScope = new HashMap<Integer, Pair<Integer, Integer>>(6);

        Cursor closeable = null;
        try {
            closeable = getContext().getContentResolver().query(
                    getBaseUri(), getProjection(), getSelection(), null, getSortOrder());

            if (closeable != null && !isLoadInterrupted()) {
                imageList = new ArrayList<>();
                videoList = new ArrayList<>();
                apkList = new ArrayList<>();
                downloaderList = new ArrayList<>();
                docList = new ArrayList<>();
                zipList = new ArrayList<>();
                lrcList = new ArrayList<>();
                emulatorList = new ArrayList<>();

                // create data
                final long rawCreateData = System.currentTimeMillis();
                while (closeable.moveToNext() && !isLoadInterrupted()) {
                    try {
                        BaseFileBean media = createFromCursor(closeable, getBaseUri());
                        // A row is dropped if its bean is null or its path no longer exists on
                        // disk, so a stale index entry does not reach the result.
                        if (media != null && new File(media.getData()).exists()) {
                            Integer key = keyHash(media);
                            if (key == null) continue;

                            // A later row with the same key replaces the earlier bean in the map,
                            // while addToCategory still adds both beans to the lists.
                            resultHashMap.put(key, media);

                            // add to respect category list
                            SortHelper.instance.addToCategory(media,
                                    imageList, videoList, apkList,
                                    downloaderList, docList, zipList, lrcList, emulatorList);
                        }
                    } catch (Exception e) {
                        // A failing row is logged and skipped, so one bad row does not end the
                        // loop.
                        FileLogger.infoWithTag(TAG, "createFromCursor exception");
                    }
                }
                // getCount reports every cursor row, including the ones skipped above.
                FileLogger.debugWithTag(TAG, "loadInBackground: End create data(size=" +
                        (closeable).getCount() + ", duration=" + (System.currentTimeMillis() - rawCreateData) + ")");

                // sort data
                if (!isLoadInterrupted()) {
                    final long rawTime = System.currentTimeMillis();

                    // tab type of each category list below; null means the list gets no own range
                    Integer[] tabTypeTemp = {null, 1, 4, 2, 3, 16, 32, null};
                    ArrayList<BaseFileBean>[] lists = new ArrayList[]{
                            imageList, videoList,
                            apkList, downloaderList,
                            docList, zipList,
                            lrcList, emulatorList
                    };
                    // The order of the lists fixes the order in resultLists. For example, 3 images
                    // and 2 videos put the images at indices 0-2 with no range entry, then the
                    // videos at range (3, 5) under tab 1. Empty categories get no entry.
                    for (int i = 0; i < lists.length; i++) {
                        ArrayList<BaseFileBean> list = lists[i];
                        if (list.isEmpty()) continue;

                        int start = resultLists.size();
                        SortHelper.instance.sortByCategory(list);
                        resultLists.addAll(list);
                        int end = resultLists.size();

                        if (tabTypeTemp[i] != null) {
                            ((Map<Integer, Pair<Integer, Integer>>) tabKeyScope).put(tabTypeTemp[i], new Pair<>(start, end));
                        }

                        list.clear();
                    }

                    // Integer.MIN_VALUE keys the range that covers the whole result, for example
                    // (0, 5) in the case above. It is added only when something was found.
                    if (!resultLists.isEmpty()) {
                        ((Map<Integer, Pair<Integer, Integer>>) tabKeyScope)
                                .put(Integer.MIN_VALUE, new Pair<>(0, resultLists.size()));
                    }

                    FileLogger.debugWithTag(TAG, "loadInBackground: End sort data(size=" +
                            resultLists.size() + ", duration=" +
                            (System.currentTimeMillis() - rawTime) + ")");
                }
            }
        } catch (Exception e) {
            // Query or sort failures are logged, and the result is still built from whatever was
            // collected.
            FileLogger.errorWithTag(TAG, e.getMessage());
        } finally {
            // Runs on every path. The cursor is still null here if the query threw or returned
            // nothing.
            ActivityUtils.closeQuietly(closeable);
        }

        GlobalSearchViewModel.GlobalSearchResult globalSearchResult = new GlobalSearchViewModel.GlobalSearchResult(new UriLoadResult<>(resultLists, resultHashMap));
        globalSearchResult.setRangeMap((Map<Integer, Pair<Integer, Integer>>) tabKeyScope);
        globalSearchResult.setKeyword(getSearchKey());
        return globalSearchResult;
    }

    /**
     * MediaItemInfo beans use their id, and others use the hash of the lowercased path. Paths that
     * differ only in case therefore share a key, and a null path gives null, which makes the
     * caller skip the row.
     */
    public final Integer keyHash(BaseFileBean file) {
        Integer hashCode;
        if (file instanceof MediaItemInfo) {
            hashCode = ((MediaItemInfo) file).getId();
        } else {
            String data = file.getData();
            hashCode = data == null ? null : data.toLowerCase(Locale.getDefault()).hashCode();
        }
        return hashCode;
    }

    public final String getSearchKey() {
        return searchKey;
    }

    /**
     * isInterrupted does not clear the flag, so later checks keep returning true. Each true check
     * logs the selection, which makes the subclass rebuild its clause.
     */
    public final boolean isLoadInterrupted() {
        boolean result = Thread.currentThread().isInterrupted();
        if (result) {
            FileLogger.debugWithTag(TAG, "loadInBackground interrupted, key=" + getSelection());
        }
        return result;
    }

    public abstract BaseFileBean createFromCursor(Cursor cursor, Uri uri);

    public abstract String[] getProjection();

    public abstract String getSelection();

    public abstract Uri getBaseUri();

    public abstract String getSortOrder();

    public final void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
        if (this.searchKey != null) {
            this.searchKey.toLowerCase(Locale.getDefault());
        }
    }

    /**
     * Exceptions from the superclass are logged and not rethrown to the caller.
     */
    @Override
    public void forceLoad() {
        try {
            super.forceLoad();
        } catch (Exception e) {
            FileLogger.warnWithTag(TAG, "forceLoad " + e.getMessage());
        }
    }

    /**
     * Each start triggers a fresh load instead of delivering an earlier result.
     */
    @Override
    public void onStartLoading() {
        forceLoad();
    }
}
