/*
 * Describes one file offered for transfer and moves it between a TransferRecord, a Parcel and
 * plain fields. fromRecord and toRecord map the same six fields in both directions. writeToParcel
 * and the Parcel constructor share one fixed field order, so a new field has to be added to all
 * four in matching positions.
 */
package synergy.transfer;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import transferinfo.TransferRecord;

public class FileTransfer implements Parcelable {

    public String name;
    public long size;
    public String path;
    public Uri uri;
    public String sender;
    public String id;

    /**
     * Fills sender from the record's MIME type field and id from its device id. toRecord writes
     * them back to the same two fields, so a round trip through TransferRecord keeps every value.
     */
    public static FileTransfer fromRecord(TransferRecord item) {
        FileTransfer ft = new FileTransfer();
        ft.setPath(item.getFilePath());
        ft.setName(item.getFileName());
        ft.setSize(item.getFileSize());
        ft.setSender(item.getMimeType());
        ft.setUri(item.getUri());
        ft.setId(item.getDeviceId());
        return ft;
    }

    public FileTransfer() {
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public String getSender() {
        return sender;
    }

    public long getSize() {
        return size;
    }

    public String getId() {
        return id;
    }

    public Uri getUri() {
        return uri;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public TransferRecord toRecord() {
        TransferRecord item = new TransferRecord();
        item.setFileName(name);
        item.setFileSize(size);
        item.setUri(uri);
        item.setFilePath(path);
        item.setMimeType(sender);
        item.setDeviceId(id);
        return item;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire layout: string, long, string, Uri, string, string. The Parcel
        // constructor reads them in this exact sequence, so swapping two writes shifts every later
        // read.
        dest.writeString(name);
        dest.writeLong(size);
        dest.writeString(path);
        dest.writeParcelable(uri, flags);
        dest.writeString(sender);
        dest.writeString(id);
    }

    public FileTransfer(Parcel in) {
        name = in.readString();
        size = in.readLong();
        path = in.readString();
        // The Uri class loader lets readParcelable rebuild the Uri, and a null written by
        // writeParcelable comes back as null.
        uri = in.readParcelable(Uri.class.getClassLoader());
        sender = in.readString();
        id = in.readString();
    }

    public static final Creator<FileTransfer> CREATOR = new Creator<FileTransfer>() {
        @Override
        public FileTransfer createFromParcel(Parcel source) {
            return new FileTransfer(source);
        }

        @Override
        public FileTransfer[] newArray(int size) {
            return new FileTransfer[size];
        }
    };
}
