/*
 * Opens the archives screen with the intent the archives entry starts, and checks its tabs,
 * sorting, search and settings items, and empty state on real files. Each test roots a temporary
 * internal storage with Host.setUp, writes archive files, captures the intent from a plain home
 * activity, and builds LannoTraActivity from it. shown reads the current tab's list straight from
 * its view model, and names polls it until a first load arrives. The sort fixtures and helpers are
 * public or package-visible for other screens' tests.
 */
package com.velvatra.lannotra.ui;

import android.app.Activity;
import android.content.Intent;

import com.oplus.filemanager.category.globalsearch.ui.GlobalSearchActivity;
import com.velvatra.setting.ui.SettingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.category3.CompressEntry;
import app.categoryentry.ViewIds;
import app.selection2.BaseListState;
import app.start.Host;
import mediafile.MediaFileWrapper;

import static android.os.Looper.getMainLooper;
import static com.oplus.filebrowser.FileBrowserActivityTest.waitFor;
import static com.oplus.filemanager.category.document.ui.DocumentActivityTest.menu;
import static com.oplus.filemanager.category.document.ui.DocumentActivityTest.sortBy;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The archives tile's route opens the screen; each tab lists the archives of its kind. */
@RunWith(RobolectricTestRunner.class)
public class LannoTraActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The sort popup's rows for type, size, time and name, in the order the sort tests pick them. */
    public static final int[] SORT_ROWS = {0, 2, 3, 1};
    /** The order of the sortable archives that each of SORT_ROWS gives. */
    public static final List<List<String>> SORTED = List.of(List.of("c.7z", "b.rar", "a.zip"),
            List.of("b.rar", "c.7z", "a.zip"), List.of("c.7z", "a.zip", "b.rar"), List.of("a.zip", "b.rar", "c.7z"));

    /** Writes Download/a.zip, b.rar and c.7z, which each sort orders differently: types 7z < rar < zip; sizes b > c > a; times c > a > b. */
    public static List<File> sortableArchives(File internal) throws IOException {
        String[] names = {"a.zip", "b.rar", "c.7z"};
        int[] sizes = {2048, 6144, 4096};
        long[] times = {2_000_000_000_000L, 1_000_000_000_000L, 3_000_000_000_000L};
        List<File> files = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            File file = new File(internal, "Download/" + names[i]);
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(new byte[sizes[i]]);
            }
            // Writing sets the modified time to now, so the chosen time is set only after the
            // stream is closed.
            file.setLastModified(times[i]);
            files.add(file);
        }
        return files;
    }

    static List<String> names(LannoTraActivity activity) throws Exception {
        List<String> names = null;
        // Up to 100 tries of 50 ms of looper time plus a 20 ms sleep let the background load
        // finish.
        for (int i = 0; i < 100 && names == null; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            names = shown(activity);
            Thread.sleep(20);
        }
        // Sorted by name so a tab's contents compare independent of the screen's order.
        names.sort(null);
        return names;
    }

    /** The names the current tab lists, in its order; null before its first load. */
    static List<String> shown(LannoTraActivity activity) {
        // Null until the tab's fragment and its view model exist, and then until its list has a
        // first value.
        if (activity.getCurrentFragment() == null || activity.getCurrentFragment().getViewModel() == null) {
            return null;
        }
        BaseListState<MediaFileWrapper> state = activity.getCurrentFragment().getViewModel().getListLiveData().getValue();
        if (state == null) {
            return null;
        }
        List<String> names = new ArrayList<>();
        for (MediaFileWrapper file : state.getFileList()) {
            names.add(file.getDisplayName());
        }
        return names;
    }

    @Test
    public void tabsListTheArchivesByKind() throws Exception {
        File internal = Host.setUp(new File(tmp.getRoot(), "internal"), null, null);
        // c.7z lies at the storage root and d.jar in Documents, so archives are found outside
        // Download; e.txt is not an archive and must not appear.
        for (String path : new String[] {"Download/a.zip", "Download/b.rar", "c.7z", "Documents/d.jar", "Download/e.txt"}) {
            File file = new File(internal, path);
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(new byte[2048]);
            }
        }
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        CompressEntry.INSTANCE.openCompressActivity(home, "Archives");
        Intent intent = shadowOf(home).getNextStartedActivity();

        LannoTraActivity activity = Robolectric.buildActivity(LannoTraActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        // The first tab lists all four archives; the txt file is left out.
        assertEquals(List.of("a.zip", "b.rar", "c.7z", "d.jar"), names(activity));
        String[] expected = {null, "a.zip", "b.rar", "c.7z", "d.jar"};
        // Tabs 1 to 4 each list exactly one archive, matched by index in expected; its slot 0 is
        // unused.
        for (int tab = 1; tab < 5; tab++) {
            activity.tabLayout.getTabAt(tab).select();
            assertEquals(List.of(expected[tab]), names(activity));
        }
    }

    @Test
    public void eachSortChoiceReordersTheArchivesAndSearchAndSettingOpen() throws Exception {
        sortableArchives(Host.setUp(new File(tmp.getRoot(), "internal"), null, null));
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        CompressEntry.INSTANCE.openCompressActivity(home, "Archives");
        LannoTraActivity activity = Robolectric.buildActivity(LannoTraActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // Waits for all three archives before sorting, so each order check compares a full list.
        assertTrue(waitFor(() -> shown(activity) != null && shown(activity).size() == 3));

        for (int i = 0; i < SORT_ROWS.length; i++) {
            sortBy(activity, ViewIds.navigation_sort, SORT_ROWS[i]);
            List<String> order = SORTED.get(i);
            // shown keeps the screen's order, unlike names, so the wait succeeds only when the
            // sort has applied.
            assertTrue(String.valueOf(shown(activity)), waitFor(() -> order.equals(shown(activity))));
        }

        menu(activity, ViewIds.actionbar_search);
        assertEquals(GlobalSearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        menu(activity, ViewIds.action_setting);
        assertEquals(SettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noArchivesShowsTheEmptyView() throws Exception {
        File internal = Host.setUp(new File(tmp.getRoot(), "internal"), null, null);
        new File(internal, "Download").mkdirs();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        CompressEntry.INSTANCE.openCompressActivity(home, "Archives");
        LannoTraActivity activity = Robolectric.buildActivity(LannoTraActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        shadowOf(getMainLooper()).idle();
        // An empty list, not null, shows the load finished with no archives.
        assertEquals(List.of(), names(activity));
        shadowOf(getMainLooper()).idle();
        // The fragment's EmptyStateView must be visible once the empty load is applied.
        android.view.View empty = find(activity.getCurrentFragment().requireView());
        assertEquals(android.view.View.VISIBLE, empty.getVisibility());
    }

    /**
     * Depth first in child order; returns the first EmptyStateView found, or null.
     */
    static android.view.View find(android.view.View view) {
        if (view instanceof app.fastscroll.EmptyStateView) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.view.View found = find(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
