/*
 * Marks a.txt and b.txt favourite, opens the favourites screen, selects a.txt through the
 * fragment's view model, presses More on the bottom bar and picks the unfavourite row of its
 * popup. The list must then shrink to one item. The popup is reached by reflection, first through
 * the fragment's private fileOperateController field, then through the Kotlin lazy delegate
 * moreItemController$delegate inside NormalFileOperateController. Before each click,
 * lastClickTime101 is reset so the click is not dropped as coming too soon after the last one.
 */
package com.oplus.filemanager.favorite;

import android.os.SystemClock;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.oplus.filemanager.favorite.ui.CategoryFavoriteActivity;
import com.velvatra.common.controller.MoreItemController;
import com.velvatra.common.utils.CommonUtils;
import com.velvatra.fileoperate.NormalFileOperateController;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import app.resource3.ViewIds;
import app.start.Host;
import app.start.StartApp;
import app.ui.detail.FileFavoriteTask;
import app.ui.favorite.FavoritePresenter;
import favorite.FavoriteBridge;
import kotlin.Lazy;
import mediafile.PathFileWrapper;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A favourite unmarked from the favourites screen's More menu leaves the screen. */
@RunWith(RobolectricTestRunner.class)
public class FavoriteUnmarkTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void unmarkedItemLeavesTheScreen() throws Exception {
        File internal = Host.setUp(new File(tmp.getRoot(), "internal"), null, null);
        File a = new File(internal, "a.txt");
        File b = new File(internal, "b.txt");
        // createNewFile returns false if the file already existed, so the test stops here unless
        // both files are new.
        assertTrue(a.createNewFile() && b.createNewFile());
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        new FileFavoriteTask(home, Arrays.asList(new PathFileWrapper(a.getAbsolutePath()),
                new PathFileWrapper(b.getAbsolutePath())), true).execute(new FavoritePresenter(home));
        FavoriteBridge.openFavorite(home, null);
        CategoryFavoriteActivity activity = Robolectric.buildActivity(CategoryFavoriteActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView list = activity.findViewById(ViewIds.recycler_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);

        // Long press on a.txt, then the bottom bar's More, then its unfavourite row.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The selection key is a.txt's absolute path, lower-cased in the default locale and
        // hashed.
        activity.fileBrowserFragment.getViewModel().enterSelectionMode(
                a.getAbsolutePath().toLowerCase(Locale.getDefault()).hashCode());
        // A second of looper time lets the bottom bar switch to its selection actions before More
        // is looked up.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The failure message lists every text in the window, to show what the bar held if More is
        // missing.
        assertTrue(String.valueOf(StartApp.texts(activity.getWindow().getDecorView())),
                activity.findViewById(ViewIds.navigation_more) != null);
        CommonUtils.lastClickTime101 = -300;
        // The More tap reaches the fragment as a RoboMenuItem carrying the navigation_more id.
        activity.fileBrowserFragment.onNavigationItemSelected(new RoboMenuItem(ViewIds.navigation_more));
        Field field = activity.fileBrowserFragment.getClass().getDeclaredField("fileOperateController");
        field.setAccessible(true);
        Object controller = field.get(activity.fileBrowserFragment);
        // Kotlin keeps a by-lazy property in a field named after it plus $delegate. getValue
        // builds the controller on first access or returns the one already built.
        field = NormalFileOperateController.class.getDeclaredField("moreItemController$delegate");
        field.setAccessible(true);
        MoreItemController menu = (MoreItemController) ((Lazy<?>) field.get(controller)).getValue();
        // The popup is shown after the tap has been handled, so the test waits for it to exist and
        // be showing before reading its rows.
        waitFor(() -> menu.popup != null && menu.popup.isShowing());
        // The row is found by its label text rather than a fixed index; the message prints the
        // rows if it is absent.
        int row = menu.menuItems.indexOf(activity.getString(resources.R.string.actions_unfavorite));
        assertTrue(menu.menuItems.toString(), row >= 0);
        CommonUtils.lastClickTime101 = -300;
        menu.popup.performItemClick(row);

        // One item left means a.txt is gone from the list and b.txt stays.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
    }

    /** Runs the main looper until the condition holds (the loader works on a background thread). */
    private static void waitFor(BooleanSupplier condition) throws Exception {
        // Same polling as before: up to 100 rounds of idle, 50 ms sleep and idle, with a final
        // assert after the loop.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue("screen never reached the expected state", condition.getAsBoolean());
    }
}
