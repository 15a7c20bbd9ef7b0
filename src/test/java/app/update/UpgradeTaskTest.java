package app.update;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.oplus.filebrowser.FileBrowserActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.start.Host;
import app.start.StartApp;
import host.OtaProvider;

import static com.oplus.filebrowser.FileBrowserActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Tapping an update package for this device in the browser asks, then hands it to the device's OTA provider; not on a low battery. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeTaskTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void tappedUpdatePackageGoesToTheOtaProvider() throws Exception {
        File zip = confirmUpdate(80);

        // The call can come after confirmUpdate returns, so the list is polled rather than read at
        // once.
        assertTrue(waitFor(() -> !OtaProvider.calls.isEmpty()));
        assertEquals("callRecoveryUpdate", OtaProvider.calls.get(0)[0]);
        Bundle extras = (Bundle) OtaProvider.calls.get(0)[1];
        assertEquals(Collections.singletonList(zip.getPath()), extras.getStringArrayList("files"));
    }

    @Test
    public void lowBatteryRefusesTheUpdate() throws Exception {
        // A level of 15 on a scale of 100; the first test's 80 is accepted.
        confirmUpdate(15);

        assertTrue(waitFor(() -> "Lower battery".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        assertTrue(OtaProvider.calls.isEmpty());
    }

    @Test
    public void samePackageBuildOnADeviceVersionWithoutRegionIsOffered() throws Exception {
        // The device's version "11" has no region part; the package has the device's build 01.
        File zip = confirmUpdate(80, "PHONE-01_11_A.21_220101", "ota-id=PHONE-01_11.1.6_A.22_230101");

        assertTrue(waitFor(() -> !OtaProvider.calls.isEmpty()));
        assertEquals(Collections.singletonList(zip.getPath()), ((Bundle) OtaProvider.calls.get(0)[1]).getStringArrayList("files"));
    }

    private File confirmUpdate(int batteryLevel) throws Exception {
        // The first two tests use this device version and package id; the third passes its own
        // pair.
        return confirmUpdate(batteryLevel, "PHONE-01_11.1.5_A.21_220101", "ota-id=PHONE-02_11.1.6_A.22_230101");
    }

    /** Taps an update package for this device in the browser and confirms the dialog; returns the package. */
    private File confirmUpdate(int batteryLevel, String deviceVersion, String packageId) throws Exception {
        File root = Host.setUp(tmp.newFolder("internal"), null, null);
        File zip = new File(root, "update.zip");
        // The zip holds only the metadata entry OTA packages carry, with the package id as its
        // single line.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("META-INF/com/android/metadata"));
            out.write((packageId + "\n").getBytes(StandardCharsets.UTF_8));
        }
        // The device: its OTA version, its battery, and its OTA provider.
        ShadowSystemProperties.override("ro.build.version.ota", deviceVersion);
        Application app = RuntimeEnvironment.getApplication();
        // A sticky broadcast stays readable after it is sent, so the app can read level over scale
        // (here a percentage) whenever it checks.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", batteryLevel).putExtra("scale", 100));
        // Registers the recording provider under the authority the app calls; its static call list
        // is cleared because it outlives a single test.
        Robolectric.setupContentProvider(OtaProvider.class, "com.oppo.ota");
        OtaProvider.calls.clear();

        Intent intent = new Intent(app, FileBrowserActivity.class).putExtra("CurrentDir", root.getPath()).putExtra("TITLE", "Phone");
        FileBrowserActivity activity = Robolectric.buildActivity(FileBrowserActivity.class, intent).setup().get();
        RecyclerView list = activity.fragment.getRecyclerView();
        // Waits for the list to load before tapping its first child, which is expected to be the
        // package's row.
        assertTrue(waitFor(() -> StartApp.texts(list).contains("update.zip")));
        tap(list.getChildAt(0));

        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Confirming hands control to the app; each test decides afterwards what should have
        // happened.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return zip;
    }

    private static void tap(View row) {
        // Moves the click guard's last-tap time into the past so this tap is not dropped as coming
        // too soon after an earlier one.
        com.velvatra.common.utils.CommonUtils.lastClickTime101 = -300;
        RecyclerView list = (RecyclerView) row.getParent();
        // getX and getY are relative to the RecyclerView, which matches the coordinates it uses
        // for events dispatched straight to it.
        float x = row.getX() + row.getWidth() / 2f;
        float y = row.getY() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Up comes 50 ms after down at the same point, which makes a short tap rather than a long
        // press.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
