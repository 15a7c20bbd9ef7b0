/*
 * Archive file types, each holding its file extension, which toString returns and getTempExtension
 * builds on.
 */
package app.backup;

public enum ArchiveFormat {
    JSON(".json"),
    ZIP(".zip");
    public final String extension;

    ArchiveFormat(String extension) {
        this.extension = extension;
    }

    /**
     * JSON gives ".temp.json" and ZIP gives ".temp.zip".
     */
    public String getTempExtension() {
        return ".temp"+extension;
    }

    @Override
    public String toString() {
        return extension;
    }
}
