package com.oplus.filemanager.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import n1.e_2;

import recent.dao.RecentFileDao;
import recent.dao.RecentFileDaoImpl;

public final class AppDatabase_Impl extends AppDatabase {
    public volatile RecentFileDao _fileDao;

    @Override
    public p1.c_2 createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 2; it must equal the target version of MIGRATION_1_2.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            // Creates all three tables for a fresh database and records the identity hash. The
            // hash stored under id 42 must equal the first hash passed to RoomOpenHelper below;
            // change both together whenever the schema changes.
            public void a(p1.b_2 _db) {
                _db.l("CREATE TABLE IF NOT EXISTS `search_history` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `search_content` TEXT, `search_time` INTEGER, `extend` TEXT)");
                _db.l("CREATE TABLE IF NOT EXISTS `search_filter` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `filter_id` INTEGER, `filter_value` INTEGER, `filter_desc` TEXT, `extend` TEXT)");
                _db.l("CREATE TABLE IF NOT EXISTS `recent_files` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `absolute_path` TEXT, `relative_path` TEXT, `another_name` TEXT, `display_name` TEXT, `last_modified` INTEGER, `parent_date` TEXT, `size` INTEGER, `type` INTEGER, `volume_name` TEXT)");
                _db.l("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.l("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '579daf56147e76916f5e5bea6552ae12')");
            }

