package com.oplus.filemanager.category.globalsearch;

import android.util.ArrayMap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import app.fileaction.GlobalSearchViewModel;
import app.fileaction.GlobalSearchViewModel2;
import filter.FilterConditionManager;
import filter.FilterItem;
import search.NormalSearchLoader;

import static org.junit.Assert.assertEquals;

/** In the images tab, choosing the PNG filter leaves only the PNG picture. */
@RunWith(RobolectricTestRunner.class)
public class SearchFilterTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void extensionFilterNarrowsTheImagesTab() throws Exception {
        SearchFiles.setUp(tmp.getRoot(), "Pictures/cat.jpg", "Pictures/cat.png", "Documents/cat.txt");
        NormalSearchLoader loader = new NormalSearchLoader();
        loader.setSearchKey("cat");
        GlobalSearchViewModel.GlobalSearchResult result = loader.loadInBackground2();
        FilterItem png = FilterConditionManager.INSTANCE.findByDesc(1, "PNG");

        GlobalSearchViewModel2 page = new GlobalSearchViewModel2();
        ArrayMap<Integer, FilterItem> filters = new ArrayMap<>();
        filters.put(png.getParent().getType(), png);
        page.onFilterSelectUpdate(filters, false);
        assertEquals(Collections.singletonList("cat.png"), SearchFiles.tab(page, 1, result));
    }
}
