/*
 * Extracts RAR archives through the unrar Archive library and answers preview, password and
 * encryption queries about them. doDecompress collects the headers to extract and sums their
 * unpacked sizes for progress. It then either extracts them in order on the calling thread or
 * submits one pooled task per header, each task opening its own Archive on the same file. The
 * parallel path shares taskNames, successCount, hasError and failureNotified among its tasks;
 * decompressMultiThread resets them before any task is submitted. Whichever task sees the last
 * success, an error or a cancellation reports the outcome through the stored listener. Each
 * extraction goes through decompressFileOrDir, which refuses entries that would land outside the
 * output directory.
 */
package decompress;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.velvatra.common.thread.ThreadManager;
import com.velvatra.common.thread.ThreadPriority;
import com.velvatra.common.thread.ThreadType;

import de.innosystec.unrar.Archive;
import de.innosystec.unrar.UnrarCallback;
import de.innosystec.unrar.exception.RarException;
import de.innosystec.unrar.rarfile.FileHeader;

import app.selection2.BaseFileBean;
import app.executor.NamedRunnable;
import app.util2.FileLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Pair;

import kotlin.collections.CollectionsKt;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

/**
 * Rar格式解压缩工具，多线程解压时复用线程池，每个任务分别创建Archive对象
 */
public final class RarDecompressHelper extends DecompressHelper<RarFileEntry> {
    private static final String TAG = "RarDecompressHelper";

    static {
        new Companion(null);
    }

    /**
     * Listener saved by doDecompress so pooled tasks can report the final result later; onFinished
     * clears it after a report.
     */
    public DecompressHelper.DecompressListener callback;

    /**
     * Set by any multi-thread task that fails; once true, no further task is submitted and tasks
     * that start afterwards skip their work.
     */
    public AtomicBoolean hasError;

    //解压线程成功次数
    public AtomicInteger successCount;

    /**
     * Names returned by the thread manager for submitted tasks; after an error they are used to
     * cancel the remaining tasks, and the field is then set to null.
     */
    public Vector<String> taskNames;

    /**
     * Marks that a failure, cancellation or fallback has already been handled for this run, so
     * later tasks skip handling it again.
     */
    public AtomicBoolean failureNotified;

    @Override
    public RarFileEntry createFileItem(String path) {
        Intrinsics.checkNotNullParameter(path, "path");
        RarFileEntry rarFileEntry = new RarFileEntry(null);
        return (RarFileEntry) rarFileEntry.withPath(path);
    }

