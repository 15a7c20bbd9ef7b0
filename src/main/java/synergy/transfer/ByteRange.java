/*
 * Carries a pair of int offsets across process boundaries as a Parcelable and turns them into a
 * ByteSpan record. writeToParcel and the Parcel constructor must keep the same order: start, then
 * end.
 */
package synergy.transfer;

import android.os.Parcel;
import android.os.Parcelable;

import transferinfo.ByteSpan;

public class ByteRange implements Parcelable {

    public int start;
    public int end;

    public ByteRange() {
    }

    /**
     * Copies both offsets into a new ByteSpan without checking them, so an end below start passes
     * through unchanged.
     */
    public ByteSpan toRecord() {
        ByteSpan item = new ByteSpan();
        item.setStart(start);
        item.setEnd(end);
        return item;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(start);
        dest.writeInt(end);
    }

    public ByteRange(Parcel in) {
        this.start = in.readInt();
        this.end = in.readInt();
    }

    public static final Creator<ByteRange> CREATOR = new Creator<ByteRange>() {
        @Override
        public ByteRange createFromParcel(Parcel source) {
            return new ByteRange(source);
        }

        @Override
        public ByteRange[] newArray(int size) {
            return new ByteRange[size];
        }
    };

}
