/*
 * Opens the all-tab search for a word that matches two documents. It selects through the current
 * page's view model, putting it into selection mode on the first key of the loaded list state
 * rather than tapping a row. It then checks that the navigation_tool bar is visible and that
 * exactly one key is selected.
 */
package com.oplus.filemanager.category.globalsearch;

import android.view.View;

import com.oneplus.filemanager.R;
import com.oplus.filemanager.category.globalsearch.ui.GlobalSearchActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.fileaction.GlobalSearchFragmentViewModel;
import app.selection2.BaseListState;
import app.selection2.BaseFileBean;

import static org.junit.Assert.assertEquals;

/** Selecting a result shows the bottom bar of file actions and the selected count. */
@RunWith(RobolectricTestRunner.class)
public class SearchSelectionTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void selectingShowsTheActions() throws Exception {
        SearchFiles.setUp(tmp.getRoot(), "Documents/plan.pdf", "Documents/plan.txt");
        GlobalSearchActivity search = SearchFiles.open(Integer.MIN_VALUE);
        SearchFiles.search(search, "plan");
        GlobalSearchFragmentViewModel page = search.getCurrentFragment().getFragmentViewModel();
        // The state is read only after search has idled through the load, so its key map already
        // holds the listed files.
        BaseListState<BaseFileBean> state = page.getListLiveData().getValue();

        // Any key will do: both files match "plan", and whichever key the map yields first is
        // selected.
        page.enterSelectionMode(state.getKeyMap().keySet().iterator().next());
        SearchFiles.idle(10);

        assertEquals(View.VISIBLE, search.findViewById(R.id.navigation_tool).getVisibility());
        assertEquals(1, page.getSelectedKeys().size());
    }
}