    @Override
    public Boolean doDecompress(BaseFileBean sourceFile, BaseFileBean destParentFile, String password, List<RarFileEntry> list, DecompressHelper.DecompressListener decompressListener) {
        FileLogger.debugWithTag(TAG, "decompress file path = " + sourceFile.getData() + " outPutDir = " + destParentFile.getData());
        callback = decompressListener;
        File file = new File(sourceFile.getData());
        if (file.exists() && !isCancelled()) {
            String data = destParentFile.getData();
            String destPath = destParentFile.getData();
            Intrinsics.checkNotNull(destPath);
            // Ensures the output path ends with a separator: for example "out" becomes "out/",
            // while "out/" is kept as is.
            File outPutDir = new File(Intrinsics.stringPlus(data, StringsKt.endsWith(destPath, File.separator, false) ? "" : File.separator));
            Archive archive = null;
            try {
                archive = createArchive(file, password);
                boolean singleThread = false;
                // A null or empty selection means every header in the archive is extracted.
                boolean hasSelection = list != null && (list.isEmpty() ^ true);
                ArrayList<FileHeader> selectedHeaders = new ArrayList<>();
                long totalSize = 0;
                for (FileHeader fileHeader : archive.getFileHeaders()) {
                    if (hasSelection) {
                        RarFileEntry.Companion companion = RarFileEntry.Companion;
                        Intrinsics.checkNotNullExpressionValue(fileHeader, "it");
                        String entryName = companion.getEntryName(fileHeader);
                        boolean isDirectory = fileHeader.isDirectory();
                        Intrinsics.checkNotNull(list);
                        if (matchSelected(entryName, isDirectory, list)) {
                            selectedHeaders.add(fileHeader);
                            // Full unpacked sizes are summed so that setTotalSize gives progress a
                            // total; volume-progress deltas are counted against it.
                            totalSize += fileHeader.getFullUnpackSize();
                        }
                    } else {
                        selectedHeaders.add(fileHeader);
                        totalSize += fileHeader.getFullUnpackSize();
                    }
                    // Cancellation is checked after each header, so a long header listing can be
                    // abandoned early.
                    if (isCancelled()) {
                        FileLogger.debugWithTag(TAG, "internalDecompress failed: cancelled when calculate");
                        closeQuietly(archive);
                        return false;
                    }
                }
                setTotalSize(totalSize);
                int size = selectedHeaders.size();
                // An empty list after filtering counts as failure.
                if (size == 0) {
                    closeQuietly(archive);
                    return false;
                }
                FileLogger.debugWithTag(TAG, Intrinsics.stringPlus("Last decompress archive file count: ", Integer.valueOf(size)));
                // 多于1个且少于200个、无密码的文件才使用多线程解压
                if (!(size < 200 && size > 1 && TextUtils.isEmpty(password))) {
                    // For example, 1 header, 200 headers or any non-empty password each fall back
                    // to the single-thread path.
                    singleThread = true;
                }
                if (singleThread) {
                    // The single-thread path closes the archive itself when it finishes.
                    return singleThreadDecompress(archive, selectedHeaders, outPutDir);
                }
                // The shared archive stays open here; it is closed when a task or a cancel check
                // reports the outcome, and it is also used by the single-thread retry.
                decompressMultiThread(selectedHeaders, file, password, outPutDir, archive);
                return null;
            } catch (Exception e) {
                // Any failure while opening or scanning closes the archive and falls through to
                // the false return.
                FileLogger.debugWithTag(TAG, Intrinsics.stringPlus("decompress file failed, ", e.getMessage()));
                closeQuietly(archive);
            }
        }
        FileLogger.debugWithTag(TAG, "internalDecompress return false");
        return false;
    }

    @Override
    public boolean checkPassword(BaseFileBean baseFileBean, String password) {
        Intrinsics.checkNotNullParameter(baseFileBean, "sourceFile");
        Archive archive = null;
        try {
            try {
                archive = new Archive(new File(baseFileBean.getData()), password, false);
                FileHeader nextFileHeader = archive.nextFileHeader();
                if (nextFileHeader == null) {
                    return false;
                }
                archive.extractFile(nextFileHeader, new NullOutputStream());
                // The following header is read as well, so an exception there also turns the
                // result false.
                archive.nextFileHeader();
                return true;
            } catch (Exception e) {
                FileLogger.errorWithTag(TAG, Intrinsics.stringPlus("verifyPwd error: ", e.getMessage()));
                return false;
            }
        } finally {
            closeQuietly(archive);
        }
    }

    @Override
    public Pair<Integer, Map<String, List<RarFileEntry>>> scanFiles(BaseFileBean baseFileBean) {
        Intrinsics.checkNotNullParameter(baseFileBean, "sourceFile");
        Archive archive = null;
        try {
            try {
                archive = new Archive(new File(baseFileBean.getData()), null, false);
                List<FileHeader> fileHeaders = archive.getFileHeaders();
                FileLogger.debugWithTag(TAG, Intrinsics.stringPlus("internalPreview fileHeaders.size = ", Integer.valueOf(fileHeaders.size())));
                // An empty header list triggers one reopen and reread before it is accepted as
                // empty.
                if (fileHeaders.size() == 0) {
                    closeQuietly(archive);
                    archive = new Archive(new File(baseFileBean.getData()), null, false);
                    fileHeaders = archive.getFileHeaders();
                }
                if (fileHeaders.size() > 50) {
                    return new Pair<>(Integer.valueOf(13), null);
                }
                ObjectRef<Map<String, List<RarFileEntry>>> objectRef = new ObjectRef<>();
                objectRef.element = new ArrayMap<>();
                if (fileHeaders.size() == 0) {
                    return new Pair<>(Integer.valueOf(14), objectRef.element);
                }
                Intrinsics.checkNotNullExpressionValue(fileHeaders, "fileHeaders");
                for (FileHeader fileHeader : fileHeaders) {
                    DecompressHelper.Companion companion = DecompressHelper.Companion;
                    // Entries whose names fail isValidPath are left out of the tree without
                    // changing the status.
                    if (companion.isValidPath(RarFileEntry.Companion.getEntryName(fileHeader))) {
                        createPreviewFileTree(new RarFileEntry(fileHeader), (Map) objectRef.element);
                    }
                }
                return new Pair<>(Integer.valueOf(11), objectRef.element);
            } catch (Exception e) {
                FileLogger.errorWithTag(TAG, Intrinsics.stringPlus("rar file internalPreview failed: ", e.getMessage()));
                return new Pair<>(Integer.valueOf(14), null);
            }
        } finally {
            closeQuietly(archive);
        }
    }

