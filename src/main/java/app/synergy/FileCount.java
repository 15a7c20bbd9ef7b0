/*
 * Parcelable pair of file and byte counts that converts to a FileCountModel.
 */
package app.synergy;

import android.os.Parcel;
import android.os.Parcelable;

import heytapmodel.FileCountModel;

public class FileCount implements Parcelable {
    public int fileCount;
    /**
     * An int, so a byte total above Integer.MAX_VALUE cannot be held.
     */
    public int byteCount;

    public FileCount() {
    }

    public FileCountModel toModel() {
        FileCountModel fileCountModel = new FileCountModel();
        fileCountModel.setFileCount(fileCount);
        fileCountModel.setByteCount(byteCount);
        return fileCountModel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Written as two ints, fileCount then byteCount; the Parcel constructor must read them in the
     * same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(fileCount);
        dest.writeInt(byteCount);
    }

    public FileCount(Parcel in) {
        fileCount = in.readInt();
        byteCount = in.readInt();
    }

    public static final Creator<FileCount> CREATOR = new Creator<FileCount>() {
        @Override
        public FileCount createFromParcel(Parcel in) {
            return new FileCount(in);
        }

        @Override
        public FileCount[] newArray(int size) {
            return new FileCount[size];
        }
    };
}
