package app.synergy2;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Rect;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import com.coui.appcompat.toolbar.COUIToolbar;
import com.oplus.filebrowser.FileBrowserActivity;
import com.oplus.filemanager.main.ui.HomeScreenTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;

import app.start.Host;
import app.start.StartApp;
import host.SynergyServiceStandIn;

import static android.os.Looper.getMainLooper;
import static com.oplus.filebrowser.FileBrowserActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * PC connect, in the browser that the home's phone card opens: when the device reports a PC
 * connected, the open screen binds the device's synergy service; the PC's touches (a mouse's, as
 * the cast link marks them) drag the selection to the PC and open a tapped file there, while a
 * finger's stay on the phone; when the PC disconnects, the screen withdraws its callback.
 */
@RunWith(RobolectricTestRunner.class)
public class SynergyClientTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void pcMouseDragsTheSelectionAndOpensATappedFileOnThePc() throws Exception {
        File root = Host.setUp(tmp.newFolder("internal"), null, null);
        Files.write(new File(root, "report.pdf").toPath(), new byte[42]);
        Files.write(new File(root, "notes.txt").toPath(), new byte[7]);
        Application app = RuntimeEnvironment.getApplication();
        // The device's synergy app and its service, bound as the client binds it.
        PackageInfo synergy = new PackageInfo();
        synergy.packageName = "com.oplus.synergy";
        synergy.applicationInfo = new ApplicationInfo();
        synergy.applicationInfo.packageName = "com.oplus.synergy";
        synergy.applicationInfo.uid = 10123;
        shadowOf(app.getPackageManager()).installPackage(synergy);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.oplus.synergy.service.command").setPackage("com.oplus.synergy"),
                new ComponentName("com.oplus.synergy", SynergyServiceStandIn.class.getName()),
                new SynergyServiceStandIn.ServiceBinder());
        Host.addCastApp();
        Settings.Secure.putInt(app.getContentResolver(), "pc_connect_support", 1);

        // The browser the home's phone storage card opens.
        Intent intent = HomeScreenTest.click(StartApp.launch("", ""), mainres.R.id.phone_storage);
        FileBrowserActivity activity = Robolectric.buildActivity(FileBrowserActivity.class, intent).setup().get();
        RecyclerView list = activity.fragment.getRecyclerView();
        assertTrue(waitFor(() -> StartApp.texts(list).containsAll(Arrays.asList("report.pdf", "notes.txt"))));
        assertTrue(SynergyServiceStandIn.fileCallbacks.isEmpty());

        // The PC connects: the screen's watch on pc_connect_state binds the service.
        Settings.Secure.putInt(app.getContentResolver(), "pc_connect_state", 1);
        assertTrue(waitFor(() -> !SynergyServiceStandIn.fileCallbacks.isEmpty()));

        // Both files selected with a finger: a long press, then a tap.
        touch(activity, "report.pdf", InputDevice.SOURCE_TOUCHSCREEN, ViewConfiguration.getLongPressTimeout() + 100, true);
        touch(activity, "notes.txt", InputDevice.SOURCE_TOUCHSCREEN, 50, true);
        COUIToolbar toolbar = activity.findViewById(filebrowser.R.id.toolbar);
        String two = activity.getResources().getQuantityString(filebrowser.R.plurals.mark_selected_items_new, 2, 2);
        assertTrue(String.valueOf(toolbar.getTitle()), waitFor(() -> two.contentEquals(toolbar.getTitle())));

        // The PC's mouse drags a selected row: the service gets the whole selection, once.
        touch(activity, "report.pdf", InputDevice.SOURCE_MOUSE, 50, false);
        assertTrue(waitFor(() -> SynergyServiceStandIn.received.size() == 2));
        HashSet<String> names = new HashSet<>();
        for (synergy.transfer.FileTransfer file : SynergyServiceStandIn.received) {
            names.add(file.getName());
        }
        assertEquals(new HashSet<>(Arrays.asList("report.pdf", "notes.txt")), names);

        // Out of selection, the PC's tap on a file asks the service to open it on the PC.
        activity.onBackPressed();
        assertTrue(String.valueOf(toolbar.getTitle()), waitFor(() -> !two.contentEquals(toolbar.getTitle())));
        touch(activity, "notes.txt", InputDevice.SOURCE_MOUSE, 50, true);
        assertTrue(waitFor(() -> SynergyServiceStandIn.received.size() == 3));
        assertEquals("notes.txt", SynergyServiceStandIn.received.get(2).getName());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A finger's tap opens the file on the phone and sends nothing.
        touch(activity, "notes.txt", InputDevice.SOURCE_TOUCHSCREEN, 50, true);
        Intent[] started = new Intent[1];
        assertTrue(waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null));
        assertEquals(3, SynergyServiceStandIn.received.size());

        // The PC disconnects: the screen withdraws its callback from the service.
        Settings.Secure.putInt(app.getContentResolver(), "pc_connect_state", 0);
        assertTrue(waitFor(SynergyServiceStandIn.fileCallbacks::isEmpty));
    }

    @Test
    public void withNoSynergyAppOpenAndSyncReportNoService() {
        // The device has neither synergy package: open does nothing and sync answers -3.
        SynergyClientManager manager = new SynergyClientManager(RuntimeEnvironment.getApplication());
        manager.open();
        assertEquals(-3, manager.sync(new java.util.ArrayList<>()));
    }

    /**
     * A touch from the input source on the row that shows the name, through the window: down, held
     * for the given time, then lifted in place, or else moved down the row (a drag, left held).
     */
    private static void touch(FileBrowserActivity activity, String name, int source, long millis, boolean lift) {
        // The tap and mode guards' clocks start again in each test.
        com.velvatra.common.utils.CommonUtils.lastClickTime101 = -100_000;
        com.velvatra.common.utils.CommonUtils.lastModelChangeTime = -100_000;
        RecyclerView list = activity.fragment.getRecyclerView();
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (StartApp.texts(list.getChildAt(i)).contains(name)) {
                row = list.getChildAt(i);
            }
        }
        assertTrue(name + " not on the list: " + StartApp.texts(list), row != null);
        Rect rect = new Rect();
        row.getGlobalVisibleRect(rect);
        View window = activity.getWindow().getDecorView();
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(event(down, MotionEvent.ACTION_DOWN, rect.exactCenterX(), rect.exactCenterY(), source));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
        if (lift) {
            window.dispatchTouchEvent(event(down, MotionEvent.ACTION_UP, rect.exactCenterX(), rect.exactCenterY(), source));
        } else {
            window.dispatchTouchEvent(event(down, MotionEvent.ACTION_MOVE, rect.exactCenterX(), rect.exactCenterY() + rect.height() / 4f, source));
        }
        shadowOf(getMainLooper()).idle();
    }

    private static MotionEvent event(long down, int action, float x, float y, int source) {
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        event.setSource(source);
        return event;
    }
}
