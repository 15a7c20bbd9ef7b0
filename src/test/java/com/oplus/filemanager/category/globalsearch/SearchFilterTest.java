/*
 * Drives the filter panel of the search screen. Each test creates files, opens the screen,
 * searches a word and checks the unfiltered rows. It then clicks the filter container to open the
 * panel, lets the looper run, taps a chip found by its label and reads the rows again. chip looks
 * one level down inside each group of the search_filter_list panel. The idle rounds after each
 * click let the page reload before the names are read.
 */
package com.oplus.filemanager.category.globalsearch;

import android.view.View;
import android.view.ViewGroup;

import com.oneplus.filemanager.R;
import com.oplus.filemanager.category.globalsearch.ui.GlobalSearchActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;

/**
 * In the images tab, the filter bar offers the time and type filters; PNG leaves the PNG picture. In
 * the all tab, each source filter leaves the files in its folders.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchFilterTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void pngFilterNarrowsTheImagesTab() throws Exception {
        // cat.txt also matches "cat" but is not a picture, so the images tab lists only the jpg
        // and the png.
        SearchFiles.setUp(tmp.getRoot(), "Pictures/cat.jpg", "Pictures/cat.png", "Documents/cat.txt");
        GlobalSearchActivity search = SearchFiles.open(1);
        SearchFiles.search(search, "cat");
        assertEquals(Arrays.asList("cat.jpg", "cat.png"), SearchFiles.names(search));

        View page = search.getCurrentFragment().getView();
        // Clicking the container opens the panel, and five idle rounds let it lay out before chip
        // searches it.
        page.findViewById(R.id.search_filter_container).performClick();
        SearchFiles.idle(5);
        chip(page, "PNG").performClick();
        SearchFiles.idle(10);
        assertEquals(Collections.singletonList("cat.png"), SearchFiles.names(search));
    }

    @Test
    public void sourceFiltersKeepTheirFolders() throws Exception {
        // There is one file per folder, so each source chip should leave a single name.
        // Documents/trip.txt only counts towards the unfiltered three.
        SearchFiles.setUp(tmp.getRoot(), "Download/trip.pdf", "bluetooth/trip.jpg", "Documents/trip.txt");
        GlobalSearchActivity search = SearchFiles.open(Integer.MIN_VALUE);
        SearchFiles.search(search, "trip");
        assertEquals(3, SearchFiles.names(search).size());

        View page = search.getCurrentFragment().getView();
        page.findViewById(R.id.search_filter_container).performClick();
        SearchFiles.idle(5);
        // Chip labels come from getString, not typed literals, so they match whatever the panel
        // shows.
        chip(page, search.getString(R.string.download)).performClick();
        SearchFiles.idle(10);
        assertEquals(Collections.singletonList("trip.pdf"), SearchFiles.names(search));
        // Tapping bluetooth after download replaces the filter rather than adding to it: only
        // trip.jpg remains.
        chip(page, search.getString(R.string.bluetooth)).performClick();
        SearchFiles.idle(10);
        assertEquals(Collections.singletonList("trip.jpg"), SearchFiles.names(search));
    }

    /**
     * Returns the first grandchild of the panel whose text equals the label. Direct children that
     * are not ViewGroups are skipped.
     */
    private static View chip(View page, String text) {
        ViewGroup panel = page.findViewById(R.id.search_filter_list);
        for (int i = 0; i < panel.getChildCount(); i++) {
            View child = panel.getChildAt(i);
            if (child instanceof ViewGroup) {
                for (int j = 0; j < ((ViewGroup) child).getChildCount(); j++) {
                    View chip = ((ViewGroup) child).getChildAt(j);
                    if (text.equals(((android.widget.TextView) chip).getText().toString())) {
                        return chip;
                    }
                }
            }
        }
        // The message lists every text under the panel, gathered recursively by SearchFiles.chips,
        // so a wrong label shows what was offered.
        throw new AssertionError(text + " not among " + SearchFiles.chips(panel));
    }
}
