/*
 * Runs one archive job around a subclass's doCompress. compress checks the inputs and takes a root
 * directory from the first source that has a path. It then brackets doCompress with
 * acquirePerformance and releasePerformance and turns the boolean result into a listener outcome.
 * Subclasses call getRelativePath to name entries against that root, reportProgress to add bytes
 * to a running total, and isCancelled to stop early. cancel may come from another thread; after
 * it, compress stays silent about a failed run because onCancelled has already been delivered.
 */
package app.compress;

import action.ActionManager;

import app.selection2.BaseFileBean;

import app.util2.FileLogger;

import kotlin.text.StringsKt;

import java.io.File;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseCompressor {
    public static final Companion COMPANION = new Companion(null);

    /**
     * 512 * 1024 = 524288 bytes; getBufferSize exposes it through the companion.
     */
    public static final int BUFFER_SIZE = 512 * 1024;

    public interface CompressCallback {
        void onProgress(long size);

        void onFinished(boolean isSuccess);

        void onCancelled();
    }

    /**
     * Running total for reportProgress; compress resets it to zero, so onProgress always receives
     * the cumulative count.
     */
    public long bytesDone;

    /**
     * Once compress sets it, this is the parent folder of the first usable source, ending in
     * File.separator; getRelativePath strips this prefix.
     */
    public String sourceRootPath;

    /**
     * Only ever set to true here, so an instance stays cancelled after its first cancel.
     */
    public AtomicBoolean cancelled = new AtomicBoolean(false);

    public CompressCallback listener;

    public static final int getBufferSize() {
        return COMPANION.getBufferSize();
    }

    /**
     * compareAndSet lets only the first caller through, so onCancelled fires at most once even
     * when several threads cancel at once.
     */
    public final void cancel() {
        if (!cancelled.compareAndSet(false, true)) {
            return;
        }
        CompressCallback callback = listener;
        if (callback != null) {
            callback.onCancelled();
        }
    }

    public abstract boolean doCompress(List<? extends BaseFileBean> srcFiles, BaseFileBean destFile);

    /**
     * An empty source list, or a destination whose path is null or empty, reports
     * onFinished(false) and returns before any field changes.
     */
    public final void compress(List<? extends BaseFileBean> srcFiles, BaseFileBean destFile,
            CompressCallback listener) {
        Intrinsics.checkNotNullParameter(srcFiles, "sourceFiles");
        Intrinsics.checkNotNullParameter(destFile, "destFile");

        boolean valid = true;
        if (!srcFiles.isEmpty()) {
            String destPath = destFile.getData();
            valid = destPath == null || destPath.length() == 0;
        }
        if (valid) {
            if (listener != null) {
                listener.onFinished(false);
            }
            return;
        }

        this.listener = listener;
        bytesDone = 0;

        List<? extends BaseFileBean> sources = srcFiles;
        // Sources with an empty path are skipped, and the loop stops at the first usable one; for
        // "/sdcard/Docs/a.txt" the root becomes "/sdcard/Docs/".
        for (BaseFileBean src : sources) {
            String srcPath = src.getData();
            if (srcPath == null || srcPath.length() == 0) {
                continue;
            }
            sourceRootPath = new File(src.getData()).getParentFile().getAbsolutePath();
            FileLogger.debugWithTag("CompressHelper", Intrinsics.stringPlus("Get the root path is: ", getSourceRootPath()));
            String getSourceRootPath = getSourceRootPath();
            if (getSourceRootPath == null || getSourceRootPath.length() == 0) {
                return;
            }

            String separator = File.separator;
            Intrinsics.checkNotNullExpressionValue(separator, "separator");
            // The separator is added only when it is absent, so a source at "/a.txt" gives a root
            // of "/" rather than "//".
            if (!StringsKt.endsWith(getSourceRootPath(), separator, false)) {
                sourceRootPath = Intrinsics.stringPlus(getSourceRootPath(), separator);
            }
            break;
        }
        FileLogger.debugWithTag("CompressHelper", Intrinsics.stringPlus("source rootPath=", getSourceRootPath()));

        acquirePerformance();
        // With bytesDone at zero this sends onProgress(0), which FileCompressAction treats as the
        // signal to open its progress dialog.
        reportProgress(0L);

        boolean success = doCompress(sources, destFile);

        releasePerformance();
        if (success) {
            if (this.listener != null) {
                this.listener.onFinished(true);
            }
        } else if (!isCancelled()) {
            if (this.listener != null) {
                this.listener.onFinished(false);
            }
        }

        clearListener();
    }

    /**
     * With root "/sdcard/Docs/": the file "/sdcard/Docs/sub/b.txt" gives "sub/b.txt", the
     * directory "/sdcard/Docs/sub" gives "sub/", and "/data/x.txt", which lies outside the root,
     * gives just "x.txt".
     */
    public final String getRelativePath(File f) {
        Intrinsics.checkNotNullParameter(f, "f");
        String absPath = f.getAbsolutePath();
        if (absPath == null) {
            return null;
        }

        String path = null;
        if (StringsKt.indexOf((CharSequence) absPath, getSourceRootPath(), 0, false) != -1) {
            if (Intrinsics.areEqual((Object) absPath, (Object) getSourceRootPath())) {
                path = "";
            } else {
                path = StringsKt.replaceFirst(absPath, getSourceRootPath(), "", false);
            }

        } else {
            path = f.getName();
        }

        if (f.isDirectory() && (path != null && !StringsKt.startsWith(path, "/", false))) {
            path = Intrinsics.stringPlus(path, "/");
        }

        return path;
    }

    public final void acquirePerformance() {
        ActionManager.sendActionWithDefaults(ActionManager.INSTANCE.getMessage(), 0, 2, null);
    }

    public final void releasePerformance() {
        ActionManager.reset();
    }

    public final boolean isCancelled() {
        return cancelled.get();
    }

    /**
     * Callers pass deltas; the listener receives the new total.
     */
    public final void reportProgress(long size) {
        bytesDone += size;
        if (listener != null) {
            listener.onProgress(bytesDone);
        }
    }

    public final void clearListener() {
        listener = null;
    }

    /**
     * Throws UninitializedPropertyAccessException if read before compress or setSourceRootPath has
     * assigned the root.
     */
    public final String getSourceRootPath() {
        String str = sourceRootPath;
        if (str != null) {
            return str;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mSourceRootPath");
        return null;
    }

    public final void setSourceRootPath(String path) {
        Intrinsics.checkNotNullParameter(path, "<set-?>");
        sourceRootPath = path;
    }

    /**
     * Provides shared constants.
     */
    public static final class Companion {
        /**
         * Default constructor
         */
        public Companion() {
        }

        public final int getBufferSize() {
            return BUFFER_SIZE;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
