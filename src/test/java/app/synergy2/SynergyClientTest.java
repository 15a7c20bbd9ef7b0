package app.synergy2;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.oplus.filebrowser.FileBrowserActivity;
import com.oplus.filemanager.lorlanor.LorlaNorController;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import app.start.Host;
import app.start.StartApp;
import host.SynergyServiceStandIn;

import static com.oplus.filebrowser.FileBrowserActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * PC connect: when the device reports a PC connected, the open screen binds the device's synergy
 * service, and a drag from the PC on a list row hands that file to the service; when the PC
 * disconnects, the screen withdraws its callback.
 */
@RunWith(RobolectricTestRunner.class)
public class SynergyClientTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void connectedPcReceivesTheDraggedFile() throws Exception {
        File root = Host.setUp(tmp.newFolder("internal"), null, null);
        File pdf = new File(root, "report.pdf");
        Files.write(pdf.toPath(), new byte[42]);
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
        Settings.Secure.putInt(app.getContentResolver(), "pc_connect_support", 1);

        Intent intent = new Intent(app, FileBrowserActivity.class).putExtra("CurrentDir", root.getPath()).putExtra("TITLE", "Phone");
        FileBrowserActivity activity = Robolectric.buildActivity(FileBrowserActivity.class, intent).setup().get();
        RecyclerView list = activity.fragment.getRecyclerView();
        assertTrue(waitFor(() -> StartApp.texts(list).contains("report.pdf")));
        assertTrue(SynergyServiceStandIn.fileCallbacks.isEmpty());

        // The PC connects: the screen's watch on pc_connect_state binds the service.
        Settings.Secure.putInt(app.getContentResolver(), "pc_connect_state", 1);
        assertTrue(waitFor(() -> !SynergyServiceStandIn.fileCallbacks.isEmpty()));

        // What a drag from the PC on the row does (no UIBC touch reaches a test).
        View row = list.getChildAt(0);
        LorlaNorController.Companion.getInstance().dragFileOnRemote(row.getX() + 1, row.getY() + 1);
        assertTrue(waitFor(() -> !SynergyServiceStandIn.received.isEmpty()));
        assertEquals("report.pdf", SynergyServiceStandIn.received.get(0).getName());
        assertEquals(42, SynergyServiceStandIn.received.get(0).getSize());
        assertEquals(".pdf", SynergyServiceStandIn.received.get(0).getId());

        // The PC disconnects: the screen withdraws its callback from the service.
        Settings.Secure.putInt(app.getContentResolver(), "pc_connect_state", 0);
        assertTrue(waitFor(SynergyServiceStandIn.fileCallbacks::isEmpty));
    }
}
