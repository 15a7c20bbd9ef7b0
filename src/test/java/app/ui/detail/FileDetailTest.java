/*
 * Builds a folder Trip holding plan.txt (3 bytes) and a subfolder Day1 holding photo.jpg (5
 * bytes), then runs the detail task on Trip with a presenter that records the bean it is handed.
 * The test waits for the detail dialog, checks the count and total size, and checks that the
 * toolbar's cancel closes the dialog. The presenter passes each result on unchanged, so the dialog
 * still shows as it would without the capture.
 */
package app.ui.detail;

import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import app.resources.AppContext;
import app.start.Host;
import mediafile.PathFileWrapper;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Details of a folder: its files are counted and their sizes summed through every level. */
@RunWith(RobolectricTestRunner.class)
public class FileDetailTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void detailsCountAFolderRecursively() throws Exception {
        File internal = temp.newFolder("internal");
        Host.setUp(internal, null, null);
        AppContext.setApplicationContext((Application) RuntimeEnvironment.getApplication(), "domestic", "oneplus");
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        File folder = new File(internal, "Trip");
        File sub = new File(folder, "Day1");
        assertTrue(sub.mkdirs());
        write(new File(folder, "plan.txt"), 3);
        write(new File(sub, "photo.jpg"), 5);

        // A one-slot array lets the anonymous presenter store the bean, since an inner class
        // cannot assign a local variable.
        FileDetailPresenter.FileDetailBean[] shown = new FileDetailPresenter.FileDetailBean[1];
        FileDetailPresenter presenter = new FileDetailPresenter(screen) {
            @Override
            public boolean interceptResult(android.content.Context context, kotlin.Pair<?, ?> result) {
                if (result.getSecond() instanceof FileDetailPresenter.FileDetailBean) {
                    shown[0] = (FileDetailPresenter.FileDetailBean) result.getSecond();
                }
                return super.interceptResult(context, result);
            }
        };
        new FileDetailTask(screen, Collections.singletonList(new PathFileWrapper(folder.getPath())), false).execute(presenter);
        // Polls up to 500 times, 20 ms apart (about 10 s), running the main looper's tasks each
        // round, because the result arrives in real time and is delivered through that looper.
        for (int i = 0; i < 500 && (presenter.detailDialog == null || !presenter.detailDialog.isShowing()); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        // A further pause and idle lets any result posted after the dialog opened reach
        // interceptResult before the bean is read.
        Thread.sleep(200);
        shadowOf(getMainLooper()).idle();

        assertNotNull(presenter.detailDialog);
        assertTrue(presenter.detailDialog.isShowing());
        FileDetailPresenter.FileDetailBean bean = shown[0];
        assertEquals(folder.getPath(), bean.getPath());
        // Only the two files are counted, not Day1, but the total adds the sizes both directories
        // report to 3 + 5 bytes, so folders count toward the size.
        assertEquals(2, bean.getFileCount());
        assertEquals(folder.length() + sub.length() + 3 + 5, bean.getTotalSize());

        // cancel on the panel's toolbar closes it
        androidx.appcompat.widget.Toolbar bar = presenter.detailDialog.findViewById(com.oneplus.filemanager.R.id.toolbar);
        bar.getMenu().performIdentifierAction(com.oneplus.filemanager.R.id.cancel, 0);
        shadowOf(getMainLooper()).idle();
        assertFalse(presenter.detailDialog.isShowing());
    }

    private static void write(File file, int bytes) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
    }
}
