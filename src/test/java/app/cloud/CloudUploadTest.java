/*
 * Checks that CloudDriveHelper.sendPathsToCloudDriver returns false while no cloud app is present
 * and true once Host.addCloudApp has added one. The Intent the helper starts is then fed into
 * CloudDriveActivity, which records what it received. The test reads that record to check the
 * action, the operate type and the Uri list.
 */
package app.cloud;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;

import app.start.Host;
import host.CloudDriveActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Upload to the cloud drive: the app hands the files' Uris to the cloud app's upload action. */
@RunWith(RobolectricTestRunner.class)
public class CloudUploadTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void uploadSendsTheUrisToTheCloudApp() throws Exception {
        Host.setUp(temp.newFolder("internal"), null, null);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File photo = new File(Environment.getExternalStorageDirectory(), "photo.jpg");
        // createNewFile returns false if the file already exists, so this also checks that
        // external storage starts empty.
        assertTrue(photo.createNewFile());
        ArrayList<Uri> uris = new ArrayList<>();
        uris.add(Uri.fromFile(photo));

        // Without the cloud app nothing is sent.
        assertFalse(CloudDriveHelper.sendPathsToCloudDriver(activity, uris));

        Host.addCloudApp();
        assertTrue(CloudDriveHelper.sendPathsToCloudDriver(activity, uris));
        Intent sent = shadowOf(activity).getNextStartedActivity();
        // received is static, so it is cleared before launch; that makes index 0 the Intent from
        // this test.
        CloudDriveActivity.received.clear();
        // Launching with the sent Intent hands it to CloudDriveActivity as its starting Intent.
        Robolectric.buildActivity(CloudDriveActivity.class, sent).setup();

        Intent got = CloudDriveActivity.received.get(0);
        assertEquals(CloudDriveActivity.ACTION_OPERATE, got.getAction());
        // getIntExtra falls back to 0 when the extra is absent, so a missing operate type fails
        // here.
        assertEquals(3, got.getIntExtra("intent_operate_type", 0));
        // List equality compares the Uris one by one, in order.
        assertEquals(uris, got.getParcelableArrayListExtra("upload_uri_list"));
    }
}
