/*
 * Exercises AKeyToMoveActivity end to end on temporary internal and SD folders. It seeds files in
 * Movies, Documents and DCIM on internal storage, plus a clip on the card that clashes with the
 * one in Movies. The test launches the screen by class name and taps start to reach the
 * KeyMoveChoice fragment. It ticks the video and document groups with check(), waits for the
 * selected size, then taps move and waits for the success title. Loading and moving run off the
 * main thread, so waitFor() idles the main looper and sleeps until a condition holds, failing
 * after about ten seconds.
 */
package com.oplus.filemanager.keymove;

import android.content.ComponentName;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oplus.filemanager.keymove.ui.AKeyToMoveActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.keymove.choice.KeyMoveChoiceFragment;
import app.resource5.StringIds;
import app.resource5.ViewIds;
import app.start.Host;
import app.start.StartApp;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One-key move: the chosen groups' files go to the same folders on the SD card, a clash gets a suffix. */
@RunWith(RobolectricTestRunner.class)
public class AKeyToMoveActivityTest {
    /**
     * The per-test directory holds both volumes and is removed after each test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void chosenFilesMoveToTheSdCard() throws Exception {
        // newFolder creates the directory at once and fails if it already exists.
        File internal = tmp.newFolder("internal");
        File sd = tmp.newFolder("sd");
        Host.setUp(internal, sd, null);
        // Each file holds 1024 zero bytes, so two chosen groups of one file each add up to 2048.
        File video = write(new File(internal, "Movies/clip.mp4"));
        File doc = write(new File(internal, "Documents/note.pdf"));
        File photo = write(new File(internal, "DCIM/photo.jpg"));
        // A file of the same name already on the card forces the clash: the moved clip must land
        // as clip1.mp4 and leave the existing one in place.
        write(new File(sd, "Movies/clip.mp4"));

        // No action names the screen: an outside caller (the storage settings) starts it by its exported component.
        assertTrue(RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(
                new ComponentName(RuntimeEnvironment.getApplication(), AKeyToMoveActivity.class), 0).exported);
        // The launch takes the class name as a string and returns a plain Activity, hence the
        // cast.
        AKeyToMoveActivity activity = (AKeyToMoveActivity) StartApp.launch(AKeyToMoveActivity.class.getName(), "");
        activity.findViewById(ViewIds.start_btn).performClick();
        // Idling runs the fragment transaction started by the button, so findFragmentByTag can see
        // the choice fragment.
        shadowOf(getMainLooper()).idle();
        KeyMoveChoiceFragment choice = (KeyMoveChoiceFragment) activity.getSupportFragmentManager().findFragmentByTag("KeyMoveChoice");
        RecyclerView list = choice.getRecyclerView();
        // Group rows appear only after the scan finishes; waiting for the Videos label makes sure
        // the list is filled before check() scrolls through it.
        waitFor(() -> StartApp.texts(list).contains(activity.getString(StringIds.string_videos)));
        check(activity, list, StringIds.string_videos);
        check(activity, list, StringIds.string_documents);
        // 2048 is clip.mp4 plus note.pdf, each 1024 bytes; the group holding photo.jpg stays
        // unticked, so the photo is not counted.
        waitFor(() -> choice.getViewModel().getTotalSize() == 2048);

        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1)); // the button drops a tap that follows a check too closely
        choice.getView().findViewById(ViewIds.move_btn).performClick();
        TextView title = choice.getView().findViewById(ViewIds.move_title_id);
        // contentEquals compares the title's CharSequence, which may carry styling, against the
        // plain string.
        waitFor(() -> activity.getString(StringIds.string_transfer_success).contentEquals(title.getText()));
        // The clip took suffix 1 because clip.mp4 already existed on the card; the document went
        // straight to Documents with all its 1024 bytes.
        assertTrue(new File(sd, "Movies/clip1.mp4").exists());
        assertEquals(1024, new File(sd, "Documents/note.pdf").length());
        // The files are moved, not copied: both sources are gone, while the photo that was not
        // chosen stays.
        assertFalse(video.exists() || doc.exists());
        assertTrue(photo.exists());
    }

    @Test
    public void withoutAnSdCardTheScreenCloses() throws Exception {
        Host.setUp(tmp.newFolder("internal"), null, null);
        // With no SD root there is no place to move to, and the screen is already finishing right
        // after launch.
        assertTrue(StartApp.launch(AKeyToMoveActivity.class.getName(), "").isFinishing());
    }

    /** Taps the check box of the group row with that name. */
    private static void check(AKeyToMoveActivity activity, RecyclerView list, int name) {
        // The loop scrolls to each adapter position in turn, because only attached children can be
        // searched and tapped; rows far down the list are otherwise never created.
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            // Idling lets the scroll lay out the new rows before they are searched.
            shadowOf(getMainLooper()).idle();
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                if (StartApp.texts(row).contains(activity.getString(name))) {
                    // The checkbox is clicked rather than the row; idling then runs the selection
                    // update it triggers.
                    row.findViewById(ViewIds.group_file_checkbox).performClick();
                    shadowOf(getMainLooper()).idle();
                    return;
                }
            }
        }
        throw new AssertionError(activity.getString(name) + " not on the list: " + StartApp.texts(list));
    }

    /**
     * Creates parent folders as needed and fills the file with 1024 zero bytes, the size that the
     * total and length checks rely on.
     */
    private static File write(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[1024]);
        }
        return file;
    }

    /** Runs the main looper until the condition holds (loading and moving work on other threads). */
    private static void waitFor(BooleanSupplier condition) throws Exception {
        // Up to 200 rounds of a 50 ms sleep, about ten seconds. The looper is idled both before
        // and after the sleep, so work posted meanwhile runs before the next check.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        // The condition is checked once more after the loop, so a wait that runs out fails here
        // with a message.
        assertTrue("screen never reached the expected state", condition.getAsBoolean());
    }
}
