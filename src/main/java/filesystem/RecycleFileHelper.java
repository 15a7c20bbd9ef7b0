package filesystem;

import java.io.File;

import recycle.RecycleManager;
import recyclebin.RecycleBinFileHelper;

/**
 * The file side of erasing bin items: deletes an item's stored file, and tells whether a path is
 * on the phone storage (the bin holds only those).
 */
public final class RecycleFileHelper {

    public static final Companion Companion = new Companion();

    private static final RecycleFileHelper INSTANCE = new RecycleFileHelper();

    public static final class Companion {
        public RecycleFileHelper getInstance() {
            return INSTANCE;
        }
    }

    public boolean deleteFile(String path) {
        return path != null && RecycleBinFileHelper.deleteFile(new File(path)) && !new File(path).exists();
    }

    public boolean isInternalPath(String path) {
        return RecycleManager.getInstance().isInternalPath(path);
    }
}
