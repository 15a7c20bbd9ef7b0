/*
 * Builds the pattern that selects burst folders in two places: the camera's Cshot folder, or a
 * Cshot folder one level below the album path from MediaStoreCompat. Its only group wraps the
 * whole alternation, so it does not capture the id separately.
 */
package app.camera;

import java.util.regex.Pattern;

import app.flags.MediaStoreCompat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DcimOrPrefixPatternHolder extends Lambda<Pattern> implements Function0<Pattern> {
    public static final DcimOrPrefixPatternHolder INSTANCE = new DcimOrPrefixPatternHolder();

    public DcimOrPrefixPatternHolder() {
        super(0);
    }

    @Override
    public final Pattern invoke() {
        return Pattern.compile(new StringBuilder(100).append("(?i)(DCIM/Camera/Cshot/[1-9][0-9]*/|").append(MediaStoreCompat.instance.getMyAlbumPath())
                .append("[^/]+/Cshot/[1-9][0-9]*/)").toString());
    }
}
