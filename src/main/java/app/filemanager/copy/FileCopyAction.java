/*
 * Copies the selected files into a destination folder and reports progress and results to
 * observers through numeric event codes. detectException sums the source sizes and checks free
 * space before copying, and copyRun decides whether copied paths are recorded. Each copyOrMoveFile
 * call hands copyCallback to FileCopyHelper, which routes cancellation, failures, progress and
 * completion notices back into this action. onOperateFinish saves the record when recording is
 * enabled, then sends one of two finish codes.
 */
package app.filemanager.copy;

import app.file.util.FileUtils;
import app.file.util.JavaFileHelper;
import app.resources4.CopyRecord;
import app.resources4.StringRes;
import app.selection2.BaseFileBean;
import app.util2.FileLogger;
import app.util2.StatisticsUtils;

import com.velvatra.common.utils.CommonUtils;
import com.velvatra.fileoperate.copy.FileActionBaseCopyCut;

import fileaction.BaseFileActionObserver;
import fileaction.FileActionBase;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;

import androidx.lifecycle.LifecycleOwner;

import java.io.File;
import java.util.List;

public class FileCopyAction extends FileActionBaseCopyCut {
    /**
     * Built by CopyRecordFactory on the first getCopyRecord call only.
     */
    public final Lazy<CopyRecord> copyRecord = LazyKt.lazy(CopyRecordFactory.instance);
    public FileCopyHelper.CopyListener copyCallback = new FileCopyHelper.CopyListener() {
        // Wraps isCancelled as a function, so the helper can query cancellation without holding
        // this action.
        public Function0<Boolean> cancelCheck = new Function0<Boolean>() {
            @Override
            public final Boolean invoke() {
                return FileCopyAction.this.isCancelled();
            }
        };

        @Override
        public Function0<Boolean> getCancelFlag() {
            return this.cancelCheck;
        }

        @Override
        public boolean handleFailure(File sourceFile, File destFile) {
            // Once the action is cancelled, failures return false without consulting
            // dealFileError.
            if (FileCopyAction.this.isCancelled()) {
                return false;
            }
            return FileCopyAction.this.dealFileError(sourceFile, destFile);
        }

        @Override
        public void onProgress(long byteCount) {
            // updatePercent treats byteCount as the bytes done so far out of totalLength.
            reportProgress(FileCopyAction.this, byteCount);
        }

        @Override
        public void onComplete(File sourceFile, File destFile) {
            forwardDestinationExists(FileCopyAction.this, sourceFile, destFile);
        }
    };
    /**
     * Set once any completion arrives through onComplete; it picks the finish event sent by
     * onOperateFinish.
     */
    public boolean dirty;
    public int progress;
    /**
     * Overwritten in copyRun according to whether the database can be used for the destination
     * path.
     */
    public boolean recordEnabled = true;
    public String tag = "FileActionCopy";
    /**
     * Accumulated in detectException and used as the divisor in updatePercent.
     */
    public long totalLength;

    public FileCopyAction(LifecycleOwner lifecycle, List<? extends BaseFileBean> sourceFiles, BaseFileBean destFile) {
        super(lifecycle, sourceFiles, destFile);
    }

    @Override
    public Object detectException() {
        Object err = super.detectException();
        if (err != null) {
            return err;
        }
        for (BaseFileBean file : getOperateFiles()) {
            this.totalLength += FileCopyHelper.INSTANCE.getFileSize(new File(file.getData()));
        }
        FileLogger.debugWithTag(getTag(), "exceptionDetection: totalLength:" + this.totalLength);
        // A negative total returns 0 instead of null and skips the storage-space check.
        if (this.totalLength < 0) {
            return 0;
        }
        Pair<Boolean, String> sizeCheck = FileUtils.checkStorageSpace(getDestFile(), this.totalLength);
        // A true first element means space is short; the second element is passed on with code 2.
        if (sizeCheck.getFirst().booleanValue()) {
            FileLogger.debugWithTag(getTag(), "exceptionDetection: storage is not enough");
            return new Pair<>(2, sizeCheck.getSecond());
        }
        return null;
    }

    @Override
    public String getTag() {
        return this.tag;
    }

    @Override
    public void onOperateFinish() {
        if (this.recordEnabled) {
            getCopyRecord().save();
        }
        if (this.dirty) {
            // -1000 carries the destination path when at least one completion was reported;
            // otherwise -1001 is sent.
            FileActionBase.notifyObserverWithDefaults(this, -1000, getDestFile().getData(), 0L, 4, null);
        } else {
            FileActionBase.notifyObserverWithDefaults(this, -1001, 4, 0L, 4, null);
        }
        StatisticsUtils.reportEventKey(getAppContext(), "copy_menu_pressed");
    }

    @Override
    public void copyOrMoveFile(File sourceFile, File destFile) {
        FileCopyHelper.INSTANCE.copyFile(sourceFile, destFile, this.copyCallback);
        // When recording is on, each destination's absolute path is added after the helper
        // returns.
        if (this.recordEnabled) {
            CopyRecord record = getCopyRecord();
            String absolutePath = destFile.getAbsolutePath();
            record.addCopiedPath(absolutePath);
        }
    }

    @Override
    public void prepareOperate() {
        FileActionBase.notifyObserverWithDefaults(this, -2000, new BaseFileActionObserver.ProgressDialogBean(getAppContext().getString(StringRes.copy_file_dialog_title), false, this.progress), 0L, 4, null);
    }

    public static final void forwardDestinationExists(FileCopyAction action, File sourceFile, File destFile) {
        action.onDestinationExists(sourceFile, destFile);
    }

    @Override
    public void skipFile(File sourceFile) {
        // Skipped files still count toward progress: their size is added to the callback's running
        // total.
        long size = JavaFileHelper.INSTANCE.getFileSize(sourceFile);
        this.copyCallback.addProgress(size);
    }

    @Override
    public boolean copyRun() {
        // Decided per run from the destination path, before the base class copies anything.
        this.recordEnabled = CommonUtils.canOperateDatabase(getAppContext(), getDestFile().getData());
        return super.copyRun();
    }

    public final CopyRecord getCopyRecord() {
        return this.copyRecord.getValue();
    }

    public final void updatePercent(long byteCount) {
        // For example, with totalLength 2000 and byteCount 500, progress is 500*100/2000 = 25.
        // Multiplying first keeps integer division from truncating small ratios to 0. A total of
        // zero or below yields 100.
        this.progress = this.totalLength > 0 ? (int) ((byteCount * ((long) 100)) / this.totalLength) : 100;
        FileActionBase.notifyObserverWithDefaults(this, -2001, this.progress, 0L, 4, null);
    }

    public final void onDestinationExists(File sourceFile, File destFile) {
        this.dirty = true;
    }

    public static final void reportProgress(FileCopyAction action, long byteCount) {
        action.updatePercent(byteCount);
    }
}
