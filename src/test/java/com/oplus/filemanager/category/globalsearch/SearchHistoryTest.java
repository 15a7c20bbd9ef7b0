package com.oplus.filemanager.category.globalsearch;

import androidx.lifecycle.SavedStateHandle;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.fileaction.GlobalSearchViewModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Each submitted word is stored through the search-history provider; clear-all empties it. */
@RunWith(RobolectricTestRunner.class)
public class SearchHistoryTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void submittedWordsAreKeptUntilCleared() throws Exception {
        SearchFiles.setUp(tmp.getRoot());
        GlobalSearchViewModel viewModel = new GlobalSearchViewModel(new SavedStateHandle());
        viewModel.onQueryTextSubmit("holiday");
        viewModel.onQueryTextSubmit("report");

        GlobalSearchViewModel fresh = new GlobalSearchViewModel(new SavedStateHandle());
        fresh.loadHistory();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        List<GlobalSearchViewModel.SearchHistoryModel> history = fresh.getHistoryLiveData().getValue();
        assertEquals(2, history.size());
        assertEquals("report", history.get(0).getKey());

        fresh.clearHistory();
        fresh.loadHistory();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(fresh.getHistoryLiveData().getValue().isEmpty());
    }
}
