package com.oplus.filebrowser;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.oplus.filebrowser.otg.OtgFileBrowserActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.start.StartApp;
import app.start.Host;

import static android.os.Looper.getMainLooper;
import static com.oplus.filebrowser.FileBrowserActivityTest.waitFor;
import static com.oplus.filebrowser.FileBrowserActivityTest.write;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The SD card and USB drive browser, started with the volumes' paths as the app sends them. */
@RunWith(RobolectricTestRunner.class)
public class OtgFileBrowserActivityTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File sd;
    private File usb;

    @Before
    public void setUp() throws IOException {
        sd = tmp.newFolder("sd");
        usb = tmp.newFolder("usb");
        Host.setUp(tmp.newFolder("internal"), sd, usb);
        write(new File(sd, "song.txt"));
        write(new File(usb, "photos.txt"));
    }

    @Test
    public void twoVolumesShowTheStorageListFirst() {
        OtgFileBrowserActivity activity = open(sd.getPath(), usb.getPath());
        assertTrue(String.valueOf(texts(activity)),
                waitFor(() -> texts(activity).contains("Storage external") && texts(activity).contains("Storage OTG")));
    }

    @Test
    public void tappingAVolumeOnTheStorageListOpensIt() {
        OtgFileBrowserActivity activity = open(sd.getPath(), usb.getPath());
        assertTrue(waitFor(() -> texts(activity).contains("Storage external")));
        View list = activity.findViewById(app.resources3.ResourceIds.recycler_view);
        for (View row : list.getTouchables()) {
            if (StartApp.texts(row).contains("Storage external")) {
                row.performClick();
            }
        }
        assertTrue(String.valueOf(texts(activity)), waitFor(() -> texts(activity).contains("song.txt")));
    }

    @Test
    public void oneVolumeListsItsFilesAndClosesWhenRemoved() {
        OtgFileBrowserActivity activity = open(sd.getPath());
        assertTrue(String.valueOf(texts(activity)), waitFor(() -> texts(activity).contains("song.txt")));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_MEDIA_REMOVED, Uri.fromFile(sd)));
        assertTrue(waitFor(activity::isFinishing));
    }

    private static OtgFileBrowserActivity open(String... paths) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtgFileBrowserActivity.class)
                .putStringArrayListExtra("OTG_LIST_PATH", new ArrayList<>(Arrays.asList(paths)))
                .putExtra("TITLE", "USB");
        OtgFileBrowserActivity activity = Robolectric.buildActivity(OtgFileBrowserActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    private static List<String> texts(OtgFileBrowserActivity activity) {
        return StartApp.texts(activity.getWindow().getDecorView());
    }
}
