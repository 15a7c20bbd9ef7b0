package decompress;

import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.resources.AppContext;
import app.resources4.StringRes;
import app.start.Host;
import mediafile.PathFileWrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The decompress action's own checks: a missing archive, too little space, a file that is no archive. */
@RunWith(RobolectricTestRunner.class)
public class DecompressErrorsTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    File internal;
    File dest;
    AppCompatActivity screen;
    Object done;

    @Before
    public void setUp() throws Exception {
        internal = Host.setUp(temp.newFolder("internal"), null, null);
        AppContext.setApplicationContext((Application) RuntimeEnvironment.getApplication(), "domestic", "oneplus");
        screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        dest = new File(internal, "out");
        dest.mkdir();
    }

    /** Runs the action on the archive and gives the toast it ends with. */
    String decompress(File archive) throws Exception {
        DecompressDialogTask task = new DecompressDialogTask(screen) {
            @Override
            public void onActionDone(boolean success, Object result) {
                done = success;
            }
        };
        new DecompressFileAction(screen, new PathFileWrapper(archive.getPath()), new PathFileWrapper(dest.getPath()), false, null, null)
                .execute(task);
        DecompressPasswordTest.runUntil(() -> done != null);
        assertEquals(Boolean.FALSE, done);
        assertFalse(new File(dest, "photos").exists());
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void aMissingArchiveIsReported() throws Exception {
        assertEquals(screen.getString(StringRes.toast_file_not_exist), decompress(new File(internal, "photos.zip")));
    }

    @Test
    public void noSpaceIsReported() throws Exception {
        File zip = new File(internal, "photos.zip");
        Files.write(zip.toPath(), DecompressTest.bytes("PK\u0003\u0004 not much"));
        ShadowStatFs.registerStats(internal, 1000, 0, 0);
        assertTrue(decompress(zip).endsWith(screen.getString(StringRes.unable_to_decompress)));
    }

    @Test
    public void aFileThatIsNoArchiveIsReported() throws Exception {
        File zip = new File(internal, "photos.zip");
        Files.write(zip.toPath(), "plain text".getBytes(StandardCharsets.UTF_8));
        assertEquals(screen.getString(StringRes.decompress_file_error), decompress(zip));
    }
}
