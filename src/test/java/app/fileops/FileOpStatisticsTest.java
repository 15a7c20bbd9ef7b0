/*
 * Checks that a rename made through the dialog logs a statistics event. The test starts
 * RenameAction on a photo, waits for the dialog's edit text, types a new name and presses the
 * positive button. After the outcome arrives, it searches the messages logged under the
 * StatisticsReporter tag for the event name, the operation and the file count.
 */
package app.fileops;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;

import app.file.rename.RenameAction;
import app.file.rename.RenameDialogController;
import mediafile.PathFileWrapper;

import static org.junit.Assert.assertTrue;

/** Statistics: renaming a photo reports a file_operation event with its count. */
@RunWith(RobolectricTestRunner.class)
public class FileOpStatisticsTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private Boolean result;

    @Test
    public void renameReportsAFileOperation() throws Exception {
        File internal = temp.newFolder("internal");
        AppCompatActivity screen = Ops.screen(internal);
        File photo = Ops.write(new File(internal, "DCIM/photo.jpg"), "jpeg");
        RenameDialogController controller = new RenameDialogController(screen) {
            @Override
            public void onActionDone(boolean success, Object resultObj) {
                result = success;
            }
        };
        new RenameAction(screen, new PathFileWrapper(photo.getPath())).execute(controller);
        // The dialog appears after posted work, so typing waits until both the dialog and its edit
        // text exist.
        Ops.runUntil(() -> controller.renameDialog != null && controller.renameDialog.getEditText() != null);
        controller.renameDialog.getEditText().setText("holiday.jpg");
        controller.renameDialog.getDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ops.runUntil(() -> result != null);

        // All messages under the tag are joined into one string, so each contains check can match
        // any message, and a failing assert prints every message.
        String events = String.valueOf(ShadowLog.getLogsForTag("StatisticsReporter").stream().map(log -> log.msg).toList());
        assertTrue(events, events.contains("event=file_operation"));
        assertTrue(events, events.contains("op=rename"));
        // Exactly one file was renamed, so the count is 1.
        assertTrue(events, events.contains("all_num=1"));
    }
}
