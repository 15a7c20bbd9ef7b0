/*
 * Robolectric tests for the APK category screen. opened() writes a.apk and b.apk under Download
 * only when that folder is first created, back-dates a.apk, starts the screen through
 * ApkCategoryLauncher and waits until b.apk shows. The tests then use the shared helpers: tap and
 * waitFor from FileBrowserActivityTest, which here return a boolean for assertTrue, and menu and
 * sortBy from DocumentActivityTest. names() reads the current fragment's row texts and gives an
 * empty list while the page is not ready. The tests cover the tab's file list, sort order,
 * list/grid, long-press selection, the install intent and the setting screen.
 */
package com.oplus.filemanager.category.apk.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvatra.common.utils.CommonUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.resources6.ApkCategoryLauncher;
import app.selection2.BaseListState;
import app.start.Host;
import app.start.StartApp;
import resources.R;

import static android.os.Looper.getMainLooper;
import static com.oplus.filebrowser.FileBrowserActivityTest.tap;
import static com.oplus.filebrowser.FileBrowserActivityTest.waitFor;
import static com.oplus.filemanager.category.document.ui.DocumentActivityTest.menu;
import static com.oplus.filemanager.category.document.ui.DocumentActivityTest.sortBy;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The APK tile's intent opens the screen; APKs of no installed package are on the not-installed tab; its sort, list/grid and long press. */
@RunWith(RobolectricTestRunner.class)
public class ApkActivityTest {

