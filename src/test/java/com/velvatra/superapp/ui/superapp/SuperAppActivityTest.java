package com.velvatra.superapp.ui.superapp;

import android.app.Activity;
import android.content.Intent;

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

import app.category3.SuperAppBridge;
import res.R;
import app.selection2.BaseListState;
import app.start.Host;
import superapp.CategoryData;
import superapp.SuperAppHelper;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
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
        // The home screen's Bluetooth shortcut, opened as its tap does (SuperAppBridge, by route).
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        CategoryData bluetooth = null;
        for (CategoryData item : SuperAppHelper.getCategoryItems(home)) {
            if (item.getItemType() == 256) {
                bluetooth = item;
            }
        }
        SuperAppBridge.INSTANCE.openSuperAppActivity(home, bluetooth);
        Intent intent = shadowOf(home).getNextStartedActivity();

        SuperAppActivity activity = Robolectric.buildActivity(SuperAppActivity.class, intent).setup().get();
        BaseListState<?> state = null;
        for (int i = 0; i < 100 && state == null; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            if (activity.getCurrentFragment() != null && activity.getCurrentFragment().getViewModel() != null) {
                state = activity.getCurrentFragment().getViewModel().getListLiveData().getValue();
            }
            Thread.sleep(20);
        }
        assertEquals(3, state.getFileList().size());
    }

    @Test
    public void unknownSourceFromTheScannerSaysNoFiles() throws Exception {
        Host.setUp(new File(tmp.getRoot(), "internal"), null, null);
        Intent intent = new Intent("oplus.intent.action.filemanager.SOURCES_DOC").putExtra("sourcePath", "Nowhere/");
        SuperAppActivity activity = Robolectric.buildActivity(SuperAppActivity.class, intent).setup().get();
        assertEquals(activity.getString(R.string.could_find_any_files), ShadowToast.getTextOfLatestToast());
    }
}
