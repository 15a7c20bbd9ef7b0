/*
 * Checks two cases where FileCopyAction refuses a copy and reports failure to its observer:
 * copying a folder into one of its own subfolders, and copying into a volume whose stats show no
 * free space. The shared copy helper starts the action, stores the observer's success flag in
 * result and waits until it is set. Each test then checks that nothing reached the destination.
 */
package app.fileops;


import androidx.appcompat.app.AppCompatActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Collections;

import app.filemanager.copy.FileCopyAction;
import app.filemanager.copy.FileCopyObserver;
import mediafile.PathFileWrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Copy refused: into the source itself, and past the free space. */
@RunWith(RobolectricTestRunner.class)
public class FileCopyTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * null means no outcome yet; onActionDone sets it to the reported success.
     */
    private Boolean result;

    private void copy(AppCompatActivity screen, File source, File destDir) throws Exception {
        // Reset first, so an outcome left over from an earlier copy cannot end the wait at once.
        result = null;
        new FileCopyAction(screen, Collections.singletonList(new PathFileWrapper(source.getPath())),
                new PathFileWrapper(destDir.getPath())).execute(new FileCopyObserver(screen) {
            @Override
            public void onActionDone(boolean success, Object resultObj) {
                result = success;
            }
        });
        // Polls the main looper until onActionDone has run, for at most about 10 s.
        Ops.runUntil(() -> result != null);
    }

    @Test
    public void copyIntoItselfIsRefused() throws Exception {
        File internal = temp.newFolder("internal");
        AppCompatActivity screen = Ops.screen(internal);
        File folder = new File(internal, "Photos");
        Ops.write(new File(folder, "a.jpg"), "jpeg");
        File inside = new File(folder, "Trip");
        assertTrue(inside.mkdirs());

        copy(screen, folder, inside);

        assertEquals(Boolean.FALSE, result);
        assertFalse(new File(inside, "Photos").exists());
        // The toast must be the formatted refusal text with the source folder's path filled in.
        assertEquals(screen.getString(app.resources4.StringRes.paste_error_sub_source_folder, folder.getPath()),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void copyPastTheFreeSpaceIsRefused() throws Exception {
        File internal = temp.newFolder("internal");
        AppCompatActivity screen = Ops.screen(internal);
        // 1000 total blocks with 0 free and 0 available, so even the six-byte "a film" does not
        // fit. This is registered after Ops.screen so that it takes the place of the real-space
        // stats Host.setUp registered for this folder.
        org.robolectric.shadows.ShadowStatFs.registerStats(internal, 1000, 0, 0);
        File source = Ops.write(new File(internal, "Movies/film.mp4"), "a film");
        File dest = new File(internal, "Backup");
        assertTrue(dest.mkdirs());

        copy(screen, source, dest);

        assertEquals(Boolean.FALSE, result);
        assertFalse(new File(dest, "film.mp4").exists());
    }
}
