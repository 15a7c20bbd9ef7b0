/*
 * Guards inserts into the "search_filter" table, which getTableName reports to the shared
 * BaseDbProvider logic. insert rejects a row unless both the filter_id and filter_value keys are
 * present, logging which one is missing, and hands accepted rows to the base class's insertRecord.
 */
package com.oplus.filemanager.provider.content;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import app.provider.BaseDbProvider;
import app.util2.FileLogger;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GlobalSearchFilterContent extends BaseDbProvider {
    static {
        new Companion(null);
    }

    private static final String TAG = "GlobalSearchFilterContent";

    private static final String TABLE_NAME_SEARCH_FILTER = "search_filter";

    @Override // app.provider.BaseDbProvider
    public String getTableName() {
        return TABLE_NAME_SEARCH_FILTER;
    }

    /**
     * The helper is checked only after super has received it, so a null helper throws here. A null
     * context is not checked.
     */
    public GlobalSearchFilterContent(SupportSQLiteOpenHelper mHelper, Context mContext) {
        super(mHelper, mContext);
        Intrinsics.checkNotNullParameter(mHelper, "mHelper");
    }

    @Override // app.provider.BaseDbProvider
    public Uri insert(Uri uri, ContentValues contentValues) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        // A null ContentValues returns null without logging, unlike the missing-key cases below.
        if (contentValues == null) {
            return null;
        }
        // Only the presence of a key is checked, so a key mapped to a null value still passes. The
        // checks run in order, so a row lacking both keys logs only the filter_id message.
        if (!contentValues.containsKey("filter_id")) {
            FileLogger.errorWithTag(TAG, "insert: FileColumns filter_id missed");
            return null;
        }
        if (contentValues.containsKey("filter_value")) {
            return super.insertRecord(uri, contentValues);
        }
        FileLogger.errorWithTag(TAG, "insert: FileColumns filter_value missed");
        return null;
    }

    public static final class Companion {
        public Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
