/*
 * Marks storage items favourite with FileFavoriteTask, builds the favourites screen from the
 * intent FavoriteBridge starts, and checks its list. The first test sends a tap on the favourite
 * folder straight to the fragment's onItemEvent, with a hand-built ItemDetails. It then checks
 * that the started intent targets FileBrowserActivity with that folder. The second test picks each
 * sort row in turn and waits until the archive names appear in the expected order. waitFor polls
 * each condition by alternately running the main looper and sleeping, since the list fills in
 * later than setup returns.
 */
package com.oplus.filemanager.favorite;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.oplus.filebrowser.FileBrowserActivity;
import com.oplus.filemanager.category.document.ui.DocumentActivityTest;
import com.oplus.filemanager.favorite.ui.CategoryFavoriteActivity;
import com.velvatra.lannotra.ui.LannoTraActivityTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import app.resource3.ViewIds;
import app.selection.ItemDetailsLookup;
import app.start.Host;
import app.start.StartApp;
import app.ui.detail.FileFavoriteTask;
import app.ui.favorite.FavoritePresenter;
import favorite.FavoriteBridge;
import mediafile.PathFileWrapper;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A folder and a file marked favourite show in the favourites screen; tapping the folder browses it. */
@RunWith(RobolectricTestRunner.class)
public class CategoryFavoriteActivityTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void markedItemsListedAndFolderOpens() throws Exception {
        // Host.setUp returns the internal storage root that every path below is built from.
        File internal = Host.setUp(new File(tmp.getRoot(), "internal"), null, null);
        File folder = new File(internal, "Music");
        File note = new File(internal, "Documents/note.txt");
        File other = new File(internal, "Documents/other.txt");
        // song.mp3 makes Music a folder with content. other.txt is created but never marked, so a
        // count of two shows that only marked items are listed.
        for (File file : new File[] {new File(folder, "song.mp3"), note, other}) {
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(new byte[1024]);
            }
        }
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Only the folder and note are passed to the task, so the screen should list exactly two
        // items.
        new FileFavoriteTask(home, Arrays.asList(new PathFileWrapper(folder.getAbsolutePath()),
                new PathFileWrapper(note.getAbsolutePath())), true).execute(new FavoritePresenter(home));

        // Under Robolectric a started activity is not launched, so its intent is taken from home's
        // shadow and the activity is built from it.
        FavoriteBridge.openFavorite(home, null);
        Intent intent = shadowOf(home).getNextStartedActivity();
        CategoryFavoriteActivity activity = Robolectric.buildActivity(CategoryFavoriteActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(ViewIds.recycler_view);
        // The adapter may still be unset right after setup, so null is checked before the count.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());

        // The key is the folder's absolute path, lower-cased in the default locale and hashed.
        // FavoriteUnmarkTest passes the same form to enterSelectionMode.
        int key = folder.getAbsolutePath().toLowerCase(Locale.getDefault()).hashCode();
        // An ACTION_UP at (10, 10) whose down time and event time are both now; onItemEvent
        // receives it together with the details.
        MotionEvent tap = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0);
        // A tap within moments of the last one is dropped; the clock starts again in each test.
        com.velvatra.common.utils.CommonUtils.lastClickTime101 = -300;
        // Calling onItemEvent directly skips touch routing. The details give position 0 and report
        // no selection region, drag region or hotspot, so the event is handled as a tap on the
        // item with the folder's key.
        activity.fileBrowserFragment.onItemEvent(new ItemDetailsLookup.ItemDetails<Integer>() {
            @Override
            public int getPosition() {
                return 0;
            }

            @Override
            public Integer getSelectionKey() {
                return key;
            }

            @Override
            public boolean inSelectionRegion(MotionEvent e) {
                return false;
            }

            @Override
            public boolean inDragRegion(MotionEvent e) {
                return false;
            }

            @Override
            public boolean inSelectionHotspot() {
                return false;
            }
        }, tap);
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below can
        // still take it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(FileBrowserActivity.class.getName(), open.getComponent().getClassName());
        // The browser receives the folder to show through the CurrentDir extra.
        assertEquals(folder.getAbsolutePath(), open.getStringExtra("CurrentDir"));
    }

    @Test
    public void eachSortChoiceReordersTheFavourites() throws Exception {
        List<PathFileWrapper> files = new ArrayList<>();
        // sortableArchives creates the archives under the fresh root, and each becomes a
        // PathFileWrapper to be marked favourite.
        for (File file : LannoTraActivityTest.sortableArchives(Host.setUp(new File(tmp.getRoot(), "internal"), null, null))) {
            files.add(new PathFileWrapper(file.getAbsolutePath()));
        }
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        new FileFavoriteTask(home, files, true).execute(new FavoritePresenter(home));
        FavoriteBridge.openFavorite(home, null);
        CategoryFavoriteActivity activity = Robolectric.buildActivity(CategoryFavoriteActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView list = activity.findViewById(ViewIds.recycler_view);
        // The wait is on the three archive names rather than the item count, because shown
        // discards every other text.
        waitFor(() -> shown(list).size() == 3);

        // SORT_ROWS and SORTED are parallel: picking sort row i must make the list show
        // SORTED.get(i).
        for (int i = 0; i < LannoTraActivityTest.SORT_ROWS.length; i++) {
            DocumentActivityTest.sortBy(activity, ViewIds.navigation_sort, LannoTraActivityTest.SORT_ROWS[i]);
            List<String> order = LannoTraActivityTest.SORTED.get(i);
            // A fresh local per pass gives the lambda an effectively final order to compare with.
            waitFor(() -> order.equals(shown(list)));
        }
    }

    /** The names of the archives the list shows, in its order. */
    private static List<String> shown(RecyclerView list) {
        // StartApp.texts collects the texts under the list. retainAll keeps only the three archive
        // names, in the order they appear, and drops every other label.
        List<String> names = new ArrayList<>(StartApp.texts(list));
        names.retainAll(List.of("a.zip", "b.rar", "c.7z"));
        return names;
    }

    /** Runs the main looper until the condition holds (the loader works on a background thread). */
    private static void waitFor(BooleanSupplier condition) throws Exception {
        // Up to 100 rounds of idle, 50 ms sleep and idle again, about five seconds in all. Idling
        // on both sides of the sleep runs work posted before it and during it.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        // The condition is checked once more after the loop, so a timeout fails with this message
        // rather than passing silently.
        assertTrue("screen never reached the expected state", condition.getAsBoolean());
    }
}
