/*
 * Checks that QuarilorManager's sendAction registers exactly one request in
 * OsenseResClient.scenes, carrying the storage scene, the copy/cut action and the given timeout,
 * and that reset removes it. The shared scenes map is cleared first so that requests left by
 * earlier tests are not counted.
 */
package app.quarilor;


import com.oplus.osense.OsenseResClient;
import com.oplus.osense.info.OsenseSaRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A copy asks the performance service to hold the storage scene, and releases it when done. */
@RunWith(RobolectricTestRunner.class)
public class QuarilorManagerTest {

    @Test
    public void holdsAndReleasesTheStorageScene() {
        OsenseResClient.scenes.clear();
        QuarilorManager manager = QuarilorManager.COMPANION.getInstance();

        // The action comes from getAction, and 3000 is the timeout read back from the request
        // below.
        manager.sendAction(manager.getAction(), 3000);

        assertEquals(1, OsenseResClient.scenes.size());
        OsenseSaRequest request = OsenseResClient.scenes.values().iterator().next();
        assertEquals("QUARILOR_SYSTEM_SCENE_STORAGE", request.scene);
        assertEquals("QUARILOR_ACTION_FILE_COPY_CUT", request.action);
        assertEquals(3000, request.timeout);

        manager.reset();
        assertTrue(OsenseResClient.scenes.isEmpty());
    }
}