    @Override
    public boolean isAllowed(BaseFileBean baseFileBean) {
        Intrinsics.checkNotNullParameter(baseFileBean, "sourceFile");
        String data = baseFileBean.getData();
        if (data == null || data.length() == 0) {
            return false;
        }
        Archive archive;
        try {
            archive = new Archive(new File(baseFileBean.getData()), null, false);
        } catch (Exception e) {
            FileLogger.debugWithTag(TAG, Intrinsics.stringPlus("isEncrypted create archive error: ", e.getMessage()));
            closeQuietly(null);
            return false;
        }
        boolean isEncrypted;
        try {
            // An error in the archive-level check is treated as unencrypted, so the header-level
            // check still runs.
            isEncrypted = archive.isEncrypted();
        } catch (Exception e) {
            FileLogger.debugWithTag(TAG, Intrinsics.stringPlus("isEncrypted check by archive error: ", e.getMessage()));
            isEncrypted = false;
        }
        if (!isEncrypted) {
            FileLogger.debugWithTag(TAG, "isEncrypted check again use fileHeader");
            try {
                List<FileHeader> fileHeaders = archive.getFileHeaders();
                Intrinsics.checkNotNullExpressionValue(fileHeaders, "it");
                if (!fileHeaders.isEmpty()) {
                    isEncrypted = fileHeaders.get(0).isEncrypted();
                }
            } catch (Exception e) {
                FileLogger.debugWithTag(TAG, Intrinsics.stringPlus("isEncrypted check by fileHeader error: ", e.getMessage()));
            }
        }
        closeQuietly(archive);
        return isEncrypted;
    }

    @Override
    public boolean canHandle(BaseFileBean baseFileBean) {
        Intrinsics.checkNotNullParameter(baseFileBean, "sourceFile");
        Archive archive;
        try {
            archive = new Archive(new File(baseFileBean.getData()), null, false);
        } catch (Exception e) {
            FileLogger.debugWithTag(TAG, Intrinsics.stringPlus("checkIsNotSupport create archive error: ", e.getMessage()));
            closeQuietly(null);
            return false;
        }
        boolean hasHeaders = archive.getFileHeaders().size() != 0;
        closeQuietly(archive);
        return hasHeaders;
    }

    @Override
    public void clearListener() {
        // The callback is dropped first, so pooled tasks that finish later find no listener to
        // report to.
        callback = null;
        super.clearListener();
    }

    /**
     * Extracts the headers in list order on the calling thread and stops at the first entry that
     * fails or when cancelled; RarException and other errors give false. The archive is closed in
     * the finally block on every exit, so callers must not use it afterwards.
     */
    public final boolean singleThreadDecompress(Archive archive, List<? extends FileHeader> secondItems, File outPutDir) {
        FileLogger.debugWithTag(TAG, "start singleThreadDecompress");
        try {
            try {
                Iterator<? extends FileHeader> it = secondItems.iterator();
                while (it.hasNext()) {
                    if (!decompressFileOrDir(archive, it.next(), outPutDir)) {
                        return false;
                    }
                    if (isCancelled()) {
                        return false;
                    }
                }
                return true;
            } catch (Exception e) {
                FileLogger.errorWithTag(TAG, Intrinsics.stringPlus("singleThreadDecompress failed: ", e.getMessage()));
                return false;
            }
        } finally {
            closeQuietly(archive);
        }
    }

