/*
 * Queries the media store for APK files and turns each cursor row into a MediaFileWrapper, or
 * drops it. Rows are dropped when they are directories, when they fail the installed-state filter,
 * or when they fall under the size limit. prepareQuery must run before rows are built, because it
 * sets up what createItem reads. That is the package-name map, the installed-package map and the
 * disk cache. A package name is looked up first in the map, then in the disk cache, and last by
 * parsing the APK itself. sortItems closes that disk cache, then orders the kept items by the
 * stored category order.
 */
package apk.viewmodel;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import app.files.sort.SortHelper;
import app.files.sort.SortPreferences;
import app.file.util.JavaFileHelper;
import app.flags.MediaStoreCompat;
import app.media2.MediaUris;
import app.media2.VolumeEnvironment;
import app.resources.AppContext;
import com.jakewharton.disklrucache.DiskLruCache;
import app.util2.BuildFlavor;
import app.util2.FileLogger;
import app.util2.KtCacheManager;

import com.velvatra.common.utils.AppUtils;
import com.velvatra.common.utils.BlacklistParser;

import kotlin.text.StringsKt;

import mediafile.MediaFileWrapper;

import uriloader.BaseUriLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ApkLoader extends BaseUriLoader<Integer, MediaFileWrapper> {
    /**
     * createItem reads columns by index 0 to 6 in this order, so reordering or inserting entries
     * here shifts every read.
     */
    public static final String[] PROJECTION = new String[]{"_id", "_data", "_display_name", "_size", "date_modified", "mime_type", "format"};
    private static final String TAG = "ApkLoader";
    /**
     * Size handed to getDiskLruCache when opening "apk_cache" in prepareQuery; 1048576 is 1024 ×
     * 1024.
     */
    public final long diskCacheSize = 1048576;
    public DiskLruCache diskCache;
    /**
     * Lower size bound used by createItem; it applies only when hideSmallFiles is set and this
     * value is above zero.
     */
    public final int minSize;
    /**
     * Package name to installed flag, replaced on every prepareQuery so each query sees the
     * current install state.
     */
    public HashMap<String, Boolean> installedPackages;
    /**
     * Cache key to package name; created only when null, so entries survive from one query to the
     * next.
     */
    public HashMap<String, String> packageLabelCache;
    public String selection2;
    /**
     * 1 keeps only installed packages, 0 keeps only packages that are not installed, and any other
     * value keeps both.
     */
    public int installFilter;
    public boolean hideSmallFiles;

    public static final class Companion {
        public Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    static {
        new Companion(null);
    }

    /**
     * str becomes the selection, i the install filter and z the small-file flag; the URI is set
     * before observers are registered.
     */
    public ApkLoader(Context context, Uri uri, String str, int i, boolean z) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        this.hideSmallFiles = z;
        AppContext.Companion appContext = AppContext.Companion;
        VolumeEnvironment.getInternalSdPath(appContext.getContext());
        VolumeEnvironment.getExternalSdPath(appContext.getContext());
        // Read once here, so later changes to this value do not reach an existing loader.
        this.minSize = BlacklistParser.getCategoryType(16);
        this.selection2 = str;
        this.installFilter = i;
        setUri(uri);
        super.registerObservers();
    }

    @Override
    public String[] getProjection() {
        return PROJECTION;
    }

    @Override
    public Uri[] getUris() {
        return null;
    }

    /**
     * A non-empty selection2 is returned as is, unless the feature flavor is on and it contains
     * "media_type=10002". Example: "" gives the default category query, and "abc" with the flavor
     * off gives "abc".
     */
    @Override
    public String getSelection() {
        boolean z = this.selection2 == null || this.selection2.length() == 0;
        if (!z) {
            if (!BuildFlavor.isFeatureEnabled()) {
                return this.selection2;
            }
            if (!StringsKt.contains(this.selection2, "media_type=10002", false)) {
                return this.selection2;
            }
        }
        return MediaStoreCompat.getMediaStoreSqlQuery(16, new ArrayList<>());
    }

    @Override
    public String[] getSelectionArgs2() {
        return null;
    }

    /**
     * Falls back to the external Files content URI when no URI was set in the constructor.
     */
    @Override
    public Uri getBaseUri() {
        if (getUri() != null) {
            Uri baseUri = getUri();
            Intrinsics.checkNotNull(baseUri);
            return baseUri;
        }
        Uri contentUri = MediaStore.Files.getContentUri("external");
        Intrinsics.checkNotNullExpressionValue(contentUri, "{\n            MediaStore…Uri(\"external\")\n        }");
        return contentUri;
    }

    @Override
    public void prepareQuery() {
        super.prepareQuery();
        // Kept when already present, so package names found in earlier queries are reused.
        if (this.packageLabelCache == null) {
            this.packageLabelCache = new HashMap<>();
        }
        this.installedPackages = AppUtils.INSTANCE.getInstalledPackageMap();
        this.diskCache = KtCacheManager.instance.getDiskLruCache(
                AppContext.Companion.getContext(), "apk_cache", this.diskCacheSize);
    }

    /**
     * The disk cache is closed before sorting, and a close failure is only logged. For category
     * orders 9 and 7 the list is returned in query order without calling sortFiles.
     */
    @Override
    public List<MediaFileWrapper> sortItems(List<MediaFileWrapper> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        try {
            DiskLruCache diskCache = this.diskCache;
            if (diskCache != null) {
                diskCache.close();
            }
        }
        catch (Exception e) {
            FileLogger.warnWithTag(TAG, Intrinsics.stringPlus(
                    "preHandleResultBackground: mDiskLruCache close error, ", e.getMessage()));
        }
        int categoryOrder = SortPreferences.getCategoryOrder(
                AppContext.Companion.getContext(), "category");
        if (categoryOrder != 9 && categoryOrder != 7) {
            SortHelper.instance.sortFiles(list, categoryOrder, 16);
        }
        return list;
    }

    /**
     * Returning null drops the row from the result.
     */
    @Override
    public MediaFileWrapper createItem(Cursor cursor, Uri uri) {
        Intrinsics.checkNotNullParameter(cursor, "cursor");
        boolean z = false;
        Integer valueOf = Integer.valueOf(cursor.getInt(0));
        String result1 = cursor.getString(1);
        String name = cursor.getString(2);
        long size = cursor.getLong(3);
        // date_modified is converted from seconds to milliseconds, for example 5 becomes 5000.
        long dateModified = cursor.getLong(4) * 1000;
        String result2 = cursor.getString(5);
        MediaFileWrapper mediaFileWrapper = new MediaFileWrapper(
                valueOf, result1, name, result2, size, dateModified, MediaUris.FILE_URI);
        // With the flavor off, a row whose file is missing or is a directory is dropped before any
        // format check.
        if (!BuildFlavor.isFeatureEnabled()) {
            if (!JavaFileHelper.INSTANCE.fileExists(mediaFileWrapper)) {
                return null;
            }
            if (new File(mediaFileWrapper.getData()).isDirectory()) {
                return null;
            }
        }
        boolean directory;
        // A null format falls back to checking the path on disk, and an empty path counts as not a
        // directory. A format value of 12289 marks a directory, and any other value does not.
        if (cursor.isNull(6)) {
            FileLogger.debugWithTag(TAG, "createFromCursor: format is null");
            String result3 = mediaFileWrapper.getData();
            if (result3 != null && result3.length() != 0) {
                String path = mediaFileWrapper.getData();
                Intrinsics.checkNotNull(path);
                directory = new File(path).isDirectory();
            } else {
                directory = false;
            }
        } else if (cursor.getInt(6) == 12289) {
            directory = true;
        } else {
            directory = false;
        }
        if (directory) {
            return null;
        }
        // An empty cache key skips every lookup, which leaves result4 null and is treated below as
        // a parse failure.
        KtCacheManager cacheManager = KtCacheManager.instance;
        String cacheKey = cacheManager.getCacheKey(mediaFileWrapper);
        String result4;
        if (cacheKey == null || cacheKey.length() == 0) {
            result4 = null;
        } else {
            HashMap<String, String> hashMap = this.packageLabelCache;
            if (hashMap == null) {
                result4 = null;
            } else {
                result4 = hashMap.get(cacheKey);
            }
            // The disk cache is tried only on a map miss, and the APK is parsed only when the disk
            // cache also gives nothing.
            if (TextUtils.isEmpty(result4)) {
                result4 = cacheManager.getPackageNameFromDisk(mediaFileWrapper, this.diskCache);
                if (TextUtils.isEmpty(result4)) {
                    Context context = AppContext.Companion.getContext();
                    result4 = cacheManager.getPackageNameFromApk(context, mediaFileWrapper, this.diskCache);
                }
            }
        }
        // On failure z stays false, so the item counts as not installed and nothing is stored in
        // the map.
        if (result4 == null || result4.length() == 0) {
            FileLogger.debugWithTag(TAG,
                    "Failed to parse apk: " + cacheKey + "  " + mediaFileWrapper.getData());
        } else {
            HashMap<String, Boolean> installedPackages = this.installedPackages;
            if (installedPackages != null) {
                Intrinsics.checkNotNull(result4);
                // A package missing from the installed map also leaves z false.
                Boolean installed = installedPackages.get(result4);
                if (installed != null) {
                    z = installed;
                }
            }
            HashMap<String, String> packageLabelCache = this.packageLabelCache;
            if (packageLabelCache != null) {
                Intrinsics.checkNotNull(cacheKey);
                // Stored so later rows and queries with the same key skip the disk and APK
                // lookups.
                packageLabelCache.put(cacheKey, result4);
            }
        }
        // Example: with installFilter 1, an uninstalled APK is dropped; with 0, an installed one
        // is dropped.
        if (this.installFilter == 1 && !z) {
            return null;
        }
        if (this.installFilter == 0 && z) {
            return null;
        }
        // Every kept item is typed 64 unless it already carries type 1610612736.
        if (mediaFileWrapper.getLocalType() != 1610612736) {
            mediaFileWrapper.setLocalType(64);
        }
        // Example: with minSize 1024 and hideSmallFiles set, a file of 500 bytes is dropped.
        if (this.hideSmallFiles && this.minSize > 0 && mediaFileWrapper.getSize() < this.minSize) {
            return null;
        }
        return mediaFileWrapper;
    }

    /**
     * The key is the media-store _id read from column 0 in createItem.
     */
    @Override
    public Integer getKey(MediaFileWrapper mediaFileWrapper) {
        Intrinsics.checkNotNullParameter(mediaFileWrapper, "item");
        return mediaFileWrapper.getId();
    }
}
