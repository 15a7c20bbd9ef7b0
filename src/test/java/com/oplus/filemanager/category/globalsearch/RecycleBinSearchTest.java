package com.oplus.filemanager.category.globalsearch;

import android.content.ContentValues;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Collections;

import app.fileaction.GlobalSearchViewModel;
import app.fileaction.GlobalSearchViewModel2;
import app.resources.RecycleStore;
import search.RecycleBinSearchLoader;

import static org.junit.Assert.assertEquals;

/** Category 1001 searches the recycle bin's items instead of the media store. */
@RunWith(RobolectricTestRunner.class)
public class RecycleBinSearchTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void recycledFileIsFound() throws Exception {
        File internal = SearchFiles.setUp(tmp.getRoot(), ".recycle/old_notes.txt", "Documents/notes.txt");
        ContentValues values = new ContentValues();
        values.put("recycle_path", new File(internal, ".recycle/old_notes.txt").getPath());
        values.put("origin_path", new File(internal, "Documents/old_notes.txt").getPath());
        values.put("_display_name", "old_notes.txt");
        values.put("recycle_date", System.currentTimeMillis());
        values.put("relative_path", "Documents/");
        values.put("volume_name", "internal");
        values.put("date_modified", System.currentTimeMillis() / 1000);
        RuntimeEnvironment.getApplication().getContentResolver()
                .insert(RecycleStore.RecycleUris.instance.getInternalFileUri(), values);

        RecycleBinSearchLoader loader = new RecycleBinSearchLoader();
        loader.setSearchKey("notes");
        GlobalSearchViewModel.GlobalSearchResult result = loader.loadInBackground2();
        assertEquals(Collections.singletonList("old_notes.txt"),
                SearchFiles.tab(new GlobalSearchViewModel2(), Integer.MIN_VALUE, result));
    }
}