    /**
     * Submits one high-priority pooled task per header, largest packed size first, with a 10 ms
     * pause between submissions. Submission stops once cancellation or an error is seen, and the
     * method returns without waiting for the tasks.
     */
    public final void decompressMultiThread(final List<? extends FileHeader> secondItems, final File sourceFile, final String password, final File outPutDir, final Archive archive) throws InterruptedException {
        FileLogger.debugWithTag(TAG, "start multiThreadDecompress");
        if (secondItems.size() > 1) {
            CollectionsKt.sortWith(secondItems, (header, header1) -> compareByPackSize(header, header1));
        }
        // Shared run state is replaced before the first task is submitted, so tasks from this run
        // start from fresh counters and flags.
        Vector<String> vector = this.taskNames;
        if (vector != null) {
            vector.clear();
        }
        this.taskNames = new Vector<>(secondItems.size());
        this.successCount = new AtomicInteger(0);
        this.hasError = new AtomicBoolean(false);
        this.failureNotified = new AtomicBoolean(false);
        for (final FileHeader fileHeader : secondItems) {
            if (isCancelled()) {
                FileLogger.debugWithTag(TAG, "interrupt add new task");
                AtomicBoolean cancelNotified = this.failureNotified;
                Intrinsics.checkNotNull(cancelNotified);
                // getAndSet lets only the first code to claim the flag close the shared archive
                // here.
                if (!cancelNotified.getAndSet(true)) {
                    closeQuietly(archive);
                }
                return;
            }
            AtomicBoolean atomicBoolean = this.hasError;
            Intrinsics.checkNotNull(atomicBoolean);
            if (atomicBoolean.get()) {
                FileLogger.debugWithTag(TAG, "interrupt add new task");
                return;
            }
            // A holder is needed because the task name is known only after submitWithPriority
            // returns, yet the task's finally block must remove that name.
            final ObjectRef<String> task = new ObjectRef<>();
            task.element = ThreadManager.Companion.getInstance().submitWithPriority(new NamedRunnable(new Runnable() {

                // Reports to the listener unless the run is cancelled, then clears the listener in
                // every case, so later calls have nothing to report to.
                public final void onFinished(boolean isSuccess) {
                    if (!isCancelled()) {
                        DecompressHelper.DecompressListener listener = callback;
                        if (listener != null) {
                            listener.onFinish(isSuccess);
                        }
                    }
                    clearListener();
                }

                @Override
                public void run() {
                    Archive taskArchive = null;
                    FileHeader locatedHeader = null;
                    int finishedCount = 0;
                    try {
                        if (isCancelled()) {
                            return;
                        }
                        AtomicBoolean errorFlag = hasError;
                        Intrinsics.checkNotNull(errorFlag);
                        if (errorFlag.get()) {
                            return;
                        }
                        taskArchive = createArchive(sourceFile, password);
                        locatedHeader = locateHeader(taskArchive, fileHeader);
                        // A missing header, a failed extraction, or a cancel seen after extraction
                        // each mark the run as failed; only a full success increments
                        // successCount.
                        if (locatedHeader != null && decompressFileOrDir(taskArchive, locatedHeader, outPutDir) && !isCancelled()) {
                            AtomicInteger counter = successCount;
                            Intrinsics.checkNotNull(counter);
                            finishedCount = counter.addAndGet(1);
                        } else {
                            AtomicBoolean failedFlag = hasError;
                            Intrinsics.checkNotNull(failedFlag);
                            failedFlag.set(true);
                        }
                    } catch (RarException e) {
                        AtomicBoolean errorFlag = hasError;
                        Intrinsics.checkNotNull(errorFlag);
                        // Only the first task to set the error flag handles the error. For the
                        // library's unkownError type, the whole selection is redone on this task
                        // with the shared archive, and that result is reported directly.
                        if (!errorFlag.getAndSet(true)) {
                            if (e.getType() == RarException.RarExceptionType.unkownError) {
                                FileLogger.debugWithTag(TAG, "RarException.RarExceptionType.unkownError in multi-thread");
                                AtomicBoolean notified = failureNotified;
                                Intrinsics.checkNotNull(notified);
                                if (!notified.getAndSet(true)) {
                                    if (isCancelled()) {
                                        return;
                                    }
                                    FileLogger.debugWithTag(TAG, "re-decompress by single thread because of RarException in multi-thread");
                                    // singleThreadDecompress closes the shared archive when it
                                    // ends.
                                    onFinished(singleThreadDecompress(archive, secondItems, outPutDir));
                                }
                            }
                            FileLogger.errorWithTag(TAG, "RarException in multi-thread: " + (locatedHeader == null ? null : locatedHeader.getFileNameString()) + ", " + e.getMessage());
                        }
                    } catch (Exception e) {
                        AtomicBoolean errorFlag = hasError;
                        Intrinsics.checkNotNull(errorFlag);
                        errorFlag.set(true);
                        FileLogger.errorWithTag(TAG, "other exception in multi-thread: " + (locatedHeader == null ? null : locatedHeader.getFileNameString()) + ", " + e.getMessage());
                    } finally {
                        // The task's own archive is closed before any reporting.
                        closeQuietly(taskArchive);
                        AtomicBoolean errorFlag = hasError;
                        Intrinsics.checkNotNull(errorFlag);
                        if (errorFlag.get()) {
                            // 出错时只由第一个进入的任务回收其余任务
                            synchronized (RarDecompressHelper.class) {
                                // Under the class lock, the first task to get here cancels the
                                // others and sets taskNames to null, so tasks that arrive later
                                // skip this block.
                                Vector<String> names = taskNames;
                                if (names != null) {
                                    FileLogger.errorWithTag(TAG, "Recycle multi-thread resource because of error");
                                    AtomicBoolean notified = failureNotified;
                                    Intrinsics.checkNotNull(notified);
                                    // Skipped when a cancel check or the unkownError fallback has
                                    // already reported the outcome.
                                    if (!notified.get()) {
                                        FileLogger.errorWithTag(TAG, "Notify decompress failed in multi-thread because of error");
                                        closeQuietly(archive);
                                        onFinished(false);
                                    }
                                    Vector<String> remaining = taskNames;
                                    if (remaining != null) {
                                        // The current task's name is removed before the loop, so
                                        // it does not cancel itself.
                                        remaining.remove(task.element);
                                    }
                                    Vector<String> toCancel = taskNames;
                                    if (toCancel != null) {
                                        for (String name : toCancel) {
                                            ThreadManager.Companion.getInstance().cancelTask(name);
                                        }
                                    }
                                    Vector<String> toClear = taskNames;
                                    if (toClear != null) {
                                        toClear.clear();
                                    }
                                    taskNames = null;
                                }
                            }
                        } else {
                            AtomicInteger counter = successCount;
                            Intrinsics.checkNotNull(counter);
                            // Success is reported by whichever task's increment reached the total.
                            // For example, with 5 headers it is the task that got 5 from
                            // addAndGet, whatever order the tasks finished in.
                            if (finishedCount == secondItems.size()) {
                                FileLogger.debugWithTag(TAG, "Notify decompress success in multi-thread");
                                closeQuietly(archive);
                                onFinished(true);
                            } else if (isCancelled()) {
                                AtomicBoolean notified = failureNotified;
                                Intrinsics.checkNotNull(notified);
                                if (!notified.getAndSet(true)) {
                                    closeQuietly(archive);
                                    onFinished(false);
                                }
                            }
                        }
                    }
                }
            }, "RarDecompressHelper", null, 4, null), ThreadType.NORMAL_THREAD, ThreadPriority.HIGH);
            Vector<String> pendingTaskNames = this.taskNames;
            if (pendingTaskNames != null) {
                pendingTaskNames.add(task.element);
            }
            Thread.sleep(10L);
        }
    }

