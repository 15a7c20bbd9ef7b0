/*
 * Checks that sharing a folder and a file sends every file they contain in one intent. The test
 * sets up internal storage, writes a.txt and b.txt into Trip and c.txt at the root, and runs
 * FileShareTask on the two selected items. It then polls for the started chooser and checks that
 * the intent it wraps is SEND_MULTIPLE with three content Uris.
 */
package app.sendtask;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import app.selection2.BaseFileBean;
import app.start.Host;
import mediafile.PathFileWrapper;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Share: the selection, a folder expanded to its files, goes out as one SEND_MULTIPLE with content Uris. */
@RunWith(RobolectricTestRunner.class)
public class FileShareTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void shareSendsEveryFileOfTheSelection() throws Exception {
        File internal = temp.newFolder("internal");
        Host.setUp(internal, null, null);
        app.resources.AppContext.setApplicationContext((Application) org.robolectric.RuntimeEnvironment.getApplication(), "domestic", "oneplus");
        AppCompatActivity screen = org.robolectric.Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        File folder = new File(internal, "Trip");
        assertTrue(folder.mkdirs());
        // Each file holds its own name as content, so none is empty.
        for (File f : new File[] {new File(folder, "a.txt"), new File(folder, "b.txt"), new File(internal, "c.txt")}) {
            try (FileOutputStream out = new FileOutputStream(f)) {
                out.write(f.getName().getBytes());
            }
        }
        // The selection has two items; the folder expands to its two files, which with c.txt makes
        // the three Uris checked below.
        ArrayList<BaseFileBean> selection = new ArrayList<>(Arrays.asList(
                new PathFileWrapper(folder.getPath()), new PathFileWrapper(new File(internal, "c.txt").getPath())));

        new FileShareTask(screen, selection, screen).execute(new FileShareObserver(screen));
        Intent chooser = null;
        // Polls up to 500 times, 20 ms apart; getNextStartedActivity removes the intent it
        // returns, so the loop stops at the first started activity.
        for (int i = 0; i < 500 && chooser == null; i++) {
            shadowOf(getMainLooper()).idle();
            chooser = shadowOf(screen).getNextStartedActivity();
            Thread.sleep(20);
        }

        assertNotNull(chooser);
        // The chooser carries the actual send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        ArrayList<Uri> uris = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // 2 files from Trip plus c.txt make 3.
        assertEquals(3, uris.size());
        for (Uri uri : uris) {
            // Each file goes out as a content Uri, not a file path.
            assertEquals("content", uri.getScheme());
        }
    }
}
