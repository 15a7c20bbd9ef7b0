/*
 * Loads rows from a content provider URI in the background and turns them into an item list plus a
 * key-to-item map, wrapped in a UriLoadResult. Subclasses supply the URIs, projection, selection,
 * item creation and keys. uri is set by registerObservers or setUri; while it is null,
 * loadInBackground2 returns an empty result. deliverResult caches the last accepted result.
 * onStartLoading redelivers that cache and requests a reload when content changed or nothing
 * usable is cached.
 */
package uriloader;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import app.files.sort.SortPreferences;
import app.resources.AppContext;
import app.selection2.AsyncTaskLoader;
import app.selection2.BaseFileBean;
import app.selection2.Loader;
import app.util2.ActivityUtils;
import app.util2.FileLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class BaseUriLoader<K, T extends BaseFileBean> extends AsyncTaskLoader<UriLoadResult<K, T>> {
   
    private static final String TAG = "BaseUriLoader";

    /**
     * When true, onStartLoading returns at once, neither delivering nor loading.
     */
    public boolean stopped;

    /**
     * This is the last result accepted while the loader was not reset, kept so onStartLoading can
     * deliver it again.
     */
    public UriLoadResult<K, T> result;

    public Loader<UriLoadResult<K, T>>.ContentChangeObserver observer;

    public Uri uri;

    /**
     * Every URI here is watched for changes, while only uri is queried.
     */
    public Uri[] uris;

    /**
     * This field and the three query fields below are refreshed from the subclass getters at the
     * start of each load.
     */
    public String[] projection;

    public String selection;

    public String[] selectionArgs;

    public String sortOrder;



    /**
     * Constructor
     *
     * @param context The calling context
     */

    public BaseUriLoader(Context context) {
        super(context);
    }

    public abstract T createItem(Cursor cursor, Uri uri);

    public abstract Uri[] getUris();

    public abstract String[] getProjection();

    public abstract String getSelection();

    public abstract String[] getSelectionArgs2();

    public abstract Uri getBaseUri();

    /**
     * Runs after projection, selection, arguments and sortOrder are computed and before the query,
     * so an override can adjust those fields.
     */
    public void prepareQuery(){
        
    }

    public String computeSortOrder() {
        // The saved sort choice for the "category" key becomes an ORDER BY clause.
        return toSortOrder(SortPreferences.getCategoryOrder(AppContext.Companion.getContext(), "category"));
    }

    /**
     * When true, the map is filled row by row while reading the cursor. When false, it is built
     * afterwards from the sorted list.
     */
    public boolean shouldIndexByKey() {
        return true;
    }

    public abstract K getKey(T t);

    public List<T> sortItems(List<T> list) {
        // The default keeps cursor order. This runs after the cursor is closed, and its returned
        // list replaces the loaded one.
        return list;
    }

    /**
     * Category 7 sorts by size, largest first; every other id sorts by modification date, newest
     * first.
     */
    public final String toSortOrder(int categoryId) {
        // 7 selects sorting by size
        if (categoryId == 7) {
            return "_size DESC";
        }

        return "date_modified DESC";
    }

    public final void registerObservers() {
        uri = getBaseUri();
        uris = getUris();
        // With no URIs to watch, no observer is created and none is registered.
        if (uris == null || uris.length == 0) {
            return;
        }
        this.setObserver(new ContentChangeObserver());
        for (Uri tempUri : uris) {
            try {
                ContentResolver resolver = getContext().getContentResolver();
                if (resolver == null) {
                    continue;
                }
                // One shared observer is registered per URI with descendant notifications on; a
                // failure on one URI is logged and the remaining URIs are still tried.
                resolver.registerContentObserver(tempUri,true,getObserver());
            } catch (Exception e) {
                FileLogger.infoWithTag(TAG,"registerContentObserver failed");
            }
        }
    }

    @Override
    public void deliverResult(UriLoadResult<K, T> data) {
        if (isReset()) {
            // A reset loader drops the result and releases its collections
            if (data != null) {
                // The collections are cleared in place, so anyone holding the same list or map
                // sees them empty; the cached result is left as it was.
                if(data.getItems() instanceof ArrayList){
                    ((ArrayList)data.getItems()).clear();
                }
                if(data.getItemsByKey() instanceof  HashMap){
                    ((HashMap)data.getItemsByKey()).clear();
                }
            }
            return;
        }

        // The result is cached even when not started, so a later onStartLoading can deliver it.
        result = data;

        if (isStarted()) {
            super.deliverResult(data);
        }
    }

    public final boolean isThreadInterrupted() {
        // Reads the interrupt flag without clearing it, so later checks see the same answer.
        boolean isInterrupted = Thread.currentThread().isInterrupted();
        if (isInterrupted) {
            FileLogger.debugWithTag(TAG,"loadInBackground interrupted");
        }
        return isInterrupted;
    }

    @Override
    public UriLoadResult<K, T> loadInBackground2() {
        List<T> resultList = new ArrayList<>();
        HashMap<K, T> resultMap = new HashMap<>();
        Cursor cursor = null;
        FileLogger.debugWithTag(TAG,"loadInBackground()");

        try {
            if (uri != null) {
                projection = getProjection();
                selectionArgs = getSelectionArgs2();
                selection = getSelection();
                sortOrder = computeSortOrder();
                prepareQuery();
                FileLogger.debugWithTag(TAG,"loadInBackground() mUri=" + uri +
                        ",mProjection=" + projection + ",mSelection=" + selection + ",mSelectionArgs=" + selectionArgs + ",mSortOrder=" + sortOrder);

                cursor = getContext().getContentResolver().query(uri, projection, selection, selectionArgs, sortOrder);
                // The interrupt is checked before and between rows, so an interrupted load returns
                // only the rows gathered so far.
                if (cursor != null && !isThreadInterrupted()) {
                    FileLogger.debugWithTag(TAG,"cursor not null");
                    while (cursor.moveToNext() && !isThreadInterrupted()) {
                        try {
                            T item = this.createItem(cursor, this.getUri());
                            FileLogger.debugWithTag(TAG,"item=" + item);

                            if (item == null) {
                                continue;
                            }
                            // In this mode a row whose key is null is left out of both the list
                            // and the map. Duplicate keys keep the later row in the map while the
                            // list keeps both.
                            if (this.shouldIndexByKey()) {
                                K key = this.getKey(item);

                                if (key == null) {
                                    continue;
                                }
                                FileLogger.debugWithTag(TAG,"key=" + key);
                                resultMap.put(key, item);
                            }
                            resultList.add(item);
                        } catch (Exception e) {
                            FileLogger.infoWithTag(TAG,"createFromCursor exception");
                        }
                    }
                }
            }
        } catch (Exception e) {
            FileLogger.errorWithTag(TAG,e.getMessage());
        } finally {
            // The cursor is closed on every path, including when the query threw.
            ActivityUtils.closeCursor(cursor);
        }
        resultList = this.sortItems(resultList);
        FileLogger.debugWithTag(TAG,"loadInBackground() sortItems.size= " + resultList.size());

        // The map is built from the sorted list. A later duplicate key overwrites an earlier one,
        // and items with a null key stay in the list.
        if (!this.shouldIndexByKey()) {
            for (T item : resultList) {
                K key = this.getKey(item);
                if (key != null) {
                    resultMap.put(key, item);
                }
            }
        }
        return new UriLoadResult<>(resultList, resultMap);
    }

    @Override
    public void forceLoad() {
        try {
            super.forceLoad();
        }catch (Exception e){
            FileLogger.warnWithTag(TAG,"forceLoad " + e.getMessage());
        }
    }

    @Override
    public void onStartLoading() {
        if (stopped) {
            return;
        }
        int resultCount = 0;
        if (result != null) {
            List<T> items = result.getItems();
            resultCount = items != null ? items.size() : 0;
        }

        // Only a non-empty cached result is delivered immediately; an empty one is not.
        if (resultCount > 0) {
            deliverResult(result);
        }

        // A reload is requested when a change was flagged, nothing is cached, or the cache holds
        // zero items. A cached empty result therefore triggers a new query on every start.
        if (takeContentChanged() || result == null || resultCount == 0) {
            forceLoad();
        }
    }

    public final void setObserver(Loader<UriLoadResult<K, T>>.ContentChangeObserver obver) {
        this.observer = obver;
    }

    public final Loader<UriLoadResult<K, T>>.ContentChangeObserver getObserver() {
        return this.observer;
    }

    public final Uri getUri() {
        return uri;
    }

    public final void setUri(Uri uri) {
        this.uri = uri;
    }

    public final void setSortOrder(String sortOrder) {
        // loadInBackground2 reassigns sortOrder from computeSortOrder before each query.
        this.sortOrder = sortOrder;
    }

    public static final class Companion {
    }
}
