/*
 * Runs a cut of the selected files into a destination. detectException first sets internalCut via
 * CutFileHelper.isSameVolume: same-volume cuts rename, while cross-volume cuts are measured for
 * size and images, checked for free space, then copied through FileCopyHelper with each source
 * deleted after its copy completes. copyRun may block on a user confirmation sent as code 100, and
 * copyOrMoveFile feeds progress, the CopyRecord and the moved-path map, which onOperateFinish
 * saves before reporting -1000 or -1001. internalCut and containsImage are read by copyRun and
 * copyOrMoveFile, so detectException has to have run first.
 */
package app.solvilia;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.velvatra.common.utils.CommonUtils;
import com.velvatra.fileoperate.copy.FileActionBaseCopyCut;

import app.file.util.FileUtils;
import app.file.util.JavaFileHelper;
import app.filemanager.copy.FileCopyHelper;
import app.flags.FeatureFlags;
import app.media2.VolumeEnvironment;
import app.privacy2.MediaType;
import app.privacy2.OpTracker;
import app.privacy2.OpTrackerParams;
import app.privacy2.OpType;
import app.resources.AppContext;
import app.resources4.CopyRecord;
import app.resources4.StringRes;
import app.selection2.BaseFileBean;
import app.util2.FileLogger;
import app.util2.StatisticsUtils;

import fileaction.BaseFileActionObserver;
import fileaction.FileActionBase;

import kotlin.text.StringsKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;

import androidx.lifecycle.LifecycleOwner;

