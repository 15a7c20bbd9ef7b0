/*
 * Drives one compress job from a worker thread. computeFlag checks the selection and destination,
 * then sums the sizes against free space and a size cap. It then posts a name dialog to the
 * observer and blocks on lock until the positive button or a cancel releases it. compressToFile
 * runs the compressor on that same thread and maps its progress and result callbacks to observer
 * codes. onCompleted reports the destination folder. lock, lockReleased and zipName are shared
 * between the waiting thread and whichever thread handles the dialog or the cancel.
 */
package app.compress;

import androidx.appcompat.app.AlertDialog;

import app.file.util.FileMediaHelper;
import app.file.util.FileUtils;
import app.file.util.JavaFileHelper;
import app.flags.MediaScanner;
import app.resources.AppContext;
import app.resources4.StringRes;
import app.selection2.BaseFileBean;
import app.util2.FileLogger;

import com.velvatra.common.utils.CommonUtils;
import com.velvatra.fileoperate.base.BaseFileNameDialog;

import androidx.lifecycle.LifecycleOwner;

import fileaction.BaseFileActionObserver;
import fileaction.FileActionBase;

import kotlin.text.StringsKt;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import mediafile.PathFileWrapper;

public final class FileCompressAction extends FileActionBase<FileCompressObserver> {
    public static final Companion COMPANION = new Companion(null);

    /**
     * lock object for notify
     */
    public final Object lock = new Object();

    /**
     * Set under lock once the waiting thread may continue.
     */
    private boolean lockReleased;

    /**
     * Archive type used to pick the compressor.
     */
    public int archiveType = 1;

    /**
     * A copy of the caller's list, made in the constructor; onRecycle clears it.
     */
    public ArrayList<BaseFileBean> selectedFiles;

    public BaseFileBean destDir;

    /**
     * Assigned in compressToFile so that notifyCancelled can forward a cancel to a running job; it
     * is null before that and after onRecycle.
     */
    public BaseCompressor compressor;

    /**
     * The name typed in the dialog, without an extension; the negative button sets it back to
     * null.
     */
    public String zipName;

    public FileCompressObserver.NameDialogBean nameDialog;

    /**
     * Total size calculated.
     */
    public long totalSize;

    // region: execute
    @Override
    public boolean computeFlag() {
        // An empty selection, an empty destination path, or a single selected file that does not
        // exist sends code 11 and aborts.
        Collection collection = selectedFiles;
        boolean invalid = collection == null || collection.isEmpty();
        String destPath = destDir.getData();
        if (destPath == null || destPath.length() == 0) {
            invalid = true;
        }

        if (invalid || ((selectedFiles.size() == 1) && !JavaFileHelper.INSTANCE.fileExists(this.selectedFiles.get(0)))) {
            FileLogger.debugWithTag("FileActionCompress", "Failed check condition, selectedSize: " + selectedFiles.size() + ", destPath: " + destDir.getData());
            notifyObserverWithDefaults(this, 11, null, 0L, 6, (Object) null);
            return false;
        }

        // A true result means validateTotalSize has already told the observer why the job cannot
        // run.
        if (validateTotalSize()) {
            return false;
        }
        
        showNameDialog();

        // Code 1 hands the dialog bean to the observer, and the user's choice comes back on
        // another thread through the bean's listener.
        notifyObserverWithDefaults(this, 1, nameDialog, 0L, 4, null);
        try {
            // The flag is set under this same lock, so a release that happens before wait is not
            // lost. The loop also re-waits after a spurious wakeup.
            synchronized (lock) {
                while (!lockReleased) {
                    lock.wait();
                }
            }
        } catch (InterruptedException e) {
            FileLogger.debugWithTag("FileActionCompress", "Action interrupted");
            return false;
        }
        FileLogger.debugWithTag("FileActionCompress", "Continue to execute: isCancelled=" + isCancelled() + ", filename=" + zipName);

        // notifyCancelled releases the lock too, so this check stops a cancelled job before any
        // file is written.
        if (isCancelled()) {
            return false;
        }
        
        String filename = getZipFileName();
        return compressToFile(filename);
    }

    /**
     * The lock is released first so that a thread blocked in computeFlag wakes up and sees the
     * cancel; then any running compressor is stopped.
     */
    @Override
    public void notifyCancelled() {
        notifyLockReleased();
        BaseCompressor compressorRef = compressor;
        if (compressorRef != null) {
            compressorRef.cancel();
        }
        super.notifyCancelled();
    }

