/*
 * Drives the file browser and the home screen under Robolectric to check that files reach the
 * private safe app. Host.setUp builds a storage root inside a temporary folder, and
 * Host.addSafeApp registers the safe app, whose service moves the files it is handed into its own
 * folder. The encrypt helper opens a folder and selects two files through the view model. It then
 * picks the encrypt row of the bottom bar's More popup, reaching the lazily created
 * MoreItemController by reflection. Each click first resets CommonUtils.lastClickTime101, and the
 * main looper is idled after each step so posted work runs before the asserts.
 */
package com.oplus.filebrowser;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import com.coloros.encryption.EncryptControllerR;
import com.velvatra.common.controller.FileEncryptController;
import com.velvatra.common.controller.MoreItemController;
import com.velvatra.common.utils.CommonUtils;
import com.velvatra.fileoperate.NormalFileOperateController;

import app.start.Host;
import app.start.StartApp;
import encryption.IEncryptProgressListener;
import encryption.IEncryptionService;
import host.FileSafeActivity;
import host.SafeServiceStandIn;
import kotlin.Lazy;

import static android.os.Looper.getMainLooper;
import static com.oplus.filebrowser.FileBrowserActivityTest.open;
import static com.oplus.filebrowser.FileBrowserActivityTest.texts;
import static com.oplus.filebrowser.FileBrowserActivityTest.waitFor;
import static com.oplus.filebrowser.FileBrowserActivityTest.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The private safe: the More menu's encrypt hands the files to the safe app; the safe card opens it. */
@RunWith(RobolectricTestRunner.class)
public class EncryptToSafeTest {
    /**
     * TemporaryFolder gives each test a fresh directory and deletes it afterwards, so tests never
     * see each other's files.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void encryptingTwoFilesMovesThemIntoTheSafe() throws Exception {
        File root = Host.setUp(tmp.newFolder("internal"), null, null);
        SafeServiceStandIn safe = Host.addSafeApp();
        File a = new File(root, "a.txt");
        File b = new File(root, "b.txt");
        // c.txt is written but never selected, so the later check can tell that only the selected
        // files left the list.
        for (File file : new File[] {a, b, new File(root, "c.txt")}) {
            write(file);
        }
        FileBrowserActivity activity = encrypt(root, a, b);

        // The listing reloads off the main thread, so waitFor polls; on a timeout the message
        // shows the texts that were on screen.
        assertTrue(String.valueOf(texts(activity)), waitFor(() -> !texts(activity).contains("a.txt")
                && !texts(activity).contains("b.txt") && texts(activity).contains("c.txt")));
        assertFalse(a.exists() || b.exists());
        // safe.safe() is the folder the safe service moves files into; both files must arrive
        // there under their own names.
        assertTrue(new File(safe.safe(), "a.txt").exists() && new File(safe.safe(), "b.txt").exists());
        // Once the files are handed over, the browser must also have left selection mode.
        assertFalse(activity.fragment.getViewModel().isInSelectionMode());
    }

    @Test
    public void safeCardOpensTheSafeApp() throws Exception {
        Host.setUp(tmp.newFolder("internal"), null, null);
        Host.addSafeApp();
        Activity home = StartApp.launch("", "");
        // The home screen's view with the action_encrypt id is the card that leads to the safe.
        View card = home.findViewById(resources.R.id.action_encrypt);
        // The last-click time is pushed back so this click is not dropped as a repeat.
        CommonUtils.lastClickTime101 = -300;
        card.performClick();
        // getNextStartedActivity returns the intent the click started without running it; it is
        // checked by action and package, then started by hand below.
        Intent sent = shadowOf(home).getNextStartedActivity();
        assertEquals(FileSafeActivity.ACTION, sent.getAction());
        assertEquals("com.oplus.encryption", sent.getPackage());
        // received is static, so it is cleared first to keep intents from earlier tests out of the
        // check.
        FileSafeActivity.received.clear();
        Robolectric.buildActivity(FileSafeActivity.class, sent).setup();
        assertTrue(FileSafeActivity.received.get(0).getBooleanExtra("from_external_app", false));
    }

    /** A caller that hands a file over as soon as the safe's service connects reaches the service. */
    @Test
    public void aFileHandedOverOnConnectReachesTheSafe() throws Exception {
        File root = Host.setUp(tmp.newFolder("internal"), null, null);
        SafeServiceStandIn safe = Host.addSafeApp();
        File a = new File(root, "a.txt");
        write(a);
        FileBrowserActivity activity = open(root.getPath());
        List<Integer> answers = new ArrayList<>();
        // Runs once the service connects: it sends a.txt with the int array {4} and records the
        // int the service returns; a RemoteException fails the test.
        FileEncryptController.ResultCallback handOver = service -> {
            try {
                answers.add(service.processFiles(Collections.singletonList(a.getPath()), new int[] {4}, false, null));
            } catch (RemoteException e) {
                throw new AssertionError(e);
            }
        };
        // The first bind goes through the browser's own controller and reaches the current safe
        // app, which moves a.txt at once.
        activity.controller.bindListener(handOver);
        shadowOf(getMainLooper()).idle();
        assertTrue(new File(safe.safe(), "a.txt").exists());

        // Makes binds to the older package's encryption service intent resolve to an OlderSafe
        // instance, so the next bind reaches it.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.coloros.encryption.EncyptionService").setPackage("com.coloros.encryption"),
                new ComponentName("com.coloros.encryption", "OlderSafe"), new OlderSafe());
        // The first answer, 0, came from the current safe; OlderSafe.encrypt returns the path
        // count, 1, so answers becomes [0, 1].
        new EncryptControllerR(activity).bindListener(handOver);
        shadowOf(getMainLooper()).idle();
        assertEquals(Arrays.asList(0, 1), answers);
    }

    /** The older safe app's service: it answers the number of paths it is sent. */
    static class OlderSafe extends Binder implements IEncryptionService {
        /**
         * attachInterface registers this object under the descriptor, so a same-process
         * queryLocalInterface lookup returns it directly and calls skip parcelling.
         */
        OlderSafe() {
            attachInterface(this, "com.coloros.encryption.EncyptionInterface");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public void setEncryptEnabled(boolean enabled) {
        }

        @Override
        public int encrypt(List<String> paths, int[] types, boolean all, IEncryptProgressListener listener) {
            // Returning the path count tells this service apart: one path gives 1, unlike the 0
            // from the current safe.
            return paths.size();
        }
    }

    /** Opens the folder, selects a and b, and chooses encrypt in the bottom bar's More menu. */
    static FileBrowserActivity encrypt(File root, File a, File b) throws Exception {
        FileBrowserActivity activity = open(root.getPath());
        assertTrue(waitFor(() -> texts(activity).contains("a.txt") && texts(activity).contains("b.txt")));
        // A simulated second passes so timed messages posted during the first listing run before
        // selection begins.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Items are addressed by key(file); a is entered as the first selection and b is then
        // added to it.
        activity.fragment.getViewModel().enterSelectionMode(key(a));
        activity.fragment.getViewModel().selectItems(Collections.singletonList(key(b)));
        shadowOf(getMainLooper()).idle();

        CommonUtils.lastClickTime101 = -300;
        // Simulates tapping More in the bottom navigation, which opens the popup checked below.
        activity.fragment.onNavigationItemSelected(new RoboMenuItem(app.resources.ViewIds.navigation_more));
        // fileOperateController is private in the fragment, so reflection reads it.
        Field field = activity.fragment.getClass().getDeclaredField("fileOperateController");
        field.setAccessible(true);
        Object controller = field.get(activity.fragment);
        // A Kotlin by-lazy property is stored in a field with the $delegate suffix; getValue
        // creates the controller if it is not made yet.
        field = NormalFileOperateController.class.getDeclaredField("moreItemController$delegate");
        field.setAccessible(true);
        MoreItemController menu = (MoreItemController) ((Lazy<?>) field.get(controller)).getValue();
        assertTrue(waitFor(() -> menu.popup != null && menu.popup.isShowing()));
        // The encrypt row is found by its label among the menu's items; on failure the message
        // lists the items.
        int row = menu.menuItems.indexOf(activity.getString(resources.R.string.encryption_item_menu));
        assertTrue(menu.menuItems.toString(), row >= 0);
        CommonUtils.lastClickTime101 = -300;
        menu.popup.performItemClick(row);
        return activity;
    }

    /**
     * Lowercases the absolute path and hashes it: "/tmp/x/A.txt" and "/tmp/x/a.txt" both become
     * the hashCode of "/tmp/x/a.txt", so paths that differ only in case share a key.
     */
    static int key(File file) {
        return file.getAbsolutePath().toLowerCase(Locale.getDefault()).hashCode();
    }
}
