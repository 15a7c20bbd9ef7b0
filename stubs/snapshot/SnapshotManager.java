// Stands in for the office app's snapshot SDK manager: it owns the client's timer and progress
// listener, and keeps the requests in flight.
package snapshot;

import android.os.Bundle;

public interface SnapshotManager {
    ScrollHelper getScrollHelper();

    ScanModeModel getScanModeModel();

    void onServiceConnected(boolean connected, Bundle extras);

    void onStopConverting(boolean result);

    void addTask(AppContext request);

    void removeTask(AppContext request);

    void loadNext();
}
