/*
 * Robolectric tests for the album screen, opened the way the launcher does it. Each test makes a
 * storage root with Host.setUp, writes image files, has AlbumLauncher record a start intent on a
 * plain home activity, and builds AlbumActivity from that intent. Screens.granted then idles the
 * main looper so the posted permission check runs, and Screens.waitFor pumps the looper until the
 * background loader delivers. The tests cover the image count of one folder, tapping an image, the
 * search and setting menu targets, and the empty view.
 */
package com.oplus.filemanager.category;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.oplus.filemanager.category.album.R;
import com.oplus.filemanager.category.album.ui.AlbumActivity;
import com.oplus.filemanager.category.document.ui.DocumentActivityTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import album.navigation.ViewIds;
import app.category3.AlbumLauncher;
import app.gesture.ItemDetailsViewHolder;
import app.media2.MediaUris;
import app.selection.ItemDetailsLookup;
import app.start.Host;
import app.start.StartApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An album from the album set: its images in a grid; a tap opens the image with ACTION_VIEW. */
@RunWith(RobolectricTestRunner.class)
public class AlbumActivityTest {

    /**
     * A fresh directory for each test, removed afterwards, so files written by one test never show
     * up in another.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void albumImagesListedAndTapOpensOne() throws Exception {
        // The returned directory serves as internal storage; the files below are written under it.
        File internal = Host.setUp(new File(tmp.getRoot(), "internal"), null, null);
        // Only the three files under DCIM/Camera belong to the album opened below, the .png
        // included, while d.jpg sits in another folder, so the expected count is 3 and not 4.
        Screens.write(internal, "DCIM/Camera/a.jpg", "DCIM/Camera/b.jpg", "DCIM/Camera/c.png", "Pictures/Trips/d.jpg");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // Under Robolectric nothing is launched; the intent is only recorded on the home
        // activity's shadow, and the next line takes it from there.
        AlbumLauncher.INSTANCE.startAlbumActivity(home, MediaUris.IMAGE_URI, "DCIM/Camera/", "Camera");
        Intent intent = shadowOf(home).getNextStartedActivity();
        AlbumActivity activity = Robolectric.buildActivity(AlbumActivity.class, intent).setup().get();
        Screens.granted(activity);
        RecyclerView list = activity.findViewById(ViewIds.recycler_view);

        // The items arrive from a background load, so the adapter can be null or empty at first.
        Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        assertEquals(3, list.getAdapter().getItemCount());

        // The returned map is discarded: the call measures and lays out the list at 1080x1920,
        // without which it has no child views to measure or tap.
        Screens.texts(list, 0); // lays the grid out
        // A cell is about a column of the screen wide.
        assertTrue(list.getChildAt(0).getWidth() > activity.getWindow().getDecorView().getWidth() / 8);
        // The holder at adapter position 0 exists only because of the layout above; its details
        // identify the first image for the item event.
        ItemDetailsLookup.ItemDetails<Integer> first =
                ((ItemDetailsViewHolder<Integer>) list.findViewHolderForAdapterPosition(0)).getItemDetails();
        // A bare ACTION_UP at (10, 10) is enough, since the event goes straight to the fragment
        // and not through touch dispatch.
        MotionEvent tap = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0);
        // A tap within moments of the last one is dropped; the clock starts again in each test.
        com.velvatra.common.utils.CommonUtils.lastClickTime101 = -300;
        // Calls the fragment's item handler directly, so no real gesture detection is involved.
        activity.albumFragment.onItemEvent(first, tap);
        // The view intent may be started after posted work runs, so the test peeks until it
        // appears and then takes it.
        Screens.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
    }

    @Test
    public void searchAndSettingOpenTheirScreens() throws Exception {
        File internal = Host.setUp(new File(tmp.getRoot(), "internal"), null, null);
        Screens.write(internal, "DCIM/Camera/a.jpg");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        AlbumLauncher.INSTANCE.startAlbumActivity(home, MediaUris.IMAGE_URI, "DCIM/Camera/", "Camera");
        AlbumActivity activity = Robolectric.buildActivity(AlbumActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        Screens.granted(activity);
        DocumentActivityTest.menu(activity, ViewIds.actionbar_search);
        assertEquals("com.oplus.filemanager.category.globalsearch.ui.GlobalSearchActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        DocumentActivityTest.menu(activity, ViewIds.action_setting);
        assertEquals("com.velvatra.setting.ui.SettingActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyAlbumShowsTheEmptyView() throws Exception {
        Host.setUp(new File(tmp.getRoot(), "internal"), null, null);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        AlbumLauncher.INSTANCE.startAlbumActivity(home, MediaUris.IMAGE_URI, "DCIM/Camera/", "Camera");
        AlbumActivity activity = Robolectric.buildActivity(AlbumActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        Screens.granted(activity);
        String empty = activity.getString(R.string.empty_file);
        Screens.waitFor(() -> StartApp.texts(activity.getWindow().getDecorView()).contains(empty));
    }
}
