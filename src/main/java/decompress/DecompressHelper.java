/*
 * Base for archive handlers: subclasses supply scanning, password checks and extraction, and the
 * shared code runs one extraction and reports to a listener. scanSourceFiles and
 * createPreviewFileTree build a map from directory paths to their entries for the preview.
 * decompress prepares the destination, runs doDecompress and turns its result into onFinish,
 * onFail or no further call after a cancel. Progress is counted in processedBytes against
 * totalSize, and the cancel flag is shared between cancelDecompress and the result reporting, both
 * held in atomic fields.
 */
package decompress;

import android.text.TextUtils;

import kotlin.text.StringsKt;
import app.selection2.BaseFileBean;
import app.util2.FileLogger;
import kotlin.Pair;
import action.ActionManager;
import app.file.util.HiddenFileUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.Closeable;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public abstract class DecompressHelper<T extends BaseDecompressFile> {

    public static final Companion Companion;
    /**
     * Segment names that make isValidPath reject a path.
     */
    public static final String[] SELF_AND_PARENT;
    /**
     * Set once by cancelDecompress; decompress reads it to hold back failure callbacks after a
     * cancel.
     */
    public AtomicBoolean cancelled;
    public DecompressListener listener;
    /**
     * Bytes reported through updateProgress since decompress last reset it to 0 at its start.
     */
    public AtomicLong processedBytes;
    /**
     * Denominator for progress percentages; a value of 0 or below makes every report 0 and stops
     * counting bytes.
     */
    public long totalSize;

    public interface DecompressListener {
        void onCancel();

        void onFail();

        void onFinish(boolean success);

        void onProgress(int i);

        void onStart();

        public static final class ListenerDefaults {
            /**
             * Default onProgress body that ignores the value.
             */
            public static void onProgress(DecompressListener listener, int progress) {
                Intrinsics.checkNotNullParameter(listener, "this");
            }
        }
    }

    public abstract boolean canHandle(BaseFileBean file);

    public abstract boolean checkPassword(BaseFileBean file, String str);

    public abstract T createFileItem(String str);

    public abstract Boolean doDecompress(BaseFileBean sourceFile, BaseFileBean destParentFile, String str, List<T> list, DecompressListener decompressListener);

    public abstract boolean isAllowed(BaseFileBean file);

    public abstract Pair<Integer, Map<String, List<T>>> scanFiles(BaseFileBean file);

    public static final class Companion {
        public Companion() {
        }

        /**
         * Empty paths are rejected, and so are hidden paths unless hidden files are shown. Any
         * path whose separator-split segments include . or .. is also rejected. For example a/../b
         * splits into a, .., b and fails, while a/..b passes because ..b is a whole segment.
         */
        public final boolean isValidPath(String fileAbsolutePath) {
            if (!TextUtils.isEmpty(fileAbsolutePath)) {
                HiddenFileUtils hiddenFileUtils = HiddenFileUtils.INSTANCE;
                if (hiddenFileUtils.isNeedShowHiddenFiles() || !hiddenFileUtils.isHiddenPath(fileAbsolutePath)) {
                    for (String str : DecompressHelper.SELF_AND_PARENT) {
                        String[] strArr = new String[1];
                        String separator = File.separator;
                        Intrinsics.checkNotNullExpressionValue(separator, "separator");
                        strArr[0] = separator;
                        if (StringsKt.split(fileAbsolutePath, strArr, false, 0).contains(str)) {
                            FileLogger.debugWithTag("DecompressHelper", Intrinsics.stringPlus("isValidateFile file=", fileAbsolutePath));
                            return false;
                        }
                    }
                    return true;
                }
            }
            return false;
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    static {
        Companion = new Companion(null);
        SELF_AND_PARENT = new String[]{".", ".."};
    }

    public DecompressHelper() {
        this.cancelled = new AtomicBoolean(false);
        this.processedBytes = new AtomicLong(0L);
    }

    /**
     * Null is ignored and any exception from close is swallowed.
     */
    public final void closeQuietly(Closeable objectToClose) {
        if (objectToClose != null) {
            try {
                objectToClose.close();
            } catch (Exception unused) {
            }
        }
    }

    /**
     * Bit 8 of i replaces baseDecompressFile with null so a fresh item is created from the path; a
     * non-null obj throws.
     */
    public static void createParentFileTreeWithDefaults(Map map, DecompressHelper decompressHelper, String str, BaseDecompressFile baseDecompressFile, int i, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: createPreviewFileTree$createParentFileTree");
        }
        if ((i & 8) != 0) {
            baseDecompressFile = null;
        }
        createParentFileTree(map, decompressHelper, str, baseDecompressFile);
    }

    /**
     * Called by decompress before the destination is created; releaseLock is called once a
     * non-null result is known.
     */
    public final void prepareDecompress() {
        ActionManager.sendActionWithDefaults(ActionManager.INSTANCE.getMessage(), 0, 2, null);
    }

    public final void releaseLock() {
        ActionManager.reset();
    }

    /**
     * Only the first call sets the flag and fires onCancel; later calls just log.
     */
    public void cancelDecompress() {
        FileLogger.debugWithTag("DecompressHelper", "cancelDecompress");
        if (!isCancelled()) {
            this.cancelled.set(true);
            DecompressListener decompressListener = this.listener;
            if (decompressListener != null) {
                decompressListener.onCancel();
            }
        }
    }

    public void clearListener() {
        this.listener = null;
    }

    /**
     * Skipped with a log when the entry's path or display name is empty; otherwise the entry and
     * each of its ancestor directories are added to fileMap.
     */
    public final void createPreviewFileTree(T file, Map<String, List<T>> fileMap) {
        Intrinsics.checkNotNullParameter(file, "file");
        Intrinsics.checkNotNullParameter(fileMap, "fileMap");
        if (!TextUtils.isEmpty(file.getData()) && !TextUtils.isEmpty(file.getDisplayName())) {
            createParentFileTree(fileMap, this, file.getData(), file);
            return;
        }
        FileLogger.debugWithTag("DecompressHelper", "createPreviewFileTree failed: file path/name is empty");
    }

    /**
     * A missing source or destination path reports onFinish(false) at once, without setting the
     * listener field or resetting progress.
     */
    public final void decompress(BaseFileBean sourceFile, BaseFileBean destParentFile, String password, List<T> selectFiles, DecompressListener callback) {
        Intrinsics.checkNotNullParameter(sourceFile, "sourceFile");
        Intrinsics.checkNotNullParameter(destParentFile, "destParentFile");
        if (TextUtils.isEmpty(sourceFile.getData()) || TextUtils.isEmpty(destParentFile.getData())) {
            FileLogger.debugWithTag("DecompressHelper", "decompress false,sourceFile.mData=" + sourceFile.getData() + ",destParentFile.mData=" + destParentFile.getData());
            if (callback != null) {
                callback.onFinish(false);
                return;
            }
            return;
        }
        this.listener = callback;
        this.processedBytes.set(0L);
        prepareDecompress();
        // If the destination cannot be created, bool is false and the run goes straight to failure
        // reporting without calling doDecompress.
        Boolean bool = forceMkdirs(new File(destParentFile.getData()));
        if (Intrinsics.areEqual(bool, Boolean.TRUE)) {
            DecompressListener decompressListener = this.listener;
            if (decompressListener != null) {
                decompressListener.onStart();
            }
            // The selection is copied, so removals made on it during extraction, such as
            // matchSelected's, affect only the copy.
            bool = doDecompress(sourceFile, destParentFile, password, selectFiles == null ? null : new ArrayList<>(selectFiles), callback);
        }
        if (bool != null) {
            boolean booleanValue = bool.booleanValue();
            releaseLock();
            if (booleanValue) {
                DecompressListener listener = this.listener;
                if (listener != null) {
                    listener.onFinish(true);
                }
            } else if (!isCancelled()) {
                if (this instanceof DecompressDragHelper) {
                    DecompressListener decompressListener3 = this.listener;
                    if (decompressListener3 != null) {
                        decompressListener3.onFinish(false);
                    }
                } else {
                    DecompressListener decompressListener4 = this.listener;
                    if (decompressListener4 != null) {
                        decompressListener4.onFail();
                    }
                }
            }
            // The listener is cleared after each reported result, so later progress or cancel
            // calls reach no callback.
            clearListener();
        }
    }

    /**
     * Returns true whenever the path already exists, even as a plain file; otherwise returns the
     * result of mkdirs and logs a failure.
     */
    public final boolean forceMkdirs(File file) {
        Intrinsics.checkNotNullParameter(file, "file");
        if (!file.exists()) {
            boolean mkdirs = file.mkdirs();
            if (!mkdirs) {
                FileLogger.errorWithTag("DecompressHelper", Intrinsics.stringPlus("forceMkdirs failed: ", file.getName()));
            }
            if (!mkdirs) {
                return false;
            }
            return true;
        }
        return true;
    }

    public final boolean isCancelled() {
        return this.cancelled.get();
    }

    public final void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public final boolean validateFile(BaseFileBean sourceFile, String password) {
        Intrinsics.checkNotNullParameter(sourceFile, "sourceFile");
        return checkPassword(sourceFile, password);
    }

    public final boolean canDecompress(BaseFileBean sourceFile) {
        Intrinsics.checkNotNullParameter(sourceFile, "sourceFile");
        return isAllowed(sourceFile);
    }

    /**
     * True when parentPath equals a selected path or starts with a selected directory's path. Matched
     * files are removed so each matches once, while directories stay to match all their entries.
     * endCheck adds the trailing separator that directory paths carry.
     */
    public final boolean matchSelected(String parentPath, boolean endCheck, List<T> selectFiles) {
        Intrinsics.checkNotNullParameter(selectFiles, "selectFiles");
        if (TextUtils.isEmpty(parentPath)) {
            return false;
        }
        String str = parentPath;
        if (endCheck) {
            Intrinsics.checkNotNull(parentPath);
            String separator = File.separator;
            Intrinsics.checkNotNullExpressionValue(separator, "separator");
            if (!StringsKt.endsWith(parentPath, separator, false)) {
                str = Intrinsics.stringPlus(parentPath, separator);
            }
        }
        // For parentPath a/b with endCheck true the key becomes a/b/. A selected directory a/
        // matches through the prefix test, while a selected file a/b/ matches only by equality and
        // is then removed.
        Iterator<T> it = selectFiles.iterator();
        while (it.hasNext()) {
            T next = it.next();
            if (!Intrinsics.areEqual(next.getData(), str)) {
                if (!next.isDirectory()) {
                    continue;
                }
                String data = next.getData();
                Intrinsics.checkNotNull(data);
                if (!StringsKt.startsWith(str, data, false)) {
                    continue;
                }
            }
            if (!next.isDirectory()) {
                selectFiles.remove(next);
            }
            return true;
        }
        return false;
    }

    /**
     * Builds the map from each directory path (with a trailing separator, or empty for the root)
     * to its entries, going up one level per recursive call. For a/b/c.txt the parent key is a/b/;
     * then a/b/ goes under a/, then a/ under the empty key, and the empty path stops the
     * recursion.
     */
    public static final <T extends BaseDecompressFile> void createParentFileTree(Map<String, List<T>> fileMap, DecompressHelper<T> decompressHelper, String selfPath, T subFile) {
        if (TextUtils.isEmpty(selfPath)) {
            return;
        }
        String str = File.separator;
        Intrinsics.checkNotNullExpressionValue(str, "separator");
        String trimmedPath = selfPath;
        if (StringsKt.endsWith(selfPath, str, false)) {
            trimmedPath = selfPath.substring(0, selfPath.length() - 1);
            Intrinsics.checkNotNullExpressionValue(trimmedPath, "this as java.lang.String…ing(startIndex, endIndex)");
        }
        Intrinsics.checkNotNullExpressionValue(str, "separator");
        // The search runs over the path with any trailing separator cut. So for a/b/ the last
        // separator is at index 1 and the parent is a/, and a path with no separator gets the root
        // key.
        int separatorIndex = StringsKt.lastIndexOf(trimmedPath, str, StringsKt.getLastIndex(trimmedPath), false);
        String substring = separatorIndex < 0 ? "" : selfPath.substring(0, separatorIndex + 1);
        Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String…ing(startIndex, endIndex)");
        FileLogger.debugWithTag("DecompressHelper", "createParentFileTree: " + selfPath + " <=> " + substring);
        boolean alreadyListed = false;
        List<T> siblings = fileMap.get(substring);
        if (siblings != null) {
            Iterator<T> it = siblings.iterator();
            while (it.hasNext()) {
                T next = it.next();
                // An entry already listed is not added again. It only takes a missing modification
                // time from subFile and is re-linked to its children list, which may have been
                // created since.
                if (Intrinsics.areEqual(next.getData(), selfPath)) {
                    if (subFile != null && next.getDateModified() == 0L && subFile.getDateModified() > 0L) {
                        next.setDateModified(subFile.getDateModified());
                    }
                    next.children = fileMap.get(selfPath);
                    alreadyListed = true;
                }
            }
        }
        if (!alreadyListed) {
            if (fileMap.get(substring) == null) {
                fileMap.put(substring, new ArrayList<>());
            }
            List<T> list = fileMap.get(substring);
            Intrinsics.checkNotNull(list);
            if (subFile == null) {
                // Ancestor directories reached by the upward walk have no bean yet, so the
                // subclass builds one from the path.
                subFile = decompressHelper.createFileItem(selfPath);
            }
            subFile.children = fileMap.get(selfPath);
            list.add(subFile);
        }
        // Recursion goes on even when the entry was already listed, so every ancestor is re-linked
        // to its current children.
        createParentFileTreeWithDefaults(fileMap, decompressHelper, substring, null, 8, null);
    }

    /**
     * Adds bytesProcessed and reports the overall percent: with totalSize 200 and 50 bytes
     * processed in all, onProgress gets 25. Bytes are still counted after the listener is cleared,
     * but nothing is reported.
     */
    public final void updateProgress(long bytesProcessed) {
        int i;
        long j = this.totalSize;
        if (j > 0) {
            this.processedBytes.addAndGet(bytesProcessed);
            i = (int) ((this.processedBytes.get() * 100) / j);
        } else {
            i = 0;
        }
        DecompressListener decompressListener = this.listener;
        if (decompressListener == null) {
            return;
        }
        decompressListener.onProgress(i);
    }

    /**
     * An empty source path gives (14, null), and a source over 1073741824 bytes (1 GiB) gives (12,
     * null), without scanning. Otherwise scanFiles runs and each directory's depth becomes the
     * number of entries keyed under its path, or 0 when there are none.
     */
    public final Pair<Integer, Map<String, List<T>>> scanSourceFiles(BaseFileBean sourceFile) {
        Pair<Integer, Map<String, List<T>>> pair;
        Intrinsics.checkNotNullParameter(sourceFile, "sourceFile");
        if (TextUtils.isEmpty(sourceFile.getData())) {
            pair = new Pair<>(14, null);
        } else if (sourceFile.getSize() > 1073741824L) {
            pair = new Pair<>(12, null);
        } else {
            pair = scanFiles(sourceFile);
            Map<String, List<T>> second = pair.getSecond();
            if (second != null) {
                Collection<List<T>> values = second.values();
                if (values != null) {
                    for (List<T> list : values) {
                        if (list != null) {
                            for (T t6 : list) {
                                if (t6.isDirectory()) {
                                    Map<String, List<T>> second2 = pair.getSecond();
                                    Intrinsics.checkNotNull(second2);
                                    List<T> list2 = second2.get(t6.getData());
                                    t6.setDepth(list2 == null ? 0 : list2.size());
                                }
                            }
                        }
                    }
                }
            }
        }
        return pair;
    }
}
