/*
 * Carries one file between the older synergy service's callbacks and the app: its path, name,
 * sending device, size, MIME type and content Uri. The fields are public and mutable, reachable
 * directly or through the getters and setters, and nothing checks or defaults them.
 */
package heytapmodel;

import android.net.Uri;

/** One file as the older synergy service describes it. */
public class FileTransferModel {
    public String filePath;
    public String fileName;
    public String deviceName;
    public long fileSize;
    public String mimeType;
    public Uri uri;

    /**
     * Leaves the strings and the Uri null and the size 0, to be filled through the setters.
     */
    public FileTransferModel() {
    }

    /**
     * Stores each argument as given, with no null checks.
     */
    public FileTransferModel(String filePath, String fileName, String deviceName, long fileSize, String mimeType, Uri uri) {
        this.filePath = filePath;
        this.fileName = fileName;
        this.deviceName = deviceName;
        this.fileSize = fileSize;
        this.mimeType = mimeType;
        this.uri = uri;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }
}
