package com.oplus.filemanager.category.globalsearch;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import app.fileaction.GlobalSearchViewModel;
import app.fileaction.GlobalSearchViewModel2;
import search.NormalSearchLoader;

import static org.junit.Assert.assertEquals;

/**
 * A word lists the files whose names hold it, newest first, hidden ones left out, split over
 * the 7 tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchByNameTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void wordListsMatchingFilesPerTab() throws Exception {
        SearchFiles.setUp(tmp.getRoot(), "Pictures/Holiday_beach.jpg", "Movies/holiday.mp4", "Music/holiday.mp3",
                "Documents/holiday_plan.pdf", "Download/holiday.apk", "Download/holiday.zip",
                "Download/.holiday.txt", "Documents/work.txt");
        NormalSearchLoader loader = new NormalSearchLoader();
        loader.setSearchKey("holiday");
        GlobalSearchViewModel.GlobalSearchResult result = loader.loadInBackground2();

        assertEquals(6, SearchFiles.tab(new GlobalSearchViewModel2(), Integer.MIN_VALUE, result).size());
        assertEquals(Collections.singletonList("Holiday_beach.jpg"), SearchFiles.tab(new GlobalSearchViewModel2(), 1, result));
        assertEquals(Collections.singletonList("holiday.mp4"), SearchFiles.tab(new GlobalSearchViewModel2(), 4, result));
        assertEquals(Collections.singletonList("holiday.mp3"), SearchFiles.tab(new GlobalSearchViewModel2(), 2, result));
        assertEquals(Collections.singletonList("holiday_plan.pdf"), SearchFiles.tab(new GlobalSearchViewModel2(), 3, result));
        assertEquals(Collections.singletonList("holiday.apk"), SearchFiles.tab(new GlobalSearchViewModel2(), 16, result));
        assertEquals(Arrays.asList("holiday.zip"), SearchFiles.tab(new GlobalSearchViewModel2(), 32, result));
    }
}
