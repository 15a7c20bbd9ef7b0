package app.update;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.Arrays;

import app.resources.AppContext;
import host.OtaProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Installing an update package asks the device's OTA provider for a recovery update. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UpgradeTaskTest {

    @Test
    public void installCallsTheOtaProvider() throws Exception {
        AppContext.setApplicationContext(RuntimeEnvironment.getApplication(), "export", "");
        // Only the second provider is present, so the installer falls back to it.
        Robolectric.setupContentProvider(OtaProvider.class, "com.oplus.ota");
        OtaProvider.calls.clear();
        File zip = File.createTempFile("update", ".zip");
        OtaPackageInfo info = new OtaPackageInfo();
        info.packagePath = zip.getPath();
        info.wipeData = true;

        assertTrue(UpgradeTask.RecoveryInstaller.installPackage(UpgradeTask.companion, info));

        assertEquals(1, OtaProvider.calls.size());
        assertEquals("callRecoveryUpdate", OtaProvider.calls.get(0)[0]);
        Bundle extras = (Bundle) OtaProvider.calls.get(0)[1];
        assertEquals(Arrays.asList(zip.getPath(), "--wipe_data"), extras.getStringArrayList("files"));
    }
}
