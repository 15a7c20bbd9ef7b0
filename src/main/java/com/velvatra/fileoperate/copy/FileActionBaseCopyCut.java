/*
 * Runs a copy or cut of a list of files into one destination directory, leaving the per-file
 * transfer, skipping and bookkeeping to subclasses. computeFlag shows a calculating notice, checks
 * the input with detectException, announces the start, runs copyRun and then resets ActionManager.
 * When a target name already exists, or a subclass reports a failure through dealFileError, the
 * running thread posts a dialog bean to the observer and blocks on lock2 until the dialog callback
 * stores a choice and calls notifyWaiter. An answer marked as applying to all files is kept in
 * choiceFlags, so later conflicts of that kind reuse the stored choice without asking. For OTG or
 * external destinations, onDetach registers a receiver that interrupts FileCopyHelper when that
 * volume is removed.
 */
package com.velvatra.fileoperate.copy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import action.ActionManager;

import app.resources.AppContext;

import app.selection2.BaseFileBean;

import app.filemanager.copy.FileCopyHelper;
import app.filemanager.copy.FileCopyObserver;
import app.filemanager.copy.ReplaceDialog;

import fileaction.BaseFileActionObserver;
import fileaction.FileActionBase;

import app.file.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import androidx.lifecycle.LifecycleOwner;

import app.util2.FileLogger;

import app.flags.MediaStoreCompat;

import app.resources4.StringRes;

import app.media2.VolumeEnvironment;

