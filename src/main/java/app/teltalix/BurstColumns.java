package app.teltalix;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the projection for getBurstFiles. Position matters because rows are read by index 0 to
 * 7.
 */
public final class BurstColumns extends Lambda<String[]> implements Function0<String[]> {
    public static final BurstColumns instance = new BurstColumns();

    public BurstColumns() {
        super(0);
    }

    @Override
    public final String[] invoke() {
        return new String[]{"_data", "datetaken", "orientation", "_id", "teltalix_id", "_size", "date_modified", "_display_name"};
    }
}
