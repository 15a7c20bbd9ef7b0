/*
 * Drives FolderPickerActivity under Robolectric against folders made in a temporary directory, and
 * checks the result Intent it sets when the user selects or goes back. start() gives Host.setUp
 * the storage roots before the activity is built, so the activity sees those folders. It then
 * builds the activity from an Intent carrying a title extra and, optionally, a file name, and
 * calls settle() so the first folder load can post its results to the main looper. Results are
 * read through the activity's Robolectric shadow, with no real caller involved.
 */
package com.oplus.filemanager.filechoose;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.oneplus.filemanager.R;
import com.oplus.filemanager.filechoose.ui.folderpicker.FolderPickerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import app.start.Host;
import app.start.StartApp;

import static com.oplus.filebrowser.FileBrowserActivityTest.tap;
import static com.oplus.filebrowser.FileBrowserActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Another app asks for a save place: without file_name it gets the folder as SAVE_PATH; with
 * file_name the file is made there and its Uri comes back. Back at the top cancels. With an SD card
 * it starts at the storage list.
 */
@RunWith(RobolectricTestRunner.class)
public class FolderPickerActivityTest {

    /**
     * Each test gets a fresh directory for its internal and SD folders, and JUnit deletes it
     * afterwards, so no test sees another's files.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Lets the loader thread finish and the main looper run what it posted. */
    static void settle() throws InterruptedException {
        // Forty rounds of 25 ms give about one second of wall time. Each round sleeps so the
        // loader thread can post, then idles the paused main looper to run whatever is already
        // due, without moving its clock on.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(25);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
    }

    /**
     * A null fileName leaves out the file_name extra, which gives the folder-only result; any
     * other value asks the picker to create that file in the chosen folder.
     */
    private FolderPickerActivity start(String fileName) throws Exception {
        // Only an internal root is given, so the picker opens straight on it, which is the path
        // the first test expects back.
        Host.setUp(new File(tmp.getRoot(), "internal"), null, null);
        Intent intent = new Intent().putExtra("action_title_text", "Save to");
        if (fileName != null) {
            intent.putExtra("file_name", fileName);
        }
        // setup() runs create, start, postCreate, resume and visible in that order; settle() then
        // lets the first folder load finish before any click.
        FolderPickerActivity activity = Robolectric.buildActivity(FolderPickerActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    @Test
    public void folderComesBackAsSavePath() throws Exception {
        FolderPickerActivity activity = start(null);
        // No navigation happens before the click, so the selected folder is the starting one.
        activity.findViewById(R.id.select_button).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String savePath = shadowOf(activity).getResultIntent().getStringExtra("SAVE_PATH");
        assertEquals("file://" + new File(tmp.getRoot(), "internal").getPath(), savePath);
    }

    @Test
    public void fileNameIsMadeAndItsUriReturned() throws Exception {
        FolderPickerActivity activity = start("note.txt");
        activity.findViewById(R.id.select_button).performClick();
        Intent result = shadowOf(activity).getResultIntent();
        File made = new File(tmp.getRoot(), "internal/note.txt");
        // The picker writes the file itself: it must exist as a regular file afterwards, and both
        // its absolute path and a content Uri come back.
        assertTrue(made.isFile());
        assertEquals(made.getAbsolutePath(), result.getStringExtra("save_file_path"));
        assertEquals("content", result.getData().getScheme());
    }

    @Test
    public void withAnSdCardTheStorageListIsShownOnceAndOpensTheCard() throws Exception {
        File sd = new File(tmp.getRoot(), "sd");
        new File(sd, "Trips").mkdirs();
        // With an SD root there are two volumes, so the picker opens on the storage list instead
        // of a folder; Trips is made on the card first, so its name shows that the card's contents
        // loaded after the tap.
        Host.setUp(new File(tmp.getRoot(), "internal"), sd, null);
        Intent intent = new Intent().putExtra("action_title_text", "Save to");
        // The lifecycle is stepped by hand and stops short of visible(), so the observer below can
        // be attached before the window shows.
        ActivityController<FolderPickerActivity> started = Robolectric.buildActivity(FolderPickerActivity.class, intent)
                .create().start().postCreate(null).resume();
        // Started in setup()'s steps, the list state watched before the window shows: each load
        // publishes it once; a state published again on each publication keeps the looper busy.
        int[] published = {0};
        // observeForever needs no LifecycleOwner and sees every value; the assertion inside throws
        // on the 50th call, and any fewer calls pass.
        started.get().folderFragment.viewModel.getFileList().observeForever(
                state -> assertTrue("the list state is published again and again", ++published[0] < 50));
        // visible() and topActivityResumed(true) finish the steps that setup() would otherwise
        // have done.
        FolderPickerActivity activity = started.visible().topActivityResumed(true).get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The card row is found by the storage_external label, so the check follows the app's own
        // string rather than a fixed word.
        String card = activity.getString(res.StringIds.storage_external);
        // The message argument prints the list's texts if the wait fails; waitFor and tap come
        // from FileBrowserActivityTest.
        assertTrue(String.valueOf(StartApp.texts(list)), waitFor(() -> StartApp.texts(list).contains(card)));
        tap(list, card);
        // Seeing Trips in the list shows that tapping the card opened the SD root.
        assertTrue(String.valueOf(StartApp.texts(list)), waitFor(() -> StartApp.texts(list).contains("Trips")));
    }

    @Test
    public void backAtTopCancels() throws Exception {
        FolderPickerActivity activity = start(null);
        // At the top folder there is nothing to go up to, so back finishes the activity with
        // RESULT_CANCELED.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
