/*
 * Builds a SQL where-clause fragment that starts with " AND " so it can follow an existing
 * condition. It excludes rows whose _data equals either recycler directory or contains that
 * directory followed by a separator, so "/r/.FileManagerRecycler/a.jpg" is excluded.
 */
package app.util2;

import java.io.File;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TrashSelectionSqlSupplier extends Lambda<String> implements Function0<String> {
    public static final TrashSelectionSqlSupplier INSTANCE = new TrashSelectionSqlSupplier();

    public TrashSelectionSqlSupplier() {
        super(0);
    }

    @Override
    public final String invoke() {
        String fileManagerPath = StoragePaths.getFileManagerRecyclerPath();
        String androidDataPath = StoragePaths.getAndroidDataRecyclerPath();
        return " AND _data <> '" + fileManagerPath + "' AND _data <> '" + androidDataPath + "' AND _data NOT LIKE '%" + StoragePaths.getFileManagerRecyclerPath() + File.separator + "%' AND _data NOT LIKE '%" + StoragePaths.getAndroidDataRecyclerPath() + File.separator + "%'";
    }
}