    // 按压缩后大小从大到小排序
    public static final int compareByPackSize(FileHeader header, FileHeader header1) {
        // The arguments are swapped in Long.compare. For example, with packed sizes 10 and 30 the
        // call compares 30 against 10 and returns a positive value, which places the 30 entry
        // first.
        return Long.compare(header1.getFullPackSize(), header.getFullPackSize());
    }

    /**
     * Writes one entry under outPutDir, creating directories as needed. Returns false for an empty
     * name, a path outside outPutDir, a file that cannot be created, or a non-RAR write error.
     * RarException is rethrown to the caller, where the multi-thread task checks its type.
     */
    public final boolean decompressFileOrDir(Archive archive, FileHeader zeFile, File outPutDir) throws RarException, IOException {
        String entryName = RarFileEntry.Companion.getEntryName(zeFile);
        boolean isEmptyName = entryName == null || entryName.length() == 0;
        if (isEmptyName) {
            FileLogger.errorWithTag(TAG, "decompressFileOrDir: file name is empty");
            return false;
        }
        File file = new File(outPutDir, entryName);
        // Comparing canonical paths rejects names such as ../x, which would resolve outside the
        // output directory.
        if (!isInsideDir(outPutDir, file)) {
            FileLogger.errorWithTag(TAG, "decompressFileOrDir: entry is outside of output dir");
            return false;
        }
        // A directory entry writes nothing and returns the result of forceMkdirs.
        if (zeFile.isDirectory()) {
            return forceMkdirs(file);
        }
        // An existing file is reused, and the FileOutputStream below overwrites it from the start.
        if (!file.exists()) {
            File parentFile = file.getParentFile();
            Intrinsics.checkNotNullExpressionValue(parentFile, "file.parentFile");
            forceMkdirs(parentFile);
            if (!file.createNewFile()) {
                FileLogger.errorWithTag(TAG, "decompressFileOrDir: createNewFile error");
                return false;
            }
        }
        FileOutputStream fileOutputStream = null;
        try {
            try {
                fileOutputStream = new FileOutputStream(file);
                archive.extractFile(zeFile, fileOutputStream);
                return true;
            } catch (RarException e) {
                FileLogger.errorWithTag(TAG, Intrinsics.stringPlus("decompressFileOrDir failed by RarException: ", e.getMessage()));
                throw e;
            } catch (Exception e) {
                FileLogger.errorWithTag(TAG, Intrinsics.stringPlus("decompressFileOrDir failed: ", e.getMessage()));
                return false;
            }
        } finally {
            closeQuietly(fileOutputStream);
        }
    }

