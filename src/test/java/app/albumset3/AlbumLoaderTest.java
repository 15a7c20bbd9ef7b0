package app.albumset3;

import android.app.Application;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.flags.MediaStoreCompat;
import app.resources.AppContext;
import app.start.Host;
import app.util2.FileItem;

import static org.junit.Assert.assertEquals;

/**
 * The album set's data: images on internal storage, grouped by folder, each album with its count.
 * MainApplication is not built on this branch yet, so the plain Application runs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AlbumLoaderTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void albumsAreImageFoldersWithCounts() throws Exception {
        File internal = Host.setUp(new File(tmp.getRoot(), "internal"), null, null);
        AppContext.setApplicationContext(RuntimeEnvironment.getApplication(), "export", "");
        for (String path : new String[] {"DCIM/Camera/a.jpg", "DCIM/Camera/b.jpg", "DCIM/Camera/c.png",
                "Pictures/Trips/d.jpg", "Pictures/Trips/e.jpg", "Documents/f.txt"}) {
            File file = new File(internal, path);
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(new byte[] {1, 2, 3});
            }
        }

        List<FileItem> albums = new AlbumLoader(RuntimeEnvironment.getApplication()).loadInBackground2();

        Map<String, Integer> counts = new HashMap<>();
        for (FileItem album : albums) {
            counts.put(album.getDescription(), MediaStoreCompat.queryCountByPath(album.getDescription()));
        }
        assertEquals(2, albums.size());
        assertEquals(Integer.valueOf(3), counts.get("DCIM/Camera/"));
        assertEquals(Integer.valueOf(2), counts.get("Pictures/Trips/"));
    }
}
