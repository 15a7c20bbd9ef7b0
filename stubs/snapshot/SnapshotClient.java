// Stands in for the office app's snapshot SDK client: the side that binds the office app's
// thumbnail service and sends it requests.
package snapshot;

import android.content.Context;
import android.os.RemoteException;

import java.util.List;

public interface SnapshotClient {
    boolean isServiceBound();

    void enqueueThumbnail(Context context, ConnectListener listener, List<AppContext> delayed, AppContext request);

    void bindService(Context context);

    void unbindService(Context context);

    void generateThumbnail(AppContext request) throws RemoteException;

    void killProcess();
}
