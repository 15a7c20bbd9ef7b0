/*
 * Lazy initializer that reads the package name from the shared application context. StorageConfig
 * caches the value, so the context must be ready at first access.
 */
package storage;

import app.resources.AppContext;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PackageNameSupplier extends Lambda<String> implements Function0<String> {
    public static final PackageNameSupplier INSTANCE;

    public PackageNameSupplier() {
        super(0);
    }

    @Override
    public final String invoke() {
        return AppContext.INSTANCE.getAppContext().getPackageName();
    }

    static {
        INSTANCE = new PackageNameSupplier();
    }
}
