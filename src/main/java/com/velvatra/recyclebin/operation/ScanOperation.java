/*
 * Pre-checks a selection before it is moved to the recycle bin: it counts the items, records
 * whether any lies outside internal storage, and sums their sizes against a 524288000-byte (500
 * MiB) limit. Input is either file beans or paths, and doInBackground uses beans first. Its result
 * carries -5 as the third value when the limit is reached, and 0 otherwise. totalSize and
 * includeExternalFile build up across the check methods and are passed on through buildParams. The
 * operation observes the activity lifecycle from construction and detaches in onDestroy, which
 * onPostExecute calls.
 */
package com.velvatra.recyclebin.operation;

import android.app.Activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;

import app.recyclebin.ExpiringOperationArgs;
import app.selection2.BaseFileBean;
import app.flags.FeatureFlags;
import app.flags.MediaStoreCompat;
import filesystem.RecycleFileHelper;
import app.file.util.HiddenFileUtils;
import app.file.util.JavaFileHelper;
import app.operation.ui.ScanOperationListener;
import app.util2.FileLogger;
import mediafile.PathFileWrapper;

import java.util.ArrayList;
import java.util.List;

public final class ScanOperation extends BaseOperation<Activity> {
    public ArrayList<String> paths;
    public ArrayList<BaseFileBean> files;
    /**
     * Running byte total shared by all size checks; reset to 0 at the start of doInBackground.
     */
    public long totalSize;
    public final int mode;
    /**
     * Set when the listener's category is 1001. Otherwise hidden files are counted only when
     * HiddenFileUtils reports that hidden files are shown.
     */
    public boolean includeHiddenFiles;
    /**
     * Becomes true once any checked path is not internal, and stays true.
     */
    public boolean includeExternalFile;

    public ScanOperation(ComponentActivity activity, ScanOperationListener listener, int mode) {
        super(activity, listener);
        this.mode = mode;
        ScanOperation operation = this;
        // Posted to the UI thread, where androidx lifecycle observers must be added.
        activity.runOnUiThread(() -> activity.getLifecycle().addObserver(operation));
        this.includeHiddenFiles = listener.getRecycleParams().getCategory() == 1001;
    }

    public static final void detachLifecycle(Activity it, ScanOperation scanOperation) {
        ComponentActivity activity = null;
        if (it instanceof ComponentActivity) {
            activity = (ComponentActivity) it;
        }
        Lifecycle lifecycle = null;
        if (activity != null) {
            lifecycle = activity.getLifecycle();
        }
        if (lifecycle != null) {
            lifecycle.removeObserver(scanOperation);
        }
    }

    @Override
    public BaseOperation.OperationItems buildParams() {
        // Carries the files, the summed size and the external flag; both leading arguments are
        // passed as null.
        return new ExpiringOperationArgs(null, null, this.files, this.totalSize, this.includeExternalFile);
    }

    @Override
    public void onPostExecute(BaseOperation.OperationResult result) {
        super.onPostExecute(result);
        onDestroy();
    }

    /**
     * One-shot: a second call or a null list returns false; the list is copied.
     */
    public boolean addFiles(ArrayList<BaseFileBean> files) {
        if (this.files != null) {
            FileLogger.warnWithTag("ScanOperation", "addFiles already add a task");
            return false;
        } else if (files == null) {
            return false;
        } else {
            this.files = new ArrayList<>();
            this.files.addAll(files);
            return true;
        }
    }

    @Override
    public void onDestroy() {
        Activity it = getTargetRef().get();
        if (it != null) {
            Activity activity = it;
            ScanOperation operation = this;
            activity.runOnUiThread(() -> detachLifecycle(activity, operation));
        }
        super.onDestroy();
    }

    public final void checkIncludeExternalByFile(ArrayList<BaseFileBean> list) {
        if (list == null || list.isEmpty()) {
            FileLogger.errorWithTag("ScanOperation", "checkIncludeExternalFileByFile files empty");
            return;
        }
        // Stops at the first path that is not internal; internal paths leave the flag false.
        for (BaseFileBean it : list) {
            if (this.includeExternalFile) {
                return;
            }
            this.includeExternalFile = !RecycleFileHelper.Companion.getInstance().isInternalPath(it.getData());
        }
    }

    public final void checkIncludeExternalByPath(ArrayList<String> list) {
        if (list == null || list.isEmpty()) {
            FileLogger.errorWithTag("ScanOperation", "checkIncludeExternalFileByPath files empty");
            return;
        }
        for (String path : list) {
            // Each path is wrapped so the same internal check used for beans runs on the wrapper's
            // data.
            PathFileWrapper fileWrapper = new PathFileWrapper(path);
            if (this.includeExternalFile) {
                return;
            }
            this.includeExternalFile = !RecycleFileHelper.Companion.getInstance().isInternalPath(fileWrapper.getData());
        }
    }

