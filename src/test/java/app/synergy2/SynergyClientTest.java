package app.synergy2;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import host.SynergyServiceStandIn;
import synergy.transfer.FileTransfer;
import synergycallback.ClientDelegate;
import transferinfo.TransferRecord;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The synergy client binds the device's synergy service and hands it the selected files. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SynergyClientTest {

    @Test
    public void sendsFilesToTheSynergyService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo synergy = new PackageInfo();
        synergy.packageName = "com.oplus.synergy";
        synergy.applicationInfo = new ApplicationInfo();
        synergy.applicationInfo.packageName = "com.oplus.synergy";
        synergy.applicationInfo.uid = 10123;
        shadowOf(app.getPackageManager()).installPackage(synergy);
        Intent bind = new Intent("com.oplus.synergy.service.command").setPackage("com.oplus.synergy");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName("com.oplus.synergy", SynergyServiceStandIn.class.getName()),
                new SynergyServiceStandIn.ServiceBinder());
        SynergyServiceStandIn.received.clear();

        SynergyClientManager manager = new SynergyClientManager(app);
        final boolean[] connected = {false};
        manager.setDelegate(new ClientDelegate() {
            @Override
            public void onConnected() {
                connected[0] = true;
            }

            @Override
            public void onDisconnected() {
                connected[0] = false;
            }
        });
        manager.open();
        shadowOf(getMainLooper()).idle();
        assertTrue(connected[0]);
        assertEquals(1, SynergyServiceStandIn.fileCallbacks.size());

        File file = File.createTempFile("report", ".pdf");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[42]);
        }
        List<FileTransfer> files = new ArrayList<>();
        files.add(FileTransfer.fromRecord(new TransferRecord(file.getPath(), file.getName(), "pad", file.length(),
                "application/pdf", Uri.fromFile(file))));
        assertEquals(0, manager.sync(files));

        assertEquals(1, SynergyServiceStandIn.received.size());
        assertEquals(file.getPath(), SynergyServiceStandIn.received.get(0).getPath());
        assertEquals(42, SynergyServiceStandIn.received.get(0).getSize());
    }
}
