/*
 * Implements recent-file data access on a RoomDatabase, keeping RecentFilesEntity rows in the
 * recent_files table. Insert, delete and update each run a prepared adapter over the whole list
 * inside one transaction. getRecentBetween reads rows back through a RoomSQLiteQuery and a Cursor.
 * The getters map onto columns by position: id, absolutePath, fileName, parentPath, mimeType,
 * dateModified, thumbnailPath, size, type and extra fill id, absolute_path, relative_path,
 * another_name, display_name, last_modified, parent_date, size, type and volume_name. The bind
 * methods and the cursor reader both use this mapping, so a change to one must be made in both.
 */
package recent.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.recent2.RecentFilesEntity;

import java.util.ArrayList;
import java.util.List;

public final class RecentFileDaoImpl implements RecentFileDao {
    public final RoomDatabase db;
    /**
     * Deletes by id alone; a null id binds NULL, and `id` = NULL matches no row in SQL, so such an
     * entity deletes nothing.
     */
    public final EntityDeletionOrUpdateAdapter<RecentFilesEntity> deleteAdapter;
    /**
     * INSERT OR REPLACE turns a uniqueness conflict into replacing the old row instead of failing.
     */
    public final EntityInsertionAdapter<RecentFilesEntity> insertAdapter;
    public final EntityDeletionOrUpdateAdapter<RecentFilesEntity> updateAdapter;

