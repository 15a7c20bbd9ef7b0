/*
 * Glide cache key for a file, built from its last-modified time followed by its absolute path, so
 * editing the file yields a new disk cache key.
 */
package app.image.transform;

import com.bumptech.glide.load.Key;

import java.io.File;
import java.security.MessageDigest;

public class FileKey implements Key {
    public final File file;
    public StringBuilder keyBuilder;

    public FileKey(final String path) {
        this.file = new File(path);
        this.keyBuilder = new StringBuilder();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest digest) {
        keyBuilder.setLength(0);
        // Example: a file /sdcard/a.dcf modified at 1000 ms hashes the text 1000/sdcard/a.dcf. A
        // missing file reports 0 as its time.
        keyBuilder.append(file.lastModified()).append(file.getAbsolutePath());
        byte[] data = keyBuilder.toString().getBytes();
        digest.update(data, 0, data.length);
    }


}
