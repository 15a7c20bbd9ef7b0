// Stands in for the vendor's com.oplus.osense.OsenseResClient, which asks the system for more
// performance during a scene. A plain phone has no such service: this one keeps the scenes it is
// asked to hold, each under the id it answers, until they are cleared.
package com.oplus.osense;

import com.oplus.osense.info.OsenseSaRequest;

import java.util.LinkedHashMap;
import java.util.Map;

public class OsenseResClient {
    /** The scenes held now, by id. */
    public static final Map<Long, OsenseSaRequest> scenes = new LinkedHashMap<>();
    private static long nextId = 1;

    public static OsenseResClient get(Class<?> caller) {
        return new OsenseResClient();
    }

    public long quarilorSetSceneAction(OsenseSaRequest request) {
        synchronized (scenes) {
            long id = nextId++;
            scenes.put(id, request);
            return id;
        }
    }

    public void quarilorClrSceneAction(long sceneId) {
        synchronized (scenes) {
            scenes.remove(sceneId);
        }
    }
}
