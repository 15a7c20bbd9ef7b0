/*
 * Tests the USB drive browser, reached by tapping the home screen's USB card as a user would.
 * Host.setUp registers usb as a drive holding photos.txt. open launches the home, waits for the
 * card, takes the intent its click sends and builds the USB browser from that intent. With one
 * drive its files are listed directly; with two, a storage list comes first and tapping a row
 * opens that drive.
 */
package com.oplus.filebrowser;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Process;
import android.os.storage.StorageManager;
import android.view.View;

import com.oplus.filebrowser.otg.OtgFileBrowserActivity;
import com.oplus.filemanager.main.ui.HomeScreenTest;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;
import java.io.IOException;
import java.util.List;

import app.start.StartApp;
import app.start.Host;
import mainres.R;

import static android.os.Looper.getMainLooper;
import static com.oplus.filebrowser.FileBrowserActivityTest.waitFor;
import static com.oplus.filebrowser.FileBrowserActivityTest.write;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The USB drive browser, started with the intent that the home's USB card sends. */
@RunWith(RobolectricTestRunner.class)
public class OtgFileBrowserActivityTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File usb;

    @Before
    public void setUp() throws IOException {
        usb = tmp.newFolder("usb");
        Host.setUp(tmp.newFolder("internal"), null, usb);
        write(new File(usb, "photos.txt"));
    }

    @Test
    public void twoDrivesShowTheStorageListAndATapOpensOne() throws Exception {
        File second = tmp.newFolder("second");
        write(new File(second, "song.txt"));
        // Adds a second removable, mounted volume through the StorageManager shadow, so two drives
        // exist.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(StorageManager.class)).addStorageVolume(
                new StorageVolumeBuilder("public:8,17", second, "USB drive", Process.myUserHandle(), Environment.MEDIA_MOUNTED)
                        .setIsRemovable(true).setFsUuid("ABCD-EF02").build());
        OtgFileBrowserActivity activity = open();
        assertTrue(String.valueOf(texts(activity)),
                waitFor(() -> texts(activity).contains("usb") && texts(activity).contains("second")));
        View list = activity.findViewById(app.resources3.ResourceIds.recycler_view);
        // getTouchables returns the clickable views under the list; each one whose texts include
        // "second" is clicked.
        for (View row : list.getTouchables()) {
            if (StartApp.texts(row).contains("second")) {
                row.performClick();
            }
        }
        assertTrue(String.valueOf(texts(activity)), waitFor(() -> texts(activity).contains("song.txt")));
    }

    @Test
    public void oneDriveListsItsFilesAndClosesWhenRemoved() throws Exception {
        OtgFileBrowserActivity activity = open();
        assertTrue(String.valueOf(texts(activity)), waitFor(() -> texts(activity).contains("photos.txt")));
        // Removing the only drive must close the browser.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_MEDIA_REMOVED, Uri.fromFile(usb)));
        assertTrue(waitFor(activity::isFinishing));
    }

    /** Taps the home's USB card and starts the screen it sends. */
    private static OtgFileBrowserActivity open() throws Exception {
        Activity home = StartApp.launch("", "");
        // The card is polled for, because it becomes visible only after the drive is found.
        assertTrue(waitFor(() -> home.findViewById(R.id.otg_storage).getVisibility() == View.VISIBLE));
        // HomeScreenTest.click returns the intent the card's click sends; the USB browser is then
        // built from it by hand.
        Intent sent = HomeScreenTest.click(home, R.id.otg_storage);
        OtgFileBrowserActivity activity = Robolectric.buildActivity(OtgFileBrowserActivity.class, sent).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    private static List<String> texts(OtgFileBrowserActivity activity) {
        return StartApp.texts(activity.getWindow().getDecorView());
    }
}
