/*
 * Supplies BurstCompat's camera burst pattern: case-insensitive DCIM/Camera/Cshot/, then an id
 * with no leading zero, then a trailing slash.
 */
package app.camera;

import java.util.regex.Pattern;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DcimBurstPatternHolder extends Lambda<Pattern> implements Function0<Pattern> {
    public static final DcimBurstPatternHolder INSTANCE = new DcimBurstPatternHolder();

    public DcimBurstPatternHolder() {
        super(0);
    }

    // Group 2 holds the burst id
    @Override
    public final Pattern invoke() {
        return Pattern.compile("(?i)(DCIM/Camera/Cshot/)([1-9][0-9]*)/");
    }
}
