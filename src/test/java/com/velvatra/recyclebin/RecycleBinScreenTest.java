package com.velvatra.recyclebin;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import org.apache.commons.io.FileUtils;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.category3.RecycleBinBridge;
import app.recycle2.RecycleBinLoader;
import app.recycle2.RecycleBinNewFragment;
import app.res2.ViewIds;
import app.resources.RecycleStore;
import app.selection2.BaseFileBean;
import app.start.Host;
import app.start.StartApp;
import com.oplus.filemanager.category.document.ui.DocumentActivityTest;
import com.velvatra.common.utils.CommonUtils;
import com.velvatra.recyclebin.ui.RecycleBinActivity;
import fileaction.BaseFileActionObserver;
import mediafile.PathFileWrapper;
import mediafile.RecycleFileWrapper;
import recycle.RecycleManager;

import static com.velvatra.recyclebin.RecycleBinTest.await;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The bin's jobs as the app runs them, on real files: delete through the "RecycleBin" component
 * (the call the file lists make) and its scan dialog, auto-clean through the component (the call
 * the main screen makes on start), and browse, restore, delete forever and empty on the bin's own
 * screen, opened with the intent the component sends.
 */
@RunWith(RobolectricTestRunner.class)
public class RecycleBinScreenTest {

    /** One folder for the class: the app keeps the storage and bin roots per process. */
    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();

    private File internal;
    private File sd;
    private AppCompatActivity host;
    private Boolean done;

