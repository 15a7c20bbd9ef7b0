/*
 * Robolectric tests for the documents screen, opened through CategoryLauncher with a title, plus
 * the public menu and sortBy helpers that other screen tests import. opened() writes a.pdf and
 * b.txt only when Documents is first created, back-dates a.pdf and waits until b.txt is listed.
 * The tests cover the Total tab's file list, sort order, the list/grid switch and whether each
 * carries over, edit mode, the setting screen, and a start intent with no extras.
 */
package com.oplus.filemanager.category.document.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.coui.appcompat.toolbar.COUIToolbar;
import com.velvatra.common.utils.CommonUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.categoryentry.CategoryLauncher;
import app.categoryentry.ViewIds;
import app.selection2.BaseListState;
import app.start.Host;
import app.start.StartApp;
import document.DocumentFragment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.oplus.filebrowser.FileBrowserActivityTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

/** The documents tile's intent opens the screen, whose Total tab lists the documents and not the photo; its sort, list/grid and edit. */
@RunWith(RobolectricTestRunner.class)
public class DocumentActivityTest {

    /**
     * A fresh directory for each test, so opened() always creates Documents on its first call.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void totalTabListsTheDocuments() throws Exception {
        File internal = Host.setUp(new File(tmp.getRoot(), "internal"), null, null);
        // d.jpg is a photo, so the Total tab should list the other 3 files.
        for (String path : new String[] {"Documents/a.pdf", "Documents/b.docx", "Download/c.txt", "Pictures/d.jpg"}) {
            File file = new File(internal, path);
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(new byte[2048]);
            }
        }
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // Records the start intent on the home activity's shadow; it is taken on the next line.
        CategoryLauncher.startCategoryDocumentActivity(home, "Documents");
        Intent intent = shadowOf(home).getNextStartedActivity();

        DocumentActivity activity = Robolectric.buildActivity(DocumentActivity.class, intent).setup().get();
        // Polls with 50 ms of looper time and 20 ms of real sleep for each of up to 500 rounds,
        // until the current page's list LiveData has a value.
        BaseListState<?> state = null;
        for (int i = 0; i < 500 && state == null; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            if (activity.getCurrentPage() != null && activity.getCurrentPage().getViewModel() != null) {
                state = activity.getCurrentPage().getViewModel().getListLiveData().getValue();
            }
            Thread.sleep(20);
        }
        // Both the .docx and the .txt in Download count, as well as the PDF.
        assertEquals(3, state.getFileList().size());
    }

    @Test
    public void sortByNameReordersAndIsRemembered() throws Exception {
        DocumentActivity activity = opened();
        // b.txt is newer than the back-dated a.pdf, so it comes first.
        assertTrue(names(activity).indexOf("b.txt") < names(activity).indexOf("a.pdf"));
        // The screen opens in time order, newest first.
        sortBy(activity, ViewIds.navigation_sort, 1);
        assertTrue(String.valueOf(names(activity)),
                waitFor(() -> names(activity).indexOf("a.pdf") < names(activity).indexOf("b.txt")));
        // Files and dates are left as they were, so this order can only come from the stored sort
        // setting.
        DocumentActivity again = opened();
        assertTrue(names(again).indexOf("a.pdf") < names(again).indexOf("b.txt"));
    }

    @Test
    public void listOrGridSwitchesTheLayoutAndIsRemembered() throws Exception {
        DocumentActivity activity = opened();
        RecyclerView list = activity.getCurrentPage().getRecyclerView();
        GridLayoutManager layout = (GridLayoutManager) list.getLayoutManager();
        // The screen opens as a one-column list.
        assertEquals(1, layout.getSpanCount());
        menu(activity, ViewIds.actionbar_scan_mode);
        // The switch waits for the list's layout animation, which runs as the list is drawn.
        Canvas canvas = new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        assertTrue(waitFor(() -> {
            // Sets the drawing time by reflection so each draw advances the layout animation to
            // the current clock.
            ReflectionHelpers.setField(ReflectionHelpers.getField(list, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
            list.draw(canvas);
            return layout.getSpanCount() > 1;
        }));
        // Waits for the rows to be bound again after the switch.
        assertTrue(String.valueOf(names(activity)), waitFor(() -> names(activity).contains("b.txt")));
        DocumentActivity again = opened();
        // Only more than one column is checked, since the exact count depends on the width.
        assertTrue(((GridLayoutManager) again.getCurrentPage().getRecyclerView().getLayoutManager()).getSpanCount() > 1);
    }

    @Test
    public void editStartsSelectionWithTheBottomBar() throws Exception {
        DocumentActivity activity = opened();
        // Edit mode starts selection, which shows the bottom tool bar.
        menu(activity, ViewIds.actionbar_edit);
        View bar = activity.findViewById(ViewIds.navigation_tool);
        assertTrue(waitFor(() -> bar != null && bar.getVisibility() == View.VISIBLE));
        // The toolbar menu changes over: select-all appears and the edit item is gone.
        assertTrue(waitFor(() -> activity.mToolbar.getMenu().findItem(ViewIds.action_select_all) != null
                && activity.mToolbar.getMenu().findItem(ViewIds.actionbar_edit) == null));
    }

    @Test
    public void settingOpensTheSettings() throws Exception {
        DocumentActivity activity = opened();
        menu(activity, ViewIds.action_setting);
        assertEquals("com.velvatra.setting.ui.SettingActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Builds the two sample files only on the first call in a test, then opens a new screen each
     * time.
     */
    private DocumentActivity opened() throws Exception {
        File internal = Host.setUp(new File(tmp.getRoot(), "internal"), null, null);
        File old = new File(internal, "Documents/a.pdf");
        // True only when Documents did not exist yet, so back-dating happens once and later
        // screens keep the same dates.
        if (old.getParentFile().mkdirs()) {
            write(old);
            write(new File(internal, "Documents/b.txt"));
            // 1,000,000,000 ms after the epoch makes a.pdf the older file, last in time order.
            old.setLastModified(1_000_000_000L);
        }
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        CategoryLauncher.startCategoryDocumentActivity(home, "Documents");
        DocumentActivity activity = Robolectric.buildActivity(DocumentActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // The screen counts as ready once b.txt appears among the rows.
        assertTrue(waitFor(() -> names(activity).contains("b.txt")));
        return activity;
    }

    private static List<String> names(DocumentActivity activity) {
        DocumentFragment page = activity.getCurrentPage();
        // Gives an empty list while the page or its list is missing, so polling lambdas can call
        // it right away.
        return page == null || page.getRecyclerView() == null ? new ArrayList<>() : StartApp.texts(page.getRecyclerView());
    }

    public static void menu(Activity activity, int id) {
        // Pushes the last click time far into the past so the screen's tap guard does not drop
        // this item.
        CommonUtils.lastClickTime101 = -100_000;
        COUIToolbar toolbar = activity.findViewById(ViewIds.toolbar);
        // performIdentifierAction returns false when no item with that id is handled, which fails
        // the test at once.
        assertTrue(toolbar.getMenu().performIdentifierAction(id, 0));
        // Runs the work the menu item posted, so the caller sees its effect straight away.
        shadowOf(getMainLooper()).idle();
    }

    /** Picks a row of the sort popup that the toolbar item opens; the rows are type, name, size and time. */
    public static void sortBy(Activity activity, int sortId, int row) {
        menu(activity, sortId);
        // The sort menu is the latest popup window, and its content is a ListView of the rows.
        ListView sorts = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Passes the row's child view, its position and the same number as its id.
        sorts.performItemClick(sorts.getChildAt(row), row, row);
    }

    private static void write(File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[2048]);
        }
    }

    /**
     * An intent without URI, SQL or title extras should make the screen finish during setup.
     */
    @Test
    public void launchWithoutUriSqlOrTitleFinishes() throws Exception {
        Host.setUp(new File(tmp.getRoot(), "internal"), null, null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DocumentActivity.class);
        // isFinishing is read right after setup, while the activity is still held.
        assertTrue(Robolectric.buildActivity(DocumentActivity.class, intent).setup().get().isFinishing());
    }
}
