// Stands in for the office app's conversion callback binder interface. Its Stub is the local
// binder; it has no wire protocol for the office app's process.
package liteservice;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;

public interface ConvertCallback extends IInterface {
    void onDownloadFileFinish(boolean result, ConvertTask task, Bundle param);

    void onConvertResult(boolean result, ConvertTask task, Bundle param);

    void onStopConverting(boolean result, ConvertTask task, Bundle param);

    abstract class Stub extends Binder implements ConvertCallback {
        public Stub() {
            attachInterface(this, "liteservice.ConvertCallback");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
