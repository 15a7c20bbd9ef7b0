/*
 * Tests the file browser activity on real folders in a temporary root. It covers listing and
 * walking back, the hidden-file setting, the guide for a restricted folder, opening a file by its
 * type, the routes that start the browser, and closing when a USB drive is removed. Its static
 * helpers are shared with the other test classes: open builds the activity on a folder, texts
 * collects the strings on screen, and waitFor polls the main looper while the loader works. tap
 * sends a down and up touch to a list row, and write makes a small file.
 */
package com.oplus.filebrowser;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.file.util.HiddenFileUtils;
import app.start.Host;
import app.start.StartApp;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The file browser on a tree of real folders: it is started with the CurrentDir and TITLE extras. */
@RunWith(RobolectricTestRunner.class)
public class FileBrowserActivityTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File root;

    @Before
    public void setUp() throws IOException {
        // The tree is Docs/inner, Docs/note.txt, readme.txt, .hidden.txt and Android/data, under
        // the root that Host.setUp returns.
        root = Host.setUp(tmp.newFolder("internal"), null, null);
        new File(root, "Docs/inner").mkdirs();
        // On a device the app sees Android/data empty: the system hides the other apps' folders.
        new File(root, "Android/data").mkdirs();
        write(new File(root, "Docs/note.txt"));
        write(new File(root, "readme.txt"));
        // The leading dot makes the file hidden, so it must appear only when the show-hidden
        // setting is on.
        write(new File(root, ".hidden.txt"));
    }

    @Test
    public void browsesFoldersAndWalksBack() {
        FileBrowserActivity activity = open(root.getPath());
        assertTrue(String.valueOf(texts(activity)), waitFor(() -> texts(activity).contains("Docs") && texts(activity).contains("readme.txt")));
        // Checked after the wait, so the list is loaded and the hidden file is truly left out by
        // default.
        assertFalse(texts(activity).contains(".hidden.txt"));

        tap(activity, "Docs");
        assertTrue(waitFor(() -> texts(activity).contains("note.txt") && texts(activity).contains("inner")));
        assertFalse(texts(activity).contains("readme.txt"));

        // Back walks up one folder instead of closing, so the activity must not be finishing.
        activity.onBackPressed();
        assertTrue(waitFor(() -> texts(activity).contains("readme.txt")));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void showsHiddenFilesWhenTheSettingIsOn() {
        // commit writes synchronously, so the setting is stored before the browser is opened.
        RuntimeEnvironment.getApplication().getSharedPreferences("filemanager_preferences", Context.MODE_PRIVATE)
                .edit().putBoolean("need_show_hidden_files", true).commit();
        HiddenFileUtils.setNeedShowHiddenFiles(null);
        FileBrowserActivity activity = open(root.getPath());
        assertTrue(String.valueOf(texts(activity)), waitFor(() -> texts(activity).contains(".hidden.txt")));
        HiddenFileUtils.setNeedShowHiddenFiles(null);
    }

    @Test
    public void restrictedFolderShowsTheGuideToTheSystemFileApp() {
        FileBrowserActivity activity = open(new File(root, "Android/data").getPath());
        // "Open in Files" is the guide's label, shown instead of a listing for this folder.
        assertTrue(String.valueOf(texts(activity)), waitFor(() -> texts(activity).contains("Open in Files")));
        View button = activity.findViewById(app.resources.ViewIds.guide_btn);
        button.performClick();
        Intent[] started = new Intent[1];
        // The one-element array lets the lambda keep the intent it finds while polling.
        assertTrue(waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null));
        assertEquals(Intent.ACTION_VIEW, started[0].getAction());
        // The guide's intent points at the system documents provider's authority.
        assertEquals("com.android.externalstorage.documents", started[0].getData().getAuthority());
    }

    @Test
    public void tappingAFileOpensItByItsType() {
        FileBrowserActivity activity = open(root.getPath());
        assertTrue(waitFor(() -> texts(activity).contains("readme.txt")));
        tap(activity, "readme.txt");
        Intent[] started = new Intent[1];
        assertTrue(waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null));
        // The app may wrap the view intent in a chooser; in that case the inner intent is read
        // from EXTRA_INTENT.
        Intent view = Intent.ACTION_CHOOSER.equals(started[0].getAction())
                ? started[0].getParcelableExtra(Intent.EXTRA_INTENT) : started[0];
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The .txt file must be opened as text/plain.
        assertEquals("text/plain", view.getType());
    }

    @Test
    public void isReachedByComponentRouteAndAction() {
        FileBrowserActivity from = open(root.getPath());
        String docs = new File(root, "Docs").getPath();
        // The launcher call and the router request each start one activity; the loop reads both
        // intents in that order.
        app.category3.FileBrowserLauncher.instance.startFileBrowserActivity(from, docs, false);
        new router.core.RouteRequest.Builder(from, "router://activity_file_browser").putExtraString("CurrentDir", docs).build().dispatch();
        for (int i = 0; i < 2; i++) {
            Intent started = shadowOf(from).getNextStartedActivity();
            assertEquals(FileBrowserActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(docs, started.getStringExtra("CurrentDir"));
        }
        // The action is resolved rather than started, which checks that the manifest maps it to
        // this activity.
        Intent action = new Intent("oplus.intent.action.filemanager.BROWSER_FILE").setPackage(from.getPackageName());
        assertEquals(FileBrowserActivity.class.getName(),
                from.getPackageManager().resolveActivity(action, 0).activityInfo.name);
    }

    @Test
    public void aFolderOnAUsbDriveClosesWhenTheDriveIsRemoved() throws IOException {
        File usb = tmp.newFolder("usb");
        // setUp is called again on the same root with a third argument, which sets up usb as the
        // drive.
        Host.setUp(root, null, usb);
        write(new File(usb, "photos.txt"));
        FileBrowserActivity activity = open(usb.getPath());
        assertTrue(String.valueOf(texts(activity)), waitFor(() -> texts(activity).contains("photos.txt")));

        // The media-removed broadcast names the drive's path; the browser showing a folder on it
        // must finish.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_MEDIA_REMOVED, Uri.fromFile(usb)));
        assertTrue(waitFor(activity::isFinishing));
    }

    static FileBrowserActivity open(String dir) {
        Application app = RuntimeEnvironment.getApplication();
        // CurrentDir picks the folder to list, and TITLE gives the screen's title.
        Intent intent = new Intent(app, FileBrowserActivity.class).putExtra("CurrentDir", dir).putExtra("TITLE", "Phone");
        // setup takes the activity through create, start and resume, and makes it visible.
        FileBrowserActivity activity = Robolectric.buildActivity(FileBrowserActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    static List<String> texts(FileBrowserActivity activity) {
        // Starts at the decor view, so every string in the activity's window counts, not just the
        // list.
        return StartApp.texts(activity.getWindow().getDecorView());
    }

    /** Runs the main looper until the condition holds; the loader lists on its own thread. */
    public static boolean waitFor(BooleanSupplier condition) {
        // At most 100 rounds: each sleeps 20 ms of Robolectric clock time and 20 ms of real time
        // for the loader thread, so a failing wait ends after about 2 s of real time.
        for (int i = 0; i < 100; i++) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            SystemClock.sleep(20);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a failure.
                return false;
            }
        }
        return false;
    }

    static void tap(FileBrowserActivity activity, String name) {
        // Looks in the fragment's own recycler view.
        tap(activity.fragment.getRecyclerView(), name);
    }

    /** Taps the list row that shows the name, as a finger does. */
    public static void tap(RecyclerView list, String name) {
        // A tap within moments of the last one is dropped; the clock starts again in each test.
        com.velvatra.common.utils.CommonUtils.lastClickTime101 = -300;
        // Only children that are laid out are searched, so the row has to be on screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (StartApp.texts(row).contains(name)) {
                // The touch goes to the row's centre, in the list's coordinates, because the
                // events are dispatched to the list.
                float x = row.getX() + row.getWidth() / 2f;
                float y = row.getY() + row.getHeight() / 2f;
                long now = SystemClock.uptimeMillis();
                // A down and an up 50 ms apart at the same point make a tap, well short of a long
                // press.
                list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
                list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
                shadowOf(getMainLooper()).idle();
                return;
            }
        }
        // The failure lists the texts that were on the list.
        throw new AssertionError(name + " not on the list: " + StartApp.texts(list));
    }

    static void write(File file) throws IOException {
        // try-with-resources closes the writer; a file named a.txt gets the body "text of a.txt",
        // so no file is empty.
        try (FileWriter out = new FileWriter(file)) {
            out.write("text of " + file.getName());
        }
    }
}
