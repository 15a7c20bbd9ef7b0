/*
 * Loads document files from MediaStore as MediaFileWrapper items keyed by their row id. The
 * constructor fixes the storage mode and builds the SQL selection from a custom clause or from
 * extensions. Before each query, prepareQuery refreshes the DocumentFilter the first time it runs.
 * createItem then turns each cursor row into an item, or rejects it with null because of empty
 * fields, a missing file, the filter or the search keyword. sortItems orders the rows that
 * survive, according to the stored category preference.
 */
package document;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import app.file.util.JavaFileHelper;
import app.files.sort.SortHelper;
import app.files.sort.SortPreferences;
import app.flags.MediaStoreCompat;
import app.media2.MediaUris;
import app.media2.VolumeEnvironment;
import app.resources.AppContext;
import app.util2.BuildFlavor;
import app.util2.FileLogger;

import com.velvatra.common.utils.CommonUtils;

import kotlin.text.StringsKt;

import mediafile.MediaFileWrapper;

import uriloader.BaseUriLoader;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Uses the MediaStore row id as the key for each item.
 */
public final class DocumentLoader extends BaseUriLoader<Integer, MediaFileWrapper> {
    public static final Companion companion = new Companion(null);

    /**
     * Category order taken from preferences; setCategory can change it, and it is passed on to the
     * filter refresh.
     */
    public int categoryId = -1;

    /**
     * Case-insensitive substring that display names must contain; null or empty keeps every row.
     */
    public String keyword;

    public DocumentFilter documentFilter;

    /**
     * Keeps the filter refresh and the storage-mode recheck to the first prepareQuery call after
     * the flag is set.
     */
    public boolean needsReload = true;

    /**
     * When true, rows are filtered one by one in createItem; when false, buildSelection restricts
     * the query by volume or path instead.
     */
    public boolean scopedStorage;

    public String selection = "";

    /**
     * Column order matters: createItem reads these columns by index 0 to 5.
     */
    public static final String[] projection = {"_id", "_data", "_display_name", "_size", "date_modified", "mime_type"};

    public String storagePath;

    public String customSelection;

    /**
     * 0 selects by customSelection or the extensions list; any other value selects by the single
     * extension.
     */
    public int selectionMode;

    public String extension;

    public ArrayList<String> extensions;

