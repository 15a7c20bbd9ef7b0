// Stands in for the vendor's com.oplus.osense.OsenseResClient, which asks the system for more
// performance during a scene. A plain phone has no such service: no scene is set (id -1).
package com.oplus.osense;

import com.oplus.osense.info.OsenseSaRequest;

public class OsenseResClient {

    public static OsenseResClient get(Class<?> caller) {
        return new OsenseResClient();
    }

    public long quarilorSetSceneAction(OsenseSaRequest request) {
        return -1;
    }

    public void quarilorClrSceneAction(long sceneId) {
    }
}
