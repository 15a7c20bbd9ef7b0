package fileutil;

import java.io.File;

import app.selection2.BaseFileBean;
import recyclebin.RecycleBinFileHelper;

/**
 * Deletes files one by one for DeleteOperation and keeps the bytes removed so far, which the
 * progress ticks read.
 */
public final class ProgressChecker {

    private long progress;

    /** Deletes the file or folder; true when it is gone. */
    public boolean check(BaseFileBean file) {
        RecycleBinFileHelper.setDeletedBytes(0);
        File target = new File(file.getData());
        boolean deleted = RecycleBinFileHelper.deleteFile(target) && !target.exists();
        progress += RecycleBinFileHelper.sDeletedBytes;
        return deleted;
    }

    public long getProgress() {
        return progress;
    }
}
