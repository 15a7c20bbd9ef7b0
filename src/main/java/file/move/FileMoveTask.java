/*
 * Moves each listed file from under the internal storage root to the matching folder under the
 * external storage root, one group at a time, and can be cancelled. computeFlag maps each file
 * path with toExternalPath, creates the target folder, and picks a free name with
 * findAvailablePath and buildIndexedPath. It then moves the file with moveOne. Progress goes out
 * as code 1 with the group key and its count of moved files, and the byte total goes out as -1000
 * at the end or -1002 on cancel. Source and target paths of each move go into a lazily created
 * CopyRecord, which is saved on completion and on cancel.
 */
package file.move;

import app.media2.VolumeEnvironment;
import app.resources4.CopyRecord;
import app.selection2.BaseFileBean;
import app.util2.FileLogger;
import app.file.util.JavaFileHelper;

import fileaction.BaseFileActionObserver;
import fileaction.FileActionBase;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import androidx.lifecycle.LifecycleOwner;

import mediafile.PathFileWrapper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class FileMoveTask extends FileActionBase<BaseFileActionObserver> {
    /**
     * Each group's key is echoed back in its progress Pair; an empty group still gets one progress
     * call with a count of 0.
     */
    public final HashMap<String, ArrayList<BaseFileBean>> operateFiles;
    /**
     * Read once at construction; a file whose path does not start with internalPath is skipped and
     * never moved.
     */
    public final String internalPath;
    public final String externalPath;
    /**
     * Created on the first getMoveHelper call, so onCompleted and notifyCancelled create and save
     * a record even when no file was moved.
     */
    public final Lazy moveHelper;
    /**
     * Sum of getSize over the files moved by moveOne in computeFlag; sent with the -1000 and -1002
     * notifications.
     */
    public long mCurrBytes;

    static {
        new Companion(null);
    }

    public FileMoveTask(LifecycleOwner lifecycle, HashMap<String, ArrayList<BaseFileBean>> hashMap) {
        super(lifecycle);
        Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
        Intrinsics.checkNotNullParameter(hashMap, "mOperateFiles");
        this.operateFiles = hashMap;
        this.internalPath = VolumeEnvironment.getInternalSdPath(getAppContext());
        this.externalPath = VolumeEnvironment.getExternalSdPath(getAppContext());
        this.moveHelper = LazyKt.lazy(MoveKeyFactory.INSTANCE);
    }

    public final CopyRecord getMoveHelper() {
        return (CopyRecord) moveHelper.getValue();
    }

    @Override
    public void onRecycle() {
    }

    @Override
    public boolean computeFlag() {
        for (Map.Entry<String, ArrayList<BaseFileBean>> entry : operateFiles.entrySet()) {
            // Cancellation is checked before each group, before each file and again before
            // moveOne; these checks return false without the -1000 notification.
            if (isCancelled()) {
                return false;
            }
            if (entry.getValue().isEmpty()) {
                FileActionBase.notifyTaskWithDefaults(this, 1, new Pair<>(entry.getKey(), 0), 0L, 4, null);
            } else {
                ArrayList<BaseFileBean> value = entry.getValue();
                // Counts successful moves in this group only; it restarts at 0 for the next key
                // and is the number sent in each progress Pair.
                int i = 0;
                for (BaseFileBean bean : value) {
                    if (isCancelled()) {
                        return false;
                    }
                    // Example with internalPath /int and externalPath /ext: /int/DCIM/a.jpg maps
                    // to /ext/DCIM/a.jpg, whose parent /ext/DCIM becomes the target folder; a file
                    // outside /int gives null and is skipped with no notification.
                    String toExternalPath = toExternalPath(bean.getData());
                    String parentPath = toExternalPath == null ? null : parentPath(toExternalPath);
                    if (parentPath == null) {
                        continue;
                    } else {
                        PathFileWrapper pathFileWrapper = new PathFileWrapper(parentPath);
                        // If the folder is missing and cannot be made, this file is skipped after
                        // a log line and the loop goes on.
                        if (!pathFileWrapper.isDirectory() && !JavaFileHelper.INSTANCE.makeDirs(pathFileWrapper)) {
                            FileLogger.errorWithTag("FileActionKeyMove", "run : mkDir false");
                        } else {
                            // The target name comes from getDisplayName, not from the last segment
                            // of the source path.
                            PathFileWrapper pathFileWrapper2 = new PathFileWrapper(parentPath + File.separator + bean.getDisplayName());
                            JavaFileHelper javaFileHelper = JavaFileHelper.INSTANCE;
                            // An existing target is not overwritten: a.jpg becomes a1.jpg, or
                            // a2.jpg if a1.jpg also exists.
                            if (javaFileHelper.fileExists(pathFileWrapper2)) {
                                String data = pathFileWrapper2.getData();
                                Intrinsics.checkNotNull(data);
                                pathFileWrapper2 = new PathFileWrapper(findAvailablePath(data));
                            }
                            if (!isCancelled()) {
                                Intrinsics.checkNotNullExpressionValue(bean, "file");
                                if (moveOne(bean, pathFileWrapper2)) {
                                    i++;
                                    mCurrBytes += bean.getSize();
                                    // Both the source and the target path go into the record, and
                                    // this happens before any cancel rollback below.
                                    CopyRecord moveHelper = getMoveHelper();
                                    String data2 = bean.getData();
                                    Intrinsics.checkNotNull(data2);
                                    moveHelper.addCopiedPath(data2);
                                    CopyRecord moveHelper2 = getMoveHelper();
                                    String data3 = pathFileWrapper2.getData();
                                    Intrinsics.checkNotNull(data3);
                                    moveHelper2.addCopiedPath(data3);
                                    FileActionBase.notifyTaskWithDefaults(this, 1, new Pair<>(entry.getKey(), Integer.valueOf(i)), 0L, 4, null);
                                }
                            }
                            // Cancelled after the move: put the file back where it came from.
                            if (isCancelled() && javaFileHelper.fileExists(pathFileWrapper2)) {
                                Intrinsics.checkNotNullExpressionValue(bean, "file");
                                moveOne(pathFileWrapper2, bean);
                            }
                        }
                    }
                }
            }
        }
        // Reached once every group has been walked without a loop check returning false.
        FileActionBase.notifyTaskWithDefaults(this, -1000, Long.valueOf(this.mCurrBytes), 0L, 4, null);
        return true;
    }

    public final String parentPath(String path) {
        String separator = File.separator;
        Intrinsics.checkNotNullExpressionValue(separator, "separator");
        // Cuts at the last separator: /ext/DCIM/a.jpg gives /ext/DCIM, and /a/b/ gives /a/b. The
        // path must contain a separator, since otherwise the end index is -1 and substring throws.
        String substring = path.substring(0, StringsKt.lastIndexOf(path, separator, StringsKt.getLastIndex(path), false));
        Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
        return substring;
    }

    // Maps a path on internal storage to the same path on external storage; any other path gives null.
    public final String toExternalPath(String str) {
        // The prefix test is case-sensitive.
        return (str != null && StringsKt.startsWith(str, this.internalPath, false)) ? StringsKt.replace(str, this.internalPath, this.externalPath, false) : null;
    }

    // Falls back to copy-then-delete when a direct move fails.
    public final boolean moveOne(BaseFileBean baseFileBean, BaseFileBean baseFileBean2) {
        JavaFileHelper instance = JavaFileHelper.INSTANCE;
        boolean z = instance.cutFile(baseFileBean, baseFileBean2);
        if (!z) {
            // If the copy also fails, any partly written target is deleted and false is returned;
            // this method does not delete the source on that path.
            if (!instance.copyFile(baseFileBean, baseFileBean2)) {
                if (instance.fileExists(baseFileBean2)) {
                    instance.deleteFile(baseFileBean2);
                }
                return false;
            }
            // The source is deleted only after a full copy, and the deleteFile result is not
            // checked, so true is returned once the copy succeeded.
            instance.deleteFile(baseFileBean);
        }
        return true;
    }

    public final String findAvailablePath(String path) {
        String candidate = path;
        int i = 1;
        // Tries indices 1 to 99, each built from the original path, and stops at the first name
        // that does not exist; if all 99 exist, the index-99 path is returned without a further
        // check.
        while (i < 100) {
            candidate = buildIndexedPath(path, i);
            i++;
            if (!JavaFileHelper.INSTANCE.fileExists(new PathFileWrapper(candidate))) {
                break;
            }
        }
        return candidate;
    }

    /**
     * The index goes before the last dot in the file name, or at the end if there is none:
     * ("a.tar.gz", 2) gives "a.tar2.gz", and ("notes", 3) gives "notes3".
     */
    public final String buildIndexedPath(String str, int i) {
        int dotIndex = StringsKt.lastIndexOf(str, ".", StringsKt.getLastIndex(str), false);
        // A dot before the last separator belongs to a folder name, so /a.d/notes with 4 gives
        // /a.d/notes4; a leading dot counts, so /x/.cfg with 2 gives /x/2.cfg.
        if (dotIndex == -1 || dotIndex < StringsKt.lastIndexOf(str, File.separator, StringsKt.getLastIndex(str), false)) {
            return str + i;
        }
        String substring = str.substring(0, dotIndex);
        Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
        String substring2 = str.substring(dotIndex, str.length());
        Intrinsics.checkNotNullExpressionValue(substring2, "this as java.lang.String\u2026ing(startIndex, endIndex)");
        return substring + i + substring2;
    }

    @Override
    public void onCompleted(boolean z) {
        getMoveHelper().save();
    }

    @Override
    public void notifyCancelled() {
        // The save comes before -1002, so the record holds every move made before the cancel,
        // including one that was moved back.
        getMoveHelper().save();
        FileActionBase.notifyTaskWithDefaults(this, -1002, Long.valueOf(this.mCurrBytes), 0L, 4, null);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