    @Before
    public void setUp() {
        internal = new File(tmp.getRoot(), "internal");
        sd = new File(tmp.getRoot(), "sd");
        FileUtils.deleteQuietly(internal);
        Host.setUp(internal, sd, null);
        RecycleStore.recycleRoot = null; // the bin root of an earlier test class's storage
        // The screen's tap guards keep the last tap's clock per process; each test starts a new clock.
        CommonUtils.lastClickTime101 = -300;
        CommonUtils.lastModelChangeTime = -300;
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void deleteMovesTheFilesToTheBin() throws Exception {
        File a = file(internal, "Download/a.txt");
        File b = file(internal, "DCIM/b.jpg");
        delete(a, b);
        assertFalse(a.exists() || b.exists());
        assertEquals(2, bin().size());
    }

    @Test
    public void deleteOffInternalStorageIsForGood() throws Exception {
        File c = file(sd, "Music/c.mp3");
        delete(c);
        assertFalse(c.exists());
        assertTrue(bin().isEmpty());
    }

    @Test
    public void autoCleanOnStartErasesItemsOlderThanThirtyDays() throws Exception {
        File fresh = file(internal, "Download/fresh.txt");
        delete(fresh);
        File old = file(internal, "Download/old.txt");
        ContentValues values = RecycleManager.getInstance().buildPathValues(old.getAbsolutePath());
        values.put("recycle_date", System.currentTimeMillis() - 31L * 24 * 60 * 60 * 1000);
        host.getContentResolver().insert(RecycleStore.RecycleUris.instance.buildFileUriWithData("internal", "true"), values);
        assertFalse(old.exists());
        RecycleBinBridge.INSTANCE.doAutoClean(host);
        await(() -> rows() == 1);
        assertEquals(fresh.getAbsolutePath(), bin().get(0).getOriginPath());
    }

    @Test
    public void binScreenListsTheItems() throws Exception {
        delete(file(internal, "Download/a.txt"), file(internal, "DCIM/b.jpg"));
        List<String> texts = StartApp.texts(screen().getWindow().getDecorView());
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("a.txt")));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("b.jpg")));
    }

    @Test
    public void restorePutsTheSelectedFileBack() throws Exception {
        File a = file(internal, "Download/a.txt");
        File b = file(internal, "DCIM/b.jpg");
        delete(a, b);
        RecycleBinActivity screen = screen();
        select(screen, a);
        navigate(screen, ViewIds.recycle_bin_navigation_restore, () -> a.isFile() && rows() == 1);
        assertTrue(a.isFile());
        assertFalse(b.exists());
        assertEquals(1, rows());
    }

    @Test
    public void deleteForeverErasesTheSelectedItem() throws Exception {
        File a = file(internal, "Download/a.txt");
        delete(a, file(internal, "DCIM/b.jpg"));
        File stored = new File(item(a).getRecyclePath());
        RecycleBinActivity screen = screen();
        select(screen, a);
        navigate(screen, ViewIds.recycle_bin_navigation_delete_forever, () -> !stored.exists() && rows() == 1);
        assertFalse(stored.exists());
        assertEquals(1, rows());
    }

    @Test
    public void emptyErasesEveryItem() throws Exception {
        delete(file(internal, "Download/a.txt"), file(internal, "DCIM/b.jpg"));
        List<RecycleFileWrapper> before = bin();
        navigate(screen(), ViewIds.recycle_bin_navigation_delete_all,
                () -> rows() == 0 && before.stream().noneMatch(item -> new File(item.getRecyclePath()).exists()));
        assertEquals(0, rows());
        for (RecycleFileWrapper item : before) {
            assertFalse(new File(item.getRecyclePath()).exists());
        }
    }

    @Test
    public void sortByNameThenSizeReordersTheBin() throws Exception {
        File big = file(internal, "DCIM/b.jpg");
        FileUtils.writeStringToFile(big, "x".repeat(4096), "UTF-8");
        delete(file(internal, "Download/a.txt"), big);
        RecycleBinActivity screen = screen();
        // The popup's rows are type, name, size and time deleted; size puts the largest first.
        for (int row : new int[] {1, 2}) {
            DocumentActivityTest.sortBy(screen, ViewIds.actionbar_sort, row);
            List<String> order = row == 2 ? List.of("b.jpg", "a.txt") : List.of("a.txt", "b.jpg");
            await(() -> order.equals(shown(screen)));
        }
    }

    /** The names of the items the bin's screen shows, in its order. */
    private static List<String> shown(RecycleBinActivity screen) {
        List<String> names = new ArrayList<>();
        for (String text : StartApp.texts(screen.getWindow().getDecorView())) {
            for (String name : new String[] {"a.txt", "b.jpg"}) {
                if (text.startsWith(name)) {
                    names.add(name);
                }
            }
        }
        return names;
    }

    /** Deletes as a file list does: the component's delete action, confirmed in its dialog. */
    private void delete(File... files) {
        ArrayList<BaseFileBean> selection = new ArrayList<>();
        for (File file : files) {
            selection.add(new PathFileWrapper(file.getAbsolutePath()));
        }
        done = null;
        RecycleBinBridge.INSTANCE.deleteSelectedFiles(selection, false, 0, 0, 0).configure(new BaseFileActionObserver(host) {
            @Override
            public void onActionDone(boolean success, Object result) {
                done = success;
            }
        });
        confirm();
    }

    /** The bin's screen, opened with the intent the component sends, once its list is shown. */
    private RecycleBinActivity screen() {
        RecycleBinBridge.INSTANCE.startRecycleBinActivity(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        RecycleBinActivity screen = Robolectric.buildActivity(RecycleBinActivity.class, intent).setup().get();
        int files = rows();
        await(() -> count(screen) == files);
        return screen;
    }

    private static int count(RecycleBinActivity screen) {
        RecycleBinNewFragment fragment = screen.getRecycleBinFragment();
        return fragment == null || fragment.getViewModel() == null ? -1 : fragment.getViewModel().getLayoutId();
    }

    /** Long-presses the item of the origin: selection mode with that item selected. */
    private void select(RecycleBinActivity screen, File origin) {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1)); // the screen drops taps that come too fast
        screen.getRecycleBinFragment().getViewModel().enterSelectionMode(item(origin).getId());
        shadowOf(getMainLooper()).idle();
    }

    /** Taps an item of the screen's bottom bar as a finger does, confirms its dialog and waits until the action is done. */
    private void navigate(RecycleBinActivity screen, int item, BooleanSupplier done) {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        View button = screen.findViewById(item);
        assertTrue("no shown, enabled bar item", button != null && button.isShown() && button.isEnabled());
        button.performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        await(done);
        ShadowDialog.reset();
    }

    private void confirm() {
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        await(() -> done != null);
        ShadowDialog.reset();
    }

    /** The bin's items, as the bin's loader reads them (without its tips row). */
    private List<RecycleFileWrapper> bin() {
        List<RecycleFileWrapper> items = new ArrayList<>();
        for (RecycleFileWrapper item : new RecycleBinLoader(host).loadInBackground2().getItems()) {
            if (item.getFileWrapperLabel() == null) {
                items.add(item);
            }
        }
        return items;
    }

    private int rows() {
        return bin().size();
    }

    private RecycleFileWrapper item(File origin) {
        for (RecycleFileWrapper item : bin()) {
            if (origin.getAbsolutePath().equals(item.getOriginPath())) {
                return item;
            }
        }
        throw new AssertionError("not in the bin: " + origin);
    }

    private static File file(File root, String name) throws Exception {
        File file = new File(root, name);
        FileUtils.writeStringToFile(file, name, "UTF-8");
        return file;
    }
}
