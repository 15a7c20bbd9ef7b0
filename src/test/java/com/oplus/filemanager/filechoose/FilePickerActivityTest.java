package com.oplus.filemanager.filechoose;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.oneplus.filemanager.R;
import com.oplus.filemanager.filechoose.ui.filepicker.FilePickerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import app.start.Host;
import app.util2.SafeGalleryUtils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The private safe asks for documents (type 3): select all and confirm hand both documents, and not
 * the song beside them, to the safe's list and return RESULT_OK; the home (cancel) button returns
 * RESULT_CANCELED.
 */
@RunWith(RobolectricTestRunner.class)
public class FilePickerActivityTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Lets the loader thread finish and the main looper run what it posted. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            Thread.sleep(25);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(25));
        }
    }

    private FilePickerActivity start() throws Exception {
        File internal = Host.setUp(new File(tmp.getRoot(), "internal"), null, null);
        for (String path : new String[] {"Documents/a.pdf", "Documents/b.txt", "Music/c.mp3"}) {
            File file = new File(internal, path);
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(new byte[1024]);
            }
        }
        Intent intent = new Intent().putExtra("selected_current_file_type", 3);
        FilePickerActivity activity = Robolectric.buildActivity(FilePickerActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    @Test
    public void selectAllAndConfirmHandTheDocumentsToTheSafe() throws Exception {
        FilePickerActivity activity = start();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        MenuItem selectAll = toolbar.getMenu().findItem(R.id.action_select_all);
        selectAll.getActionView().performClick();
        settle();
        BottomNavigationView bar = activity.findViewById(R.id.navigation_tool);
        bar.getMenu().performIdentifierAction(R.id.action_encryption, 0);
        settle();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(2, SafeGalleryUtils.getGalleryItems().size());
    }

    @Test
    public void homeCancels() throws Exception {
        FilePickerActivity activity = start();
        // A tap within moments of the last one is dropped; the clock starts again in each test.
        com.velvatra.common.utils.CommonUtils.lastClickTime101 = -300;
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertEquals(true, activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
