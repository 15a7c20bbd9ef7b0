/*
 * Drives browsing of an archive's entries from a preview cache map keyed by directory path, with a
 * selection mode for picking entries to decompress. loadPreviewData takes the cache once and calls
 * loadDirectory, which filters, sorts and publishes a fresh PreviewListState. onItemClick,
 * clickPathBar and handleBack move between directories through the PathStack and reload. The mode
 * LiveData in stateModel decides behaviour: 2 is selection mode and 1 is browse mode. Selections
 * are display-name hash keys held in the state's selected list; they are changed in place and then
 * republished by setting the same state again.
 */
package valtania.fragment;

import androidx.lifecycle.LiveData;

import com.velvatra.common.base.BaseVMActivity;
import com.velvatra.common.utils.CommonUtils;

import app.decompress.action.OpenCompressFileAction;
import app.decompress.action.PreviewCache;
import app.selection4.SelectionTracker;
import app.selection2.BaseListState;
import app.selection2.LoadStateHolder;
import app.selection2.SelectionViewModel;
import app.util2.FileLogger;
import app.util2.PathStack;

import decompress.BaseDecompressFile;
import decompress.DecompressFileAction;

import fileaction.FileActionBase;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import lifecycle.ext.MutableLiveDataCompat;

import mediafile.PathFileWrapper;

import kotlin.jvm.internal.TypeIntrinsics;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * setSelectionMode, getListLiveData and getSelectItems2, used below, come from the
 * SelectionViewModel base.
 */
public final class CompressPreviewViewModel extends SelectionViewModel<BaseDecompressFile, CompressPreviewViewModel.PreviewListState> {
    static {
        new Companion(null);
    }

    /**
     * Mode starts at 1 (browse); clickPathBar, onItemClick, toggleSelection and handleBack test it
     * for 2 (selection).
     */
    public final LoadStateHolder stateModel = new LoadStateHolder(new MutableLiveDataCompat<>(Integer.valueOf(1)));
    /**
     * Set false by path-bar and back navigation and true when a directory is opened; this class
     * only writes it, and readers use isFirstLoad.
     */
    public boolean firstLoad = true;
    /**
     * Stays empty until the first loadDirectory creates a PathPosition; after that the same
     * instance is mutated in place.
     */
    public final MutableLiveDataCompat<PathPosition> positionModel = new MutableLiveDataCompat<>();
    /**
     * Raised just before a navigation-driven loadDirectory so that the load re-sets positionModel;
     * loadDirectory lowers it once done.
     */
    public boolean navigating;
    /**
     * Navigation history supplied through setPathStack. While it is null, opening a directory is
     * not recorded, handleBack returns false and clickPathBar loads nothing.
     */
    public PathStack pathStack;
    /**
     * Maps a directory path without a leading separator to that directory's entries; it is taken
     * from PreviewCache in loadPreviewData, and while it is null loadDirectory returns false.
     */
    public Map<String, ? extends List<? extends BaseDecompressFile>> previewMap;
    /**
     * Archive path passed to loadPreviewData; onItemClick needs it to open a plain file entry.
     */
    public String currentPath;
    /**
     * Task returned by the latest startDecompress, kept so cancelTask can signal it.
     */
    public FileActionBase<?> currentTask;

    /**
     * Loading is started by loadPreviewData and the navigation methods instead of this hook.
     */
    @Override
    public void loadData() {
        // 空实现
    }

    /**
     * Returns the number of entries in the published list state, or 0 when there is no state or no
     * list.
     */
    @Override
    public int getLayoutId() {
        CompressPreviewViewModel.PreviewListState state = this.getListLiveData().getValue();
        List items = state != null ? state.getFileList() : null;
        return items != null ? items.size() : 0;
    }

    @Override
    public SelectionTracker.LayoutType getLayoutType() {
        return SelectionTracker.LayoutType.LIST;
    }

