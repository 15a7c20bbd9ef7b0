/*
 * Runs FileCompressAction over a.txt and b.txt with an observer subclass that stores the success
 * flag, then types names into its name dialog. An empty name and a name that clashes with the
 * existing taken.zip must each show their message in the dialog. The name "both" must write
 * both.zip holding the two files and close the dialog. runUntil pumps the Robolectric main looper
 * so that callbacks posted by the action can run.
 */
package app.compress;

import android.app.Application;
import android.content.DialogInterface;
import android.widget.TextView;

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
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import app.resources.AppContext;
import app.start.Host;
import mediafile.PathFileWrapper;
import operateres.StringRes;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Compress through the name dialog: an empty or taken name gets its message, a new one writes the zip. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CompressActionTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    /**
     * A Boolean, not a boolean, so null means onActionDone has not run yet; runUntil polls it.
     */
    Boolean result;

    /**
     * Tries up to 500 rounds with a 20 ms sleep each, about 10 seconds, idling the main looper
     * every round. The last idle runs work posted after the final check, whether the condition was
     * met or the limit was reached.
     */
    static void runUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Expects the message TextView at child index 1 of the input view; if the layout changes, the
     * cast can fail or read the wrong view.
     */
    static String error(FileCompressObserver observer) {
        return ((TextView) observer.nameDialog.getInputView().getChildAt(1)).getText().toString();
    }

    static void enter(FileCompressObserver observer, String name) throws InterruptedException {
        observer.nameDialog.getEditText().setText(name);
        observer.nameDialog.getDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The condition is always false, so every call waits the full 500 rounds.
        runUntil(() -> false);
    }

    @Test
    public void namesAreCheckedAndTheZipIsWritten() throws Exception {
        File internal = temp.newFolder("internal");
        Host.setUp(internal, null, null);
        AppContext.setApplicationContext((Application) RuntimeEnvironment.getApplication(), "domestic", "oneplus");
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        File a = new File(internal, "a.txt");
        Files.write(a.toPath(), "alpha".getBytes(StandardCharsets.UTF_8));
        File b = new File(internal, "b.txt");
        Files.write(b.toPath(), "bravo".getBytes(StandardCharsets.UTF_8));
        File taken = new File(internal, "taken.zip");
        assertTrue(taken.createNewFile());

        FileCompressObserver observer = new FileCompressObserver(screen) {
            @Override
            public void onActionDone(boolean success, Object resultObj) {
                result = success;
            }
        };
        List<PathFileWrapper> files = Arrays.asList(new PathFileWrapper(a.getPath()), new PathFileWrapper(b.getPath()));
        new FileCompressAction(screen, files, new PathFileWrapper(internal.getPath()), 1).execute(observer);
        // The dialog may not exist yet when execute returns, so wait until it and its EditText are
        // present.
        runUntil(() -> observer.nameDialog != null && observer.nameDialog.getEditText() != null);

        enter(observer, "");
        assertEquals(screen.getString(StringRes.file_name_null), error(observer));
        enter(observer, "taken");
        assertEquals(screen.getString(StringRes.toast_file_exist), error(observer));
        // Length 0 shows the rejected name left the existing zip untouched.
        assertEquals(0, taken.length());

        enter(observer, "both");
        runUntil(() -> result != null);
        assertEquals(Boolean.TRUE, result);
        try (ZipFile zip = new ZipFile(new File(internal, "both.zip"))) {
            List<String> names = new java.util.ArrayList<>();
            // Zip entry order is not checked, so the names are sorted first; entries are stored by
            // bare file name, not by full path.
            for (ZipEntry e : Collections.list(zip.entries())) {
                names.add(e.getName());
            }
            Collections.sort(names);
            assertEquals(Arrays.asList("a.txt", "b.txt"), names);
        }
        // Passes if the dialog was cleared to null or is no longer showing.
        assertFalse(observer.nameDialog != null && observer.nameDialog.getDialog().isShowing());
    }
}