    /**
     * Accepts the directory itself or any path under it. Adding a separator to the prefix stops
     * "out" from matching a sibling such as "out2/a".
     */
    private static boolean isInsideDir(File dir, File file) throws IOException {
        String dirPath = dir.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        String prefix = dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator;
        return filePath.equals(dirPath) || filePath.startsWith(prefix);
    }

    /**
     * Opens the archive with a callback that turns cumulative volume progress into increments for
     * updateProgress and that answers false to every next-volume request.
     */
    public final Archive createArchive(File file, String str) throws RarException, IOException {
        return new Archive(file, new UnrarCallback() {

            public long lastVolumeProgress;

            @Override
            public void volumeProgressChanged(long current, long total) {
                // For example, reports of 100 and then 250 pass deltas of 100 and 150. Each
                // Archive gets its own callback, so each task's counter starts at zero.
                long delta = current - this.lastVolumeProgress;
                this.lastVolumeProgress = current;
                updateProgress(delta);
            }

            @Override
            public boolean isNextVolumeReady(File nextVolume) {
                return false;
            }
        }, str, false);
    }

    /**
     * Returns the first header in archive whose entry name equals that of fileHeader, or logs and
     * returns null when none matches; each call scans the header list linearly.
     */
    public static final FileHeader locateHeader(Archive archive, FileHeader fileHeader) {
        String entryName = RarFileEntry.Companion.getEntryName(fileHeader);
        Iterator<FileHeader> it = archive.getFileHeaders().iterator();
        while (it.hasNext()) {
            FileHeader next = it.next();
            RarFileEntry.Companion companion = RarFileEntry.Companion;
            Intrinsics.checkNotNullExpressionValue(next, "it");
            if (Intrinsics.areEqual(companion.getEntryName(next), entryName)) {
                return next;
            }
        }
        FileLogger.debugWithTag(TAG, Intrinsics.stringPlus("findFileHeader failed: ", fileHeader.getFileNameW()));
        return null;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
