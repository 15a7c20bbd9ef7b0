/*
 * Kotlin lazy initializer for the FileProvider authority: the app package name with
 * ".fileprovider" appended. StorageConfig caches the result, so package a.b yields
 * a.b.fileprovider.
 */
package storage;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FileProviderAuthoritySupplier extends Lambda<String> implements Function0<String> {
    public static final FileProviderAuthoritySupplier INSTANCE;

    public FileProviderAuthoritySupplier() {
        super(0);
    }

    @Override
    public final String invoke() {
        return Intrinsics.stringPlus(StorageConfig.getPackageName(), ".fileprovider");
    }

    static {
        INSTANCE = new FileProviderAuthoritySupplier();
    }
}
