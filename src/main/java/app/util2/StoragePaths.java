/*
 * Computes storage locations once and caches them in Kotlin lazy holders. The internal path feeds
 * both recycler directory paths, and those feed the SQL fragment that excludes recycler rows. Each
 * value is built on its first getter call, so later volume changes are not reflected. isInRecycler
 * tests a path against both recycler directories.
 */
package app.util2;

import java.io.File;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class StoragePaths {
    public static final Lazy INTERNAL_PATH;
    public static final Lazy FILE_MANAGER_RECYCLER_PATH;
    public static final Lazy ANDROID_DATA_RECYCLER_PATH;
    public static final Lazy TRASH_SELECTION_SQL;
    public static final StoragePaths INSTANCE = new StoragePaths();

    static {
        INTERNAL_PATH = LazyKt.lazy(InternalPathSupplier.INSTANCE);
        FILE_MANAGER_RECYCLER_PATH = LazyKt.lazy(FileManagerRecyclerPathSupplier.INSTANCE);
        ANDROID_DATA_RECYCLER_PATH = LazyKt.lazy(AndroidDataRecyclerPathSupplier.INSTANCE);
        TRASH_SELECTION_SQL = LazyKt.lazy(TrashSelectionSqlSupplier.INSTANCE);
    }

    public static final String getInternalPath() {
        return INTERNAL_PATH_VALUE();
    }

    public static final String INTERNAL_PATH_VALUE() {
        Object value = INTERNAL_PATH.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-INTERNAL_PATH>(...)");
        // Throws if the supplier produced null.
        return (String) value;
    }

    public static final String getFileManagerRecyclerPath() {
        return (String) FILE_MANAGER_RECYCLER_PATH.getValue();
    }

    public static final String getAndroidDataRecyclerPath() {
        return (String) ANDROID_DATA_RECYCLER_PATH.getValue();
    }

    public static final String getTrashSelectionSql() {
        return (String) TRASH_SELECTION_SQL.getValue();
    }

    public final boolean isInRecycler(String path) {
        // Appending the separator before the prefix test keeps sibling folders out:
        // "/r/.FileManagerRecyclerX" does not count as inside "/r/.FileManagerRecycler". A null
        // path yields false in every term.
        boolean isFileStarts = path == null ? false : StringsKt.startsWith(path, Intrinsics.stringPlus(getFileManagerRecyclerPath(), File.separator), false);
        boolean isAndroidDataStarts = path == null ? false : StringsKt.startsWith(path, Intrinsics.stringPlus(getAndroidDataRecyclerPath(), File.separator), false);
        // The non-short-circuit | evaluates all four tests.
        return Intrinsics.areEqual(path, getFileManagerRecyclerPath()) | isFileStarts | isAndroidDataStarts | Intrinsics.areEqual(path, getAndroidDataRecyclerPath());
    }
}
