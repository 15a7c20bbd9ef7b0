/*
 * Plain mutable holder for one transferred file, with public fields that also have getters and
 * setters, so callers may use either. Nothing is validated or derived.
 */
package transferinfo;

import android.net.Uri;

/**
 * One file offered to or received from a connected PC or pad: its path, name, the device it goes
 * to, its size, its MIME type and its content uri.
 */
public class TransferRecord {
    public String filePath;
    public String fileName;
    public String deviceId;
    public long fileSize;
    public String mimeType;
    public Uri uri;

    /**
     * Leaves the strings and uri null and fileSize 0, for callers that fill the fields through
     * setters.
     */
    public TransferRecord() {
    }

    /**
     * Stores each argument as given, null included; the order matches the field order.
     */
    public TransferRecord(String filePath, String fileName, String deviceId, long fileSize, String mimeType, Uri uri) {
        this.filePath = filePath;
        this.fileName = fileName;
        this.deviceId = deviceId;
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

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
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
