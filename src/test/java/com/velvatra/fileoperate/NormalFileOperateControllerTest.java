/*
 * Drives each file job through the controller the way a list screen does and checks the result on
 * real files in a temporary internal storage. Each test calls setUp to root the storage, writes
 * its files, then calls open to build a resumed screen and a controller over a Selection of those
 * files. The test starts a job by a bottom-bar item, the More popup, a file touch or a path
 * choice, then answers any dialog with enterName or chooseRow. runUntil polls the main looper and
 * worker threads until a condition holds. The listener fills the done map, which runUntilDone
 * reads.
 */
package com.velvatra.fileoperate;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import android.net.Uri;
import android.os.SystemClock;

import com.velvatra.common.controller.MoreItemController;

import app.decompress.action.OpenCompressFileAction;
import app.decompress.action.PreviewCache;
import app.recycle.callbacks.ActivityInterceptor;
import decompress.BaseDecompressFile;
import host.CloudDriveActivity;
import kotlin.Lazy;
import app.resources.ViewIds;
import app.selection2.BaseFileBean;
import app.selection2.BaseListState;
import app.selection2.LoadStateHolder;
import lifecycle.ext.MutableLiveDataCompat;
import app.selection2.SelectionViewModel;
import app.selection4.SelectionTracker;
import app.start.Host;
import mediafile.PathFileWrapper;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Each job as the list screens start it: bottom bar or More menu, then the controller, then the action. */
@RunWith(RobolectricTestRunner.class)
public class NormalFileOperateControllerTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private File internal;
    private org.robolectric.android.controller.ActivityController<AppCompatActivity> screenController;
    private AppCompatActivity screen;
    private NormalFileOperateController controller;
    /**
     * Each finished action's result, keyed by the action type the listener reports; JUnit builds a
     * new test instance per test, so the map starts empty each time.
     */
    private final Map<Integer, Boolean> done = new HashMap<>();

    /** The selection of a list screen: the given files, all selected, in selection mode. */
    static final class Selection extends SelectionViewModel<BaseFileBean, BaseListState<BaseFileBean>> {
        /**
         * Position i of the list is both the key of file i and an entry of the selected list, so
         * every file is selected: two files give beans [a, b], keys {0: a, 1: b} and selected [0,
         * 1].
         */
        Selection(File... files) {
            ArrayList<BaseFileBean> beans = new ArrayList<>();
            HashMap<Integer, BaseFileBean> keys = new HashMap<>();
            ArrayList<Integer> selected = new ArrayList<>();
            for (File file : files) {
                PathFileWrapper bean = new PathFileWrapper(file.getPath());
                keys.put(beans.size(), bean);
                selected.add(beans.size());
                beans.add(bean);
            }
            MutableLiveDataCompat<Integer> mode = new MutableLiveDataCompat<>();
            mode.setValue(2);
            getListLiveData().setValue(new BaseListState<>(beans, new LoadStateHolder(mode), selected, keys));
        }

        @Override
        public int getLayoutId() {
            return 0;
        }

        @Override
        public SelectionTracker.LayoutType getLayoutType() {
            return SelectionTracker.LayoutType.LIST;
        }

        /**
         * Loads nothing, so the list the constructor set is the one the controller sees.
         */
        @Override
        public void loadData() {
        }
    }

    /** Each test's screen is closed at its end, as the next screen's start follows a closed one. */
    @After
    public void close() {
        if (screenController != null) {
            screenController.pause().stop().destroy();
        }
    }

    private void open(File... selected) {
        // setup() takes the activity through create, start and resume, so the controller is given
        // a lifecycle that is already resumed.
        screenController = Robolectric.buildActivity(AppCompatActivity.class).setup();
        screen = screenController.get();
        controller = new NormalFileOperateController(screen.getLifecycle(), 1, new Selection(selected), null);
        // Only onActionDone is recorded; start, cancel and release are ignored, so a cancelled job
        // leaves no entry and runUntilDone fails on its null.
        controller.addListener(new ActivityInterceptor.OperationListener() {
            public void onActionStart(int actionType) {
            }

            public void onActionDone(int actionType, boolean result, Object data) {
                done.put(actionType, result);
            }

            public void onCancelled(int actionType) {
            }

            public void onRelease(int actionType) {
            }
        });
    }

    private File file(String path, String text) throws Exception {
        File file = new File(internal, path);
        // Makes the parent folders so nested paths such as Documents/notes.txt can be written; an
        // existing file is overwritten.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    private File setUp() throws Exception {
        // Paths in file() and in the tests resolve against internal, so each test calls this
        // before writing any file.
        internal = Host.setUp(temp.newFolder("internal"), null, null);
        return internal;
    }

    /** Lets the worker threads and the main looper run until the condition holds (10 s at most). */
    private static void runUntil(BooleanSupplier condition) throws InterruptedException {
        // 500 rounds of 20 ms sleep give the 10 s bound; running out of time is not an error here,
        // because the caller's assertion then fails.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        // A last idle runs any main-thread work posted just as the condition turned true.
        shadowOf(getMainLooper()).idle();
    }

    private void runUntilDone(int code) throws InterruptedException {
        runUntil(() -> done.containsKey(code));
        // A missing entry reads as null, so both "never finished" and "finished with false" fail
        // with the message "action <code>".
        assertEquals("action " + code, Boolean.TRUE, done.get(code));
    }

    /** The first text field under the view. */
    public static EditText editText(View view) {
        // Searches depth first in child order and returns the first match, or null when no
        // EditText is under the view.
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Types a name into the name dialog on screen and presses its positive button. */
    private static void enterName(String name) throws InterruptedException {
        // Waits for the text field and not only the dialog, since the dialog can appear before its
        // content view is laid in.
        runUntil(() -> ShadowDialog.getLatestDialog() != null && editText(ShadowDialog.getLatestDialog().getWindow().getDecorView()) != null);
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        editText(dialog.getWindow().getDecorView()).setText(name);
        // The framework AlertDialog's BUTTON_POSITIVE is the DialogInterface constant, so it also
        // picks the positive button of the androidx dialog.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** Chooses a row of the list dialog on screen (the compress and decompress destination dialogs). */
    private static void chooseRow(int row) throws InterruptedException {
        runUntil(() -> ShadowDialog.getLatestDialog() != null);
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Clicks with no row view, passing the row as both position and id.
        dialog.getListView().performItemClick(null, row, row);
    }

    @Test
    public void copyFromTheBottomBar() throws Exception {
        setUp();
        File source = file("Documents/notes.txt", "twelve bytes");
        File dest = new File(internal, "Backup");
        assertTrue(dest.mkdirs());
        open(source);

        controller.onMenuItemSelected(screen, new RoboMenuItem(ViewIds.navigation_copy), false);
        // The destination folder is handed in as a permission result, in place of a folder picker.
        controller.onPermissionResult(screen, 12, dest.getPath());
        // Waits for action type 10 to report true; the source file must remain because a copy
        // keeps it.
        runUntilDone(10);

        assertEquals("twelve bytes", read(new File(dest, "notes.txt")));
        assertTrue(source.exists());
    }

    @Test
    public void aNameClashOnCopyAsksOnceAndKeepsBothForAll() throws Exception {
        setUp();
        File a = file("Documents/a.txt", "new a");
        File b = file("Documents/b.txt", "new b");
        file("Backup/a.txt", "old a");
        file("Backup/b.txt", "old b");
        File dest = new File(internal, "Backup");
        open(a, b);

        controller.onMenuItemSelected(screen, new RoboMenuItem(ViewIds.navigation_copy), false);
        controller.onPermissionResult(screen, 12, dest.getPath());
        runUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(app.resources4.ViewIds.replace_file_cb) != null);
        android.app.Dialog ask = ShadowDialog.getLatestDialog();
        ((android.widget.CheckBox) ask.findViewById(app.resources4.ViewIds.replace_file_cb)).setChecked(true);
        ask.findViewById(app.resources4.ViewIds.button1).performClick();
        runUntilDone(10);

        assertEquals("old a", read(new File(dest, "a.txt")));
        assertEquals("new a", read(new File(dest, "a_1.txt")));
        assertEquals("old b", read(new File(dest, "b.txt")));
        assertEquals("new b", read(new File(dest, "b_1.txt")));
        // Exactly one shown dialog carried the checkbox, proving the second clash reused the first
        // answer; both new copies got the _1 suffix beside the old files.
        assertEquals(1, ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.findViewById(app.resources4.ViewIds.replace_file_cb) != null).count());
    }

    @Test
    public void moveFromTheBottomBar() throws Exception {
        setUp();
        File source = file("Documents/notes.txt", "moved");
        File dest = new File(internal, "Archive");
        assertTrue(dest.mkdirs());
        open(source);

        controller.onMenuItemSelected(screen, new RoboMenuItem(ViewIds.navigation_cut), false);
        controller.onPermissionResult(screen, 13, dest.getPath());
        runUntilDone(11);

        assertEquals("moved", read(new File(dest, "notes.txt")));
        // Unlike the copy test, the source must be gone after the move.
        assertFalse(source.exists());
    }

    /** Opens the More menu from the bottom bar and chooses the row with the given label. */
    private void chooseMore(int label) throws Exception {
        // The popup is shown from a screen that has a view with the More id, so the content view
        // is replaced by a single view carrying that id.
        View more = new View(screen);
        more.setId(resources.R.id.navigation_more);
        screen.setContentView(more);
        controller.onMenuItemSelected(screen, new RoboMenuItem(ViewIds.navigation_more), true);
        // The menu is a private lazily made field of the controller; getValue forces and returns
        // the same instance the controller shows.
        java.lang.reflect.Field field = NormalFileOperateController.class.getDeclaredField("moreItemController$delegate");
        field.setAccessible(true);
        MoreItemController menu = (MoreItemController) ((Lazy<?>) field.get(controller)).getValue();
        runUntil(() -> menu.popup != null && menu.popup.isShowing());
        // Rows are found by their label text, so a missing label gives -1 and fails with the
        // menu's items in the message.
        int row = menu.menuItems.indexOf(screen.getString(label));
        assertTrue(screen.getString(label) + " in " + menu.menuItems, row >= 0);
        // The menu drops a tap that follows the last one too closely; the clock restarts with each
        // test but the app's statics stay, so the last tap is forgotten as a new process would.
        com.velvatra.common.utils.CommonUtils.lastClickTime101 = -300;
        menu.popup.performItemClick(row);
    }

    private static File zip(File zip) throws Exception {
        zip.getParentFile().mkdirs();
        // Writes one entry inside a docs/ folder and one at the root, so extraction must recreate
        // subfolders; closing the stream also closes the last entry.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("docs/a.txt"));
            out.write("alpha".getBytes(StandardCharsets.UTF_8));
            out.putNextEntry(new ZipEntry("b.txt"));
            out.write("bravo".getBytes(StandardCharsets.UTF_8));
        }
        return zip;
    }

    private static MotionEvent tap() {
        long now = SystemClock.uptimeMillis();
        // A single ACTION_UP at (0, 0) with no meta state, timed now, is what onFileTouch receives
        // as a finished tap.
        return MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0);
    }

    @Test
    public void renameFromTheMoreMenu() throws Exception {
        setUp();
        File file = file("Documents/draft.txt", "text");
        open(file);

        chooseMore(resources.R.string.menu_file_list_rename);
        enterName("final.txt");
        runUntilDone(4);

        assertFalse(file.exists());
        // The renamed file stays in the same folder and keeps its content.
        assertEquals("text", read(new File(file.getParentFile(), "final.txt")));
    }

    @Test
    public void detailsFromTheMoreMenu() throws Exception {
        setUp();
        File file = file("Documents/draft.txt", "text");
        open(file);

        chooseMore(resources.R.string.detail_message);
        runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void shareFromTheBottomBar() throws Exception {
        setUp();
        File file = file("Documents/draft.txt", "text");
        open(file);

        controller.onMenuItemSelected(screen, new RoboMenuItem(ViewIds.navigation_send), false);
        Intent[] chooser = new Intent[1];
        runUntil(() -> (chooser[0] = shadowOf(screen).getNextStartedActivity()) != null);

        // The started activity is a chooser whose EXTRA_INTENT carries the real send intent; the
        // file goes out as a content URI, not a file path.
        Intent send = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("content", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
    }

    @Test
    public void cloudUploadFromTheMoreMenu() throws Exception {
        setUp();
        // The device's cloud module is on, and the cloud app is installed.
        android.provider.Settings.Global.putInt(org.robolectric.RuntimeEnvironment.getApplication().getContentResolver(),
                "cloud_disk.key_module_support", 1);
        Host.addCloudApp();
        File file = file("Pictures/photo.jpg", "jpeg");
        open(file);

        chooseMore(resources.R.string.cloud_disk_item_menu);
        Intent[] sent = new Intent[1];
        runUntil(() -> (sent[0] = shadowOf(screen).getNextStartedActivity()) != null);

        assertEquals(CloudDriveActivity.ACTION_OPERATE, sent[0].getAction());
        // Exactly one URI is sent, the single selected photo.
        assertEquals(1, sent[0].getParcelableArrayListExtra("upload_uri_list").size());
    }

    @Test
    public void compressFromTheMoreMenu() throws Exception {
        setUp();
        File a = file("Documents/a.txt", "alpha");
        File b = file("Documents/b.txt", "bravo");
        open(a, b);

        chooseMore(resources.R.string.menu_file_list_compress);
        // Row 0 of the destination dialog puts the archive beside the sources, as both.zip in
        // Documents.
        chooseRow(0);
        enterName("both");
        runUntilDone(2);

        try (ZipFile zip = new ZipFile(new File(a.getParentFile(), "both.zip"))) {
            assertTrue(zip.getEntry("a.txt") != null && zip.getEntry("b.txt") != null);
        }
    }

    @Test
    public void decompressFromTheMoreMenu() throws Exception {
        setUp();
        File archive = zip(new File(internal, "Download/photos.zip"));
        open(archive);

        chooseMore(resources.R.string.menu_file_list_decompress);
        chooseRow(0);
        // Extraction goes into a folder named after the archive without its .zip ending, and keeps
        // the docs/ subfolder.
        runUntilDone(3);

        assertEquals("alpha", read(new File(internal, "Download/photos/docs/a.txt")));
        assertEquals("bravo", read(new File(internal, "Download/photos/b.txt")));
    }

    @Test
    public void openingAFileSendsAViewIntentWithAContentUri() throws Exception {
        setUp();
        File file = file("Documents/draft.txt", "text");
        open(file);

        controller.onFileTouch(screen, new PathFileWrapper(file.getPath()), tap());
        Intent[] view = new Intent[1];
        runUntil(() -> (view[0] = shadowOf(screen).getNextStartedActivity()) != null);

        assertEquals(Intent.ACTION_VIEW, view[0].getAction());
        assertEquals("content", view[0].getData().getScheme());
        // The type is derived from the .txt ending.
        assertEquals("text/plain", view[0].getType());
    }

    @Test
    public void tappingAnArchivePreviewsItsEntriesAndOpensOne() throws Exception {
        setUp();
        File archive = zip(new File(internal, "Download/photos.zip"));
        PathFileWrapper bean = new PathFileWrapper(archive.getPath());
        open(archive);

        controller.onFileTouch(screen, bean, tap());
        // The preview lists the archive's entries into PreviewCache.cache; the loop below scans
        // every list and keeps the last entry named b.txt.
        runUntilDone(13);
        java.util.Map<String, ? extends java.util.List<? extends BaseDecompressFile>> entries = PreviewCache.cache;
        BaseDecompressFile entry = null;
        for (java.util.List<? extends BaseDecompressFile> list : entries.values()) {
            for (BaseDecompressFile e : list) {
                if ("b.txt".equals(e.getDisplayName())) {
                    entry = e;
                }
            }
        }

        Object[] opened = new Object[1];
        // Opening the entry extracts it; the result is a file bean whose data is the path of the
        // extracted copy.
        new OpenCompressFileAction(screen, bean, false, entry).execute(new decompress.DecompressDialogTask(screen) {
            @Override
            public void onActionDone(boolean success, Object result) {
                opened[0] = result;
            }
        });
        runUntil(() -> opened[0] != null);
        assertEquals("bravo", read(new File(((BaseFileBean) opened[0]).getData())));
    }

    @Test
    public void newFolderAsksANameAndMakesIt() throws Exception {
        setUp();
        File parent = new File(internal, "Documents");
        assertTrue(parent.mkdirs());
        // No files are selected; onSelectPath gives the parent in which the new folder is made.
        open();

        controller.onSelectPath(screen, parent.getPath());
        enterName("Trip");
        runUntilDone(14);

        assertTrue(new File(parent, "Trip").isDirectory());
    }
}
