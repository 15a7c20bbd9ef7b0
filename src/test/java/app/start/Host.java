package app.start;

import android.Manifest;
import android.app.Application;
import android.os.Environment;
import android.os.Process;
import android.os.storage.StorageManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import app.media2.VolumeEnvironment;
import host.CloudDriveActivity;
import host.FileSafeActivity;
import host.SafeServiceStandIn;
import host.MediaStoreProvider;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part that Robolectric lacks: storage permission granted; storage volumes (internal,
 * and an SD card and a USB drive when their folders are given); the media provider stand-in.
 */
public final class Host {

    private Host() {
    }

    /** Sets up the device; a null sd or usb folder leaves that volume out. Returns the internal root. */
    public static File setUp(File internal, File sd, File usb) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        ShadowEnvironment.setIsExternalStorageLegacy(true);
        internal.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(internal.toPath());
        StorageManager storage = app.getSystemService(StorageManager.class);
        shadowOf(storage).resetStorageVolumeList();
        // The app keeps its process's storage manager and SD card path; here each test is a new process.
        VolumeEnvironment.sStorageManager = null;
        VolumeEnvironment.sExternalSdDir = null;
        shadowOf(storage).addStorageVolume(new StorageVolumeBuilder("emulated", internal, "Internal shared storage",
                Process.myUserHandle(), Environment.MEDIA_MOUNTED).setIsPrimary(true).setIsEmulated(true).build());
        if (sd != null) {
            sd.mkdirs();
            shadowOf(storage).addStorageVolume(new StorageVolumeBuilder("public:179,1", sd, "SD card",
                    Process.myUserHandle(), Environment.MEDIA_MOUNTED).setIsRemovable(true).setFsUuid("1234-5678").build());
        }
        if (usb != null) {
            usb.mkdirs();
            // A phone that takes a USB drive has USB host support; the app tells the SD card from USB drives by it.
            shadowOf(app.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_USB_HOST, true);
            shadowOf(storage).addStorageVolume(new StorageVolumeBuilder("public:8,1", usb, "USB drive",
                    Process.myUserHandle(), Environment.MEDIA_MOUNTED).setIsRemovable(true).setFsUuid("ABCD-EF01").build());
        }
        for (File volume : new File[] {internal, sd, usb}) {
            if (volume != null) {
                // StatFs reports the backing folder's real space, in its 4 KiB blocks.
                ShadowStatFs.registerStats(volume, (int) (volume.getTotalSpace() / 4096),
                        (int) (volume.getFreeSpace() / 4096), (int) (volume.getUsableSpace() / 4096));
            }
        }
        // The app's start work reads the storage folder on a worker thread, and Robolectric sets its
        // own folder on the first read: once that work ends, the test's folder is set again.
        for (java.util.Map.Entry<String, java.util.concurrent.Future<?>> task
                : com.velvatra.common.thread.ThreadManager.Companion.getInstance().futures.entrySet()) {
            try {
                if (task.getKey().endsWith("MainApplication_initApp")) {
                    task.getValue().get(10, java.util.concurrent.TimeUnit.SECONDS);
                }
            } catch (Exception e) {
                // a start step that failed or hangs does not stop the test here
            }
        }
        ShadowEnvironment.setExternalStorageDirectory(internal.toPath());
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        return internal;
    }

    /** Installs the cloud-drive app stand-in: its activity takes the cloud app's home and upload actions. */
    public static ComponentName addCloudApp() {
        return addActivity(RuntimeEnvironment.getApplication().getPackageName(), CloudDriveActivity.class.getName(),
                CloudDriveActivity.ACTION_HOME, CloudDriveActivity.ACTION_OPERATE);
    }

    /** Installs the phone-manager app (package only): its activity takes the clean-up action the home card sends. */
    public static ComponentName addPhoneManager() {
        String pkg = "com.coloros.phonemanager";
        installPackage(pkg);
        return addActivity(pkg, pkg + ".CleanActivity", "oplus.intent.action.CLEAR_MAIN_ACTIVITY");
    }

    /**
     * Installs the private-safe app stand-in (package com.oplus.encryption): its service, bound by
     * its action, takes the files to encrypt; its activity takes the FILE_SAFE action.
     */
    public static SafeServiceStandIn addSafeApp() {
        Application app = RuntimeEnvironment.getApplication();
        String pkg = "com.oplus.encryption";
        installPackage(pkg);
        addActivity(pkg, FileSafeActivity.class.getName(), FileSafeActivity.ACTION);
        Intent bind = new Intent("com.oplus.encryption.EncyptionService").setPackage(pkg);
        SafeServiceStandIn service = Robolectric.setupService(SafeServiceStandIn.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(pkg, SafeServiceStandIn.class.getName()), service.onBind(bind));
        return service;
    }

    /** Installs the cast app (package only, version 1): with it, a mouse's touch counts as the connected PC's. */
    public static void addCastApp() {
        installPackage(app.common.CommonUtil.CAST_PACKAGE);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(app.common.CommonUtil.CAST_PACKAGE).setLongVersionCode(1);
    }

    /** Installs an app (package only) whose activity views files of the MIME type. */
    public static ComponentName addViewer(String pkg, String mimeType) throws IntentFilter.MalformedMimeTypeException {
        installPackage(pkg);
        ComponentName activity = addActivity(pkg, pkg + ".ViewActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW, mimeType);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(activity, filter);
        return activity;
    }

    /** Installs an enabled package of that name. */
    private static void installPackage(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.enabled = true;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Adds an activity of the package that takes each action in the default category. */
    private static ComponentName addActivity(String pkg, String className, String... actions) {
        ComponentName activity = new ComponentName(pkg, className);
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(activity);
        for (String action : actions) {
            IntentFilter filter = new IntentFilter(action);
            filter.addCategory("android.intent.category.DEFAULT");
            packages.addIntentFilterForActivity(activity, filter);
        }
        return activity;
    }

    /** The folder that a system property names, or null. */
    static File folder(String property) {
        String path = System.getProperty(property, "");
        return path.isEmpty() ? null : new File(path).getAbsoluteFile();
    }
}