    /**
     * The order matters: scopedStorage, storagePath and the selection inputs are assigned before
     * buildSelection reads them. The filter is created last, so it is null until then.
     */
    public DocumentLoader(Context context, Uri uri, String customSelection, int selectionMode, String extension, ArrayList<String> extensions) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        this.scopedStorage = CommonUtils.isAvailable();
        AppContext.AppContextHolder holder = AppContext.holder;
        this.storagePath = VolumeEnvironment.getInternalSdPath(holder.getContext());
        this.customSelection = customSelection;
        this.selectionMode = selectionMode;
        setUri(uri);
        this.extension = extension;
        this.extensions = extensions;
        super.registerObservers();
        buildSelection();
        this.categoryId = SortPreferences.getCategoryOrder(holder.getContext(), "category");
        this.documentFilter = new DocumentFilter();
    }

    @Override
    public Uri[] getUris() {
        // Returns no URIs; queries go through getBaseUri, the projection and the selection.
        FileLogger.warn("Not yet implemented");
        return null;
    }

    @Override
    public String[] getProjection() {
        return projection;
    }

    @Override
    public String getSelection() {
        return this.selection;
    }

    @Override
    public String[] getSelectionArgs2() {
        return null;
    }

    @Override
    public Uri getBaseUri() {
        // Returns the URI given to the constructor, even when that URI is null.
        if (getUri() != null) {
            Uri fileUri = MediaUris.FILE_URI;
        }
        return getUri();
    }

    @Override
    public void prepareQuery() {
        super.prepareQuery();
        // Refreshes the filter's exempt list and rechecks the storage mode, then clears the flag
        // so that later queries skip this step.
        if (this.needsReload) {
            DocumentFilter documentFilter = this.documentFilter;
            if (documentFilter != null) {
                documentFilter.updateSuperAppPaths(this.categoryId);
            }
            this.scopedStorage = CommonUtils.isAvailable();
            this.needsReload = false;
        }
    }

    @Override
    public List<MediaFileWrapper> sortItems(List<MediaFileWrapper> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        int category = SortPreferences.getCategoryOrder(AppContext.holder.getContext(), "category");
        // Categories 9 and 7 keep the query order; every other category is sorted in place before
        // the same list is returned.
        if (category != 9 && category != 7) {
            SortHelper.instance.sortFiles(list, category, 32);
        }
        return list;
    }

    @Override
    public MediaFileWrapper createItem(Cursor cursor, Uri uri) {
        DocumentFilter documentFilter;
        Intrinsics.checkNotNullParameter(cursor, "cursor");
        int id = cursor.getInt(0);
        String data = cursor.getString(1);
        String displayName = cursor.getString(2);
        long size = cursor.getLong(3);
        // date_modified is converted from seconds to milliseconds, so 1700000000 becomes
        // 1700000000000.
        long dateModified = 1000 * cursor.getLong(4);
        String mimeType = cursor.getString(5);
        MediaFileWrapper item = new MediaFileWrapper(Integer.valueOf(id), data, displayName, mimeType, size, dateModified, MediaUris.FILE_URI);
        if (TextUtils.isEmpty(item.getData()) || TextUtils.isEmpty(item.getDisplayName())) {
            FileLogger.debugWithTag("DocumentLoader", "createFromCursor file is empty");
            return null;
        }
        // The file-existence check runs only when the flavor is disabled.
        if (!BuildFlavor.isFlavorEnabled() && !JavaFileHelper.INSTANCE.fileExists(item)) {
            FileLogger.debugWithTag("DocumentLoader", "createFromCursor file not exists or isDirectory");
            return null;
        }
        // Per-row filtering applies only under scoped storage, because the selection has no volume
        // clause in that mode.
        if (this.scopedStorage && (documentFilter = this.documentFilter) != null && documentFilter.shouldFilter(item)) {
            FileLogger.debugWithTag("DocumentLoader", "createFromCursor filter file");
            return null;
        }
        String currentKeyword = this.keyword;
        if (currentKeyword == null || currentKeyword.length() == 0) {
            return item;
        }
        String itemName = item.getDisplayName();
        Intrinsics.checkNotNull(itemName);
        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
        String lowerName = itemName.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowerName, "this as java.lang.String).toLowerCase(locale)");
        String searchKeyword = this.keyword;
        Intrinsics.checkNotNull(searchKeyword);
        Locale locale2 = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale2, "getDefault()");
        String lowerKeyword = searchKeyword.toLowerCase(locale2);
        Intrinsics.checkNotNullExpressionValue(lowerKeyword, "this as java.lang.String).toLowerCase(locale)");
        // Example: the keyword "Rep" is lowercased to "rep" and matches the display name "Q1
        // Report.docx".
        if (StringsKt.contains(lowerName, lowerKeyword, false)) {
            return item;
        }
        return null;
    }

    @Override
    public Integer getKey(MediaFileWrapper item) {
        Intrinsics.checkNotNullParameter(item, "item");
        return item.getId();
    }

    /**
     * Builds the WHERE clause into this.selection. The extensions part comes first, then an
     * optional storage restriction. Example: in mode 1 with extension "DOC", the list ".doc" is
     * expanded to ".doc" and ".docx" and then handed to getMediaStoreSqlQuery.
     */
    public final void buildSelection() {
        StringBuilder sb = new StringBuilder();
        if (this.selectionMode == 0) {
            if (TextUtils.isEmpty(this.customSelection)) {
                sb.append(MediaStoreCompat.getMediaStoreSqlQuery(3, companion.expandExtensions(this.extensions)));
            } else {
                sb.append(this.customSelection);
            }
        } else {
            // In a non-zero mode with a null extension, the extensions part stays empty.
            String ext = this.extension;
            if (ext != null) {
                ArrayList<String> arrayList = new ArrayList<>();
                Locale locale = Locale.getDefault();
                Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
                String lowerExt = ext.toLowerCase(locale);
                Intrinsics.checkNotNullExpressionValue(lowerExt, "this as java.lang.String).toLowerCase(locale)");
                arrayList.add(Intrinsics.stringPlus(".", lowerExt));
                sb.append(MediaStoreCompat.getMediaStoreSqlQuery(3, companion.expandExtensions(arrayList)));
            }
        }
        if (!this.scopedStorage) {
            // Adds " AND " only when an extensions clause exists, so the storage clause can also
            // stand alone.
            if (!TextUtils.isEmpty(sb)) {
                sb.append(" AND ");
            }
            if (!BuildFlavor.isFlavorEnabled()) {
                sb.append(" ( ");
                sb.append("volume_name = 'external_primary'");
                sb.append(" or ");
                sb.append("volume_name = 'external'");
                sb.append(" ) ");
            } else {
                // Matches any _data path that contains storagePath anywhere in it.
                sb.append("_data LIKE '%" + this.storagePath + "%'");
            }
        }
        String sql = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sql, "sql.toString()");
        this.selection = sql;
    }

    /**
     * A negative position falls back to the stored category order. Either way, the sort order is
     * recomputed from the new value.
     */
    public final void setCategory(int position) {
        if (position < 0) {
            position = SortPreferences.getCategoryOrder(AppContext.holder.getContext(), "category");
        }
        this.categoryId = position;
        setSortOrder(computeSortOrder());
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        // Adds the "x" variant of each extension, except for .pdf and .txt
        public final ArrayList<String> expandExtensions(ArrayList<String> arrayList) {
            // Null or empty input yields a copy of the default document extensions. Example:
            // ".doc" and ".PDF" become ".doc", ".docx" and ".PDF", because the comparison ignores
            // case.
            ArrayList<String> list = new ArrayList<>();
            if (arrayList == null || arrayList.isEmpty()) {
                list.addAll(DocumentViewModel.documentExtensions);
            } else {
                Iterator<String> it = arrayList.iterator();
                while (it.hasNext()) {
                    String item = it.next();
                    list.add(item);
                    if (!StringsKt.equals(".pdf", item, true) && !StringsKt.equals(".txt", item, true)) {
                        list.add(Intrinsics.stringPlus(item, "x"));
                    }
                }
            }
            return list;
        }
    }
}