    /**
     * A fresh directory for each test, so opened() always finds Download missing on its first
     * call.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void notInstalledTabListsTheApks() throws Exception {
        // The returned directory serves as internal storage for the files below.
        File internal = Host.setUp(new File(tmp.getRoot(), "internal"), null, null);
        // c.pdf is no APK, so the tab should list 2 files, not 3.
        for (String path : new String[] {"Download/a.apk", "Download/b.apk", "Download/c.pdf"}) {
            File file = new File(internal, path);
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(new byte[2048]);
            }
        }
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // Records the start intent on the home activity; the activity is built from it below.
        ApkCategoryLauncher.startCategoryApkActivity(home, "APKs");
        Intent intent = shadowOf(home).getNextStartedActivity();

        ApkActivity activity = Robolectric.buildActivity(ApkActivity.class, intent).setup().get();
        // Polls for up to 500 rounds of 50 ms looper time plus 20 ms real sleep, and stops as soon
        // as the current fragment, its view model and the list LiveData all have a value.
        BaseListState<?> state = null;
        for (int i = 0; i < 500 && state == null; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            if (activity.getCurrentFragment() != null && activity.getCurrentFragment().getViewModel() != null) {
                state = activity.getCurrentFragment().getViewModel().getListLiveData().getValue();
            }
            Thread.sleep(20);
        }
        // The screen starts on tab 0, whose list holds both APK files and leaves out the PDF.
        assertEquals(0, activity.getCurrentTabIndex());
        assertEquals(2, state.getFileList().size());
    }

    @Test
    public void sortByNameReordersAndIsRemembered() throws Exception {
        ApkActivity activity = opened();
        // b.apk is newer than the back-dated a.apk, so it comes first.
        assertTrue(names(activity).indexOf("b.apk") < names(activity).indexOf("a.apk"));
        // The screen opens in time order, newest first.
        sortBy(activity, R.id.navigation_sort, 1);
        // The message shows the current names if the wait gives up.
        assertTrue(String.valueOf(names(activity)),
                waitFor(() -> names(activity).indexOf("a.apk") < names(activity).indexOf("b.apk")));
        ApkActivity again = opened();
        // Here mkdirs in opened() returns false, so the files and a.apk's date stay as they were;
        // the order comes only from the stored sort setting.
        assertTrue(names(again).indexOf("a.apk") < names(again).indexOf("b.apk"));
    }

    @Test
    public void listOrGridSwitchesTheLayoutAndIsRemembered() throws Exception {
        ApkActivity activity = opened();
        RecyclerView list = activity.getCurrentFragment().getRecyclerView();
        GridLayoutManager layout = (GridLayoutManager) list.getLayoutManager();
        // The screen opens as a one-column list.
        assertEquals(1, layout.getSpanCount());
        menu(activity, R.id.actionbar_scan_mode);
        // The switch waits for the list's layout animation, which runs as the list is drawn.
        Canvas canvas = new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        assertTrue(waitFor(() -> {
            // Sets the drawing time on the list's attach info by reflection, so each draw below
            // moves the layout animation on to the current clock.
            ReflectionHelpers.setField(ReflectionHelpers.getField(list, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
            // The canvas size does not matter; the draw is only there to advance the animation.
            list.draw(canvas);
            return layout.getSpanCount() > 1;
        }));
        // Rows are bound again after the switch, so this waits for the names to come back.
        assertTrue(String.valueOf(names(activity)), waitFor(() -> names(activity).contains("b.apk")));
        ApkActivity again = opened();
        // The stored switch makes a new screen open as a grid; the column count itself depends on
        // the width, so only more than 1 is checked.
        assertTrue(((GridLayoutManager) again.getCurrentFragment().getRecyclerView().getLayoutManager()).getSpanCount() > 1);
    }

    @Test
    public void longPressStartsSelectionWithTheBottomBar() throws Exception {
        ApkActivity activity = opened();
        RecyclerView list = activity.getCurrentFragment().getRecyclerView();
        Rect rect = new Rect();
        // The first row's on-screen rectangle; its centre is where the press lands.
        list.getChildAt(0).getGlobalVisibleRect(rect);
        // Moved far into the past before the press, as menu() does for the click time.
        CommonUtils.lastModelChangeTime = -100_000;
        View window = activity.getWindow().getDecorView();
        // DOWN and UP share this down time, so they form a single gesture.
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, rect.exactCenterX(), rect.exactCenterY(), 0));
        // Advancing past the long-press timeout, with 100 ms to spare, makes the press count as
        // long before UP arrives.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, rect.exactCenterX(), rect.exactCenterY(), 0));
        View bar = activity.findViewById(R.id.navigation_tool);
        assertTrue(waitFor(() -> bar != null && bar.getVisibility() == View.VISIBLE));
        // The title expected with one item selected, taken from the app's own plural resource.
        String one = activity.getResources().getQuantityString(R.plurals.mark_selected_items_new, 1, 1);
        // contentEquals compares the toolbar's CharSequence title with the String.
        assertTrue(String.valueOf(activity.toolbar.getTitle()), waitFor(() -> one.contentEquals(activity.toolbar.getTitle())));
    }

    @Test
    public void tappingAnApkSendsTheInstallerIntent() throws Exception {
        ApkActivity activity = opened();
        // Taps the row whose text is b.apk.
        tap(activity.getCurrentFragment().getRecyclerView(), "b.apk");
        // A one-slot array lets the lambda store the intent it found.
        Intent[] started = new Intent[1];
        assertTrue(waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null));
        assertEquals(Intent.ACTION_VIEW, started[0].getAction());
        assertEquals("application/vnd.android.package-archive", started[0].getType());
        // The APK is handed over as a content URI, not a file path.
        assertEquals("content", started[0].getData().getScheme());
    }

    @Test
    public void settingOpensTheSettings() throws Exception {
        ApkActivity activity = opened();
        menu(activity, R.id.action_setting);
        assertEquals("com.velvatra.setting.ui.SettingActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Builds the sample folder only on the first call in a test, then opens a new screen each
     * time.
     */
    private ApkActivity opened() throws Exception {
        File internal = Host.setUp(new File(tmp.getRoot(), "internal"), null, null);
        File old = new File(internal, "Download/a.apk");
        // mkdirs returns true only when it creates Download, so a second call in the same test
        // leaves the existing files and their dates alone.
        if (old.getParentFile().mkdirs()) {
            for (String name : new String[] {"a.apk", "b.apk"}) {
                try (FileOutputStream out = new FileOutputStream(new File(old.getParentFile(), name))) {
                    out.write(new byte[2048]);
                }
            }
            // Back-dates a.apk to 1,000,000,000 ms after the epoch, making b.apk the newer file.
            old.setLastModified(1_000_000_000L);
        }
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ApkCategoryLauncher.startCategoryApkActivity(home, "APKs");
        ApkActivity activity = Robolectric.buildActivity(ApkActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // The screen counts as ready once b.apk appears among the rows.
        assertTrue(waitFor(() -> names(activity).contains("b.apk")));
        return activity;
    }

    private static List<String> names(ApkActivity activity) {
        ApkFragment page = activity.getCurrentFragment();
        // Gives an empty list while the page or its list is missing, so polling lambdas can call
        // it right away.
        return page == null || page.getRecyclerView() == null ? new ArrayList<>() : StartApp.texts(page.getRecyclerView());
    }
}
