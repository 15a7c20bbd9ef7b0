/*
 * Builds the album burst pattern for getBurstId: the album path from MediaStoreCompat, one folder
 * name without a slash, Cshot/, then the id as group 2 and a trailing slash. The path is read
 * once, when the owning Lazy first runs.
 */
package app.camera;

import java.util.regex.Pattern;

import app.flags.MediaStoreCompat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PrefixBurstPatternHolder extends Lambda<Pattern> implements Function0<Pattern> {
    public static final PrefixBurstPatternHolder INSTANCE = new PrefixBurstPatternHolder();

    public PrefixBurstPatternHolder() {
        super(0);
    }

    // Group 2 holds the burst id
    @Override
    public final Pattern invoke() {
        return Pattern.compile(new StringBuilder(100).append("(?i)(").append(MediaStoreCompat.instance.getMyAlbumPath())
                .append("[^/]+/Cshot/)([1-9][0-9]*)/").toString());
    }
}
