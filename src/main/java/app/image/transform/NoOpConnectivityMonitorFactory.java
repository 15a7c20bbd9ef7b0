/*
 * Returns a fresh NoOpConnectivityMonitor for each build call and drops the given listener, so
 * that listener is never told of connectivity changes.
 */
package app.image.transform;

import android.content.Context;

import com.bumptech.glide.manager.ConnectivityMonitor;
import com.bumptech.glide.manager.ConnectivityMonitorFactory;

public class NoOpConnectivityMonitorFactory implements ConnectivityMonitorFactory {
    @Override
    public ConnectivityMonitor build(Context context, ConnectivityMonitor.ConnectivityListener listener) {
        return new NoOpConnectivityMonitor();
    }
}
