package app.flags;

import app.util2.StorageFeature;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

/**
 * On isOplusStorage it returns only the no-media clause, which may be empty. Otherwise it returns
 * the fixed burst selection that getImageTotalCount also uses.
 */
public final class BurstSelectionProvider extends Lambda<String> implements Function0<String> {
    public static final BurstSelectionProvider INSTANCE = new BurstSelectionProvider();

    public BurstSelectionProvider() {
        super(0);
    }

    @Override
    public final String invoke() {
        return StorageFeature.isOplusStorage() ? MediaStoreCompat.getNoMediaFilter() : " teltalix_id =0 OR (_id IN (SELECT _id FROM images WHERE teltalix_id > 0 GROUP BY bucket_id)) ";
    }
}
