// Stand-in for the old de.innosystec.unrar library (not served by any registry): the callback the
// helper passes to Archive; progress comes from com.github.junrar's reader.
package de.innosystec.unrar;

import java.io.File;

public interface UnrarCallback {
    boolean isNextVolumeReady(File nextVolume);

    void volumeProgressChanged(long current, long total);
}