    /**
     * index is the tapped path-bar segment; the stack is popped by size - index - 1 entries
     * through popPathInfo, and the resulting directory is reloaded.
     */
    public final void clickPathBar(int index) {
        Integer loadState = this.stateModel.getModeLiveData().getValue();
        // Tapping the path bar in selection mode first drops back to browse mode, even if no
        // navigation follows.
        if (loadState != null && loadState == 2) {
            this.setSelectionMode(1);
        }

        PathStack stack = this.pathStack;
        Integer stackSize;
        if (stack == null) {
            stackSize = null;
        } else {
            stackSize = stack.size();
        }

        // Without a stack, pathLeft becomes index + 1, so popCount is 0, but no PathInfo can be
        // fetched and nothing loads.
        int pathLeft;
        if (stackSize == null) {
            pathLeft = index + 1;
        } else {
            pathLeft = stackSize;
        }

        // Example: stack size 4 and index 1 give popCount 4 - 1 - 1 = 2; index 3 gives 0.
        int popCount = pathLeft - index - 1;
        PathStack currentStack = this.pathStack;
        PathStack.PathInfo pathInfo;
        if (currentStack == null) {
            pathInfo = null;
        } else {
            pathInfo = currentStack.popPathInfo(popCount);
        }

        FileLogger.debugWithTag("ValtaNiaViewModel", "clickPathBar pathLeft=" + pathLeft + ",pathLeft=" + popCount + ",pathInfo " + pathInfo);
        // firstLoad false and navigating true make loadDirectory republish positionModel for the
        // directory reached.
        if (pathInfo != null) {
            this.setFirstLoad(false);
            this.setNavigating(true);
            this.loadDirectory(pathInfo.getPath());
        }
    }

    /**
     * Select-all toggle: when the selected count equals the entry count, everything is deselected;
     * otherwise the selection is rebuilt to hold every entry's key.
     */
    public final void rebuildSelection() {
        CompressPreviewViewModel.PreviewListState itemState = this.getListLiveData().getValue();
        Integer itemCount;
        List items;
        if (itemState != null && (items = itemState.getFileList()) != null) {
            itemCount = items.size();
        } else {
            itemCount = null;
        }

        Integer selectedCount = null;
        CompressPreviewViewModel.PreviewListState selectedState = this.getListLiveData().getValue();
        if (selectedState != null) {
            ArrayList selectedList = selectedState.getSelectedList();
            if (selectedList != null) {
                selectedCount = selectedList.size();
            }
        }

        // areEqual compares the boxed counts by value, and with no state both are null and count
        // as equal. Example: 5 entries with 5 selected clears the selection; 5 entries with 3
        // selected selects all 5.
        if (Intrinsics.areEqual(itemCount, selectedCount)) {
            CompressPreviewViewModel.PreviewListState clearState = this.getListLiveData().getValue();
            if (clearState != null) {
                ArrayList selectedList = clearState.getSelectedList();
                if (selectedList != null) {
                    // 清空所有
                    selectedList.clear();
                }
            }

            MutableLiveDataCompat<CompressPreviewViewModel.PreviewListState> listLiveData = this.getListLiveData();
            // The list was changed in place, so setting the same state object again is what
            // notifies observers.
            listLiveData.setValue(this.getListLiveData().getValue());
        } else {
            // Clearing first stops keys that are already selected from being added twice by the
            // loop below.
            CompressPreviewViewModel.PreviewListState clearState = this.getListLiveData().getValue();
            if (clearState != null) {
                ArrayList selectedList = clearState.getSelectedList();
                if (selectedList != null) {
                    // 清空所有
                    selectedList.clear();
                }
            }

            CompressPreviewViewModel.PreviewListState allState = this.getListLiveData().getValue();
            if (allState != null) {
                List allItems = allState.getFileList();
                if (allItems != null) {
                    for (Object element : allItems) {
                        BaseDecompressFile item = (BaseDecompressFile) element;
                        Integer itemKey = this.getItemKey(item);
                        // Entries without a display name have no key and stay unselected.
                        if (itemKey == null) {
                            continue;
                        }
                        int intKey = itemKey.intValue();
                        CompressPreviewViewModel.PreviewListState currentState = this.getListLiveData().getValue();
                        if (currentState == null) {
                            continue;
                        }

                        ArrayList selectedList = currentState.getSelectedList();
                        if (selectedList == null) {
                            continue;
                        }
                        // 选中所有
                        selectedList.add(Integer.valueOf(intKey));
                    }
                }
            }

            MutableLiveDataCompat<CompressPreviewViewModel.PreviewListState> listLiveData = this.getListLiveData();
            listLiveData.setValue(this.getListLiveData().getValue());
        }

    }