    // Adds the directory's size and its children's; true once the 524288000-byte limit is reached
    public final boolean checkRecycleLimitSizeRecursive(BaseFileBean file) {
        // Checked at each recursion level, so no further listing happens once the limit is met.
        if (this.totalSize >= 524288000) {
            FileLogger.errorWithTag("ScanOperation", "checkRecycleLimitSize reach limit");
            return true;
        }
        // The directory's own size is counted before its children.
        this.totalSize += file.getSize();
        boolean filterHidden = !this.includeHiddenFiles && !HiddenFileUtils.INSTANCE.isNeedShowHiddenFiles();
        List<BaseFileBean> files = JavaFileHelper.INSTANCE.listFiles2(file, filterHidden);
        // A null listing leaves only the directory's own size counted.
        if (files == null) {
            return false;
        }
        for (BaseFileBean it : files) {
            if (!it.isDirectory()) {
                this.totalSize += it.getSize();
            } else {
                // The recursive result is not used; the shared total is checked right after. For
                // example, 524000000 plus a 300000-byte child gives 524300000, which is at or
                // above 524288000, so the method returns true.
                checkRecycleLimitSizeRecursive(it);
            }
            if (this.totalSize >= 524288000) {
                FileLogger.warnWithTag("ScanOperation", "checkRecycleLimitSize reach limit mTotalSize: " + this.totalSize);
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true once the running total reaches the limit. Empty input and the light version
     * skip the check and return false, leaving totalSize unchanged.
     */
    public final boolean checkRecycleLimitSizeByFile(ArrayList<BaseFileBean> list) {
        if (list == null || list.isEmpty()) {
            FileLogger.errorWithTag("ScanOperation", "checkRecycleLimitSizeByFile files empty");
            return false;
        } else if (FeatureFlags.isLightVersion()) {
            FileLogger.warnWithTag("ScanOperation", "lightVersion not need check size, file Delete Directly");
            return false;
        } else {
            for (BaseFileBean item : list) {
                if (item.isDirectory()) {
                    checkRecycleLimitSizeRecursive(item);
                } else {
                    this.totalSize += item.getSize();
                }
                if (this.totalSize >= 524288000) {
                    FileLogger.warnWithTag("ScanOperation", "checkRecycleLimitSize reach limit mTotalSize: " + this.totalSize);
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Path counterpart of checkRecycleLimitSizeByFile; it wraps each path to read its type and
     * size.
     */
    public final boolean checkRecycleLimitSizeByPath(ArrayList<String> list) {
        if (list == null || list.isEmpty()) {
            FileLogger.errorWithTag("ScanOperation", "checkRecycleLimitSizeByPath files empty");
            return false;
        } else if (FeatureFlags.isLightVersion()) {
            FileLogger.warnWithTag("ScanOperation", "lightVersion not need check size, file Delete Directly");
            return false;
        } else {
            for (String path : list) {
                PathFileWrapper fileWrapper = new PathFileWrapper(path);
                if (fileWrapper.isDirectory()) {
                    checkRecycleLimitSizeRecursive(fileWrapper);
                } else {
                    this.totalSize += fileWrapper.getSize();
                }
                if (this.totalSize >= 524288000) {
                    FileLogger.warnWithTag("ScanOperation", "checkRecycleLimitSize reach limit mTotalSize: " + this.totalSize);
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public BaseOperation.OperationResult doInBackground(Void... voidArr) {
        boolean z = false;
        this.totalSize = 0;
        try {
            if (this.files != null) {
                if (this.mode == 1) {
                    MediaStoreCompat.instance.partitionFileList(this.files);
                }
                checkIncludeExternalByFile(this.files);
                // -5 marks that the size limit was reached; the second value is 0 in every result
                // of this operation.
                return new BaseOperation.OperationResult(countItems(), 0, checkRecycleLimitSizeByFile(this.files) ? -5 : 0);
            } else if (this.paths != null) {
                checkIncludeExternalByPath(this.paths);
                int count = countItems();
                if (checkRecycleLimitSizeByPath(this.paths)) {
                    z = true;
                }
                return new BaseOperation.OperationResult(count, 0, z ? -5 : 0);
            }
        } catch (Exception e) {
            FileLogger.warnWithTag("ScanOperation", "doInBackground failed " + e);
        }
        // Reached when neither list is set or after an exception; the count is still reported,
        // without the limit flag.
        return new BaseOperation.OperationResult(countItems(), 0, 0);
    }

    /**
     * Paths take precedence over files here, the reverse of the order in doInBackground.
     */
    public int countItems() {
        if (this.paths == null) {
            ArrayList<BaseFileBean> arrayList = this.files;
            if (arrayList != null) {
                return arrayList == null ? 0 : arrayList.size();
            }
            return 0;
        }
        ArrayList<String> paths = this.paths;
        return paths == null ? 0 : paths.size();
    }

    public static final class Companion {
    }
}
