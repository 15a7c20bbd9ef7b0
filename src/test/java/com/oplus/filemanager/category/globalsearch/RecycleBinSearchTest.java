/*
 * Searching with the recycle bin category lists a recycled file and skips a live file of a
 * matching name. SearchFiles creates both files on the internal storage root, and a row for the
 * recycled one goes into the recycle store before the screen opens; the test then searches for
 * "notes" and reads the titles of the shown rows.
 */
package com.oplus.filemanager.category.globalsearch;

import android.content.ContentValues;

import com.oplus.filemanager.category.globalsearch.ui.GlobalSearchActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Collections;

import app.resources.RecycleStore;

import static org.junit.Assert.assertEquals;

/** Opened for category 1001, the search lists the recycle bin's items, not the files on storage. */
@RunWith(RobolectricTestRunner.class)
public class RecycleBinSearchTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void recycledFileIsFound() throws Exception {
        // Documents/notes.txt also matches "notes", so a result of old_notes.txt alone shows that
        // files on storage are left out.
        File internal = SearchFiles.setUp(tmp.getRoot(), ".recycle/old_notes.txt", "Documents/notes.txt");
        ContentValues values = new ContentValues();
        values.put("recycle_path", new File(internal, ".recycle/old_notes.txt").getPath());
        // origin_path is where the file lived before recycling; it differs from recycle_path,
        // which names the file actually on disk.
        values.put("origin_path", new File(internal, "Documents/old_notes.txt").getPath());
        values.put("_display_name", "old_notes.txt");
        values.put("relative_path", "Documents/");
        values.put("volume_name", "internal");
        // recycle_date is stored in milliseconds, while date_modified is divided by 1000 into
        // seconds.
        values.put("recycle_date", System.currentTimeMillis());
        values.put("date_modified", System.currentTimeMillis() / 1000);
        RuntimeEnvironment.getApplication().getContentResolver()
                .insert(RecycleStore.RecycleUris.instance.getInternalFileUri(), values);

        GlobalSearchActivity search = SearchFiles.open(1001);
        SearchFiles.search(search, "notes");
        assertEquals(Collections.singletonList("old_notes.txt"), SearchFiles.names(search));
    }
}
