/*
 * Drives the decompress action on an AES-locked zip under Robolectric. The action opens a password
 * dialog; the test types a wrong password and checks that the dialog stays open with an error and
 * nothing is extracted. It then types the right password and checks the extracted file. runUntil
 * pumps the main looper while the action works, enter fills and confirms the dialog, and the other
 * decompress tests reuse runUntil.
 */
package decompress;

import android.app.Application;
import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import app.resources.AppContext;
import app.start.Host;
import mediafile.PathFileWrapper;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The decompress action asks the password of a locked zip again until it is right, then extracts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DecompressPasswordTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    Object result;

    /**
     * Idles the main looper and sleeps 20 ms per round until the condition holds or 500 rounds
     * (about 10 seconds) pass. It does not fail on timeout, so callers assert afterwards, and the
     * last idle runs work posted after the condition turned true.
     */
    static void runUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Clicks the dialog's positive button to submit the typed text as a user would.
     */
    static void enter(DecompressDialogTask task, String password) {
        task.passwordDialog.passwordText.setText(password);
        task.passwordDialog.getDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void wrongPasswordIsAskedAgainAndTheRightOneExtracts() throws Exception {
        File internal = temp.newFolder("internal");
        Host.setUp(internal, null, null);
        AppContext.setApplicationContext((Application) RuntimeEnvironment.getApplication(), "domestic", "oneplus");
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        File secret = new File(internal, "s.txt");
        Files.write(secret.toPath(), "sierra".getBytes(StandardCharsets.UTF_8));
        File zip = new File(internal, "locked.zip");
        DecompressTest.lockedZip(secret, zip);
        File dest = new File(internal, "out");
        assertTrue(dest.mkdir());

        DecompressDialogTask task = new DecompressDialogTask(screen) {
            @Override
            public void onActionDone(boolean success, Object resultObj) {
                // A failure is stored as Boolean.FALSE so that result is non-null either way and
                // runUntil stops. On success the result is the extracted folder's path.
                result = success ? resultObj : Boolean.FALSE;
            }
        };
        new DecompressFileAction(screen, new PathFileWrapper(zip.getPath()), new PathFileWrapper(dest.getPath()), false, null, null)
                .execute(task);
        // Also waits for passwordText, because the task gives its dialog the text field only after
        // it is built.
        runUntil(() -> task.passwordDialog != null && task.passwordDialog.passwordText != null);
        assertNotNull(task.passwordDialog);

        enter(task, "wrong");
        runUntil(() -> task.passwordDialog.passwordText.getError() != null);
        assertNotNull(task.passwordDialog.passwordText.getError());
        assertTrue(task.passwordDialog.getDialog().isShowing());
        // "locked" is the folder named after the archive, so its absence shows the wrong password
        // extracted nothing.
        assertFalse(new File(dest, "locked").exists());

        enter(task, "open");
        runUntil(() -> result != null);
        assertEquals(new File(dest, "locked").getPath(), result);
        assertEquals("sierra", new String(Files.readAllBytes(new File(dest, "locked/s.txt").toPath()), StandardCharsets.UTF_8));
    }
}
