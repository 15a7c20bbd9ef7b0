package com.velvatra.lannotra.ui;

import android.app.Activity;
import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.category3.LannoTraEntry;
import app.selection2.BaseListState;
import app.start.Host;
import mediafile.MediaFileWrapper;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The archives tile's route opens the screen; each tab lists the archives of its kind. */
@RunWith(RobolectricTestRunner.class)
public class LannoTraActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    static List<String> names(LannoTraActivity activity) throws Exception {
        BaseListState<MediaFileWrapper> state = null;
        for (int i = 0; i < 100 && state == null; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            if (activity.getCurrentFragment() != null && activity.getCurrentFragment().getViewModel() != null) {
                state = activity.getCurrentFragment().getViewModel().getListLiveData().getValue();
            }
            Thread.sleep(20);
        }
        List<String> names = new ArrayList<>();
        for (MediaFileWrapper file : state.getFileList()) {
            names.add(file.getDisplayName());
        }
        names.sort(null);
        return names;
    }

    @Test
    public void tabsListTheArchivesByKind() throws Exception {
        File internal = Host.setUp(new File(tmp.getRoot(), "internal"), null, null);
        for (String path : new String[] {"Download/a.zip", "Download/b.rar", "c.7z", "Documents/d.jar", "Download/e.txt"}) {
            File file = new File(internal, path);
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(new byte[2048]);
            }
        }
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        LannoTraEntry.INSTANCE.openCompressActivity(home, "Archives");
        Intent intent = shadowOf(home).getNextStartedActivity();

        LannoTraActivity activity = Robolectric.buildActivity(LannoTraActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        assertEquals(List.of("a.zip", "b.rar", "c.7z", "d.jar"), names(activity));
        String[] expected = {null, "a.zip", "b.rar", "c.7z", "d.jar"};
        for (int tab = 1; tab < 5; tab++) {
            activity.tabLayout.getTabAt(tab).select();
            assertEquals(List.of(expected[tab]), names(activity));
        }
    }

    @Test
    public void noArchivesShowsTheEmptyView() throws Exception {
        File internal = Host.setUp(new File(tmp.getRoot(), "internal"), null, null);
        new File(internal, "Download").mkdirs();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        LannoTraEntry.INSTANCE.openCompressActivity(home, "Archives");
        LannoTraActivity activity = Robolectric.buildActivity(LannoTraActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        shadowOf(getMainLooper()).idle();
        assertEquals(List.of(), names(activity));
        shadowOf(getMainLooper()).idle();
        android.view.View empty = find(activity.getCurrentFragment().requireView());
        assertEquals(android.view.View.VISIBLE, empty.getVisibility());
    }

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
