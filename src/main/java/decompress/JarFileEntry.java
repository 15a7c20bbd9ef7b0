/*
 * Wraps a commons-compress JarArchiveEntry as a BaseDecompressFile, copying its size, modification
 * time, name and directory flag. A null entry leaves those fields unset, as createFileItem relies
 * on.
 */
package decompress;

import org.apache.commons.compress.archivers.jar.JarArchiveEntry;

public final class JarFileEntry extends BaseDecompressFile {

    public JarArchiveEntry jarEntry;

    public JarFileEntry(JarArchiveEntry jarEntry) {
        this.jarEntry = jarEntry;
        if (jarEntry != null) {
            setSize(jarEntry.getSize());
            setDateModified(jarEntry.getLastModifiedTime().toMillis());
            setData(jarEntry.getName());
            parsePath(jarEntry.isDirectory());
        }
    }

    public final JarArchiveEntry getJarEntry() {
        return jarEntry;
    }
}
