package com.oplus.filemanager.category.document.ui;

import android.app.Activity;
import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import app.categoryentry.CategoryLauncher;
import app.selection2.BaseListState;
import app.start.Host;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The documents tile's intent opens the screen, whose Total tab lists the documents and not the photo. */
@RunWith(RobolectricTestRunner.class)
public class DocumentActivityTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void totalTabListsTheDocuments() throws Exception {
        File internal = Host.setUp(new File(tmp.getRoot(), "internal"), null, null);
        for (String path : new String[] {"Documents/a.pdf", "Documents/b.docx", "Download/c.txt", "Pictures/d.jpg"}) {
            File file = new File(internal, path);
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(new byte[2048]);
            }
        }
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        CategoryLauncher.startCategoryDocumentActivity(home, "Documents");
        Intent intent = shadowOf(home).getNextStartedActivity();

        DocumentActivity activity = Robolectric.buildActivity(DocumentActivity.class, intent).setup().get();
        BaseListState<?> state = null;
        for (int i = 0; i < 100 && state == null; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            if (activity.getCurrentPage() != null && activity.getCurrentPage().getViewModel() != null) {
                state = activity.getCurrentPage().getViewModel().getListLiveData().getValue();
            }
            Thread.sleep(20);
        }
        assertEquals(3, state.getFileList().size());
    }

    @Test
    public void launchWithoutUriSqlOrTitleFinishes() throws Exception {
        Host.setUp(new File(tmp.getRoot(), "internal"), null, null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DocumentActivity.class);
        assertTrue(Robolectric.buildActivity(DocumentActivity.class, intent).setup().get().isFinishing());
    }
}
