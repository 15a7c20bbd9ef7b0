package com.velvatra.superapp.ui.superapp;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import res.R;
import app.selection2.BaseListState;
import app.start.Host;
import app.start.StartApp;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A source app's shortcut opens its folders: the All tab lists the files in them, and not those elsewhere. */
@RunWith(RobolectricTestRunner.class)
public class SuperAppActivityTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void allTabListsTheSourceFolder() throws Exception {
        File internal = Host.setUp(new File(tmp.getRoot(), "internal"), null, null);
        for (String path : new String[] {"bluetooth/a.jpg", "Download/Bluetooth/b.pdf", "bluetooth/c.mp3", "Download/d.txt"}) {
            File file = new File(internal, path);
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(new byte[2048]);
            }
        }
        // The home screen's shortcut list shows Bluetooth; a tap on it starts the source app's screen.
        Activity home = StartApp.launch("", "");
        RecyclerView shortcuts = home.findViewById(mainres.R.id.main_category_super_recycler_view);
        View entry = null;
        for (int i = 0; i < 150 && entry == null; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            for (int j = 0; j < shortcuts.getChildCount(); j++) {
                if (StartApp.texts(shortcuts.getChildAt(j)).contains("Bluetooth")) {
                    entry = shortcuts.getChildAt(j);
                }
            }
            Thread.sleep(20);
        }
        assertNotNull(String.valueOf(StartApp.texts(shortcuts)), entry);
        entry.performClick();
        shadowOf(getMainLooper()).idle();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(SuperAppActivity.class.getName(), intent.getComponent().getClassName());

        SuperAppActivity activity = Robolectric.buildActivity(SuperAppActivity.class, intent).setup().get();
        BaseListState<?> state = null;
        for (int i = 0; i < 500 && state == null; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            if (activity.getCurrentFragment() != null && activity.getCurrentFragment().getViewModel() != null) {
                state = activity.getCurrentFragment().getViewModel().getListLiveData().getValue();
            }
            Thread.sleep(20);
        }
        assertEquals(3, state.getFileList().size());
        List<String> tabs = StartApp.texts(activity.findViewById(R.id.tab_layout));
        for (int id : new int[] {R.string.total, R.string.string_photos, R.string.string_videos,
                R.string.string_audio, R.string.string_documents, R.string.string_other}) {
            assertTrue(tabs.toString(), tabs.contains(activity.getString(id)));
        }
    }

    @Test
    public void unknownSourceFromTheScannerSaysNoFiles() throws Exception {
        Host.setUp(new File(tmp.getRoot(), "internal"), null, null);
        Intent intent = new Intent("oplus.intent.action.filemanager.SOURCES_DOC").putExtra("sourcePath", "Nowhere/");
        SuperAppActivity activity = Robolectric.buildActivity(SuperAppActivity.class, intent).setup().get();
        assertEquals(activity.getString(R.string.could_find_any_files), ShadowToast.getTextOfLatestToast());
    }
}
