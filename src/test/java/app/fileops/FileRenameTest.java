package app.fileops;

import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import app.file.rename.RenameAction;
import app.file.rename.RenameDialogController;
import app.resources4.StringRes;
import mediafile.PathFileWrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Rename through its dialog: a name already taken is refused with its message. */
@RunWith(RobolectricTestRunner.class)
public class FileRenameTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private Boolean result;
    private RenameDialogController controller;

    private void startRename(AppCompatActivity screen, File file) throws Exception {
        controller = new RenameDialogController(screen) {
            @Override
            public void onActionDone(boolean success, Object resultObj) {
                result = success;
            }
        };
        new RenameAction(screen, new PathFileWrapper(file.getPath())).execute(controller);
        Ops.runUntil(() -> controller.renameDialog != null && controller.renameDialog.getEditText() != null);
        assertNotNull(controller.renameDialog);
    }

    private void enter(String name) {
        controller.renameDialog.getEditText().setText(name);
        controller.renameDialog.getDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void renameToATakenNameIsRefused() throws Exception {
        File internal = temp.newFolder("internal");
        AppCompatActivity screen = Ops.screen(internal);
        File file = Ops.write(new File(internal, "Documents/draft.txt"), "text");
        File taken = Ops.write(new File(internal, "Documents/final.txt"), "other");

        startRename(screen, file);
        enter("final.txt");
        Ops.runUntil(() -> false);

        assertTrue(file.exists());
        assertEquals("other", Ops.read(taken));
        assertTrue(controller.renameDialog.getDialog().isShowing());
        TextView error = (TextView) controller.renameDialog.getInputView().getChildAt(1);
        assertEquals(screen.getString(StringRes.toast_file_name_file_exist), error.getText().toString());
    }
}
