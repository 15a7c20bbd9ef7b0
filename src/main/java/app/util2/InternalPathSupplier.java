/*
 * Supplies the internal storage path from VolumeEnvironment using the application context.
 * StoragePaths wraps it in a lazy holder, so there it is evaluated once.
 */
package app.util2;

import app.media2.VolumeEnvironment;
import app.resources.AppContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class InternalPathSupplier extends Lambda<String> implements Function0<String> {
    public static final InternalPathSupplier INSTANCE = new InternalPathSupplier();

    public InternalPathSupplier() {
        super(0);
    }

    @Override
    public final String invoke() {
        return VolumeEnvironment.getInternalSdPath(AppContext.INSTANCE.getContext());
    }
}