import x4.MovedPathStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class FileActionCut extends FileActionBaseCopyCut{
    /**
     * Created on first getRecorder call; the factory names the record "_move".
     */
    public final Lazy<CopyRecord> recorderLazy;
    public final Lazy<CutCopyCallbacks> callbacksLazy;

    public String tag;

    /**
     * Set by onFileProcessed; decides which result code onOperateFinish sends.
     */
    public boolean anyFileMoved;
    /**
     * Holds a count of finished items for renames and a percentage for copies; see reportProgress.
     */
    public int progressPercent;
    /**
     * Sum of the sizes measured in detectException; only filled for cross-volume cuts.
     */
    public long totalLength;
    // True when source and destination share a volume, so files are moved by renaming
    public boolean internalCut;
    /**
     * Only detectException sets this, and only for cross-volume cuts, so needUserConfirm never
     * asks for a same-volume cut.
     */
    public boolean containsImage;
    /**
     * Recomputed in copyRun from CommonUtils.canOperateDatabase; when false, no paths are recorded
     * and the record is not saved.
     */
    public boolean needRefresh;
    /**
     * Source directories already renamed in this cut, each ending with a separator; null unless
     * copyRun ran a same-volume cut, and then isExcludedPath is always false.
     */
    public List<String> excludedPaths;
    public HashMap<String, String> movedPathMap;
    /**
     * Held weakly so keeping the action does not keep the owner alive; only reportMoveEvent reads
     * it.
     */
    public WeakReference<LifecycleOwner> lifecycleRef;

    /**
     * Filled by classifyFiles for the move statistics: plain files here, directories in dirPaths,
     * dot-prefixed names in neither.
     */
    public final ArrayList<String> filePaths;
    public final ArrayList<String> dirPaths;

    public FileActionCut(LifecycleOwner lifecycle, List<? extends BaseFileBean> sourceFiles,
        BaseFileBean destFile){
        super(lifecycle, sourceFiles, destFile);
        tag = "FileActionCut";
        needRefresh = true;
        filePaths = new ArrayList<>();
        dirPaths = new ArrayList<>();
        recorderLazy = LazyKt.lazy(MoveRecorderFactory.INSTANCE);
        callbacksLazy = LazyKt.lazy(new CallbacksFactory());
        lifecycleRef = new WeakReference<>(lifecycle);
    }

    /**
     * Negative button: leaves the shared flag false and wakes the thread waiting in copyRun, which
     * then skips the cut.
     */
    private static void onCancelClicked(FileActionCut cutAction, DialogInterface di, int i){
        Intrinsics.checkNotNullParameter(cutAction, "this$0");
        FileLogger.debugWithTag(cutAction.getTag(), "workRun: negative click");
        cutAction.notifyWaiter();
    }

    /**
     * Positive button: the flag is set before notifyWaiter so copyRun reads true once it resumes.
     */
    private static void onConfirmClicked(FileActionCut cutAction, BooleanRef confirmed, DialogInterface di, int i){
        Intrinsics.checkNotNullParameter(cutAction, "this$0");
        Intrinsics.checkNotNullParameter(confirmed, "$result");
        FileLogger.debugWithTag(cutAction.getTag(), "workRun: positive click");
        confirmed.element = true;
        cutAction.notifyWaiter();
    }

    @Override
    public Object detectException(){
        BaseFileBean destFile = getDestFile();
        String destPath = destFile.getData();
        // A destination with no path is treated as the same volume.
        internalCut = destPath == null? true: CutFileHelper.instance.isSameVolume(getOperateFiles(), destPath);
        Object exception = super.detectException();
        if(exception == null && !internalCut){
            // Only cross-volume cuts are measured, since a rename needs no extra space; each
            // source tree adds its size to totalLength and its hasImage flag to containsImage.
            Iterator<BaseFileBean> iterator = getOperateFiles().iterator();
            while(iterator.hasNext()){
                BaseFileBean file = iterator.next();
                Pair<Long, Boolean> measure = CutFileHelper.instance.measure(new File(file.getData()));
                totalLength += ((Number)measure.getFirst()).longValue();
                containsImage |= (measure.getSecond()).booleanValue();
            }

            FileLogger.debugWithTag(getTag(),
                "exceptionDetection: totalLength:" + totalLength + ", hasImage: " + containsImage);
            // A negative total returns 0 in place of an exception pair.
            if(totalLength < 0){
                return 0;
            }
            Pair<Boolean, String> storageInfo = FileUtils.checkStorageSpace(getDestFile(), totalLength);
            // A true first value means the destination lacks room; the result becomes code 2 with
            // the message checkStorageSpace gave.
            if((storageInfo.getFirst()).booleanValue()){
                FileLogger.debugWithTag(getTag(), "exceptionDetection: storage is not enough");
                exception = new Pair<Integer, String>(2, storageInfo.getSecond());
            }
        }
        return exception;
    }

    @Override
    public String getTag(){
        return tag;
    }

    @Override
    public void onOperateFinish(){
        // The record is saved only when paths were tracked.
        if(needRefresh){
            getRecorder().save();
        }
        if(anyFileMoved){
            reportMoveEvent();
            // -1000 carries the destination path, which CutObserver offers to open; -1001 with 4
            // means nothing moved and CutObserver drops it.
            FileActionBase.notifyObserverWithDefaults(this, -1000, getDestFile().getData(), 0, 4, null);
        } else{
            FileActionBase.notifyObserverWithDefaults(this, -1001, 4, 0, 4, null);
        }

        List<String> clearList = excludedPaths;
        if(clearList != null){
            clearList.clear();
        }
        StatisticsUtils.reportEventKey(getAppContext(), "cut_menu_pressed");
        // The moved-path map built up by copyOrMoveFile is persisted last, after the result has
        // been sent.
        MovedPathStore.instance.persist(movedPathMap);
    }

    @Override
    public void copyOrMoveFile(File sourceFile, File destFile){
        Intrinsics.checkNotNullParameter(sourceFile, "sourceFile");
        Intrinsics.checkNotNullParameter(destFile, "destFile");
        // Tracking starts from needRefresh; for renames it also requires the destination to exist
        // afterwards, so a failed rename records nothing.
        boolean shouldTrack = needRefresh;
        if(internalCut){
            // PathCheck lets a missing source count as moved when it lies under a directory
            // renamed earlier in this cut; each success then advances progress by one item.
            boolean moveSuccess = CutFileHelper.instance.cutFile(sourceFile, destFile,
                new PathCheck());
            if(moveSuccess){
                onFileProcessed(sourceFile, destFile);
                reportProgress(1);
            } else{
                dealFileError(sourceFile, destFile);
            }
            if(shouldTrack){
                shouldTrack = destFile.exists();
            }
        } else{
            // Copies report progress, completion and failure through the callbacks, and the source
            // is deleted in onFileProcessed once a copy completes; on this path tracking does not
            // check the destination.
            FileCopyHelper.INSTANCE.copyFile(sourceFile, destFile, getCallbacks());
        }
        if(shouldTrack){
            // Both the destination and the source path are added to the record.
            getRecorder().addCopiedPath(destFile.getAbsolutePath());
            getRecorder().addCopiedPath(sourceFile.getAbsolutePath());

            MovedPathStore store = MovedPathStore.instance;
            HashMap<String, String> map = movedPathMap;
            String sourcePath = sourceFile.getAbsolutePath();
            Intrinsics.checkNotNullExpressionValue(sourcePath, "sourceFile.absolutePath");
            String destPath = destFile.getAbsolutePath();
            Intrinsics.checkNotNullExpressionValue(destPath, "destFile.absolutePath");
            // The field is replaced with whatever map addEntry returns, so the next call builds on
            // that map.
            movedPathMap = store.addEntry(map, sourcePath, destPath);
        }
    }

    @Override
    public void prepareOperate(){
        Context context = getAppContext();
        String title = context.getString(StringRes.cut_file_dialog_title);
        // Code -2000 asks the observer for a progress dialog with the cut title, starting at the
        // current progressPercent.
        FileActionBase.notifyObserverWithDefaults(this, -2000,
            new BaseFileActionObserver.ProgressDialogBean(title, false, progressPercent), 0, 4, null);
    }

    @Override
    public void skipFile(File sourceFile){
        Intrinsics.checkNotNullParameter(sourceFile, "sourceFile");
        // A skipped item still advances progress: by one item for renames, or by its size through
        // the callbacks for copies.
        if(internalCut){
            reportProgress(1);
        } else{
            long fileSize = JavaFileHelper.INSTANCE.getFileSize(sourceFile);
            getCallbacks().addProgress(fileSize);
        }
    }

    @Override
    public boolean copyRun(){
        // classifyFiles runs first so reportMoveEvent later sees this run's lists.
        classifyFiles();
        needRefresh = CommonUtils.canOperateDatabase(getAppContext(), getDestFile().getData());
        BooleanRef confirmed = new BooleanRef();
        // Proceed by default; only a required confirmation sets the flag false and lets a button
        // decide it.
        confirmed.element = true;

        boolean performCopy = false;
        if(needUserConfirm()){
            confirmed.element = false;
            // The dialog title depends on whether the destination is on external storage.
            CutObserver.CutConfirmBean confirmBean = new CutObserver.CutConfirmBean(
                VolumeEnvironment.isPathInExternal(getAppContext(), getDestFile().getData()));
            FileActionCut cutAction = this;
            confirmBean.setNegativeListener((di, i) -> onCancelClicked(cutAction, di, i));
            confirmBean.setPositiveListener((di, i) -> onConfirmClicked(cutAction, confirmed, di, i));
            FileActionBase.notifyObserverWithDefaults(this, 100, confirmBean, 0, 4, null);
            // Blocks this thread until one of the listeners calls notifyWaiter.
            waitForUserChoice();
        }

        if(confirmed.element){
            if(internalCut){
                // A fresh list for each same-volume run, so onFileProcessed can record renamed
                // directories.
                excludedPaths = new ArrayList<>();
            }
            performCopy = super.copyRun();
        }
        return performCopy;
    }

    public final void reportMoveEvent(){
        OpTracker tracker = new OpTracker(AppContext.Companion.getContext());
        // If the owner is gone or is not an Activity, opPath stays "default".
        LifecycleOwner target = lifecycleRef != null && lifecycleRef.get() != null? lifecycleRef.get(): null;
        String opPath = "default";
        if(target != null && (target instanceof Activity)){
            String className =  target.getClass().getName();
            Intrinsics.checkNotNullExpressionValue(className, "life.javaClass.name");
            opPath = className;
        }
        FileLogger.debugWithTag(getTag(), Intrinsics.stringPlus("buriedPointForMedia path = ", opPath));

        OpTrackerParams.Builder paramsBuilder = new OpTrackerParams.Builder();
        paramsBuilder.op(OpType.MOVE_TO);
        paramsBuilder.opTime(String.valueOf(System.currentTimeMillis()));
        paramsBuilder.opPath(opPath);
        String destPath = getDestFile().getData();
        Intrinsics.checkNotNull(destPath);
        paramsBuilder.tgtDirPath(destPath);
        // One request covers all plain files; each map the tracker returns is reported as its own
        // file_operation event.
        paramsBuilder.filePaths(filePaths);

        List<Map<String, String>> events = tracker.getItemMaps(paramsBuilder.build());
        Iterator<Map<String, String>> iterator = events.iterator();

        while(iterator.hasNext()){
            Map<String, String> event = iterator.next();
            StatisticsUtils.reportEventWithParams(AppContext.Companion.getContext(), "file_operation",
                event);
        }

        Iterator<String> paths = dirPaths.iterator();

        // Each directory gets its own request tagged as image media, and its events are reported
        // the same way.
        while(paths.hasNext()){
            String dirPath = paths.next();
            OpTrackerParams.Builder dirBuilder = new OpTrackerParams.Builder();
            dirBuilder.op(OpType.MOVE_TO);
            dirBuilder.opTime(String.valueOf(System.currentTimeMillis()));
            dirBuilder.opPath(opPath);
            String tgtDir = getDestFile().getData();
            Intrinsics.checkNotNull(tgtDir);
            dirBuilder.tgtDirPath(tgtDir);
            dirBuilder.dirPath(dirPath);
            dirBuilder.mediaType(MediaType.MEDIA_TYPE_IMAGE);
            List<Map<String, String>> dirEvents = tracker.getItemMaps(dirBuilder.build());
            Iterator<Map<String, String>> eventIterator = dirEvents.iterator();

            while(eventIterator.hasNext()){
                Map<String, String> dirEvent = eventIterator.next();
                StatisticsUtils.reportEventWithParams(AppContext.Companion.getContext(), "file_operation",
                    dirEvent);
            }
        }
    }

    /**
     * Case-sensitive prefix test against each excluded directory; because entries end with a
     * separator, "/a/b/" excludes "/a/b/c.jpg" but not "/a/bc.jpg".
     */
    public final boolean isExcludedPath(String path){
        Iterable list = excludedPaths;
        if(list != null){
            Iterator<String> iterator = ((Iterable<String>)list).iterator();

            while(iterator.hasNext()){
                String excluded = iterator.next();
                if(StringsKt.startsWith(path, excluded, false)){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Asks only when FeatureFlags.isOverseasRegion is false, the destination does not start with
     * the internal path, and containsImage is set; a null destination path counts as not internal.
     */
    public final boolean needUserConfirm(){
        Context context = getAppContext();
        String internalPath = VolumeEnvironment.getInternalSdPath(context);
        if(FeatureFlags.isOverseasRegion()) return false;

        String destPath = getDestFile().getData();
        boolean isInternalDest = false;
        if(destPath != null){
            Intrinsics.checkNotNullExpressionValue(internalPath, "internalPath");
            if(StringsKt.startsWith(destPath, internalPath, false)){
                isInternalDest = true;
            }
        }

        if(!isInternalDest){
            return containsImage;
        }

        return false;
    }

    public final FileCopyHelper.CopyListener getCallbacks(){
        return (FileCopyHelper.CopyListener)((Lazy)callbacksLazy).getValue();
    }

    public final CopyRecord getRecorder(){
        return (CopyRecord)((Lazy)recorderLazy).getValue();
    }

    public final void reportProgress(long length){
        if(internalCut){
            // For renames progress counts finished items rather than bytes
            progressPercent += (int)length;
            // Example: with 4 selected items, the third call gives 3 * 100 / 4 = 75.
            int percent = progressPercent * 100 / getOperateFiles().size();
            FileActionBase.notifyObserverWithDefaults(this, -2001, percent, 0, 4, null);
        } else{
            long total = totalLength;
            // Example: length 512 with totalLength 2048 gives 25; a total of 0 or less shows 100.
            progressPercent = total > 0? (int)(length * 100 / total): 100;
            FileActionBase.notifyObserverWithDefaults(this, -2001, progressPercent, 0, 4, null);
        }

    }

    public final void onFileProcessed(File source, File dest){
        anyFileMoved = true;
        if(internalCut){
            // A renamed directory takes its contents along, so its path is added to excludedPaths
            // for PathCheck to accept later items under it.
            if(dest.isDirectory()){
                List<String> list = excludedPaths;
                if(list != null){
                    String it = source.getAbsolutePath();
                    Intrinsics.checkNotNullExpressionValue(it, "it");
                    String separator = File.separator;
                    Intrinsics.checkNotNullExpressionValue(separator, "separator");
                    // Appending a missing separator stops the prefix test from matching a sibling
                    // whose name starts the same way.
                    if(!StringsKt.endsWith(it, separator, false)){
                        it = Intrinsics.stringPlus(it, separator);
                    }
                    Intrinsics.checkNotNullExpressionValue(it, "sourceFile.absolutePath.\u2026arator)\n                }");
                    list.add(it);
                }
            }
        } else{
            // After a completed copy the source is deleted to finish the move; the delete result
            // is only logged.
            boolean deleted = source.delete();
            FileLogger.debugWithTag(getTag(),
                "onDealFileSuccess: delete source file[" + deleted + "]: " + source.getAbsolutePath());
        }
    }

    public final void classifyFiles(){
        filePaths.clear();
        dirPaths.clear();
        Iterator<BaseFileBean> iterator = getOperateFiles().iterator();

        while(iterator.hasNext()){
            BaseFileBean file = iterator.next();
            String displayName = file.getDisplayName();
            Intrinsics.checkNotNull(displayName);
            // Names starting with "." are left out of both lists; a null display name throws.
            if(!StringsKt.startsWith(displayName, ".", false)){
                if((new File(file.getData())).isDirectory()){
                    ArrayList<String> list = dirPaths;
                    String dataPath = file.getData();
                    Intrinsics.checkNotNull(dataPath);
                    list.add(dataPath);
                } else{
                    ArrayList<String> list = filePaths;
                    String dataPath = file.getData();
                    Intrinsics.checkNotNull(dataPath);
                    list.add(dataPath);
                }
            }
        }
    }

    /**
     * Supplies the lazily created copy callbacks bound to this action.
     */
    private final class CallbacksFactory extends Lambda<CutCopyCallbacks> implements Function0<CutCopyCallbacks>{
        CallbacksFactory(){
            super(0);
        }

        @Override
        public final CutCopyCallbacks invoke(){
            return new CutCopyCallbacks(FileActionCut.this);
        }
    }

    /**
     * Adapts isExcludedPath to the check CutFileHelper.renameFile takes.
     */
    private final class PathCheck extends Lambda<Boolean> implements Function1<String, Boolean>{
        PathCheck(){
            super(1);
        }

        @Override
        public final Boolean invoke(String path){
            Intrinsics.checkNotNullParameter(path, "path");
            return isExcludedPath(path);
        }
    }

    public static final class MoveRecorderFactory extends Lambda<CopyRecord> implements Function0<CopyRecord>{
        public static final MoveRecorderFactory INSTANCE = new MoveRecorderFactory();

        public MoveRecorderFactory(){
            super(0);
        }

        @Override
        public final CopyRecord invoke(){
            return new CopyRecord("_move", 0, 2, null);
        }
    }

    public static final class CutCopyCallbacks extends FileCopyHelper.CopyListener{
        public final FileActionCut owner;
        public Function0<Boolean> cancelChecker;

        public CutCopyCallbacks(FileActionCut owner){
            super();
            this.owner = owner;
            cancelChecker = new CancelCheckSupplier(owner);
        }

        @Override
        public Function0<Boolean> getCancelFlag(){
            return cancelChecker;
        }

        @Override
        public boolean handleFailure(File sourceFile, File destFile){
            Intrinsics.checkNotNullParameter(sourceFile, "sourceFile");
            Intrinsics.checkNotNullParameter(destFile, "destFile");
            // Once the cut is cancelled a failure returns false without going through
            // dealFileError.
            return owner.isCancelled()? false: owner.dealFileError(sourceFile, destFile);
        }

        @Override
        public void onProgress(long length){
            owner.reportProgress(length);
        }

        @Override
        public void onComplete(File sourceFile, File destFile){
            Intrinsics.checkNotNullParameter(sourceFile, "sourceFile");
            Intrinsics.checkNotNullParameter(destFile, "destFile");
            owner.onFileProcessed(sourceFile, destFile);
        }
    }

    public static final class CancelCheckSupplier extends Lambda<Boolean> implements Function0<Boolean>{
        public final FileActionCut owner;

        public CancelCheckSupplier(FileActionCut owner){
            super(0);
            this.owner = owner;
        }

        @Override
        public final Boolean invoke(){
            // Supplies the owner's cancel state through getCancelFlag.
            return owner.isCancelled();
        }
    }

}
