/*
 * Checks that ZipCompressHelper packs a plain file and a folder into one zip that java.util.zip
 * can read. The test writes a.txt and a docs folder holding b.txt under a temporary root,
 * compresses both into out.zip through a callback that records completion, then reads every entry
 * back and compares names and contents. The expected entries show that the folder gets its own
 * "docs/" entry and that entry names start at each selected item's name, not at its absolute path.
 */
package app.compress;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import app.resources.AppContext;
import app.selection2.BaseFileBean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Compressing a file and a folder writes a zip that java.util.zip reads back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ZipCompressTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Wraps a file as a BaseFileBean that carries only its absolute path, the form compress takes
     * both for the inputs and for the target zip.
     */
    static BaseFileBean bean(File f) {
        BaseFileBean b = new BaseFileBean();
        b.setData(f.getAbsolutePath());
        return b;
    }

    @Test
    public void compressTwoFilesAndReadTheZipBack() throws Exception {
        AppContext.setApplicationContext(RuntimeEnvironment.getApplication(), "export", "");
        File a = tmp.newFile("a.txt");
        Files.write(a.toPath(), "alpha".getBytes(StandardCharsets.UTF_8));
        File dir = tmp.newFolder("docs");
        Files.write(new File(dir, "b.txt").toPath(), "bravo".getBytes(StandardCharsets.UTF_8));
        File zip = new File(tmp.getRoot(), "out.zip");
        // Index 0 records that onFinished ran and index 1 holds its success flag; an array is used
        // because the anonymous callback can only write through a final local.
        final boolean[] finished = new boolean[2];

        new ZipCompressHelper().compress(Arrays.asList(bean(a), bean(dir)), bean(zip), new BaseCompressor.CompressCallback() {
            public void onProgress(long size) {
            }

            public void onFinished(boolean isSuccess) {
                finished[0] = true;
                finished[1] = isSuccess;
            }

            public void onCancelled() {
            }
        });

        // No waiting loop follows, so this assert expects onFinished to have been called with true
        // by the time compress returns.
        assertTrue(finished[0] && finished[1]);
        // Map equality compares name-to-content pairs, so the order in which the zip stores its
        // entries does not matter.
        Map<String, String> entries = new TreeMap<>();
        try (ZipFile zf = new ZipFile(zip)) {
            for (Enumeration<? extends ZipEntry> e = zf.entries(); e.hasMoreElements(); ) {
                ZipEntry entry = e.nextElement();
                // Directory entries map to "" so they match the expected folder entry without
                // opening a stream; file entries are decoded as UTF-8.
                entries.put(entry.getName(), entry.isDirectory() ? "" : new String(zf.getInputStream(entry).readAllBytes(), StandardCharsets.UTF_8));
            }
        }
        Map<String, String> expected = new TreeMap<>();
        expected.put("a.txt", "alpha");
        // The folder appears as its own entry, with a trailing slash.
        expected.put("docs/", "");
        expected.put("docs/b.txt", "bravo");
        assertEquals(expected, entries);
    }
}
