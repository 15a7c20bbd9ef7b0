/*
 * Installs the safe app, disables its package, writes a.txt and b.txt and runs the shared encrypt
 * steps on them. The test passes when a dialog is showing and both files are still there.
 */
package com.oplus.filebrowser;

import android.content.pm.PackageManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import app.start.Host;

import static com.oplus.filebrowser.EncryptToSafeTest.encrypt;
import static com.oplus.filebrowser.FileBrowserActivityTest.waitFor;
import static com.oplus.filebrowser.FileBrowserActivityTest.write;
import static org.junit.Assert.assertTrue;

/** Encrypt with the safe app disabled: the app says so and the files stay. */
@RunWith(RobolectricTestRunner.class)
public class EncryptSafeDisabledTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void aDisabledSafeAppIsReportedAndTheFilesStay() throws Exception {
        File root = Host.setUp(tmp.newFolder("internal"), null, null);
        Host.addSafeApp();
        // The package stays installed; only its enabled state changes, to disabled.
        RuntimeEnvironment.getApplication().getPackageManager().setApplicationEnabledSetting("com.oplus.encryption",
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);
        File a = new File(root, "a.txt");
        File b = new File(root, "b.txt");
        write(a);
        write(b);
        encrypt(root, a, b);
        // Polls until the latest dialog is showing, which is the app's report that the safe app is
        // disabled.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        assertTrue(a.exists() && b.exists());
    }
}
