/*
 * Stores, reads, updates and removes global search history rows through a ContentResolver, using
 * provider URIs from BaseFileItem.DecompressCallback.uris. Each row holds _id, search_content and
 * search_time. The static dao field holds one SearchHistoryDao for callers to share. The methods
 * that return a number give -1 when the resolver is null, and loadHistory then gives an empty
 * list.
 */
package app.search;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import app.util2.FileLogger;

import java.util.ArrayList;
import java.util.List;

import app.fileaction.GlobalSearchViewModel;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import tb.BaseFileItem;

import kotlin.io.CloseableKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GlobalSearchHistory {
    public static final SearchHistoryDao dao = new SearchHistoryDao(null);

    public static final class SearchHistoryDao {
        public SearchHistoryDao() {
        }

        /**
         * Saves the text with the current wall-clock time in milliseconds and returns the new row
         * id parsed from the returned URI. It returns -1 when there is no resolver or when the
         * insert returns null.
         */
        public final long insertHistory(Context context, String txt) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(txt, "txt");
            ContentValues cv = new ContentValues();
            cv.put("search_content", txt);
            cv.put("search_time", Long.valueOf(System.currentTimeMillis()));
            ContentResolver contentResolver = context.getContentResolver();
            if (contentResolver != null) {
                Uri insert = contentResolver.insert(BaseFileItem.DecompressCallback.uris.uriForHistory(), cv);
                if (insert != null) {
                    return ContentUris.parseId(insert);
                }
            }
            return -1L;
        }

        /**
         * Deletes through the separate clear URI with no selection, so the provider decides which
         * rows go. Returns the provider's count, or -1 without a resolver.
         */
        public final int clearHistory(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            ContentResolver contentResolver = context.getContentResolver();
            if (contentResolver == null) {
                return -1;
            }
            return contentResolver.delete(BaseFileItem.DecompressCallback.uris.uriForClear(), null, null);
        }

        /**
         * Returns rows newest first by search_time. Any exception is logged, and the rows read
         * before it are still returned, so a failure yields a partial or empty list instead of a
         * throw. The Range suppression covers getColumnIndex, which returns -1 for an absent
         * column.
         */
        @SuppressLint({"Range"})
        public final List<GlobalSearchViewModel.SearchHistoryModel> loadHistory(Context context) {
            Cursor cursor;
            Intrinsics.checkNotNullParameter(context, "context");
            ArrayList arrayList = new ArrayList();
            try {
                ContentResolver contentResolver = context.getContentResolver();
                if (contentResolver == null) {
                    cursor = null;
                } else {
                    cursor = contentResolver.query(
                        BaseFileItem.DecompressCallback.uris.uriForHistory(), 
                        new String[]{"_id", "search_content", "search_time"}, 
                        null, 
                        null, 
                        "search_time DESC"
                    );
                }
                
                if (cursor != null) {
                    Throwable th = null;
                    try {
                        while (cursor.moveToNext()) {
                            long itemId = cursor.getLong(cursor.getColumnIndex("_id"));
                            String content = cursor.getString(cursor.getColumnIndex("search_content"));
                            long time = cursor.getLong(cursor.getColumnIndex("search_time"));
                            arrayList.add(new GlobalSearchViewModel.SearchHistoryModel(itemId, content, Long.valueOf(time)));
                        }
                        kotlin.Unit unit = kotlin.Unit.INSTANCE;
                    } catch (Throwable thr) {
                        th = thr;
                        throw thr;
                    } finally {
                        // Closes the cursor on both normal and exceptional exit. When th is set, a
                        // failure during close is attached to it as suppressed instead of
                        // replacing it.
                        CloseableKt.closeFinally(cursor, th);
                    }
                }
            } catch (Exception e) {
                FileLogger.errorWithTag("GlobalSearchHistoryManager", Intrinsics.stringPlus("loadHistory ", e.getMessage()));
            }
            return arrayList;
        }

        /**
         * Removes every row whose id appears in list with a single "_id in (...)" selection and
         * returns the provider's count. An empty list returns -1 before the provider is called, so
         * the selection is never the unclosed "_id in (".
         */
        public final int deleteHistory(Context context, List<GlobalSearchViewModel.SearchHistoryModel> list) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(list, "list");
            if (list.isEmpty()) {
                return -1;
            }
            // Example: ids 5, 8 and 9 give the selection "_id in (?,?,?)" with the arguments "5",
            // "8" and "9". The closing parenthesis is added only at the last index.
            StringBuilder sb = new StringBuilder("(");
            String[] strArr = new String[list.size()];
            int index = 0;
            for (Object obj : list) {
                int nextIndex = index + 1;
                // Guards against the index wrapping past Integer.MAX_VALUE.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                GlobalSearchViewModel.SearchHistoryModel searchHistoryModel = (GlobalSearchViewModel.SearchHistoryModel) obj;
                sb.append("?");
                if (index == CollectionsKt.getLastIndex(list)) {
                    sb.append(")");
                } else {
                    sb.append(",");
                }
                strArr[index] = String.valueOf(searchHistoryModel.getId());
                index = nextIndex;
            }
            ContentResolver contentResolver = context.getContentResolver();
            // Ids are bound as selection arguments, not written into the SQL text. A null resolver
            // gives -1.
            Integer numValueOf = contentResolver == null ? null : Integer.valueOf(contentResolver.delete(BaseFileItem.DecompressCallback.uris.uriForHistory(), Intrinsics.stringPlus("_id in ", sb), strArr));
            if (numValueOf != null) {
                return numValueOf.intValue();
            }
            return -1;
        }

        /**
         * Writes only the model's search_time to the row with the model's id and leaves
         * search_content unchanged. Returns the number of rows updated, or -1 without a resolver.
         */
        public final int updateHistory(Context context, GlobalSearchViewModel.SearchHistoryModel model) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(model, "model");
            FileLogger.debugWithTag("GlobalSearchHistoryManager", Intrinsics.stringPlus("updateHistory:", model));
            ContentValues cv = new ContentValues();
            cv.put("search_time", model.getTime());
            ContentResolver contentResolver = context.getContentResolver();
            if (contentResolver == null) {
                return -1;
            }
            return contentResolver.update(BaseFileItem.DecompressCallback.uris.uriForHistory(), cv, "_id =? ", new String[]{String.valueOf(model.getId())});
        }

        public SearchHistoryDao(DefaultConstructorMarker marker) {
            this();
        }
    }
}