    /**
     * Decompresses the currently selected entries of the archive at sourcePath into path. The
     * returned task is kept for cancelTask, and PreviewTaskCallback returns to browse mode when
     * the action is done.
     */
    public final void startDecompress(BaseVMActivity mActivity, String sourcePath, String path) {
        Intrinsics.checkNotNullParameter(mActivity, "mActivity");
        Intrinsics.checkNotNullParameter(sourcePath, "sourcePath");
        Intrinsics.checkNotNullParameter(path, "path");
        DecompressFileAction action = new DecompressFileAction(mActivity, new PathFileWrapper(sourcePath), new PathFileWrapper(path), true, this.getSelectItems2(), null);
        PreviewTaskCallback callback = new PreviewTaskCallback(mActivity, this);
        this.currentTask = action.execute(callback);
    }

    /**
     * An entry's key is the hash code of its display name, so the key of "a.txt" is
     * "a.txt".hashCode(); a null entry or an empty name gives null. Entries that share a name
     * share a key, so keyMap keeps only the last of them.
     */
    public final Integer getItemKey(BaseDecompressFile bean) {
        boolean hasName;
        CharSequence name;
        if (bean != null && (name = bean.getDisplayName()) != null && name.length() > 0) {
            hasName = true;
        } else {
            hasName = false;
        }

        if (hasName) {
            String keyName = bean.getDisplayName();
            return keyName != null ? keyName.hashCode() : 0;
        }
        return null;
    }

    public final boolean isFirstLoad() {
        return this.firstLoad;
    }

    public final LoadStateHolder getStateModel() {
        return this.stateModel;
    }

    public final boolean isNavigating() {
        return this.navigating;
    }

    public final PathStack getPathStack() {
        return this.pathStack;
    }

    public final MutableLiveDataCompat<PathPosition> getPositionModel() {
        return this.positionModel;
    }

    /**
     * Shows the directory at path. It returns false only when no preview map has been loaded;
     * otherwise it publishes a new list state and returns true, even if the map has no entry for
     * the path.
     */
    public final boolean loadDirectory(String path) {
        Map map = this.previewMap;
        if (map == null) {
            return false;
        }

        String key;
        if (!Intrinsics.areEqual(path, "")) {
            String separator = File.separator;
            Intrinsics.checkNotNullExpressionValue(separator, "separator");
            // Map keys have no leading separator, so "/docs/" is looked up as "docs/", while
            // positionModel keeps the path as given.
            if (StringsKt.startsWith(path, separator, false)) {
                // 开头以/，则去除
                key = path.substring(1);
            } else {
                key = path;
            }
        } else {
            key = path;
        }

        Iterable files = TypeIntrinsics.asMutableList(map.get(key));
        // Only the first load creates the position and turns loading on. Later loads rewrite the
        // path in place without notifying, and leave position and offset as they were.
        if (this.getPositionModel().getValue() == null) {
            this.getStateModel().setLoading(true);
            this.getPositionModel().setValue(new CompressPreviewViewModel.PathPosition(path, 0, 0));
        } else {
            CompressPreviewViewModel.PathPosition position = this.getPositionModel().getValue();
            Intrinsics.checkNotNull(position);
            position.setPath(path);
        }

        HashMap<Integer, BaseDecompressFile> keyMap = new HashMap<>();
        List<BaseDecompressFile> list = new ArrayList<>();
        // A missing map entry yields an empty list; entries with an empty name or no key are
        // skipped.
        if (files != null) {
            for (Object element : files) {
                BaseDecompressFile item = (BaseDecompressFile) element;
                CharSequence name = item.getDisplayName();
                if (name != null && name.length() != 0) {
                    Integer itemKey = this.getItemKey(item);
                    if (itemKey == null) {
                        continue;
                    }

                    keyMap.put(itemKey.intValue(), item);
                    list.add(item);
                }
            }
        }

        MutableLiveDataCompat<CompressPreviewViewModel.PreviewListState> listLiveData = this.getListLiveData();
        List<BaseDecompressFile> sorted;
        // sortDirectoriesFirst only runs for a non-empty list.
        if (!list.isEmpty()) {
            sorted = this.sortDirectoriesFirst(list);
        } else {
            sorted = list;
        }

        // A new empty selection list is passed, so every directory load clears the selection.
        CompressPreviewViewModel.PreviewListState state = new CompressPreviewViewModel.PreviewListState(sorted, this.getStateModel(), new ArrayList<>(), keyMap, this.getPositionModel());
        listLiveData.postValue(state);
        // When navigating, re-setting the same position object notifies observers of the path and
        // position changed earlier; then the flag is reset.
        if (this.isNavigating()) {
            MutableLiveDataCompat<PathPosition> positionLiveData = this.getPositionModel();
            positionLiveData.setValue(this.getPositionModel().getValue());
            this.setNavigating(false);
        }

        return true;
    }

