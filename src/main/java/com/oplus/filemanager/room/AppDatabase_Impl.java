/*
 * Supplies the concrete database behind AppDatabase: it builds the SQLite open helper, creates,
 * validates and tracks the three tables, and hands out the recent-files DAO. Room's builder calls
 * createOpenHelper and createInvalidationTracker. When the file is opened, the helper creates or
 * migrates the tables, checks them with onValidateSchema, and then calls onOpen. getFileDao lazily
 * creates one DAO bound to this database and caches it in _fileDao.
 */
package com.oplus.filemanager.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import androidx.room.util.TableInfo;

import recent.dao.RecentFileDao;
import recent.dao.RecentFileDaoImpl;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Set once by getFileDao under the lock; volatile so the unlocked fast-path read sees a fully
     * built DAO.
     */
    public volatile RecentFileDao _fileDao;

    /** Empties the three tables in one transaction, then checkpoints and compacts the file. */
    @Override
    public void clearAllTables() {
        // Room's check that throws when called on the main thread, unless the builder allowed
        // main-thread queries.
        assertNotMainThread();
        androidx.sqlite.db.SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // If any DELETE throws, setTransactionSuccessful is skipped and endTransaction rolls
            // back all three, so the tables are never left half cleared.
            beginTransaction();
            // None of the tables declares foreign keys, so the order of these deletes does not
            // matter.
            db.execSQL("DELETE FROM `search_history`");
            db.execSQL("DELETE FROM `search_filter`");
            db.execSQL("DELETE FROM `recent_files`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // Runs even after a rollback; the cursor is closed at once because only the
            // checkpoint's side effect is wanted.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped while the caller still
            // holds an outer one.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // 2 is the schema version this helper opens at; it must equal the target of MIGRATION_1_2,
        // the only migration registered.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                // Runs only for a new file; these column lists must stay identical to the expected
                // sets in onValidateSchema, which checks them.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `search_history` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `search_content` TEXT, `search_time` INTEGER, `extend` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `search_filter` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `filter_id` INTEGER, `filter_value` INTEGER, `filter_desc` TEXT, `extend` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `recent_files` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `absolute_path` TEXT, `relative_path` TEXT, `another_name` TEXT, `display_name` TEXT, `last_modified` INTEGER, `parent_date` TEXT, `size` INTEGER, `type` INTEGER, `volume_name` TEXT)");
                // room_master_table keeps the schema identity hash in the row with id 42. On later
                // opens the helper compares it with the first hash passed to the constructor
                // below, so the two literals must stay equal.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '579daf56147e76916f5e5bea6552ae12')");
            }

            // Drops every table, then hands the same handle to each callback in mCallbacks. The list size
            // is read once, so callbacks added during the loop are not called.
            public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `search_history`");
                _db.execSQL("DROP TABLE IF EXISTS `search_filter`");
                _db.execSQL("DROP TABLE IF EXISTS `recent_files`");
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        AppDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            public void onCreate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            // The handle is stored in mDatabase first, then internalInitInvalidationTracker runs, then the callbacks in
            // mCallbacks; a null mCallbacks
            // skips the callbacks.
            public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                AppDatabase_Impl.this.mDatabase = _db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            public void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
            }

            public void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                // Removes Room's FTS sync triggers before migrations run; none of the three tables
                // here is an FTS table.
                androidx.room.util.DBUtil.dropFtsSyncTriggers(_db);
            }

            // Compares each table's actual columns with the expected set, in the order
            // search_history, search_filter, recent_files. The first mismatch returns failure with
            // both descriptions, and later tables are not checked. The expected columns must match
            // both what createAllTables creates and what MIGRATION_1_2 creates.
            public RoomOpenHelper.ValidationResult onValidateSchema(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                // Column arguments are name, declared type, not-null flag, primary-key position,
                // default value and origin. _id is the only key column, at position 1; the rest
                // have 0 and allow null. The map is sized to the four columns.
                HashMap<String, TableInfo.Column> _columnsSearchHistory = new HashMap<>(4);
                _columnsSearchHistory.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
                _columnsSearchHistory.put("search_content", new TableInfo.Column("search_content", "TEXT", false, 0, null, 1));
                _columnsSearchHistory.put("search_time", new TableInfo.Column("search_time", "INTEGER", false, 0, null, 1));
                _columnsSearchHistory.put("extend", new TableInfo.Column("extend", "TEXT", false, 0, null, 1));
                // Empty sets mean the table is expected to carry no foreign keys and no indices.
                HashSet<TableInfo.ForeignKey> _foreignKeysSearchHistory = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesSearchHistory = new HashSet<>(0);
                TableInfo _infoSearchHistory = new TableInfo("search_history", _columnsSearchHistory, _foreignKeysSearchHistory, _indicesSearchHistory);
                // Reads the live table's columns, foreign keys and indices from the open database
                // for comparison.
                TableInfo _existingSearchHistory = TableInfo.read(_db, "search_history");
                if (!_infoSearchHistory.equals(_existingSearchHistory)) {
                    // Room turns a false result into an exception carrying this text, which names
                    // the entity class and prints both descriptions.
                    return new RoomOpenHelper.ValidationResult(false, "search_history(com.oplus.filemanager.room.model.SearchHistoryEntity).\n Expected:\n" + _infoSearchHistory + "\n Found:\n" + _existingSearchHistory);
                }
                HashMap<String, TableInfo.Column> _columnsSearchFilter = new HashMap<>(5);
                _columnsSearchFilter.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
                _columnsSearchFilter.put("filter_id", new TableInfo.Column("filter_id", "INTEGER", false, 0, null, 1));
                _columnsSearchFilter.put("filter_value", new TableInfo.Column("filter_value", "INTEGER", false, 0, null, 1));
                _columnsSearchFilter.put("filter_desc", new TableInfo.Column("filter_desc", "TEXT", false, 0, null, 1));
                _columnsSearchFilter.put("extend", new TableInfo.Column("extend", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysSearchFilter = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesSearchFilter = new HashSet<>(0);
                TableInfo _infoSearchFilter = new TableInfo("search_filter", _columnsSearchFilter, _foreignKeysSearchFilter, _indicesSearchFilter);
                TableInfo _existingSearchFilter = TableInfo.read(_db, "search_filter");
                if (!_infoSearchFilter.equals(_existingSearchFilter)) {
                    return new RoomOpenHelper.ValidationResult(false, "search_filter(com.oplus.filemanager.room.model.SearchFilterEntity).\n Expected:\n" + _infoSearchFilter + "\n Found:\n" + _existingSearchFilter);
                }
                // Ten columns, the same set MIGRATION_1_2 creates; if either side changes alone,
                // upgraded files fail this check.
                HashMap<String, TableInfo.Column> _columnsRecentFiles = new HashMap<>(10);
                _columnsRecentFiles.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsRecentFiles.put("absolute_path", new TableInfo.Column("absolute_path", "TEXT", false, 0, null, 1));
                _columnsRecentFiles.put("relative_path", new TableInfo.Column("relative_path", "TEXT", false, 0, null, 1));
                _columnsRecentFiles.put("another_name", new TableInfo.Column("another_name", "TEXT", false, 0, null, 1));
                _columnsRecentFiles.put("display_name", new TableInfo.Column("display_name", "TEXT", false, 0, null, 1));
                _columnsRecentFiles.put("last_modified", new TableInfo.Column("last_modified", "INTEGER", false, 0, null, 1));
                _columnsRecentFiles.put("parent_date", new TableInfo.Column("parent_date", "TEXT", false, 0, null, 1));
                _columnsRecentFiles.put("size", new TableInfo.Column("size", "INTEGER", false, 0, null, 1));
                _columnsRecentFiles.put("type", new TableInfo.Column("type", "INTEGER", false, 0, null, 1));
                _columnsRecentFiles.put("volume_name", new TableInfo.Column("volume_name", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysRecentFiles = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesRecentFiles = new HashSet<>(0);
                TableInfo _infoRecentFiles = new TableInfo("recent_files", _columnsRecentFiles, _foreignKeysRecentFiles, _indicesRecentFiles);
                TableInfo _existingRecentFiles = TableInfo.read(_db, "recent_files");
                if (!_infoRecentFiles.equals(_existingRecentFiles)) {
                    return new RoomOpenHelper.ValidationResult(false, "recent_files(com.oplus.filemanager.room.model.RecentFilesEntity).\n Expected:\n" + _infoRecentFiles + "\n Found:\n" + _existingRecentFiles);
                }
                // Reached only when all three tables matched.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "579daf56147e76916f5e5bea6552ae12", "24161e8f165f587732aebbd7e692d7ac");
        // Passes the file name chosen at the builder and registers openHelper as the callback, so
        // SQLite's create, upgrade and open events reach the delegate above.
        androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(openHelper).build();
        // The factory comes from the builder configuration, which therefore decides the concrete
        // SQLite helper.
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    public InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        // No FTS shadow tables and no views; observers on these three table names are notified
        // after writes to them.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "search_history", "search_filter", "recent_files");
    }

    public RecentFileDao getFileDao() {
        RecentFileDao recentFileDao;
        // Fast path without locking once the DAO exists; the second null check under the lock
        // keeps two threads from creating two DAOs.
        if (this._fileDao != null) {
            return this._fileDao;
        }
        synchronized (this) {
            if (this._fileDao == null) {
                this._fileDao = new RecentFileDaoImpl(this);
            }
            recentFileDao = this._fileDao;
        }
        return recentFileDao;
    }
}
