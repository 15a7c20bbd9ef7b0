package heytapmodel;

/** The window of the offered file list the older synergy service asks for. */
public class FileCountModel {
    public int fileCount;
    public int byteCount;

    public int getFileCount() {
        return fileCount;
    }

    public void setFileCount(int fileCount) {
        this.fileCount = fileCount;
    }

    public int getByteCount() {
        return byteCount;
    }

    public void setByteCount(int byteCount) {
        this.byteCount = byteCount;
    }
}
