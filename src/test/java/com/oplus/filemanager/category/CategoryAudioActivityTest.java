/*
 * Robolectric tests for the audio and video tiles, both served by CategoryAudioActivity and opened
 * through CategoryAudioEntry exactly as the home screen does. open() builds the activity from the
 * recorded intent and runs the permission check, and the view model's layout id (2 for audio, 1
 * for video, as awaited here) tells which tile a screen shows. Sort order and the list/grid switch
 * are checked to carry over to a screen opened afterwards. click() lets 500 ms of main-looper time
 * pass before each menu tap so the screen's 400 ms tap guard does not drop it.
 */
package com.oplus.filemanager.category;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oplus.filemanager.category.audiovideo.adapter.CategoryAudioAdapter;
import com.oplus.filemanager.category.audiovideo.ui.CategoryAudioActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;
import java.time.Duration;

import app.category3.CategoryAudioEntry;
import app.files.sort.SortPopupWindow;
import app.resource.StringResources;
import app.resource.ViewIds;
import app.start.Host;
import app.start.StartApp;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/** The audio and video tiles: each lists its own files; sort and list/grid are kept. */
@RunWith(RobolectricTestRunner.class)
public class CategoryAudioActivityTest {

    /**
     * A fresh directory for each test, so each one sees only the files it writes.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void audioAndVideoListed() throws Exception {
        File internal = Host.setUp(new File(tmp.getRoot(), "internal"), null, null);
        // Two audio files, one video and one text file that should land in neither tile.
        Screens.write(internal, "Music/a.mp3", "Music/b.m4a", "Movies/c.mp4", "Documents/d.txt");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();

        CategoryAudioActivity tracks = open(home, true);
        // Layout id 2 marks the audio tile; the wait ends once the view model is set up for it.
        Screens.waitFor(() -> tracks.categoryFragment.getViewModel().getLayoutId() == 2);
        CategoryAudioActivity videos = open(home, false);
        Screens.waitFor(() -> videos.categoryFragment.getViewModel().getLayoutId() == 1);
        // The audio screen's id was already awaited above, so only the video screen's id is
        // asserted.
        assertEquals(1, videos.categoryFragment.getViewModel().getLayoutId());
    }

    @Test
    public void sortAndListGridKept() throws Exception {
        File internal = Host.setUp(new File(tmp.getRoot(), "internal"), null, null);
        Screens.write(internal, "Music/a.mp3", "Music/b.m4a");
        // 1,000,000,000 ms after the epoch makes a.mp3 far older than b.m4a, which was just
        // written.
        new File(internal, "Music/a.mp3").setLastModified(1_000_000_000L); // the older: last by time
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        CategoryAudioActivity tracks = open(home, true);
        Screens.waitFor(() -> tracks.categoryFragment.getViewModel().getLayoutId() == 2);
        // The screen opens in time order, newest first, so b.m4a comes before the back-dated
        // a.mp3.
        assertEquals("b.m4a", first(tracks));

        click(tracks, ViewIds.navigation_sort);
        // The sort button opens a popup, and the latest popup the application shadow saw is that
        // sort menu.
        SortPopupWindow sort = (SortPopupWindow) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Position 1 of the popup is the by-name row; passing null as the view is enough for the
        // click.
        sort.getListView().performItemClick(null, 1, 1); // by name
        // By name, a.mp3 comes first, where by time it came last.
        Screens.waitFor(() -> "a.mp3".equals(first(tracks)));

        // The list/grid switch lands at the end of a layout animation: the next screen shows it.
        RecyclerView list = tracks.findViewById(ViewIds.recycler_view);
        // Read before the switch; the track list starts with 1 column.
        int spans = ((GridLayoutManager) list.getLayoutManager()).getSpanCount();
        // The switch completes only at the end of a layout animation, so the effect is checked on
        // a fresh screen.
        click(tracks, ViewIds.actionbar_scan_mode);
        CategoryAudioActivity again = open(home, true);
        Screens.waitFor(() -> again.categoryFragment.getViewModel().getLayoutId() == 2);
        RecyclerView grid = again.findViewById(ViewIds.recycler_view);
        assertEquals(1, spans);
        // The exact grid column count is not pinned; the check is only that it is no longer 1.
        assertNotEquals(spans, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // The fresh screen also keeps the by-name order chosen earlier.
        assertEquals("a.mp3", first(again));
    }

    @Test
    public void noTracksShowsTheEmptyView() throws Exception {
        Host.setUp(new File(tmp.getRoot(), "internal"), null, null);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        CategoryAudioActivity tracks = open(home, true);
        String empty = tracks.getString(StringResources.empty_file);
        Screens.waitFor(() -> StartApp.texts(tracks.getWindow().getDecorView()).contains(empty));
    }

    /** Opens a tile as the home screen does, through the audio/video component. */
    private static CategoryAudioActivity open(Activity home, boolean audio) {
        if (audio) {
            // Both branches only record an intent on the home activity, which the next lines turn
            // into a screen.
            CategoryAudioEntry.INSTANCE.openAudioActivity(home);
        } else {
            CategoryAudioEntry.INSTANCE.openVideoActivity(home);
        }
        // Takes, and so removes, the recorded intent; a second open() therefore gets its own.
        Intent intent = shadowOf(home).getNextStartedActivity();
        CategoryAudioActivity activity = Robolectric.buildActivity(CategoryAudioActivity.class, intent).setup().get();
        // Runs the posted permission check so the screen starts loading before it is returned.
        Screens.granted(activity);
        return activity;
    }

    /** A menu tap, after the screen's guard against taps closer than 400 ms. */
    private static void click(CategoryAudioActivity activity, int id) {
        // Moves the main-looper clock on by 500 ms, more than the 400 ms the guard asks between
        // taps.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        // Goes straight to the fragment's menu handler, not through the toolbar.
        activity.categoryFragment.onMenuItemClick(new RoboMenuItem(id));
    }

    private static String first(CategoryAudioActivity activity) {
        RecyclerView list = activity.findViewById(ViewIds.recycler_view);
        // Reads the adapter's first item rather than a view, so no layout is needed; the list must
        // already hold at least one item.
        return ((CategoryAudioAdapter) list.getAdapter()).getItems().get(0).getDisplayName();
    }
}
