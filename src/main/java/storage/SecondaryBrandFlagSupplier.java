/*
 * Lazy initializer for StorageConfig.isSecondaryBrand. It reads an integer resource through the
 * application context and yields true only when the value equals 1, so 0 or any other value gives
 * false.
 */
package storage;

import app.resources.AppContext;
import app.resources.IntegerRes;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SecondaryBrandFlagSupplier extends Lambda<Boolean> implements Function0<Boolean> {
    public static final SecondaryBrandFlagSupplier INSTANCE;

    public SecondaryBrandFlagSupplier() {
        super(0);
    }

    @Override
    public final Boolean invoke() {
        return AppContext.INSTANCE.getAppContext().getResources().getInteger(IntegerRes.is_oneplus) == 1;
    }

    static {
        INSTANCE = new SecondaryBrandFlagSupplier();
    }
}
