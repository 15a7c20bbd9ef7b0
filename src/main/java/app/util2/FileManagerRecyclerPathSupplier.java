/*
 * Supplies the file manager recycler directory to a lazy holder in StoragePaths; with internal
 * path "/r" and "/" as separator, it returns "/r/.FileManagerRecycler".
 */
package app.util2;

import java.io.File;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FileManagerRecyclerPathSupplier extends Lambda<String> implements Function0<String> {
    public static final FileManagerRecyclerPathSupplier INSTANCE = new FileManagerRecyclerPathSupplier();

    public FileManagerRecyclerPathSupplier() {
        super(0);
    }

    @Override
    public final String invoke() {
        return StoragePaths.getInternalPath() + File.separator + ".FileManagerRecycler";
    }
}
