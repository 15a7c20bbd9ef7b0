/*
 * Renames one file or folder through a dialog while a worker thread blocks on lock5. computeFlag
 * checks that the entry exists, publishes the RenameRequest under state 0, then waits. The
 * dialog's positive button stores the name and wakes the wait; any other button clears the name
 * and cancels. A valid name goes to reallyExecute, which renames the entry, records the rename,
 * rescans the old and new paths and reports a statistics event. onCompleted then publishes state
 * -1000 with the new path, or -1001 with whether the entry is a folder.
 */
package app.file.rename;

import android.app.Activity;
import android.media.MediaScannerConnection;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.velvatra.fileoperate.base.BaseFileNameDialog;

import app.resources.AppContext;
import app.selection2.BaseFileBean;
import app.util2.BuildFlavor;
import app.util2.FileLogger;
import app.util2.StatisticsUtils;
import app.privacy2.MediaType;
import app.privacy2.OpTracker;
import app.privacy2.OpTrackerParams;
import app.privacy2.OpType;
import app.file.util.FileMediaHelper;
import app.file.util.JavaFileHelper;
import app.flags.MediaScanner;
import fileaction.FileActionBase;
import history.ActionHistory;
import androidx.lifecycle.LifecycleOwner;
import mediafile.PathFileWrapper;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public class RenameAction extends FileActionBase<RenameDialogController> {
    /**
     * Built by showRenameDialog. Its callback captures this action, so onRecycle clears the
     * callback to drop that link.
     */
    public RenameDialogController.RenameRequest dialogRequest;
    /**
     * Set by the dialog callback before wakeWaiter takes lock5, so the waiting thread sees the
     * value once its wait returns. It is set to null on any non-positive button.
     */
    public String newFileName;
    public BaseFileBean file;
    public String logTag;
    /**
     * Weak so the action does not hold the owner; reportBuriedPoint only uses it to name the
     * activity in the report.
     */
    public WeakReference<LifecycleOwner> lifecycleRef2;
    /**
     * Shared by two waits: the name wait in computeFlag, guarded by nameReady, and the timed scan
     * wait in reallyExecute, woken by ScanCompletionListener.
     */
    public final Object lock5 = new Object();
    /**
     * Set under lock5 when the dialog or a cancel wakes the name wait; the wait clears it.
     */
    private boolean nameReady;
    /**
     * Filled by classifyPaths with at most one entry across this list and directoryPaths. Both
     * lists stay empty for hidden names, which skips the report.
     */
    public final ArrayList<String> filePaths;
    public final ArrayList<String> directoryPaths;

    public RenameAction(LifecycleOwner lifecycle, BaseFileBean file) {
        super(lifecycle);
        this.logTag = "FileActionRename";
        this.filePaths = new ArrayList<>();
        this.directoryPaths = new ArrayList<>();
        this.file = file;
        lifecycleRef2 = new WeakReference<>(lifecycle);
    }

    @Override
    public boolean computeFlag() {
        // A missing entry ends the action at once with state 9, which the controller shows as a
        // not-exist toast, and the dialog is never opened.
        if (!JavaFileHelper.INSTANCE.fileExists(file)) {
            FileActionBase.notifyObserverWithDefaults(this, 9, null, 0L, 6, null);
            return false;
        }
        showRenameDialog();
        // State 0 carries the request so the observer can open the dialog; the wait below starts
        // only after this.
        FileActionBase.notifyObserverWithDefaults(this, 0, dialogRequest, 0L, 4, null);
        // The outer loop repeats the wait after a rejected name, so an empty entry keeps the
        // action waiting for another try.
        while (!isCancelled()) {
            // Block until the dialog delivers a name or the action is cancelled
            try {
                synchronized (lock5) {
                    // Looping on nameReady rather than on wait alone covers a wake that lands
                    // before the wait starts, as well as spurious wakeups. Clearing the flag
                    // afterwards arms it for the next name.
                    while (!nameReady) {
                        lock5.wait();
                    }
                    nameReady = false;
                }
            } catch (InterruptedException e) {
                FileLogger.debugWithTag(logTag, "Action interrupted");
                // An interrupt ends the action as a failure rather than retrying.
                return false;
            }
            FileLogger.debugWithTag(logTag, "Continue to execute: isCancelled=" + isCancelled() + ", filename=" + newFileName);
            // A cancel also wakes the wait, so this check tells it apart from a delivered name.
            if (isCancelled()) {
                return false;
            }
            // Example: an empty name sends state 3 and falls back to the wait, while a name like
            // b.txt runs the rename, and its result becomes the action's result.
            if (validateFileName(newFileName)) {
                BaseFileBean baseFileBean = file;
                String str = newFileName;
                return reallyExecute(baseFileBean, str);
            }
        }
        return false;
    }

    @Override
    public void onCompleted(boolean success) {
        FileLogger.debugWithTag(logTag, "Rename file: " + success);
        if (success) {
            File newFile = new File(new File(file.getData()).getParent(), newFileName);
            FileActionBase.notifyObserverWithDefaults(this, -1000, newFile.getAbsolutePath(), 0L, 4, null);
            return;
        }
        // The boolean lets the controller choose between the folder and the file error toast.
        FileActionBase.notifyObserverWithDefaults(this, -1001, Boolean.valueOf(file.isDirectory()), 0L, 4, null);
    }

    @Override
    public void onRecycle() {
        RenameDialogController.RenameRequest renameRequest = this.dialogRequest;
        if (renameRequest != null) {
            renameRequest.clearCallback();
        }
    }

    public void showRenameDialog() {
        RenameDialogController.RenameRequest fileRenameBean = new RenameDialogController.RenameRequest(2, file);
        dialogRequest = fileRenameBean;
        fileRenameBean.setCallback(new BaseFileNameDialog.ClickListener() {
            @Override
            public void onClick(AlertDialog dialog, int which, String name) {
                // -1 is the positive button
                if (which == -1) {
                    setNewFileName(name);
                    FileLogger.debugWithTag(getLogTag(), Intrinsics.stringPlus("Positive button clicked: filename=", getNewFileName()));
                    resumeWaiter(RenameAction.this);
                    return;
                }
                // Any other button value clears the name and cancels the action instead of waking
                // the wait itself.
                setNewFileName(null);
                FileLogger.debugWithTag(getLogTag(), "Negative button clicked");
                FileActionBase.cancelWithDefaults(RenameAction.this, false, 1, null);
            }
        });
    }

    /**
     * Static entry that the anonymous dialog callback uses to reach wakeWaiter on the outer
     * action.
     */
    public static final void resumeWaiter(RenameAction action) {
        action.wakeWaiter();
    }

    public final void wakeWaiter() {
        synchronized (lock5) {
            // Setting the flag under the lock before notify lets a waiter that has not yet reached
            // wait still see the wake.
            nameReady = true;
            lock5.notify();
        }
    }

    public boolean reallyExecute(BaseFileBean file, String newFileName) {
        FileLogger.debugWithTag(logTag, "reallyExecuteAction: file=" + newFileName + ", path=" + file.getData());
        // Runs before the rename because it asks the disk whether the old path is a folder, which
        // only works while that path still exists.
        classifyPaths();
        boolean res = JavaFileHelper.INSTANCE.renameFile(file, newFileName);
        if (res) {
            ActionHistory.INSTANCE.recordRename(file, newFileName);
            ArrayList<String> paths = new ArrayList<>(2);
            // With no old path the list stays empty. Otherwise it holds the new path, then the old
            // one, e.g. /dir/b.txt then /dir/a.txt, so both the new entry and the removed one get
            // scanned.
            if (!(this.file.getData() == null || this.file.getData().length() == 0)) {
                String afterPath = new File(new File(this.file.getData()).getParent(), this.newFileName).getAbsolutePath();
                paths.add(afterPath);
                paths.add(this.file.getData());
            }
            if (BuildFlavor.isScopedStorage()) {
                // Only renames of a file with a non-empty path list wait on the scan; folders and
                // empty lists are scanned without a listener and return at once.
                if (!paths.isEmpty() && !this.file.isDirectory()) {
                    FileLogger.debugWithTag(this.logTag, "reallyExecuteAction: sendMultiDirMediaScanner");
                    // The listener counts down from the path count, two here, and notifies lock5
                    // after the last callback.
                    MediaScanner.scanPaths(paths, "_rename", new ScanCompletionListener(paths.size(), this.lock5));
                    // Wait up to two seconds for the scanner to finish
                    try {
                        synchronized (this.lock5) {
                            // The timeout caps the wait at two seconds if the scan callbacks never
                            // finish. A cancel can also end it early, because wakeWaiter notifies
                            // the same lock.
                            this.lock5.wait(2000L);
                        }
                    } catch (Exception e) {
                        FileLogger.debugWithTag(this.logTag, "reallyExecuteAction interrupted");
                    }
                } else {
                    MediaScanner.scanPaths(paths, "_rename", null);
                }
            } else {
                // Without scoped storage, a file rename also updates the media database entry to
                // the new path before the scan; folders skip that step.
                if (!file.isDirectory()) {
                    File newFile = new File(new File(file.getData()).getParent(), newFileName);
                    PathFileWrapper newFileWrapper = new PathFileWrapper(newFile.getAbsolutePath());
                    FileMediaHelper.INSTANCE.updateFileNameInMediaDB(getAppContext(), file, newFileWrapper);
                }
                MediaScanner.scanPaths(paths, "_rename", null);
            }
            // Reported only after a successful rename.
            reportBuriedPoint();
        }
        return res;
    }

    public final String getLogTag() {
        return this.logTag;
    }

    public final void setLogTag(String str) {
        this.logTag = str;
    }

    public final RenameDialogController.RenameRequest getDialogRequest() {
        return this.dialogRequest;
    }

    public final String getNewFileName() {
        return this.newFileName;
    }

    public final void setNewFileName(String str) {
        this.newFileName = str;
    }

    public final BaseFileBean getFile() {
        return this.file;
    }

    public final void classifyPaths() {
        this.filePaths.clear();
        this.directoryPaths.clear();
        String name = this.file.getDisplayName();
        // Hidden entries are left out of the report
        if (!name.startsWith(".")) {
            // Example: report.pdf goes to filePaths, a folder named Photos goes to directoryPaths,
            // and .nomedia goes to neither.
            if (!new File(this.file.getData()).isDirectory()) {
                String data = this.file.getData();
                this.filePaths.add(data);
            } else {
                String directoryPath = this.file.getData();
                this.directoryPaths.add(directoryPath);
            }
        }
    }

    public boolean validateFileName(String filename) {
        FileLogger.debugWithTag(logTag, Intrinsics.stringPlus("validateFileName, filename=", filename));
        // Only null and empty names are rejected here. State 3 is among the warnings the
        // controller shows while the dialog is open.
        if (filename == null || filename.length() == 0) {
            FileActionBase.notifyObserverWithDefaults(this, 3, null, 0L, 6, null);
            return false;
        }
        return true;
    }

    @Override
    public void notifyCancelled() {
        // The wake comes before the base handling, so a cancel releases a worker blocked on lock5
        // in the name wait.
        wakeWaiter();
        super.notifyCancelled();
    }

    public final void reportBuriedPoint() {
        // Hidden entries leave both lists empty, so nothing is reported.
        if (this.filePaths.size() == 0 && this.directoryPaths.size() == 0) {
            return;
        }
        OpTracker baseTracker = new OpTracker(AppContext.INSTANCE.getContext());
        String path = "default";
        WeakReference<LifecycleOwner> weakReference = this.lifecycleRef2;
        // The owner may already be gone; in that case, or when the owner is not an activity, the
        // path stays default.
        LifecycleOwner life = weakReference == null ? null : weakReference.get();
        if (life != null && (life instanceof Activity)) {
            path = life.getClass().getName();
        }
        FileLogger.debugWithTag(this.logTag, Intrinsics.stringPlus("buriedPointForMedia path = ", path));
        OpTrackerParams.Builder builder = new OpTrackerParams.Builder();
        builder.op(OpType.RENAME);
        builder.opTime(String.valueOf(System.currentTimeMillis()));
        builder.opPath(path);
        // An empty file list means the entry was a folder, which is reported by its path with the
        // image media type; files are reported as the path list.
        if (this.filePaths.size() == 0) {
            String data = getFile().getData();
            builder.dirPath(data);
            builder.mediaType(MediaType.MEDIA_TYPE_IMAGE);
        } else {
            builder.filePaths(this.filePaths);
        }
        OpTrackerParams params = builder.build();
        // One statistics event is sent for each map the tracker builds from these parameters.
        for (Map<String, String> stats : baseTracker.getItemMaps(params)) {
            StatisticsUtils.reportEventWithParams(AppContext.INSTANCE.getContext(), "file_operation", stats);
        }
    }

    /** Wakes the waiting rename once every scanned path has been reported. */
    public static final class ScanCompletionListener implements MediaScannerConnection.OnScanCompletedListener {
        public int remainingCount;
        public final Object lock;

        public ScanCompletionListener(int remainingCount, Object lock) {
            this.remainingCount = remainingCount;
            this.lock = lock;
        }

        @Override
        public void onScanCompleted(String path, Uri uri) {
            // Each callback counts down once, and only the one that reaches zero notifies; with
            // two paths, the second callback wakes the rename.
            if (--this.remainingCount == 0) {
                FileLogger.debugWithTag("FileActionRename", "onScanCompleted done");

                try {
                    synchronized (this.lock) {
                        this.lock.notify();
                    }
                } catch (Exception e) {
                    FileLogger.warnWithTag("FileActionRename", Intrinsics.stringPlus("onScanCompleted failed, ", e.getMessage()));
                }
            }
        }
    }
}
