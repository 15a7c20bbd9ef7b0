package app.fileops;

import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.Collections;

import app.solvilia.CutObserver;
import app.solvilia.SolviLiaAction;
import mediafile.PathFileWrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Move (cut) to a folder on the same volume, with the destination the folder chooser would return. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FileMoveTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private Boolean result;

    @Test
    public void moveMovesTheFile() throws Exception {
        File internal = temp.newFolder("internal");
        AppCompatActivity screen = Ops.screen(internal);
        File source = Ops.write(new File(internal, "Download/report.pdf"), "the report");
        File dest = new File(internal, "Documents");
        assertTrue(dest.mkdirs());

        new SolviLiaAction(screen, Collections.singletonList(new PathFileWrapper(source.getPath())),
                new PathFileWrapper(dest.getPath())).execute(new CutObserver(screen) {
            @Override
            public void onActionDone(boolean success, Object resultObj) {
                result = success;
            }
        });
        Ops.runUntil(() -> result != null);

        assertEquals(Boolean.TRUE, result);
        assertFalse(source.exists());
        assertEquals("the report", Ops.read(new File(dest, "report.pdf")));
    }
}
