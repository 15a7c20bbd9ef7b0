/*
 * Resolves storage paths and mount states for the internal volume, a removable SD card and OTG USB
 * devices, keeping what it learns in shared static fields. The StorageManager is fetched lazily by
 * ensureStorageManager and reused by every state query, and getPathState and getVolumeState map
 * the manager's volumes to state strings such as "mounted" or "checking". OTG support is decided
 * by a background task started from isOtgVersion, which writes sOtgFlag. The external path is then
 * read from OplusUsbEnvironment when that flag is set, and from a volume scan in updateVolumePaths
 * otherwise.
 */
package app.media2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.text.TextUtils;

import com.velvatra.common.thread.ThreadManager;
import com.velvatra.common.utils.AppUtils;
import com.velvatra.common.utils.CommonUtils;
import com.oplus.os.OplusUsbEnvironment;

import app.executor.NamedRunnable;
import app.flags.FeatureFlags;
import app.resources.AppContext;
import app.util2.FileLogger;
import app.util2.StorageFeature;
import storage.StorageConfig;

import kotlin.Pair;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VolumeEnvironment {
    private static final String TAG = "VolumeEnvironment";

    /**
     * Set only by setOtgVersion or setOtgFlag, which the background check in isOtgVersion calls,
     * so it stays false until that check has run.
     */
    public static boolean sOtgFlag = false;

    /**
     * Last removable volume path seen by updateVolumePaths, or the OTG external path; null until
     * one of them has run.
     */
    public static String sExternalSdDir = null;

    public static StorageManager sStorageManager;

    public static String sDataDirPath;

    public static String sInternalSdDir;

    /**
     * Stays true until the background OTG check completes, so each isOtgVersion call until then
     * submits the check.
     */
    public static boolean sNeedCheckOtgVersion = true;

    /**
     * Prefix match on strings: any path that starts with one of the OTG roots counts as inside it,
     * and a null context, empty root list or empty path gives false.
     */
    public static boolean isPathInOtg(Context context, String path) {
        boolean ret = false;
        List<String> pathList = getOtgPaths(context);
        if (pathList == null || pathList.size() == 0 || TextUtils.isEmpty(path)) {
            return false;
        }
        for (String pathStr : pathList) {
            if (!TextUtils.isEmpty(pathStr) && path.startsWith(pathStr)) {
                ret = true;
                break;
            }
        }
        return ret;
    }

    /**
     * Returns the current flag at once rather than waiting, so a first call before the submitted
     * task has run reports the default false.
     */
    public static boolean isOtgVersion(final Context context) {
        if (sNeedCheckOtgVersion && context != null) {
            FileLogger.verboseWithTag(TAG, "isOTGVersion isNeedCheckOTGVersion ");
            ThreadManager.getInstance().submit(new NamedRunnable(() -> {
                boolean otgSupported = FeatureFlags.isOtgSupported();
                setOtgFlag(otgSupported);
                FileLogger.infoWithTag(TAG, "isOTGVersion saved --> " + getOtgFlag());
                setNeedCheckOtgVersion(false);
            }, TAG, null));
        }
        FileLogger.debugWithTag(TAG, "isOTGVersion " + sOtgFlag);
        return sOtgFlag;
    }

    public static boolean isPathInExternal(Context context, String path) {
        boolean ret = false;
        String externalPath = OplusUsbEnvironment.getExternalPath(context);
        if (!TextUtils.isEmpty(externalPath) && !TextUtils.isEmpty(path) && path.startsWith(externalPath)) {
            ret = true;
        }
        return ret;
    }

    /**
     * getVolumeCount only returns 1 or 2, so this is true unless a removable volume is mounted or
     * checking.
     */
    public static boolean hasSingleVolume(Context context) {
        return getVolumeCount(context) < 2;
    }

    public static void setOtgVersion(boolean OTGFlag) {
        sOtgFlag = OTGFlag;
    }

    /**
     * Does nothing without a manager or volumes; otherwise each volume overwrites the matching
     * field, so with several removable volumes the last one listed wins.
     */
    public static void updateVolumePaths(Context context) {
        if (!ensureStorageManager(context)) {
            return;
        }
        List<StorageVolume> volumes = sStorageManager.getStorageVolumes();
        if (volumes.isEmpty()) {
            return;
        }
        FileLogger.infoWithTag(TAG, "the length of volumes[] is: " + volumes.size() + " ,expected is 1 or 2 !");
        // Before Android R getVolumePath returns "", so both fields can end up as empty strings
        // rather than null.
        for (int i = 0; i < volumes.size(); i++) {
            if (volumes.get(i).isRemovable()) {
                sExternalSdDir = getVolumePath(volumes.get(i));
            } else {
                sInternalSdDir = getVolumePath(volumes.get(i));
            }
        }
        FileLogger.verboseWithTag(TAG, "update sExternalSdDir " + sInternalSdDir);
    }

    public static void setOtgFlag(boolean otgFlag) {
        setOtgVersion(otgFlag);
    }

    public static boolean getOtgFlag() {
        return sOtgFlag;
    }

    /**
     * Returns its argument unchanged, so callers can chain the new value.
     */
    public static boolean setNeedCheckOtgVersion(boolean isNeedCheckOtgVersion) {
        sNeedCheckOtgVersion = isNeedCheckOtgVersion;
        return isNeedCheckOtgVersion;
    }

    /**
     * A null context cannot create the manager but still reports true when an earlier call already
     * stored one.
     */
    public static boolean ensureStorageManager(Context context) {
        if (context != null) {
            if (sStorageManager == null) {
                FileLogger.debugWithTag(TAG, "checkStorageManager getStorageManager");
                sStorageManager = getStorageManager(context);
            }
        }
        return sStorageManager != null;
    }

    /**
     * A successful package lookup stores and returns ApplicationInfo.dataDir; a lookup failure or
     * a null ApplicationInfo falls through to the path built below.
     */
    public static String getDataDirPath(Context context) {
        PackageManager pm;
        try {
            if (sDataDirPath == null) {
                String packageName = context.getPackageName();
                pm = context.getPackageManager();
                ApplicationInfo ai = pm.getApplicationInfo(packageName, 0);
                if (ai != null) {
                    sDataDirPath = ai.dataDir;
                    return sDataDirPath;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            FileLogger.errorWithTag(TAG, e.getMessage());
        }

        return "/data/user/" + CommonUtils.getNativeHandleCount() + File.separator + AppUtils.getApplicationId(
                AppContext.getFlavorBrand(), AppContext.getFlavorRegion());
    }

    /**
     * Returns "" when no parts are given or the first one is null; later null parts are skipped,
     * so ("files", null, "a") gives the data dir plus "/files/a".
     */
    public static String joinDataDirPath(Context context, String... pathParts) {
        String[] objs = pathParts;

        if (objs == null || objs.length == 0 || objs[0] == null) {
            return "";
        }

        StringBuilder pathBuilder = new StringBuilder(getDataDirPath(context));
        for (String part : objs) {
            if (part != null) {
                pathBuilder.append(File.separator).append(part);
            }
        }
        FileLogger.debugWithTag(TAG, "getDataDirPath pathBuilder: " + pathBuilder.toString());
        return pathBuilder.toString();
    }

    /**
     * onlyMounted selects isPathMounted, which needs the "mounted" state, while false also accepts
     * "checking"; the scan stops at the first match, and a null path list gives false.
     */
    public static boolean isAnyOtgMounted(Context context, boolean onlyMounted) {
        final int n;
        boolean found = false;
        List<String> pathList = getOtgPaths(context);
        if (pathList == null) {
            return found;
        }
        n = pathList.size();
        if (n > 0) {
            if (onlyMounted) {
                for (int i = 0; i < n; i++) {
                    String str = pathList.get(i);
                    if (!TextUtils.isEmpty(str) && isPathMounted(context, str)) {
                        found = true;
                        break;
                    }
                }
            } else {
                for (int i = 0; i < n; i++) {
                    String str = pathList.get(i);
                    if (!TextUtils.isEmpty(str) && isPathMountedOrChecking(context, str)) {
                        found = true;
                        break;
                    }
                }
            }
        }
        return found;
    }

    /**
     * Refreshes sExternalSdDir from the OTG source or the volume scan before returning it, so the
     * result can be null or "" when no removable volume is known.
     */
    public static String getExternalSdPath(Context context) {
        if (context != null) {
            boolean isOTG = isOtgVersion(context);
            if (isOTG) {
                sExternalSdDir = OplusUsbEnvironment.getExternalPath(context);
                FileLogger.debugWithTag(TAG, "getExternalSdPath isOTGVersion  sExternalSdDir");
                ensureStorageManager(context);
            } else {
                updateVolumePaths(context);
            }
        } else {
            return null;
        }
        return sExternalSdDir;
    }

    /**
     * Uses the same refresh as getExternalSdPath and then asks the manager for that path's state,
     * returning null when no external path is known.
     */
    public static String getExternalSdState(Context context) {
        boolean isOTG = isOtgVersion(context);
        if (isOTG) {
            sExternalSdDir = OplusUsbEnvironment.getExternalPath(context);
            ensureStorageManager(context);
        } else {
            updateVolumePaths(context);
        }
        if (sExternalSdDir == null) {
            return null;
        } else {
            return getPathState(sStorageManager, sExternalSdDir);
        }
    }

    /**
     * The OTG environment path is preferred, and the volume scan is used only when it comes back
     * empty.
     */
    public static String getInternalSdPath(Context context) {
        if (context == null) {
            return null;
        }
        sInternalSdDir = OplusUsbEnvironment.getInternalPath(context);
        if (TextUtils.isEmpty(sInternalSdDir)) {
            updateVolumePaths(context);
        }
        return sInternalSdDir;
    }

    public static String getInternalSdState(Context context) {
        updateVolumePaths(context);
        if (sInternalSdDir == null) {
            return null;
        } else {
            return getPathState(sStorageManager, sInternalSdDir);
        }
    }

    public static List<String> getOtgPaths(Context context) {
        if (context == null) {
            return null;
        }
        return OplusUsbEnvironment.getOtgPath(context);
    }

    // Returns (total space, used space) summed over the mounted or checking OTG paths.
    public static Pair<Long, Long> getOtgSpaceInfo(Context context) {
        // Sizes of zero or below are left out of both sums, and an empty or null list yields (0,
        // 0).
        List<String> pathList = getOtgPaths(context);
        long free = 0;
        long total = 0;
        if (pathList != null && pathList.size() > 0) {
            int n = pathList.size();
            for (int i = 0; i < n; i++) {
                String str = pathList.get(i);
                if (!TextUtils.isEmpty(str) && isPathMountedOrChecking(context, str)) {
                    long f = CommonUtils.getStorageAvailableSize(str);
                    if (f > 0) {
                        free += f;
                    }
                    long t = CommonUtils.getStorageTotalSize(str);
                    if (t > 0) {
                        total += t;
                    }
                }
            }
        }
        return new Pair<Long, Long>(total, total - free);
    }

    /**
     * A volume without a directory, or any volume before Android R, gives "" rather than null.
     */
    public static String getVolumePath(StorageVolume volume) {
        if (StorageFeature.isAtLeastR() && volume.getDirectory() != null) {
            return volume.getDirectory().getAbsolutePath();
        }
        return "";
    }

    /**
     * "storage" is the name of Context.STORAGE_SERVICE; the application context is used so the
     * cached manager does not hold the caller's context.
     */
    public static StorageManager getStorageManager(Context context) {
        return (StorageManager) context.getApplicationContext().getSystemService("storage");
    }

    /**
     * Returns 2 when some removable volume is mounted or checking, and 1 otherwise. It is forced
     * to 1 when the SD card is not supported, the context is null or no manager is available.
     */
    public static int getVolumeCount(Context context) {
        boolean hasExternal = false;
        if (FeatureFlags.isSdCardNotSupported() || context == null || !ensureStorageManager(context)) {
            return 1;
        }
        // Each volume's state is read through getVolumeState, so a volume is counted only when it
        // is removable and mounted or checking.
        List<StorageVolume> volumes = sStorageManager.getStorageVolumes();
        if (volumes != null) {
            for (StorageVolume volume : volumes) {
                if (volume.isRemovable() && getVolumePath(volume) != null
                        && ("mounted".equals(getVolumeState(volume)) || "checking".equals(getVolumeState(volume)))) {
                    hasExternal = true;
                    break;
                }
            }
        }
        return hasExternal ? 2 : 1;
    }

    public static ArrayList<String> getAllVolumePaths() {
        return getVolumePaths(true);
    }

    /**
     * Returns null without a manager or with no volumes, and a possibly empty list otherwise. When
     * the SD card is not supported, only the internal volume is listed. isContainChecking also admits
     * the "checking" state.
     */
    public static ArrayList<String> getVolumePaths(boolean isContainChecking) {
        boolean isMounted;
        String volumePath;
        // Works from the application context, not a caller context, so the first call creates the
        // shared manager.
        if (!ensureStorageManager(AppContext.getAppContext()))
            return null;
        ArrayList<String> volumePaths = null;
        List<StorageVolume> volumes = sStorageManager.getStorageVolumes();
        if (volumes != null && volumes.size() > 0) {
            volumePaths = new ArrayList<String>();
            for (StorageVolume volume : volumes) {
                volumePath = getVolumePath(volume);
                isMounted = "mounted".equals(getVolumeState(volume));
                if (isContainChecking) {
                    isMounted = isMounted || "checking".equals(getVolumeState(volume));
                }
                if (FeatureFlags.isSdCardNotSupported()) {
                    // The internal path is resolved again for every volume, and only a volume
                    // whose path equals it can be added.
                    String sdInte = getInternalSdPath(AppContext.getAppContext());
                    boolean inner = false;
                    if (!TextUtils.isEmpty(sdInte) && sdInte.equals(volumePath)) {
                        inner = true;
                    }
                    if (inner && isMounted) {
                        volumePaths.add(volumePath);
                    }
                } else if (volumePath != null && isMounted) {
                    volumePaths.add(volumePath);
                }
            }
        }
        return volumePaths;
    }

    /**
     * "unknown" is returned when the manager finds no volume holding the path.
     */
    public static String getPathState(StorageManager sm, String path) {
        StorageVolume volume = sm.getStorageVolume(new File(path));
        if (volume != null) {
            return volume.getState();
        } else {
            return "unknown";
        }
    }

    public static String getVolumeState(StorageVolume volume) {
        if (volume != null) {
            return volume.getState();
        } else {
            return "unknown";
        }
    }

    public static boolean isExternalMounted(Context context) {
        final String sdState = getExternalSdState(context);
        // Read-only mounts ("mounted_ro") also count as mounted.
        return sdState != null && (sdState.equals("mounted") || sdState.equals("mounted_ro"));
    }

    public static boolean isInternalMounted(Context context) {
        final String sdState = getInternalSdState(context);
        return sdState != null && (sdState.equals("mounted") || sdState.equals("mounted_ro"));
    }

    public static boolean isPathMounted(Context context, String path) {
        if (context == null || TextUtils.isEmpty(path)) {
            return false;
        }
        if (!ensureStorageManager(context)) {
            return false;
        }
        // Paths under StorageConfig.storageRoot are reported as mounted without asking the
        // manager, but only after a manager is available.
        if (path.startsWith(StorageConfig.storageRoot)) {
            return true;
        }
        try {
            String pathState = getPathState(sStorageManager, path);
            if ("mounted".equals(pathState)) {
                return true;
            }
        } catch (java.lang.IllegalArgumentException e) {
            return false;
        }
        return false;
    }

    public static boolean isPathMountedOrChecking(Context context, String path) {
        boolean ret = false;
        if (context == null || TextUtils.isEmpty(path)) {
            return false;
        }
        if (!ensureStorageManager(context)) {
            return false;
        }
        try {
            String pathState = getPathState(sStorageManager, path);
            if ("mounted".equals(pathState) || "checking".equals(pathState)) {
                ret = true;
            }
        } catch (java.lang.IllegalArgumentException e) {
        }
        return ret;
    }

    /**
     * True when the given path is a prefix of StorageConfig.storageRoot, so the root itself and
     * every ancestor of it match.
     */
    public static boolean isMultiAppPath(String path) {
        if (TextUtils.isEmpty(path)) {
            FileLogger.errorWithTag(TAG, "isMultiAppVolume  path is empty");
            return false;
        }

        return StorageConfig.storageRoot.startsWith(path);
    }

    /**
     * Paths matched by isMultiAppPath are never reported as unmounted, whatever their volume
     * state.
     */
    public static boolean isPathUnmounted(Context context, String path) {
        return !isMultiAppPath(path) && !isPathMountedOrChecking(context, path);
    }
}
