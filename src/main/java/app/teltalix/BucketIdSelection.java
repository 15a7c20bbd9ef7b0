package app.teltalix;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * This selection keeps one image per bucket that has any row with teltalix_id above 0, whatever its
 * path.
 */
public final class BucketIdSelection extends Lambda<String> implements Function0<String> {
    public static final BucketIdSelection instance = new BucketIdSelection();

    public BucketIdSelection() {
        super(0);
    }

    @Override
    public final String invoke() {
        return "_id IN (SELECT _id FROM images WHERE (teltalix_id>0) GROUP BY bucket_id)";
    }
}