    /**
     * Signals the last decompression task through notifyFinished and does nothing if none was
     * started; the task stays stored afterwards.
     */
    public final void cancelTask() {
        FileActionBase<?> task = this.currentTask;
        if (task != null) {
            task.notifyFinished();
        }

    }

    /**
     * key is the entry key from getItemKey; position and offset are recorded only when a directory
     * is opened.
     */
    public final void onItemClick(BaseVMActivity mActivity, int key, int position, int offset) {
        CompressPreviewViewModel.PreviewListState state = this.getListLiveData().getValue();
        boolean selecting = false;
        if (state != null) {
            // 是否正在选择状态
            LoadStateHolder holder = state.getStateModel();
            if (holder != null) {
                LiveData liveData = holder.getModeLiveData();
                if (liveData != null) {
                    Integer loadState = (Integer) liveData.getValue();
                    if (loadState != null && loadState == 2) {
                        selecting = true;
                    }
                }
            }
        }

        // In selection mode a tap toggles the entry and skips the fast-click check.
        if (selecting) {
            this.toggleSelection(key);
            return;
        }

        // 快速点击
        if (CommonUtils.isClickTooFastFor(101)) {
            return;
        }

        CompressPreviewViewModel.PreviewListState clickedState = this.getListLiveData().getValue();
        BaseDecompressFile file = null;
        if (clickedState != null) {
            HashMap keyMap = clickedState.getKeyMap();
            if (keyMap != null) {
                file = (BaseDecompressFile) keyMap.get(key);
            }
        }

        // A key absent from keyMap, or a null activity, ends the click silently.
        if (mActivity == null || file == null) {
            return;
        }

        if (file.isDirectory()) {
            String name = file.getDisplayName();
            if (name == null) {
                return;
            }

            // 打开目录
            StringBuilder builder = new StringBuilder();
            CompressPreviewViewModel.PathPosition current = this.getPositionModel().getValue();
            String parentPath = "";
            if (current != null) {
                String currentDir = current.getPath();
                if (currentDir != null) {
                    parentPath = currentDir;
                }
            }

            // The child path is the current path, then the name, then a separator, so "docs/" and
            // "img" give "docs/img/". With no position yet the parent is "", giving "img/".
            String dirPath = builder.append(parentPath).append(name).append((Object) File.separator).toString();
            this.setFirstLoad(true);
            this.setNavigating(true);
            // The stack entry, carrying the tapped row and scroll offset, is pushed only after a
            // successful load, so a missing preview map leaves the history unchanged.
            if (this.loadDirectory(dirPath)) {
                PathStack stack = this.getPathStack();
                if (stack != null) {
                    PathStack.PathInfo pathInfo = new PathStack.PathInfo(dirPath);
                    pathInfo.setPosition(position);
                    pathInfo.setScrollY(offset);
                    stack.pushPathInfo(pathInfo);
                }
            }
        } else {
            // Files are opened from the archive at currentPath, so if loadPreviewData has not run,
            // the click is only logged.
            if (this.currentPath == null) {
                FileLogger.debugWithTag("ValtaNiaViewModel", "onItemClick mCurrentPath null");
                return;
            }

            String cp = this.currentPath;
            Intrinsics.checkNotNull(cp);
            PathFileWrapper wrapper = new PathFileWrapper(cp);
            // The action gets the archive and the tapped entry, and PreviewActionCallback opens
            // the result on success.
            OpenCompressFileAction action = new OpenCompressFileAction(mActivity, wrapper, true, file);
            PreviewActionCallback callback = new PreviewActionCallback(mActivity);
            action.execute(callback);
        }
    }

