/*
 * Parcelable carrying one message string, which may be null, as the argument of
 * ISynergyResponseCallback.onResponse.
 */
package app.synergy;

import android.os.Parcel;
import android.os.Parcelable;

public class ResponseData implements Parcelable {
    public String message;
    public ResponseData() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads back exactly this one string, so both sides must change
        // together.
        dest.writeString(message);
    }
    public ResponseData(Parcel in) {
        message = in.readString();
    }

    public static final Creator<ResponseData> CREATOR = new Creator<ResponseData>() {
        @Override
        public ResponseData createFromParcel(Parcel in) {
            return new ResponseData(in);
        }

        @Override
        public ResponseData[] newArray(int size) {
            return new ResponseData[size];
        }
    };
}
