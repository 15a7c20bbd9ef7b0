/*
 * Stores a download record for a package in the installing state and sends the package-added
 * broadcast for that package to the receiver the manifest registers for it. It then checks that
 * the stored record has turned installed.
 */
package com.fenrenia.oaps;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.sync.InstallStateStore;
import download.DownloadInfo;
import download.DownloadStatus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The system's package-added broadcast marks a package the market was installing as installed. */
@RunWith(RobolectricTestRunner.class)
public class PackageChangeReceiverTest {

    @Test
    public void addedPackageTurnsInstalled() {
        DownloadInfo installing = new DownloadInfo();
        installing.setPkgName("com.example.game");
        installing.setStatus(DownloadStatus.INSTALLING.getCode());
        InstallStateStore.getInstance().saveInfo("com.example.game", installing);

        // The system hands the broadcast to the receivers the manifest declares for it.
        Application app = RuntimeEnvironment.getApplication();
        Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game"));
        // Robolectric matches the manifest's receivers against the intent's action and its
        // package: data, and exactly one must match.
        List<BroadcastReceiver> receivers = shadowOf(app).getReceiversForIntent(added);
        assertEquals(1, receivers.size());
        // onReceive is called directly on the test thread rather than through a real broadcast.
        receivers.get(0).onReceive(app, added);

        assertEquals(DownloadStatus.INSTALLED.getCode(), InstallStateStore.getInstance().findInfo("com.example.game").getStatus());
    }
}