    @Override
    public void onCompleted(boolean isSuccess) {
        if (isSuccess) {
            boolean sameDir = false;
            if (!selectedFiles.isEmpty()) {
                File parentFile = new File(selectedFiles.get(0).getData()).getParentFile();
                sameDir = parentFile != null && parentFile.equals(new File(destDir.getData()));
            }
            String destPath = null;
            if (!sameDir) {
                String dirPath = destDir.getData();
                Intrinsics.checkNotNull(dirPath);
                destPath = dirPath;
            }
            notifyObserverWithDefaults(this, -1000, destPath, 0L, 4, null);
        } else {
            notifyObserverWithDefaults(this, -1001, null, 0L, 6, null);
        }
    }

    @Override
    public void onRecycle() {
        compressor = null;
        selectedFiles.clear();
        if (nameDialog != null) {
            nameDialog.clearListener();
        }
        nameDialog = null;
    }

    public final boolean compressToFile(String filename) {
        // The archive is created inside destDir under the dialog name plus ".zip".
        File file = new File(destDir.getData(), filename);
        FileLogger.debugWithTag("FileActionCompress", Intrinsics.stringPlus("Start to compress file: filename=", file.getAbsolutePath()));

        notifyObserverWithDefaults(this, 2, null, 0L, 6, null);
        // compress calls doCompress on this thread, so onFinished has set this flag before the
        // return below. The flag stays false when there is no compressor, or when a cancelled run
        // ends without success.
        final Ref.BooleanRef ref = new Ref.BooleanRef();

        String absolutePath = file.getAbsolutePath();
        Intrinsics.checkNotNullExpressionValue(absolutePath, "file.absolutePath");
        final PathFileWrapper destFile = new PathFileWrapper(absolutePath);
        compressor = CompressorFactory.FACTORY.createCompressor(archiveType);
        if (compressor != null) {
            compressor.compress(selectedFiles, destFile,
                    new BaseCompressor.CompressCallback() {

                        @Override
                        public void onProgress(long size) {
                            // The first report, with size 0, opens the "compressing" progress
                            // dialog instead of sending a percentage.
                            if (size == 0) {
                                notifyObserverWithDefaults(FileCompressAction.this,
                                        -2000,
                                        new BaseFileActionObserver.ProgressDialogBean(getAppContext().getString(StringRes.compressing), false, 0, 4, null),
                                        0L, 4, null);
                                return;
                            }

                            // The percentage is taken against the sum from validateTotalSize,
                            // multiplying in long before the int cast: 524288 bytes of 2097152
                            // gives 524288 * 100 / 2097152 = 25.
                            int finished = (int) (size * 100 / totalSize);
                            notifyObserverWithDefaults(FileCompressAction.this,
                                    -2001, finished, 0L, 4, null);
                        }

                        @Override
                        public void onFinished(boolean isSuccess) {
                            ref.element = isSuccess;
                            if (isSuccess) {
                                // The new archive is scanned into the media store only when
                                // CommonUtils allows database access for its path.
                                if (CommonUtils.canOperateDatabase(AppContext.INSTANCE.getContext(), destFile.getData())) {
                                    MediaScanner.scanPath(destFile.getData(), "_compress");
                                }
                            } else {
                                // Code 10 reports the failure, then the partial archive is
                                // deleted.
                                notifyObserverWithDefaults(FileCompressAction.this, 10, null, 0L, 6, null);
                                cleanupDestination();
                            }
                        }

                        @Override
                        public void onCancelled() {
                            cleanupDestination();
                        }

                        // The media database entry is removed only after the file itself was
                        // deleted.
                        public final void cleanupDestination() {
                            if (JavaFileHelper.INSTANCE.deleteFile(destFile)) {
                                FileMediaHelper.INSTANCE.deleteFileFromMediaDB(destFile);
                            }
                        }
                    }
            );
        }
        return ref.element;
    }

