/*
 * Connectivity monitor whose lifecycle callbacks do nothing, so it never reports network changes.
 */
package app.image.transform;

import com.bumptech.glide.manager.ConnectivityMonitor;

public class NoOpConnectivityMonitor implements ConnectivityMonitor {
    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }
}
