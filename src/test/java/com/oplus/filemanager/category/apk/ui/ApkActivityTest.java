package com.oplus.filemanager.category.apk.ui;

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

import app.resources6.ApkCategoryLauncher;
import app.selection2.BaseListState;
import app.start.Host;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The APK tile's intent opens the screen; APKs of no installed package are on the not-installed tab. */
@RunWith(RobolectricTestRunner.class)
public class ApkActivityTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void notInstalledTabListsTheApks() throws Exception {
        File internal = Host.setUp(new File(tmp.getRoot(), "internal"), null, null);
        for (String path : new String[] {"Download/a.apk", "Download/b.apk", "Download/c.pdf"}) {
            File file = new File(internal, path);
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(new byte[2048]);
            }
        }
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ApkCategoryLauncher.startCategoryApkActivity(home, "APKs");
        Intent intent = shadowOf(home).getNextStartedActivity();

        ApkActivity activity = Robolectric.buildActivity(ApkActivity.class, intent).setup().get();
        BaseListState<?> state = null;
        for (int i = 0; i < 100 && state == null; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            if (activity.getCurrentFragment() != null && activity.getCurrentFragment().getViewModel() != null) {
                state = activity.getCurrentFragment().getViewModel().getListLiveData().getValue();
            }
            Thread.sleep(20);
        }
        assertEquals(0, activity.getCurrentTabIndex());
        assertEquals(2, state.getFileList().size());
    }
}
