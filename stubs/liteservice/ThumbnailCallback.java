// Stands in for the office app's thumbnail callback binder interface. Its Stub is the local
// binder; it has no wire protocol for the office app's process.
package liteservice;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;

public interface ThumbnailCallback extends IInterface {
    void onResult(boolean result, Bundle param);

    abstract class Stub extends Binder implements ThumbnailCallback {
        public Stub() {
            attachInterface(this, "liteservice.ThumbnailCallback");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
