/*
 * Checks that FileActionCut moves a file from internal storage to a folder on a second, removable
 * volume. Host.setUp registers the sd folder as an SD card, the cut runs with an observer that
 * records success, and the test waits for it. It then checks that the source is gone and the same
 * content sits under the destination with the same file name.
 */
package app.fileops;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Collections;

import app.solvilia.CutObserver;
import app.start.Host;
import app.solvilia.FileActionCut;
import mediafile.PathFileWrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Move (cut) to a folder on another volume (copy, then delete), with the destination the folder chooser would return. */
@RunWith(RobolectricTestRunner.class)
public class FileMoveTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private Boolean result;

    @Test
    public void moveAcrossVolumesCopiesThenDeletes() throws Exception {
        File internal = temp.newFolder("internal");
        AppCompatActivity screen = Ops.screen(internal);
        // Ops.screen already set up internal storage alone; this second call resets the volume
        // list and adds temp/sd as a removable SD card volume.
        Host.setUp(internal, temp.newFolder("sd"), null);
        File source = Ops.write(new File(internal, "Download/report.pdf"), "the report");
        // The destination lies inside the sd folder registered just above, so source and
        // destination are on different volumes.
        File dest = new File(temp.getRoot(), "sd/Documents");
        assertTrue(dest.mkdirs());

        new FileActionCut(screen, Collections.singletonList(new PathFileWrapper(source.getPath())),
                new PathFileWrapper(dest.getPath())).execute(new CutObserver(screen) {
            @Override
            public void onActionDone(boolean success, Object resultObj) {
                result = success;
            }
        });
        // Waits until onActionDone reports, for at most about 10 s.
        Ops.runUntil(() -> result != null);

        assertEquals(Boolean.TRUE, result);
        assertFalse(source.exists());
        assertEquals("the report", Ops.read(new File(dest, "report.pdf")));
    }
}