    public RecentFileDaoImpl(RoomDatabase roomDatabase) {
        this.db = roomDatabase;
        this.insertAdapter = new EntityInsertionAdapter<RecentFilesEntity>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement statement, RecentFilesEntity entity) {
                // Parameters 1 to 10 follow the column list in createQuery; each nullable getter
                // binds NULL when it returns null, since bindLong and bindString need a value.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId());
                }
                if (entity.getAbsolutePath() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getAbsolutePath());
                }
                if (entity.getFileName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getFileName());
                }
                if (entity.getParentPath() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getParentPath());
                }
                if (entity.getMimeType() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getMimeType());
                }
                if (entity.getDateModified() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, entity.getDateModified());
                }
                if (entity.getThumbnailPath() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getThumbnailPath());
                }
                if (entity.getSize() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, entity.getSize());
                }
                if (entity.getType() == null) {
                    statement.bindNull(9);
                } else {
                    // The Integer type is widened to long, because the statement only binds long
                    // integers.
                    statement.bindLong(9, entity.getType().intValue());
                }
                if (entity.getExtra() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getExtra());
                }
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `recent_files` (`id`,`absolute_path`,`relative_path`,`another_name`,`display_name`,`last_modified`,`parent_date`,`size`,`type`,`volume_name`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<RecentFilesEntity>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement statement, RecentFilesEntity entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId());
                }
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `recent_files` WHERE `id` = ?";
            }
        };
        // Binds the same ten values as the insert adapter, plus the id again as parameter 11 for
        // the WHERE clause.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<RecentFilesEntity>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement statement, RecentFilesEntity entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId());
                }
                if (entity.getAbsolutePath() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getAbsolutePath());
                }
                if (entity.getFileName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getFileName());
                }
                if (entity.getParentPath() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getParentPath());
                }
                if (entity.getMimeType() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getMimeType());
                }
                if (entity.getDateModified() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, entity.getDateModified());
                }
                if (entity.getThumbnailPath() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getThumbnailPath());
                }
                if (entity.getSize() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, entity.getSize());
                }
                if (entity.getType() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, entity.getType().intValue());
                }
                if (entity.getExtra() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getExtra());
                }
                // Parameter 11 reads getId again, so the row is matched by the same id that is
                // written as parameter 1.
                if (entity.getId() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, entity.getId());
                }
            }

            @Override
            public String createQuery() {
                // With OR REPLACE, if the new values collide with a unique key in another row,
                // SQLite removes that row instead of failing the update.
                return "UPDATE OR REPLACE `recent_files` SET `id` = ?,`absolute_path` = ?,`relative_path` = ?,`another_name` = ?,`display_name` = ?,`last_modified` = ?,`parent_date` = ?,`size` = ?,`type` = ?,`volume_name` = ? WHERE `id` = ?";
            }
        };
        new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE OR REPLACE recent_files SET absolute_path = ?, relative_path = ?, another_name = ?, display_name = ?, last_modified = ?, parent_date = ?, size = ?, type = ?, volume_name = ? WHERE absolute_path = ?";
            }
        };
    }

    @Override
    public List<Long> insertAll(List<? extends RecentFilesEntity> list) {
        // This Room check rejects the blocking call when it runs inside a suspending transaction.
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // Returns the row id of each entity in list order; an empty list gives an empty
            // result.
            List<Long> insertAndReturnIdsList = this.insertAdapter.insertAndReturnIdsList(list);
            this.db.setTransactionSuccessful();
            return insertAndReturnIdsList;
        } finally {
            // Runs whether or not the insert throws; without setTransactionSuccessful, an
            // exception rolls back every insert of this call.
            this.db.endTransaction();
        }
    }

    @Override
    public List<RecentFilesEntity> getRecentBetween(long startSeconds, long endSeconds) {
        // BETWEEN includes both bounds, so 100 and 200 match rows at 100 and at 200. GROUP BY
        // absolute_path keeps one row per path, and with SELECT * SQLite does not fix which row of
        // the group supplies the other columns. Rows come newest last_modified first.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM recent_files WHERE last_modified between ? and ? GROUP BY absolute_path ORDER BY last_modified DESC", 2);
        acquire.bindLong(1, startSeconds);
        acquire.bindLong(2, endSeconds);
        this.db.assertNotSuspendingTransaction();
        // false asks for no cursor copy, and no cancellation signal is passed.
        Cursor query = DBUtil.query(this.db, acquire, false, (CancellationSignal) null);
        try {
            // Each index is looked up by name once, before the loop; a missing column throws
            // IllegalArgumentException.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "absolute_path");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "relative_path");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "another_name");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "display_name");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "last_modified");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "parent_date");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "size");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "type");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "volume_name");
            // Sized from getCount; an empty range gives an empty list, not null.
            ArrayList<RecentFilesEntity> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                // Numeric columns are checked with isNull first, because getLong or getInt on NULL
                // would give 0 instead of null; getString already returns null for NULL.
                RecentFilesEntity recentFilesEntity = new RecentFilesEntity(query.isNull(columnIndexOrThrow) ? null : Long.valueOf(query.getLong(columnIndexOrThrow)));
                recentFilesEntity.setAbsolutePath(query.getString(columnIndexOrThrow2));
                recentFilesEntity.setFileName(query.getString(columnIndexOrThrow3));
                recentFilesEntity.setParentPath(query.getString(columnIndexOrThrow4));
                recentFilesEntity.setMimeType(query.getString(columnIndexOrThrow5));
                recentFilesEntity.setDateModified(query.isNull(columnIndexOrThrow6) ? null : Long.valueOf(query.getLong(columnIndexOrThrow6)));
                recentFilesEntity.setThumbnailPath(query.getString(columnIndexOrThrow7));
                recentFilesEntity.setSize(query.isNull(columnIndexOrThrow8) ? null : Long.valueOf(query.getLong(columnIndexOrThrow8)));
                recentFilesEntity.setType(query.isNull(columnIndexOrThrow9) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow9)));
                recentFilesEntity.setExtra(query.getString(columnIndexOrThrow10));
                arrayList.add(recentFilesEntity);
            }
            return arrayList;
        } finally {
            // Runs even when reading throws: the cursor is closed and the query goes back to
            // Room's shared pool, so neither may be used after this.
            query.close();
            acquire.release();
        }
    }

    @Override
    public int deleteAll(List<? extends RecentFilesEntity> list) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // handleMultiple sums the rows affected over the list, so an entity with no matching
            // id adds 0.
            int handleMultiple = this.deleteAdapter.handleMultiple(list) + 0;
            this.db.setTransactionSuccessful();
            return handleMultiple;
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public int updateAll(List<? extends RecentFilesEntity> list) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // The count is summed over the list the same way as in deleteAll; a row replaced
            // through OR REPLACE is counted through its own update only.
            int handleMultiple = this.updateAdapter.handleMultiple(list) + 0;
            this.db.setTransactionSuccessful();
            return handleMultiple;
        } finally {
            this.db.endTransaction();
        }
    }
}