    // region: files manipulation
    public final boolean validateTotalSize() {
        // Calculate the total size of the selected files.
        notifyObserver(-2000,
                new BaseFileActionObserver.ProgressDialogBean(getAppContext().getString(StringRes.string_being_calculated), true, 0, 4, null), 300L);
        // totalSize is reset before summing, so a repeated call does not add to an earlier total.
        totalSize = 0;
        for (BaseFileBean file : selectedFiles) {
            totalSize += JavaFileHelper.INSTANCE.getSize(file);
        }
        cancelNotification(-2000);
        notifyObserverWithDefaults(this, -2002, null, 0L, 6, null);

        // A true first value means the destination lacks room; the second value goes to the
        // observer with code 7.
        Pair<Boolean, String> spaceResult = FileUtils.checkStorageSpace(destDir, totalSize);
        if (spaceResult.getFirst().booleanValue()) {
            notifyObserverWithDefaults(this, 7, spaceResult.getSecond(), 0L, 4, null);
            return true;
        }
        // Size cap: totalSize is divided by Integer.MAX_VALUE (2147483647) and refused above 32.
        // For example, 75161927680 bytes gives 35, so code 6 is sent, while anything below 33 *
        // 2147483647 bytes passes.
        long multiple = totalSize / (((long) Integer.MAX_VALUE));
        long allMaxMultiple = 32;
        FileLogger.debugWithTag("FileActionCompress", "validateFileTotalSize: multiple=" + multiple + ", allMaxMultiple=" + allMaxMultiple);
        if (multiple > allMaxMultiple) {
            notifyObserverWithDefaults(this, 6, null, 0L, 6, null);
            return true;
        }
        return false;
    }


    public final void showNameDialog() {
        // A new bean is built on each call, and its listener is the only path from the dialog back
        // to this action.
        nameDialog = new FileCompressObserver.NameDialogBean(selectedFiles, destDir);
        Intrinsics.checkNotNull(nameDialog);
        nameDialog.setListener(new BaseFileNameDialog.ClickListener() {
            @Override
            public void onClick(AlertDialog dialog, int which, String filename) {
                Intrinsics.checkNotNullParameter(dialog, "dialog");
                // Only the positive button stores the name and wakes the waiting thread; any other
                // button clears zipName and cancels through cancelWithDefaults.
                if (which == AlertDialog.BUTTON_POSITIVE) {
                    zipName = filename;
                    FileLogger.debugWithTag("FileActionCompress", Intrinsics.stringPlus("Positive button clicked: filename=", zipName));
                    notifyLockReleased();
                } else {
                    zipName = null;
                    FileLogger.debugWithTag("FileActionCompress", "Negative button clicked");
                    FileActionBase.cancelWithDefaults(FileCompressAction.this, false, 1, null);
                }
            }
        });
    }

    /**
     * The flag is set before notify, so a thread that reaches the wait loop later sees it and does
     * not wait at all.
     */
    public final void notifyLockReleased() {
        try {
            synchronized (lock) {
                lockReleased = true;
                lock.notify();
            }
        } catch (Exception e) {
            FileLogger.debugWithTag("FileActionCompress", Intrinsics.stringPlus("notifyLockReleased: ", e.getMessage()));
        }
    }

    /**
     * A null zipName gives an empty string; otherwise ".zip" is appended.
     */
    public final String getZipFileName() {
        String name = this.zipName;

        String fileName = "";
        if (name != null) {
            fileName = Intrinsics.stringPlus(name, ".zip");
            if (fileName == null) {
                fileName = "";
            }
        }
        return fileName;
    }

    public FileCompressAction(LifecycleOwner lifecycle, List<? extends BaseFileBean> selectedFiles,
            BaseFileBean destDir, int archiveType) {
        super(lifecycle);
        Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
        Intrinsics.checkNotNullParameter(selectedFiles, "selectFiles");
        Intrinsics.checkNotNullParameter(destDir, "destParentFile");
        this.selectedFiles = new ArrayList(selectedFiles);
        this.destDir = destDir;
        this.archiveType = archiveType;
    }

    public FileCompressAction(LifecycleOwner lifecycle, List selectedFiles, BaseFileBean destDir, int archiveType,
            int mask, DefaultConstructorMarker marker) {
        // When bit 8 of mask is set, archiveType falls back to 1.
        this(lifecycle, selectedFiles, destDir, (mask & 8) != 0 ? 1 : archiveType);
    }

    /**
     * Utility for file compressing.
     */
    public static final class Companion {
        /**
         * Default constructor
         */
        public Companion() {
        }

        /**
         * Returns null for a null or empty name or when StringsKt.isBlank(name) is true; otherwise it appends
         * ".zip".
         */
        public final String makeZipName(String name) {
            String str = null;
            if (name != null && name.length() != 0) {
                if (!StringsKt.isBlank(name)) {
                    str = Intrinsics.stringPlus(name, ".zip");
                }
            }
            return str;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
