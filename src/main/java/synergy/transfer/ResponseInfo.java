/*
 * Wraps a single text value so it can cross a Binder call as a Parcelable. The text is written and
 * read as one string, which may be null.
 */
package synergy.transfer;

import android.os.Parcel;
import android.os.Parcelable;

public class ResponseInfo implements Parcelable {


    public String text;


    public ResponseInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
    }

    public ResponseInfo(Parcel in) {
        this.text = in.readString();
    }

    /**
     * ResponseCallback.Stub uses this creator to rebuild the value after it reads a nonzero
     * presence marker.
     */
    public static final Creator<ResponseInfo> CREATOR = new Creator<ResponseInfo>() {
        @Override
        public ResponseInfo createFromParcel(Parcel source) {
            return new ResponseInfo(source);
        }

        @Override
        public ResponseInfo[] newArray(int size) {
            return new ResponseInfo[size];
        }
    };

}
