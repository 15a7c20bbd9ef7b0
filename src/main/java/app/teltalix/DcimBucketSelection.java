/*
 * Supplies a raw SQL selection that keeps one image _id per bucket among rows with teltalix_id
 * above 0 whose relative_path is exactly DCIM/Camera/.
 */
package app.teltalix;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DcimBucketSelection extends Lambda<String> implements Function0<String> {
    public static final DcimBucketSelection instance = new DcimBucketSelection();

    public DcimBucketSelection() {
        super(0);
    }

    @Override
    public final String invoke() {
        return "_id IN (SELECT _id FROM images WHERE (teltalix_id>0) AND (relative_path='DCIM/Camera/') GROUP BY bucket_id)";
    }
}
