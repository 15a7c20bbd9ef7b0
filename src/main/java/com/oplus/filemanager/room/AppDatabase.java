/*
 * Declares the app's Room database, which exposes the recent-files DAO, and a provider that hands
 * out one shared instance per process. getInstance builds the database on its first call through
 * buildDatabase, using the application context, and later calls return the stored INSTANCE. Only
 * the 1-to-2 migration is registered, so a file at version 1 gains recent_files when it is
 * upgraded.
 */
package com.oplus.filemanager.room;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import recent.dao.RecentFileDao;

public abstract class AppDatabase extends RoomDatabase {
    public static final AppDatabaseProvider Companion = new AppDatabaseProvider();
    /**
     * Room runs this when the file on disk is at version 1; IF NOT EXISTS makes it harmless if
     * recent_files is already there. Its columns must match the set the generated schema check
     * expects, or opening fails after the upgrade.
     */
    public static final androidx.room.migration.Migration MIGRATION_1_2 = new androidx.room.migration.Migration(1, 2) {
        @Override
        public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS  recent_files (id INTEGER PRIMARY KEY AUTOINCREMENT,absolute_path TEXT,relative_path TEXT,another_name TEXT,display_name TEXT,last_modified INTEGER,parent_date TEXT,size INTEGER,type INTEGER,volume_name TEXT)");
        }
    };
    /**
     * Volatile so the unlocked read in getInstance sees a fully built database published by
     * another thread.
     */
    public static volatile AppDatabase INSTANCE;

    // The migration from version 0 is built here but never registered with the builder.
    static {
        new androidx.room.migration.Migration(0, 1) {
            @Override
            public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
                database.execSQL("CREATE TABLE IF NOT EXISTS  search_history (_id INTEGER PRIMARY KEY AUTOINCREMENT,search_content TEXT UNIQUE,search_time INTEGER,extend TEXT)");
                database.execSQL("CREATE TABLE IF NOT EXISTS  search_filter (_id INTEGER PRIMARY KEY AUTOINCREMENT,filter_id INTEGER UNIQUE,filter_value INTEGER,filter_desc VARCHAR,extend TEXT)");
            }
        };
    }

    public abstract RecentFileDao getFileDao();

    public static final class AppDatabaseProvider {
        public AppDatabaseProvider() {
        }

        /**
         * Each call builds a new database object over the same file; the shared one comes from
         * getInstance.
         */
        public final AppDatabase buildDatabase(Context context) {
            RoomDatabase database = Room.databaseBuilder(context, AppDatabase.class, "internal_filemanager.db").addMigrations(AppDatabase.MIGRATION_1_2).build();
            return (AppDatabase) database;
        }

        public final AppDatabase getInstance(Context context) {
            AppDatabase database = AppDatabase.INSTANCE;
            if (database == null) {
                // Locks on the provider, which is the single Companion, and reads INSTANCE again
                // so two racing threads build only one database.
                synchronized (this) {
                    database = AppDatabase.INSTANCE;
                    if (database == null) {
                        AppDatabaseProvider provider = AppDatabase.Companion;
                        // The application context is passed so the long-lived singleton does not
                        // keep an Activity alive.
                        Context applicationContext = context.getApplicationContext();
                        database = provider.buildDatabase(applicationContext);
                        AppDatabase.INSTANCE = database;
                    }
                }
            }
            return database;
        }
    }
}