    /**
     * Returns true when the back press was consumed. It returns false when there is no stack, the
     * stack is already at the top (goUp gives null), the path is missing, or the load fails.
     */
    public final boolean handleBack() {
        // 按照历史栈实现返回，返回到上一级目录或者取消选择模式
        Integer loadState = stateModel.getModeLiveData().getValue();
        if (loadState == null || loadState != 2) {
            PathStack stack = this.getPathStack();
            PathStack.PathInfo pathInfo = null;
            if ((stack == null ? null : stack.goUp()) != null) {
                // 指向上一级目录
                PathStack currentStack = this.getPathStack();
                if (currentStack != null) {
                    pathInfo = currentStack.currentPathInfo();
                }

                if (pathInfo != null) {
                    String path = pathInfo.getPath();
                    if (path != null) {
                        this.setFirstLoad(false);
                        this.setNavigating(true);
                        // The position is updated before loading, so the navigating branch in
                        // loadDirectory publishes the restored path, row and offset together.
                        CompressPreviewViewModel.PathPosition pathPosition = this.getPositionModel().getValue();
                        if (pathPosition != null) {
                            pathPosition.setPath(path);
                        }

                        // 把上一级目录的位置和偏移复制到当前目录
                        pathPosition = this.getPositionModel().getValue();
                        if (pathPosition != null) {
                            pathPosition.setPosition(pathInfo.getPosition());
                        }

                        pathPosition = this.getPositionModel().getValue();
                        if (pathPosition != null) {
                            pathPosition.setOffset(pathInfo.getScrollY());
                        }

                        if (this.loadDirectory(path)) {
                            return true;
                        }
                    }
                }
            } else {
                FileLogger.debugWithTag("ValtaNiaViewModel", "pressBack pop null");
            }
            return false;
        }

        // 点了返回，如果是选择状态，则取消选择
        this.setSelectionMode(1);
        return true;
    }

    /**
     * Entry point for showing the archive at currentPath. It takes the preview cache on the first
     * call that yields a non-null map, then shows the stack's current directory, or "" when the
     * stack has none.
     */
    public final void loadPreviewData(BaseVMActivity mActivity, String currentPath, boolean needFinishActivity) {
        Intrinsics.checkNotNullParameter(currentPath, "currentPath");
        this.currentPath = currentPath;
        // 只初始化一次
        if (this.previewMap == null) {
            FileLogger.debugWithTag("ValtaNiaViewModel", "previewData mPreviewMap init");
            // previewMap stays null while the cache is empty, so later calls try PreviewCache
            // again.
            Map map = this.previewMap = PreviewCache.getCache();
            // With needFinishActivity, an empty cache finishes the activity. Without it, loading
            // continues and loadDirectory returns false.
            if (needFinishActivity && map == null) {
                FileLogger.debugWithTag("ValtaNiaViewModel", "previewData mPreviewMap null finish");
                if (mActivity != null) {
                    mActivity.finish();
                }
                return;
            }
        }

        Map sizeMap = this.previewMap;
        FileLogger.debugWithTag("ValtaNiaViewModel", Intrinsics.stringPlus("previewData mPreviewMap size ", sizeMap == null ? null : Integer.valueOf(sizeMap.size())));
        PathStack stack = this.pathStack;
        String path = "";
        if (stack != null) {
            PathStack.PathInfo pathInfo = stack.currentPathInfo();
            if (pathInfo != null) {
                String infoPath = pathInfo.getPath();
                if (infoPath != null) {
                    path = infoPath;
                }
            }
        }

        this.loadDirectory(path);
    }

    public final void setFirstLoad(boolean firstLoad) {
        this.firstLoad = firstLoad;
    }

    public final void setNavigating(boolean navigating) {
        this.navigating = navigating;
    }

    public final void setPathStack(PathStack pathStack) {
        this.pathStack = pathStack;
    }

    /**
     * Stable partition: directories keep their order, then files keep theirs, so [f1, d1, f2, d2]
     * becomes [d1, d2, f1, f2]. A new list is returned and the input is untouched.
     */
    public final ArrayList<BaseDecompressFile> sortDirectoriesFirst(List<BaseDecompressFile> list) {
        ArrayList<BaseDecompressFile> files = new ArrayList<>();
        ArrayList<BaseDecompressFile> directories = new ArrayList<>();
        ArrayList<BaseDecompressFile> result = new ArrayList<>();
        Iterator<BaseDecompressFile> iterator = list.iterator();

        while (iterator.hasNext()) {
            BaseDecompressFile item = iterator.next();
            if (item.isDirectory()) {
                directories.add(item);
                continue;
            }
            files.add(item);
        }

        result.addAll(directories);
        result.addAll(files);
        return result;
    }