public abstract class FileActionBaseCopyCut
extends FileActionBase<FileCopyObserver> {
    static {
        new Companion(null);
    }

    /* Bit 1: the fail choice applies to all files, bit 2: the exist choice applies to all files. */
    public int choiceFlags;
    /**
     * Created lazily by initFailDialog on the first failure prompt and reused afterwards; its
     * callback writes failChoice.
     */
    public FileCopyObserver.FileReplaceBean failDialog;
    /**
     * -1 means no answer yet; it is reset to -1 before each prompt, so a wait that ends without an
     * answer leaves -1, which dealFileError treats as stop.
     */
    public int failChoice;
    /**
     * Same -1 convention as failChoice; copyRun treats any value other than 0, 1 or 2 as stop.
     */
    public int existChoice;
    /**
     * Non-null only between registerMediaMountReceiver and unregisterMediaMountReceiver.
     */
    public BroadcastReceiver mediaReceiver;
    /**
     * Filled once in the constructor and walked in this order by copyRun.
     */
    public final ArrayList<BaseFileBean> operateFiles;
    public FileCopyObserver.FileReplaceBean replaceDialog;
    public BaseFileBean destFile;
    /**
     * Monitor that waitForUserChoice waits on and notifyWaiter signals.
     */
    public final Object lock2;

    public FileActionBaseCopyCut(LifecycleOwner lifecycle, List<? extends BaseFileBean> list, BaseFileBean baseFileBean) {
        super(lifecycle);
        Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
        Intrinsics.checkNotNullParameter(list, "sourceFiles");
        Intrinsics.checkNotNullParameter(baseFileBean, "destFile");
        this.lock2 = new Object();
        this.operateFiles = new ArrayList<>();
        this.existChoice = -1;
        this.failChoice = -1;
        // Copies the caller's elements into this action's own list, so later changes to the
        // caller's list do not alter the run.
        this.operateFiles.addAll(list);
        this.destFile = baseFileBean;
    }

    @Override
    public boolean computeFlag() {
        // The same id is used for posting and for cancelling the calculating notice on both paths
        // below.
        Integer n = -2000;
        this.notifyObserver(n, new BaseFileActionObserver.ProgressDialogBean(this.getAppContext().getString(StringRes.string_being_calculated), true, 0), 200L);
        Object object = this.detectException();
        // Any non-null result, whether the clash Pair or 0, is sent to the observer with code
        // -1001, and nothing is copied.
        if (object != null) {
            this.cancelNotification(n);
            this.notifyObserver(-1001, object, 0L);
            return false;
        }
        this.cancelNotification(n);
        this.notifyOperateStart();
        boolean copied = this.copyRun();
        // Reached whatever copyRun returns, but not on the early return above.
        this.finishOperate();
        return copied;
    }

    @Override
    public void notifyCancelled() {
        // Wakes a thread blocked in waitForUserChoice; its choice is still -1, so the pending
        // conflict ends the run.
        this.notifyWaiter();
        this.onOperateFinish();
        super.notifyCancelled();
    }

    @Override
    public void onRecycle() {
        // Either dialog bean can still be null here if no prompt was ever shown.
        this.unregisterMediaMountReceiver();
        FileCopyObserver.FileReplaceBean fileReplaceBean = this.replaceDialog;
        if (fileReplaceBean != null) {
            fileReplaceBean.clearCallback();
        }
        if ((fileReplaceBean = this.failDialog) != null) {
            fileReplaceBean.clearCallback();
        }
    }

    /* Returns null when the operation may start, a Pair when source and destination clash, 0 when the input is invalid. */
    public Object detectException() {
        // Needs a non-empty source list and a directory destination with a non-empty path;
        // anything else falls through to return 0.
        if (!(this.operateFiles == null || this.operateFiles.isEmpty()) && this.destFile.isDirectory()) {
            CharSequence data = this.destFile.getData();
            if (!(data == null || data.length() == 0)) {
                // The first element of the Pair decides whether source and destination clash; the
                // second is passed on to the observer, tagged with 1.
                Pair<?, ?> object = FileCopyHelper.INSTANCE.checkPasteSource(this.operateFiles, this.destFile);
                if ((Boolean) object.getFirst()) {
                    FileLogger.debugWithTag(this.getTag(), Intrinsics.stringPlus("exceptionDetection: checkInSameFolder result=", object.getSecond()));
                    return new Pair<Integer, Object>(1, object.getSecond());
                }
                // Called only once validation has passed, just before returning null.
                MediaStoreCompat.instance.partitionFileList(this.operateFiles);
                return null;
            }
        }
        FileLogger.debugWithTag(this.getTag(), "exceptionDetection: mOperateFiles is null or mDestFile is wrong[dir=" + this.destFile.isDirectory() + ']');
        return 0;
    }

    public final void addChoiceFlag(int n) {
        this.choiceFlags |= n;
    }

    public final void notifyWaiter() {
        block6:
        {
            try {
                Object object = this.lock2;
                synchronized (object) {
                    // notify needs lock2's monitor to be held. Exceptions are logged, not thrown,
                    // so dialog callbacks and cancellation always return normally.
                    this.lock2.notify();
                    Unit unit = Unit.INSTANCE;
                    break block6;
                }
            }
            catch (Exception exception) {
                FileLogger.errorWithTag(this.getTag(), Intrinsics.stringPlus("releaseLock exception: ", exception.getMessage()));
            }
        }
    }

    public final void initFailDialog() {
        // Built with false, where initReplaceDialog passes true.
        this.failDialog = new FileCopyObserver.FileReplaceBean(false, null);
        FileCopyObserver.FileReplaceBean fileReplaceBean = this.failDialog;
        Intrinsics.checkNotNull(fileReplaceBean);
        fileReplaceBean.setCallback(new ReplaceDialog.ReplaceDialogListener(){

            @Override
            public void onChoiceMade(int choice, boolean applyAll) {
                // The choice is stored before notifyWaiter, so the woken thread reads the new
                // value.
                FileActionBaseCopyCut.this.failChoice = choice;
                if (applyAll) {
                    FileActionBaseCopyCut.this.addChoiceFlag(1);
                }
                FileActionBaseCopyCut.this.notifyWaiter();
            }
        });
    }

    public final boolean hasChoiceFlag(int n) {
        // Masks the argument against the stored bits: with choiceFlags 3 and n 2 the result is 2,
        // so true; with choiceFlags 1 and n 2 it is 0, so false.
        return (n &= this.choiceFlags) > 0;
    }

    public final BaseFileBean getDestFile() {
        return this.destFile;
    }

    /**
     * Returns whether the caller should go on with the next file; false means onCompleted(false)
     * has already been called.
     */
    public boolean dealFileError(File sourceFile, File destFile) {
        Intrinsics.checkNotNullParameter(sourceFile, "sourceFile");
        Intrinsics.checkNotNullParameter(destFile, "destFile");
        FileLogger.warnWithTag(this.getTag(), Intrinsics.stringPlus("Failed to deal file: ", sourceFile.getName()));
        Pair<Boolean, Boolean> badSdCard = FileCopyHelper.INSTANCE.checkBadSdCard(destFile.getAbsolutePath());
        boolean isBadSdCard = badSdCard.getFirst();
        boolean shouldContinue = true;
        // On a bad card, it reports code 3, adds 5 when the second value is true, and fails at
        // once without asking the user.
        if (isBadSdCard) {
            this.notifyObserver(-1001, 3, 0L);
            if (badSdCard.getSecond()) {
                this.notifyObserver(-1001, 5, 0L);
            }
            this.onCompleted(false);
            return false;
        }
        // Without bit 1 the user is asked for every failure; with it, the failChoice from the
        // earlier apply-all answer is reused.
        if (!this.hasChoiceFlag(1)) {
            FileLogger.debugWithTag(this.getTag(), "onDealFileError: ask user choose when fail");
            this.failChoice = -1;
            this.showReplaceOrFailDialog(sourceFile.getName(), false);
            this.waitForUserChoice();
            FileLogger.debugWithTag(this.getTag(), "onDealFileError: user choose [" + this.failChoice + "] when fail");
            // Only choice 2 (skip) lets the run continue, and prepareOperate is run again after
            // the wait, before going on.
            if (this.failChoice == 2) {
                this.prepareOperate();
            }
        } else {
            FileLogger.debugWithTag(this.getTag(), "onDealFileError: user has been choose [" + this.failChoice + "] when fail");
        }
        if (this.failChoice == 2) {
            this.skipFile(sourceFile);
        } else {
            this.onCompleted(false);
            shouldContinue = false;
        }
        return shouldContinue;
    }

    public final void initReplaceDialog() {
        this.replaceDialog = new FileCopyObserver.FileReplaceBean(true, null);
        FileCopyObserver.FileReplaceBean fileReplaceBean = this.replaceDialog;
        Intrinsics.checkNotNull(fileReplaceBean);
        fileReplaceBean.setCallback(new ReplaceDialog.ReplaceDialogListener(){

            @Override
            public void onChoiceMade(int choice, boolean applyAll) {
                FileActionBaseCopyCut.this.existChoice = choice;
                if (applyAll) {
                    FileActionBaseCopyCut.this.addChoiceFlag(2);
                }
                FileActionBaseCopyCut.this.notifyWaiter();
            }
        });
    }

    public final ArrayList<BaseFileBean> getOperateFiles() {
        return this.operateFiles;
    }

    public final void registerMediaMountReceiver() {
        FileLogger.debugWithTag(this.getTag(), "registerMediaMountReceiver");
        this.mediaReceiver = new BroadcastReceiver(){

            @Override
            public void onReceive(Context context, Intent intent) {
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(intent, "intent");
                FileLogger.debugWithTag(FileActionBaseCopyCut.this.getTag(), "onReceive action = " + intent.getAction() + ", value=" + intent.getDataString() + ", dest=" + FileActionBaseCopyCut.this.getDestFile().getData());
                String action = intent.getAction();
                if (action != null) {
                    // Only the four removal actions fall through to the path check; any other
                    // action returns.
                    switch (action) {
                        case "android.intent.action.MEDIA_REMOVED":
                        case "android.intent.action.MEDIA_UNMOUNTED":
                        case "android.intent.action.MEDIA_EJECT":
                        case "android.intent.action.MEDIA_BAD_REMOVAL":
                            break;
                        default:
                            return;
                    }
                    CharSequence destPath = FileActionBaseCopyCut.this.getDestFile().getData();
                    if (!(destPath == null || destPath.length() == 0)) {
                        CharSequence dataString = intent.getDataString();
                        if (!(dataString == null || dataString.length() == 0)) {
                            String path = FileActionBaseCopyCut.this.getDestFile().getData();
                            Intrinsics.checkNotNull(path);
                            String mountPath = intent.getDataString();
                            Intrinsics.checkNotNull(mountPath);
                            Intrinsics.checkNotNullExpressionValue(mountPath, "intent.dataString!!");
                            // Interrupt when the destination lies on the volume that went away.
                            if (StringsKt.startsWith(path, StringsKt.replace(mountPath, "file://", "", false), true)) {
                                FileLogger.debugWithTag(FileActionBaseCopyCut.this.getTag(), "onReceive, the sdcard unmounted, interrupt operate");
                                // Unregistering first means later broadcasts for the same removal
                                // no longer reach this receiver.
                                FileActionBaseCopyCut.this.unregisterMediaMountReceiver();
                                FileCopyHelper.INSTANCE.enableInterrupt();
                            }
                        }
                    }
                }
            }
        };
        try {
            Context context = AppContext.instance.getContext();
            BroadcastReceiver receiver = this.mediaReceiver;
            Intrinsics.checkNotNull(receiver);
            IntentFilter filter = new IntentFilter("android.intent.action.MEDIA_REMOVED");
            filter.addAction("android.intent.action.MEDIA_BAD_REMOVAL");
            filter.addAction("android.intent.action.MEDIA_UNMOUNTED");
            filter.addAction("android.intent.action.MEDIA_EJECT");
            // With a data scheme set, only broadcasts whose data uses the file scheme match, which
            // is the form onReceive strips.
            filter.addDataScheme("file");
            Unit unit = Unit.INSTANCE;
            context.registerReceiver(receiver, filter);
        }
        catch (Exception exception) {
            // If registration fails it is only logged, and the copy runs without the unmount
            // interrupt.
            FileLogger.warnWithTag(this.getTag(), Intrinsics.stringPlus("registerMediaMountReceiver failed: ", exception.getMessage()));
        }
    }

    public final void finishOperate() {
        ActionManager.reset();
    }

    public final void unregisterMediaMountReceiver() {
        BroadcastReceiver receiver = this.mediaReceiver;
        if (receiver != null) {
            try {
                // Exceptions are ignored, and the field is cleared either way, so a second call
                // does nothing.
                AppContext.instance.getContext().unregisterReceiver(receiver);
            }
            catch (Exception exception) {}
        }
        this.mediaReceiver = null;
    }

    public final void waitForUserChoice() {
        block5:
        {
            // An already cancelled action does not block, and the choice stays at its -1 reset
            // value.
            if (this.isCancelled()) return;
            try {
                Object object = this.lock2;
                synchronized (object) {
                    // Blocks until notifyWaiter runs. An interrupt or other exception is logged
                    // and the method returns, possibly with the choice still unset.
                    this.lock2.wait();
                    Unit unit = Unit.INSTANCE;
                    break block5;
                }
            }
            catch (Exception exception) {
                FileLogger.errorWithTag(this.getTag(), Intrinsics.stringPlus("waitLock exception: ", exception.getMessage()));
            }
        }
    }

    public boolean copyRun() {
        FileLogger.debugWithTag(this.getTag(), "copyRun: mOperateFiles.size = " + this.operateFiles.size());
        // Runs once before the loop and again after each answered prompt.
        this.prepareOperate();
        String destPath = this.destFile.getData();
        File dest = new File(destPath);
        for (BaseFileBean sourceFileBean : this.operateFiles) {
            // Cancellation is checked only at the top of each pass, so a file already handed to
            // copyOrMoveFile is not cut short here.
            if (this.isCancelled()) {
                FileLogger.debugWithTag(this.getTag(), "workRun: isCancelled = true");
                break;
            }
            CharSequence displayName = sourceFileBean.getDisplayName();
            CharSequence sourcePath = sourceFileBean.getData();
            // Entries with an empty name or path are passed over without skipFile being called.
            if (displayName == null || displayName.length() == 0 || sourcePath == null || sourcePath.length() == 0) {
                FileLogger.debugWithTag(this.getTag(), "workRun: file name or path is empty: " + sourceFileBean.getDisplayName());
                continue;
            }
            File sourceFile = new File(sourceFileBean.getData());
            // The target keeps the source's display name: display name b.txt with destination /d
            // gives /d/b.txt.
            File targetFile = new File(dest, sourceFileBean.getDisplayName());
            if (targetFile.exists()) {
                // The user is asked unless bit 2 holds an earlier apply-all answer.
                if (!this.hasChoiceFlag(2)) {
                    FileLogger.debugWithTag(this.getTag(), "workRun: ask user choose when exit");
                    this.existChoice = -1;
                    this.showReplaceOrFailDialog(sourceFile.getName(), true);
                    this.waitForUserChoice();
                    FileLogger.debugWithTag(this.getTag(), "workRun: user choose [" + this.existChoice + "] when exit");
                    int choice = this.existChoice;
                    // prepareOperate is rerun only after an answer that lets the run continue.
                    if (choice == 0 || choice == 1 || choice == 2) {
                        this.prepareOperate();
                    }
                } else {
                    FileLogger.debugWithTag(this.getTag(), "workRun: user has been choose [" + this.existChoice + "] when exist");
                }
                // 0 keeps both files, 1 replaces the existing file, 2 skips the source; anything else stops.
                int choice = this.existChoice;
                if (choice == 0) {
                    BaseFileBean destDir = this.destFile;
                    // Example: report.pdf gives base name report and extension .pdf; for README
                    // the extension stays empty and no dot is added.
                    String baseName = FilesKt.getNameWithoutExtension(sourceFile);
                    String extension = FilesKt.getExtension(sourceFile);
                    if (!(extension == null || extension.length() == 0)) {
                        extension = Intrinsics.stringPlus(".", extension);
                    }
                    // fetchFileName chooses the free name inside the destination. If it returns
                    // null or an empty path, this file is neither copied nor skipped.
                    BaseFileBean newFile = FileUtils.fetchFileName(destDir, baseName, extension);
                    String newPath = null;
                    if (newFile != null) {
                        newPath = newFile.getData();
                    }
                    FileLogger.debugWithTag(this.getTag(), Intrinsics.stringPlus("dealFileWhenExist: keep both, new file=", newPath));
                    if (newFile != null) {
                        CharSequence newData = newFile.getData();
                        if (!(newData == null || newData.length() == 0)) {
                            String path = newFile.getData();
                            Intrinsics.checkNotNull(path);
                            this.copyOrMoveFile(sourceFile, new File(path));
                        }
                    }
                    continue;
                }
                if (choice == 1) {
                    this.copyOrMoveFile(sourceFile, targetFile);
                    continue;
                }
                if (choice == 2) {
                    this.skipFile(sourceFile);
                    continue;
                }
                // This ends the run as failed, without onOperateFinish.
                this.onCompleted(false);
                return false;
            }
            this.copyOrMoveFile(sourceFile, targetFile);
        }
        // Reached when the loop finishes or stops on cancellation.
        this.onOperateFinish();
        return true;
    }

    public abstract String getTag();

    public abstract void onOperateFinish();

    /**
     * Used in the same way for a fresh target, for replace and for keep-both under a new name.
     */
    public abstract void copyOrMoveFile(File sourceFile, File destFile);

    public abstract void prepareOperate();

    /**
     * Called for skip answers from both copyRun and dealFileError.
     */
    public abstract void skipFile(File file);

    public final void notifyOperateStart() {
        ActionManager.sendAction(ActionManager.INSTANCE.getAction(), 0);
    }

    public final void showReplaceOrFailDialog(String fileName, boolean replace) {
        FileLogger.infoWithTag(this.getTag(), "showReplaceOrFailDialog: replace=" + replace + ", file=" + fileName);
        // Code 6 hands the bean to the observer. The two beans are created once and only their
        // file name changes between prompts.
        Integer n = 6;
        FileCopyObserver.FileReplaceBean fileReplaceBean;
        if (replace) {
            if (this.replaceDialog == null) {
                this.initReplaceDialog();
            }
            fileReplaceBean = this.replaceDialog;
            if (fileReplaceBean != null) {
                fileReplaceBean.setFileName(fileName);
            }
            this.notifyObserver(n, this.replaceDialog, 0L);
            return;
        }
        if (this.failDialog == null) {
            this.initFailDialog();
        }
        if ((fileReplaceBean = this.failDialog) != null) {
            fileReplaceBean.setFileName(fileName);
        }
        this.notifyObserver(n, this.failDialog, 0L);
    }

    @Override
    public void onDetach() {
        // Clears any earlier interrupt before watching the destination volume; the receiver is
        // registered only for OTG or external paths.
        FileCopyHelper.INSTANCE.clearInterrupt();
        if (VolumeEnvironment.isPathInOtg(this.getAppContext(), this.destFile.getData()) || VolumeEnvironment.isPathInExternal(this.getAppContext(), this.destFile.getData())) {
            this.registerMediaMountReceiver();
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
