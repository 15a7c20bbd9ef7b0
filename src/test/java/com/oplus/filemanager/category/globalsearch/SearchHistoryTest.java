/*
 * Searches two words, empties the query to show the history list, checks its chips newest first,
 * taps the older chip to search again, then clears the history. GlobalSearchHistory.dao is emptied
 * before the screen opens, so only this test's words appear.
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
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import app.search.GlobalSearchHistory;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/**
 * Searched words come back as chips when the query is empty; a chip searches again; clear-all
 * empties the history.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchHistoryTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void historyChipsSearchAgainUntilCleared() throws Exception {
        SearchFiles.setUp(tmp.getRoot(), "Pictures/holiday.jpg");
        // The app database outlives a test in this process; start from no history.
        GlobalSearchHistory.dao.clearHistory(RuntimeEnvironment.getApplication());
        GlobalSearchActivity search = SearchFiles.open(Integer.MIN_VALUE);
        SearchFiles.search(search, "holiday");
        SearchFiles.search(search, "report");
        // Searching the empty word is what swaps the result list for the history list.
        SearchFiles.search(search, "");

        ViewGroup history = search.findViewById(R.id.search_history_list);
        // Newest first: "report" was searched last, so it is chip 0 and "holiday" is chip 1.
        assertEquals(Arrays.asList("report", "holiday"), SearchFiles.chips(history));

        // Child 1 is the holiday chip, as just asserted. Clicking it runs a search, so it gets the
        // same 30 idle rounds that SearchFiles.search uses.
        history.getChildAt(1).performClick();
        SearchFiles.idle(30);
        assertEquals("holiday", search.getSearchController().getSearchView().getQuery().toString());
        assertEquals(Collections.singletonList("holiday.jpg"), SearchFiles.names(search));

        // The query is emptied again so the history list and its clear button show before clear is
        // clicked.
        SearchFiles.search(search, "");
        search.findViewById(R.id.search_history_clear).performClick();
        SearchFiles.idle(5);
        // Only VISIBLE is ruled out, so either GONE or INVISIBLE passes.
        assertNotEquals(View.VISIBLE, history.getVisibility());
    }
}