    /**
     * Adds or removes key from the selection only in selection mode, then republishes; outside
     * selection mode nothing changes and no notification is sent.
     */
    public final void toggleSelection(int key) {
        CompressPreviewViewModel.PreviewListState state = this.getListLiveData().getValue();
        boolean selecting = false;
        if (state != null) {
            LoadStateHolder holder = state.getStateModel();
            if (holder != null) {
                LiveData liveData = holder.getModeLiveData();
                if (liveData != null) {
                    Integer loadState = (Integer) liveData.getValue();
                    if (loadState != null && loadState == 2) {
                        selecting = true;
                    }
                }
            }
        }

        if (selecting) {
            CompressPreviewViewModel.PreviewListState currentState = this.getListLiveData().getValue();
            if ((currentState == null ? null : currentState.getSelectedList()) != null) {
                CompressPreviewViewModel.PreviewListState checkState = this.getListLiveData().getValue();
                ArrayList selectedList;
                if (checkState == null) {
                    selectedList = null;
                } else {
                    selectedList = checkState.getSelectedList();
                }

                Intrinsics.checkNotNull(selectedList);
                if (selectedList.contains(key)) {
                    CompressPreviewViewModel.PreviewListState removeState = this.getListLiveData().getValue();
                    ArrayList removeList = null;
                    if (removeState != null) {
                        removeList = removeState.getSelectedList();
                    }

                    Intrinsics.checkNotNull(removeList);
                    // Boxing picks remove(Object), so the key is removed by value; remove(int)
                    // would treat it as an index.
                    removeList.remove(Integer.valueOf(key));
                } else {
                    CompressPreviewViewModel.PreviewListState addState = this.getListLiveData().getValue();
                    ArrayList addList = null;
                    if (addState != null) {
                        addList = addState.getSelectedList();
                    }

                    Intrinsics.checkNotNull(addList);
                    addList.add(Integer.valueOf(key));
                }
            }

            MutableLiveDataCompat<CompressPreviewViewModel.PreviewListState> listLiveData = this.getListLiveData();
            listLiveData.setValue(this.getListLiveData().getValue());
        }

    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Holds the current directory path with the list row position and scroll offset to restore.
     * One instance lives in positionModel and is mutated by loadDirectory and handleBack.
     */
    public static final class PathPosition {
        public int offset;
        public int position;
        public String path;

        public final String getPath() {
            return this.path;
        }

        public final void setPath(String path) {
            Intrinsics.checkNotNullParameter(path, "<set-?>");
            this.path = path;
        }

        public final int getOffset() {
            return this.offset;
        }

        public final void setOffset(int offset) {
            this.offset = offset;
        }

        public final int getPosition() {
            return this.position;
        }

        public final void setPosition(int position) {
            this.position = position;
        }

        /**
         * Path must be non-null; loadDirectory creates the first instance with position and offset
         * 0.
         */
        public PathPosition(String mCurrentPath, int position, int offset) {
            Intrinsics.checkNotNullParameter(mCurrentPath, "mCurrentPath");
            this.path = mCurrentPath;
            this.position = position;
            this.offset = offset;
        }

        @Override
        public String toString() {
            return "PositionModel(mCurrentPath=" + this.path + ", mPosition=" + this.position + ", mOffset=" + this.offset + ')';
        }

        /**
         * equals and hashCode cover all three mutable fields, so an instance's hash changes
         * whenever it is mutated.
         */
        @Override
        public int hashCode() {
            return (this.path.hashCode() * 31 + Integer.hashCode(this.position)) * 31 + Integer.hashCode(this.offset);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof CompressPreviewViewModel.PathPosition)) {
                return false;
            } else {
                CompressPreviewViewModel.PathPosition that = (CompressPreviewViewModel.PathPosition) other;
                if (!Intrinsics.areEqual((Object) this.path, (Object) that.path)) {
                    return false;
                } else if (this.position != that.position) {
                    return false;
                } else {
                    return this.offset == that.offset;
                }
            }
        }
    }

    /**
     * Built by loadDirectory with the sorted entries, stateModel, an empty selection list and the
     * key map.
     */
    public static final class PreviewListState extends BaseListState<BaseDecompressFile> {

        public PreviewListState(List<? extends BaseDecompressFile> fileList, LoadStateHolder stateModel, ArrayList<Integer> selectedList, HashMap<Integer, BaseDecompressFile> keyMap, MutableLiveDataCompat<PathPosition> positionModel) {
            super(fileList, stateModel, selectedList, keyMap);
        }
    }
}
