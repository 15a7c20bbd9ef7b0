// Stand-in for the office app's document-snapshot SDK entry: the factory hands out one manager,
// which answers from the package manager whether the office app is installed and at which version.
// No snapshot service exists here, so the factory starts closed and disabled.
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
     * Asks for a snapshot of the document. No snapshot service exists here, so the request fails
     * at once through the callback and no task is made.
     */
    public SnapshotTask requestSnapshot(DocThumbnail model, int width, int height, DocThumbnailCallback callback) {
        callback.onLoadFailed(new Exception("no office snapshot service"));
        return null;
    }

    /** Takes back a task its requester cancels; as no task is ever made, there is none to stop. */
    public void registerListener(SnapshotTask task) {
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