            // Drops every table, then hands the same handle to each callback in g. The list size
            // is read once, so callbacks added during the loop are not called.
            public void b(p1.b_2 _db) {
                _db.l("DROP TABLE IF EXISTS `search_history`");
                _db.l("DROP TABLE IF EXISTS `search_filter`");
                _db.l("DROP TABLE IF EXISTS `recent_files`");
                if (AppDatabase_Impl.this.g != null) {
                    int _size = AppDatabase_Impl.this.g.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) AppDatabase_Impl.this.g.get(_i)).b(_db);
                    }
                }
            }

            public void c(p1.b_2 _db) {
                if (AppDatabase_Impl.this.g != null) {
                    int _size = AppDatabase_Impl.this.g.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) AppDatabase_Impl.this.g.get(_i)).a(_db);
                    }
                }
            }

            // The handle is stored in a first, then m runs, then the callbacks in g; a null g
            // skips the callbacks.
            public void d(p1.b_2 _db) {
                AppDatabase_Impl.this.a = _db;
                AppDatabase_Impl.this.m(_db);
                if (AppDatabase_Impl.this.g != null) {
                    int _size = AppDatabase_Impl.this.g.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) AppDatabase_Impl.this.g.get(_i)).c(_db);
                    }
                }
            }

            public void e(p1.b_2 _db) {
            }

            public void f(p1.b_2 _db) {
                n1.c_2.a(_db);
            }

            // Compares each table's actual columns with the expected set, in the order
            // search_history, search_filter, recent_files. The first mismatch returns failure with
            // both descriptions, and later tables are not checked. The expected columns must match
            // both what a creates and what MIGRATION_1_2 creates.
            public RoomOpenHelper.ValidationResult g(p1.b_2 _db) {
                HashMap<String, e_2.a_2> _columnsSearchHistory = new HashMap<>(4);
                _columnsSearchHistory.put("_id", new e_2.a_2("_id", "INTEGER", false, 1, null, 1));
                _columnsSearchHistory.put("search_content", new e_2.a_2("search_content", "TEXT", false, 0, null, 1));
                _columnsSearchHistory.put("search_time", new e_2.a_2("search_time", "INTEGER", false, 0, null, 1));
                _columnsSearchHistory.put("extend", new e_2.a_2("extend", "TEXT", false, 0, null, 1));
                HashSet<e_2.b_2> _foreignKeysSearchHistory = new HashSet<>(0);
                HashSet<e_2.d_2> _indicesSearchHistory = new HashSet<>(0);
                e_2 _infoSearchHistory = new e_2("search_history", _columnsSearchHistory, _foreignKeysSearchHistory, _indicesSearchHistory);
                e_2 _existingSearchHistory = e_2.a(_db, "search_history");
                if (!_infoSearchHistory.equals(_existingSearchHistory)) {
                    return new RoomOpenHelper.ValidationResult(false, "search_history(com.oplus.filemanager.room.model.SearchHistoryEntity).\n Expected:\n" + _infoSearchHistory + "\n Found:\n" + _existingSearchHistory);
                }
                HashMap<String, e_2.a_2> _columnsSearchFilter = new HashMap<>(5);
                _columnsSearchFilter.put("_id", new e_2.a_2("_id", "INTEGER", false, 1, null, 1));
                _columnsSearchFilter.put("filter_id", new e_2.a_2("filter_id", "INTEGER", false, 0, null, 1));
                _columnsSearchFilter.put("filter_value", new e_2.a_2("filter_value", "INTEGER", false, 0, null, 1));
                _columnsSearchFilter.put("filter_desc", new e_2.a_2("filter_desc", "TEXT", false, 0, null, 1));
                _columnsSearchFilter.put("extend", new e_2.a_2("extend", "TEXT", false, 0, null, 1));
                HashSet<e_2.b_2> _foreignKeysSearchFilter = new HashSet<>(0);
                HashSet<e_2.d_2> _indicesSearchFilter = new HashSet<>(0);
                e_2 _infoSearchFilter = new e_2("search_filter", _columnsSearchFilter, _foreignKeysSearchFilter, _indicesSearchFilter);
                e_2 _existingSearchFilter = e_2.a(_db, "search_filter");
                if (!_infoSearchFilter.equals(_existingSearchFilter)) {
                    return new RoomOpenHelper.ValidationResult(false, "search_filter(com.oplus.filemanager.room.model.SearchFilterEntity).\n Expected:\n" + _infoSearchFilter + "\n Found:\n" + _existingSearchFilter);
                }
                HashMap<String, e_2.a_2> _columnsRecentFiles = new HashMap<>(10);
                _columnsRecentFiles.put("id", new e_2.a_2("id", "INTEGER", false, 1, null, 1));
                _columnsRecentFiles.put("absolute_path", new e_2.a_2("absolute_path", "TEXT", false, 0, null, 1));
                _columnsRecentFiles.put("relative_path", new e_2.a_2("relative_path", "TEXT", false, 0, null, 1));
                _columnsRecentFiles.put("another_name", new e_2.a_2("another_name", "TEXT", false, 0, null, 1));
                _columnsRecentFiles.put("display_name", new e_2.a_2("display_name", "TEXT", false, 0, null, 1));
                _columnsRecentFiles.put("last_modified", new e_2.a_2("last_modified", "INTEGER", false, 0, null, 1));
                _columnsRecentFiles.put("parent_date", new e_2.a_2("parent_date", "TEXT", false, 0, null, 1));
                _columnsRecentFiles.put("size", new e_2.a_2("size", "INTEGER", false, 0, null, 1));
                _columnsRecentFiles.put("type", new e_2.a_2("type", "INTEGER", false, 0, null, 1));
                _columnsRecentFiles.put("volume_name", new e_2.a_2("volume_name", "TEXT", false, 0, null, 1));
                HashSet<e_2.b_2> _foreignKeysRecentFiles = new HashSet<>(0);
                HashSet<e_2.d_2> _indicesRecentFiles = new HashSet<>(0);
                e_2 _infoRecentFiles = new e_2("recent_files", _columnsRecentFiles, _foreignKeysRecentFiles, _indicesRecentFiles);
                e_2 _existingRecentFiles = e_2.a(_db, "recent_files");
                if (!_infoRecentFiles.equals(_existingRecentFiles)) {
                    return new RoomOpenHelper.ValidationResult(false, "recent_files(com.oplus.filemanager.room.model.RecentFilesEntity).\n Expected:\n" + _infoRecentFiles + "\n Found:\n" + _existingRecentFiles);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "579daf56147e76916f5e5bea6552ae12", "24161e8f165f587732aebbd7e692d7ac");
        p1.c_2.b_2 _sqliteConfig = p1.c_2.b_2.a(configuration.b).c(configuration.c).b(openHelper).a();
        return configuration.a.a(_sqliteConfig);
    }

    /**
     * These are the observed tables; a table added to the schema must also be listed here, or
     * changes to it go unreported.
     */
    public InvalidationTracker e() {
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "search_history", "search_filter", "recent_files");
    }

    /**
     * Lazily creates one RecentFileDaoImpl per database. The volatile field allows the unlocked
     * fast path, and the second null check under the lock stops two threads from each creating
     * one.
     */
    public RecentFileDao getFileDao() {
        RecentFileDao recentFileDao;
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
