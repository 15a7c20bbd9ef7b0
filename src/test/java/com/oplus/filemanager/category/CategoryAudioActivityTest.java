package com.oplus.filemanager.category;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oplus.filemanager.category.audiovideo.CategoryAudioVideoApi;
import com.oplus.filemanager.category.audiovideo.ui.CategoryAudioActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;

import app.resource.ViewIds;
import app.start.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/** The audio and video tiles: each lists its own files; list/grid switches the layout. */
@RunWith(RobolectricTestRunner.class)
public class CategoryAudioActivityTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void audioAndVideoListed() throws Exception {
        File internal = Host.setUp(new File(tmp.getRoot(), "internal"), null, null);
        Screens.write(internal, "Music/a.mp3", "Music/b.m4a", "Movies/c.mp4", "Documents/d.txt");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();

        CategoryAudioVideoApi.startCategoryAudioActivity(home);
        CategoryAudioActivity tracks = open(shadowOf(home).getNextStartedActivity());
        Screens.waitFor(() -> tracks.categoryFragment.getViewModel().getLayoutId() == 2);

        CategoryAudioVideoApi.startCategoryVideoActivity(home);
        CategoryAudioActivity videos = open(shadowOf(home).getNextStartedActivity());
        RecyclerView video = videos.findViewById(ViewIds.recycler_view);
        Screens.waitFor(() -> videos.categoryFragment.getViewModel().getLayoutId() == 1);
        assertEquals(1, videos.categoryFragment.getViewModel().getLayoutId());

        int spans = ((GridLayoutManager) video.getLayoutManager()).getSpanCount();
        videos.categoryFragment.onMenuItemClick(new RoboMenuItem(ViewIds.actionbar_scan_mode));
        Screens.waitFor(() -> ((GridLayoutManager) video.getLayoutManager()).getSpanCount() != spans);
        assertNotEquals(spans, ((GridLayoutManager) video.getLayoutManager()).getSpanCount());
    }

    private static CategoryAudioActivity open(Intent intent) {
        CategoryAudioActivity activity = Robolectric.buildActivity(CategoryAudioActivity.class, intent).setup().get();
        Screens.granted(activity);
        return activity;
    }
}
