// Stands in for the office app's thumbnail service binder interface. Stub.asInterface answers only
// for a service in this process; the office app's own wire protocol is not known here, so its
// remote binder is answered as no service (null), as on a device without that app.
package liteservice;

import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface OfficeLiteService extends IInterface {
    void registerCallback(ConvertCallback callback) throws RemoteException;

    void generateThumbnail(ThumbnailCallback callback, Uri uri, Bundle params, Bundle extras) throws RemoteException;

    void killProcess(Bundle extras) throws RemoteException;

    final class Stub {
        private Stub() {
        }

        public static OfficeLiteService asInterface(IBinder binder) {
            IInterface local = binder == null ? null : binder.queryLocalInterface("liteservice.OfficeLiteService");
            return local instanceof OfficeLiteService ? (OfficeLiteService) local : null;
        }
    }
}
