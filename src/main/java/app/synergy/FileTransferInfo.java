/*
 * Parcelable description of a transferred file (path, name, MIME type, size, device name and Uri)
 * that converts to and from FileTransferModel. fromModel and toModel copy all six fields one to
 * one. writeToParcel and the Parcel constructor define the layout that the synergy binder stubs
 * and proxy read and write.
 */
package app.synergy;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import heytapmodel.FileTransferModel;

public class FileTransferInfo implements Parcelable {
    public String filePath;

    public String fileName;

    public String mimeType;

    public long fileSize;

    public String deviceName;

    public Uri uri;

    public FileTransferInfo() {
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    /**
     * Reads each getter of the model once; a null model fails on the first getter call.
     */
    public static FileTransferInfo fromModel(FileTransferModel model) {
        FileTransferInfo info = new FileTransferInfo();
        info.setFilePath(model.getFilePath());
        info.setFileName(model.getFileName());
        info.setFileSize(model.getFileSize());
        info.setMimeType(model.getMimeType());
        info.setUri(model.getUri());
        info.setDeviceName(model.getDeviceName());
        return info;
    }

    public FileTransferModel toModel() {
        FileTransferModel info = new FileTransferModel();
        info.setFileName(fileName);
        info.setFileSize(fileSize);
        info.setUri(uri);
        info.setFilePath(filePath);
        info.setMimeType(mimeType);
        info.setDeviceName(deviceName);
        return info;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fileName);
        dest.writeLong(fileSize);
        dest.writeString(filePath);
        // The Uri is written as a nullable parcelable, so a null uri comes back as null.
        dest.writeParcelable(uri, flags);
        dest.writeString(mimeType);
        dest.writeString(deviceName);
    }

    public FileTransferInfo(Parcel in) {
        fileName = in.readString();
        fileSize = in.readLong();
        filePath = in.readString();
        // Uri's class loader is passed so the parcelable can be unmarshalled.
        uri = in.readParcelable(Uri.class.getClassLoader());
        mimeType = in.readString();
        deviceName = in.readString();
    }

    public static final Creator<FileTransferInfo> CREATOR = new Creator<FileTransferInfo>() {
        @Override
        public FileTransferInfo createFromParcel(Parcel in) {
            return new FileTransferInfo(in);
        }

        @Override
        public FileTransferInfo[] newArray(int size) {
            return new FileTransferInfo[size];
        }
    };
}
