/*
 * Guards inserts into the "search_history" table named by getTableName. insert passes a row to the
 * base class's insertRecord only when the search_content and search_time keys exist and
 * search_content reads as a non-empty string. Each rejection logs its reason and returns null.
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

public final class GlobalSearchHistoryContent extends BaseDbProvider {
    static {
        new Companion(null);
    }

    private static final String TAG = "GlobalSearchHistoryContent";

    private static final String TABLE_NAME_SEARCH_HISTORY = "search_history";

    @Override // app.provider.BaseDbProvider
    public String getTableName() {
        return TABLE_NAME_SEARCH_HISTORY;
    }

    public GlobalSearchHistoryContent(SupportSQLiteOpenHelper mHelper, Context mContext) {
        super(mHelper, mContext);
        Intrinsics.checkNotNullParameter(mHelper, "mHelper");
    }

    @Override // app.provider.BaseDbProvider
    public Uri insert(Uri uri, ContentValues contentValues) {
        // A null uri throws here, while a null ContentValues returns null with no log line.
        Intrinsics.checkNotNullParameter(uri, "uri");
        if (contentValues == null) {
            return null;
        }
        if (!contentValues.containsKey("search_content")) {
            FileLogger.errorWithTag(TAG, "insert: FileColumns search_content missed");
            return null;
        }
        // For search_time only the key's presence matters; its value is never read here.
        if (!contentValues.containsKey("search_time")) {
            FileLogger.errorWithTag(TAG, "insert: FileColumns search_time missed");
            return null;
        }
        // getAsString returns null for a key mapped to null, so {search_content=null,
        // search_time=...} passes both key checks and is rejected here. An empty string is
        // rejected the same way.
        String searchContent = contentValues.getAsString("search_content");
        if (searchContent == null || searchContent.length() == 0) {
            FileLogger.errorWithTag(TAG, "insert: search_content empty");
            return null;
        }
        return super.insertRecord(uri, contentValues);
    }

    public static final class Companion {
        public Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
