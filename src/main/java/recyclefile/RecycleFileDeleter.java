package recyclefile;

import com.oplus.os.OplusUsbEnvironment;

import java.io.File;

import app.resources.AppContext;
import recyclebin.RecycleBinFileHelper;

/**
 * Deletes files for good (bin items and files deleted past the bin), and tells why a delete may
 * fail: a path the app may not write (Android/data, Android/obb), or a file in a read-only folder.
 */
public final class RecycleFileDeleter {

    public static final Companion companion = new Companion();

    private static final RecycleFileDeleter INSTANCE = new RecycleFileDeleter();

    public static final class Companion {
        public RecycleFileDeleter getInstance() {
            return INSTANCE;
        }

        public boolean isRestricted(String path) {
            String root = OplusUsbEnvironment.getInternalPath(AppContext.getAppContext()) + "/Android/";
            return path != null && (path.startsWith(root + "data") || path.startsWith(root + "obb"));
        }

        public boolean isLocked(String path) {
            File parent = path == null ? null : new File(path).getParentFile();
            return parent != null && parent.exists() && !parent.canWrite();
        }
    }

    public boolean deleteRecycleFile(String path) {
        return path != null && RecycleBinFileHelper.deleteFile(new File(path)) && !new File(path).exists();
    }
}
