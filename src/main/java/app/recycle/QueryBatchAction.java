/*
 * Looks up recycle-store rows in batches and collects them into a map. The inherited builder holds
 * the IN list text, and onFull turns it into one query on the given column. Each row with a
 * non-empty origin_path goes into resultMap as ContentValues. The map grows across batches, while
 * count and builder are reset after every query, failed or not.
 */
package app.recycle;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import app.buffer.CsvAccumulator;
import app.resources.RecycleStore;

import app.util2.FileLogger;

import kotlin.text.StringsKt;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import kotlin.io.CloseableKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class QueryBatchAction extends CsvAccumulator<HashMap<String, ContentValues>> {

    public final String column;

    public final int keyIndex;

    public final Lazy resolverLazy;

    public final HashMap<String, ContentValues> resultMap;

    public final Uri uri;

    public static final class Companion {
        public Companion() {
        }

        public final int getMaxArgCount() {
            return QueryBatchAction.getMaxArgCount();
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    static {
        Companion = new Companion(null);
        TAG = "QueryBatchAction";
        // Projection order matches the index constants: 0 _id, 1 origin_path, 2 recycle_path, 3
        // recycle_date.
        private_pub = new String[]{"_id", "origin_path", "recycle_path", "recycle_date"};
        MAX_ARG_COUNT = 3000;
        BATCH_COUNT = 50;
        ORIGIN_PATH_INDEX = 1;
        RECYCLE_PATH_INDEX = 2;
        RECYCLE_DATE_INDEX = 3;
        RECYCLE_ID_INDEX = 0;
    }

    public static final Companion Companion;

    public static final String TAG;

    public static final String[] private_pub;

    public static final int BATCH_COUNT;

    public static final int MAX_ARG_COUNT;

    public static final int ORIGIN_PATH_INDEX;

    public static final int RECYCLE_DATE_INDEX;

    public static final int RECYCLE_ID_INDEX;

    public static final int RECYCLE_PATH_INDEX;

    public QueryBatchAction(Uri uri, String column, int batchCount, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 1 defaults the uri to the recycle store's internal file URI and bit 4 defaults the
        // batch size to BATCH_COUNT (50); column has no default.
        this((mask & 1) != 0 ? RecycleStore.RecycleUris.instance.getInternalFileUri() : uri, column, (mask & 4) != 0 ? BATCH_COUNT : batchCount);
    }

    public static final int getMaxArgCount() {
        return MAX_ARG_COUNT;
    }

    public final ContentResolver getResolver() {
        Object value = this.resolverLazy.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-mResolver>(...)");
        return (ContentResolver) value;
    }

    @Override
    public void onFull() {
        try {
            // The builder text goes into the selection as is, with no selection args, so its
            // values must already be valid SQL literals.
            Cursor cursor = getResolver().query(this.uri, private_pub, this.column + " IN (" + getBuilder() + ')', null, null, null);
            if (cursor != null) {
                try {
                    while (cursor.moveToNext()) {
                        String originPath = cursor.getString(ORIGIN_PATH_INDEX);
                        Intrinsics.checkNotNullExpressionValue(originPath, "cursor.getString(ORIGIN_PATH_INDEX)");
                        // Rows with an empty origin_path are skipped. A null in any column that is
                        // read throws from the null check and ends the batch through the catch
                        // below, keeping rows already added.
                        if (!(originPath.length() == 0)) {
                            String recycleId = cursor.getString(RECYCLE_ID_INDEX);
                            Intrinsics.checkNotNullExpressionValue(recycleId, "cursor.getString(RECYCLE_ID_INDEX)");
                            String recyclePath = cursor.getString(RECYCLE_PATH_INDEX);
                            Intrinsics.checkNotNullExpressionValue(recyclePath, "cursor.getString(RECYCLE_PATH_INDEX)");
                            long recycleDate = cursor.getLong(RECYCLE_DATE_INDEX);
                            ContentValues newContentValues = new ContentValues();
                            newContentValues.put("_id", recycleId);
                            newContentValues.put("origin_path", originPath);
                            newContentValues.put("recycle_path", recyclePath);
                            newContentValues.put("recycle_date", Long.valueOf(recycleDate));
                            HashMap<String, ContentValues> map = getResultMap();
                            // Rows are keyed by id or by recycle path, depending on the queried column
                            if (this.keyIndex == RECYCLE_ID_INDEX) {
                                // Rows are keyed by _id when the column is _id and by recycle_path
                                // otherwise; a repeated key overwrites the earlier row.
                                recyclePath = recycleId;
                            }
                            map.put(recyclePath, newContentValues);
                        }
                    }
                    Unit unit = Unit.INSTANCE;
                } catch (Throwable th) {
                    // closeFinally closes the cursor on both paths and adds any close failure to
                    // the original throwable as suppressed.
                    CloseableKt.closeFinally(cursor, th);
                    throw th;
                }
                CloseableKt.closeFinally(cursor, (Throwable) null);
            }
        } catch (Exception e) {
            // Query or row errors are only logged; callers see whatever resultMap held before the
            // failure.
            FileLogger.warnWithTag(TAG, Intrinsics.stringPlus("flush error: ", e));
        } finally {
            // Runs even after a failure, so the next batch starts from an empty builder and a zero
            // count.
            setCount(0);
            StringsKt.clear(getBuilder());
        }
    }

    public HashMap<String, ContentValues> getResultMap() {
        return this.resultMap;
    }

    public QueryBatchAction(Uri mUri, String column, int batchCount) {
        super(batchCount);
        Intrinsics.checkNotNullParameter(mUri, "mUri");
        Intrinsics.checkNotNullParameter(column, "column");
        this.uri = mUri;
        this.resolverLazy = LazyKt.lazy(ContentResolverInitializer.INSTANCE);
        this.resultMap = new HashMap<>();
        // Only "_id" keys by id; "recycle_path" and any other column key by recycle path.
        if (Intrinsics.areEqual(column, "_id")) {
            this.keyIndex = RECYCLE_ID_INDEX;
        } else if (Intrinsics.areEqual(column, "recycle_path")) {
            this.keyIndex = RECYCLE_PATH_INDEX;
        } else {
            this.keyIndex = RECYCLE_PATH_INDEX;
        }
        setCount(0);
        this.column = column;
    }
}
