// Stand-in for the office app's document-snapshot SDK entry: the factory hands out one manager,
// which answers from the package manager whether the office app is installed and at which version.
// No snapshot service exists here, so the factory starts closed and disabled, and a request fails.
package wps.snapshot;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.resources.AppContext;
import app.thumbnail2.DocThumbnail;
import app.thumbnail2.DocThumbnailCallback;
import tasks.SnapshotTask;

public final class ZalvaRiaManager {
    public static final String OFFICE_PACKAGE = "cn.wps.moffice_eng";
    public static final ZalvaRiaFactory factory = new ZalvaRiaFactory();

    private ZalvaRiaManager() {
    }

    /** True when pkg is installed with a versionName whose numbers are at least minVersion's. */
    public boolean isVersionNameAtLeast(String minVersion, String pkg) {
        PackageInfo info;
        try {
            info = AppContext.INSTANCE.getAppContext().getPackageManager().getPackageInfo(pkg, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        if (info.versionName == null) {
            return false;
        }
        String[] have = info.versionName.split("\\.");
        String[] want = minVersion.split("\\.");
        for (int i = 0; i < want.length; i++) {
            int h = i < have.length ? leadingNumber(have[i]) : 0;
            int w = leadingNumber(want[i]);
            if (h != w) {
                return h > w;
            }
        }
        return true;
    }

    /** The snapshot needs the office app installed. */
    public boolean canUseWps() {
        try {
            AppContext.INSTANCE.getAppContext().getPackageManager().getPackageInfo(OFFICE_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Asks the snapshot service for a thumbnail. That service is another app and none runs here,
     * so the request fails at once with "not available".
     */
    public SnapshotTask requestSnapshot(DocThumbnail model, int width, int height, DocThumbnailCallback callback) {
        SnapshotTask task = new SnapshotTask(callback);
        callback.onLoadFailed(new Exception("wps snapshot service is not available"));
        return task;
    }

    /** Detaches a cancelled request's callback; a null task (none pending) changes nothing. */
    public void registerListener(SnapshotTask task) {
        if (task != null) {
            task.callback = null;
        }
    }

    private static int leadingNumber(String part) {
        int n = 0;
        for (int i = 0; i < part.length() && Character.isDigit(part.charAt(i)); i++) {
            n = n * 10 + (part.charAt(i) - '0');
        }
        return n;
    }

    public static final class ZalvaRiaFactory {
        private ZalvaRiaManager instance;
        private boolean enabled;

        public synchronized ZalvaRiaManager getInstance() {
            if (instance == null) {
                instance = new ZalvaRiaManager();
            }
            return instance;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public boolean isClosed() {
            return !enabled;
        }
    }
}
