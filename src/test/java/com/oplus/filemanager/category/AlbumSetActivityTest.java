/*
 * Robolectric tests for the album set screen, started from an intent that carries the photos title
 * resource. Images are written under two folders next to a text file, and the test waits until
 * every row shows its count before reading the folder-to-count map. It then flips the list/grid
 * switch and builds a second screen from the same intent to see the stored layout.
 */
package com.oplus.filemanager.category;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oplus.filemanager.category.albumset.ui.AlbumSetActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import app.albumset.StringResources;
import app.albumset.ViewIds;
import app.start.Host;

import static org.junit.Assert.assertEquals;

/** The photos tile: albums (one per image folder) with name and count; list/grid switch. */
@RunWith(RobolectricTestRunner.class)
public class AlbumSetActivityTest {

    /**
     * A fresh directory for each test, so the albums seen here come only from the files written
     * below.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void albumsListedWithCountsAndLayoutSwitches() throws Exception {
        File internal = Host.setUp(new File(tmp.getRoot(), "internal"), null, null);
        Screens.write(internal, "DCIM/Camera/a.jpg", "DCIM/Camera/b.jpg", "DCIM/Camera/c.png",
                "Pictures/Trips/d.jpg", "Pictures/Trips/e.jpg", "Documents/f.txt");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumSetActivity.class)
                .putExtra("TITLE_RES_ID", StringResources.string_photos);
        AlbumSetActivity activity = Robolectric.buildActivity(AlbumSetActivity.class, intent).setup().get();
        Screens.granted(activity);
        RecyclerView list = activity.findViewById(ViewIds.recycler_view);

        // Rows and their counts may be bound at different times, and a missing or blank count view
        // maps to an empty string, so the wait needs both rows filled in.
        Screens.waitFor(() -> Screens.texts(list, ViewIds.album_num).size() == 2
                && !Screens.texts(list, ViewIds.album_num).containsValue(""));
        Map<String, String> counts = Screens.texts(list, ViewIds.album_num);
        // The map keys are each row's first text other than the count, here the folder name;
        // Camera holds a.jpg, b.jpg and c.png.
        assertEquals("3", counts.get("Camera"));
        // Documents/f.txt yields no album, which is why exactly two rows were awaited.
        assertEquals("2", counts.get("Trips"));

        // List/grid: the switch is kept, and the screen opened next lays the albums out as a list
        // (the switch on the open screen lands at the end of a layout animation, which needs frames).
        int spans = ((GridLayoutManager) list.getLayoutManager()).getSpanCount();
        // Sent straight to the fragment's handler, skipping the toolbar and any click guard.
        activity.albumSetFragment.handleMenuItem(new RoboMenuItem(ViewIds.actionbar_scan_mode));
        // The same intent builds a new screen, so any difference in its layout can only come from
        // the stored switch.
        AlbumSetActivity again = Robolectric.buildActivity(AlbumSetActivity.class, intent).setup().get();
        Screens.granted(again);
        RecyclerView list2 = again.findViewById(ViewIds.recycler_view);
        Screens.waitFor(() -> Screens.texts(list2, ViewIds.album_num).size() == 2);
        // The count was read before the switch: the grid starts at 3 columns, and the new screen
        // shows 1.
        assertEquals(3, spans);
        assertEquals(1, ((GridLayoutManager) list2.getLayoutManager()).getSpanCount());
    }
}
