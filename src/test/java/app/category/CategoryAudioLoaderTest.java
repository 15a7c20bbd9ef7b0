/*
 * Makes a private internal storage tree under a temporary folder, writes two audio files and one
 * video file into it, then runs CategoryAudioLoader on the audio MediaStore Uri. The test expects
 * the loader's result to hold just the two audio tracks.
 */
package app.category;

import android.app.Application;
import android.provider.MediaStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

import app.resources.AppContext;
import app.start.Host;

import static org.junit.Assert.assertEquals;

/**
 * The audio list's data: the audio files on internal storage, and not the video beside them.
 * MainApplication is not built on this branch yet, so the plain Application runs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CategoryAudioLoaderTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void audioListHoldsTheTracks() throws Exception {
        File internal = Host.setUp(new File(tmp.getRoot(), "internal"), null, null);
        AppContext.setApplicationContext(RuntimeEnvironment.getApplication(), "export", "");
        for (String path : new String[] {"Music/a.mp3", "Music/b.m4a", "Movies/c.mp4"}) {
            File file = new File(internal, path);
            // mkdirs creates Music and Movies first, because FileOutputStream throws
            // FileNotFoundException when the parent folder is absent.
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Each file gets 4096 zero bytes of content.
                out.write(new byte[4096]);
            }
        }

        CategoryAudioLoader loader = new CategoryAudioLoader(RuntimeEnvironment.getApplication(),
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, 2, false);

        // The expected 2 is a.mp3 and b.m4a; the count becomes 3 if c.mp4 under Movies is let
        // through.
        assertEquals(2, loader.loadInBackground2().items.size());
    }
}
