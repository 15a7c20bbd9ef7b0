/*
 * View model that holds a list state and its selection. Selection is an in-place list of Integer
 * keys inside the state, and keys are mapped to beans through the state's key map. The mode is
 * read from, and written to, the mode LiveData in the state's LoadStateHolder; only mode 2 counts
 * as selection mode. Selection changes mutate the state object and then republish the same value
 * so observers refresh. Reloads are debounced through a main-looper handler whose message 1 calls
 * loadData.
 */
package app.selection2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.lifecycle.LiveData;

import com.velvatra.common.helper.uiconfig.UIConfigMonitor;
import com.velvatra.common.utils.CommonUtils;

import app.selection4.SelectionTracker;
import app.util2.FileLogger;
import app.util2.PcConnectManager;
import app.util2.StorageFeature;
import lifecycle.ext.MutableLiveDataCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class SelectionViewModel<T extends BaseFileBean, V extends BaseListState<T>> extends BaseViewModel {

    public SelectionViewModel() {
        super();

        // Bound to the main looper, so loadData runs on the main thread when message 1 arrives.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                Intrinsics.checkNotNullParameter(msg, "msg");
                if (msg.what == 1) {
                    loadData();
                }
            }
        };
    }

    /**
     * Selection changes mutate the value held here and call setValue with the same object to
     * notify observers.
     */
    public final MutableLiveDataCompat<V> listLiveData = new MutableLiveDataCompat<>();

    /**
     * setSelectionMode writes to the state holder's mode LiveData, not to this field.
     */
    public final MutableLiveDataCompat<Integer> modeLiveData = new MutableLiveDataCompat<>();

    public final Handler handler;

    public abstract int getLayoutId();

    public abstract SelectionTracker.LayoutType getLayoutType();

    public abstract void loadData();

    public boolean initListeners() {
        boolean supported = false;
        // True only with storage support, no screen cast, and either a pad screen cast or a zoom
        // window shown or monitor ready. The non-short-circuit | evaluates both monitor checks.
        if (StorageFeature.isSupported() && !PcConnectManager.INSTANCE.isScreenCast()
                && (PcConnectManager.INSTANCE.isPadScreenCast() || (UIConfigMonitor.Companion.isZoomWindowShown() | UIConfigMonitor.Companion.isMonitorReady()))) {
            supported = true;
        }
        return supported;
    }

    public final void setSelectionMode(int mode) {
        // A mode change requested too soon after the previous one is dropped entirely, including
        // the selection clear.
        if (CommonUtils.isModelChangeTooFast()) {
            return;
        }
        // Switching to mode 1 empties the selected keys before the mode is published.
        if (mode == 1) {
            BaseListState listState = listLiveData.getValue();
            if (listState != null) {
                ArrayList<Integer> selectedKeys = listState.getSelectedList();
                if (selectedKeys != null) {
                    selectedKeys.clear();
                }
            }
        }

        BaseListState listState = listLiveData.getValue();

        MutableLiveDataCompat<Integer> modeLiveData = null;
        if (listState != null) {
            LoadStateHolder loadStateHolder = listState.getStateModel();
            if (loadStateHolder != null) {
                modeLiveData = loadStateHolder.getModeLiveData();
            }
        }

        // Nothing is published when the state, its holder or the holder's LiveData is missing.
        if (modeLiveData != null) {
            modeLiveData.setValue(mode);
        }
    }

    /**
     * Default-argument bridge: when bit 1 of mask is set, the delay becomes 300 ms whatever was
     * passed; a non-null marker throws.
     */
    public static void delayLoadDataWithDefaults(SelectionViewModel viewModel, long delay, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: delayLoadData");
        }
        if ((mask & 1) != 0) {
            delay = 300;
        }
        viewModel.delayLoadData(delay);
    }

    public final void delayLoadData(long delay) {
        // Removing the pending message first collapses repeated calls into one load timed from the
        // last call. Example: calls at 0 ms and 200 ms with 300 ms give one loadData at 500 ms.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, delay);
    }

    public final boolean deselectItems(List<Integer> keys) {
        Intrinsics.checkNotNullParameter(keys, "keys");
        FileLogger.debugWithTag("SelectionViewModel", Intrinsics.stringPlus("deselectItems keys.size=", Integer.valueOf(keys.size())));
        BaseListState listState = listLiveData.getValue();
        boolean flag = false;
        if (listState != null) {
            LoadStateHolder loadStateHolder = listState.getStateModel();
            if (loadStateHolder != null) {
                LiveData<Integer> modeLiveData = loadStateHolder.getModeLiveData();
                if (modeLiveData != null) {
                    Integer value = modeLiveData.getValue();
                    if (value != null && value.intValue() == 2) {
                        flag = true;
                    }
                }
            }
        }
        // Deselection works only in mode 2 and returns false otherwise.
        if (!flag) {
            return false;
        }
        BaseListState listState2 = listLiveData.getValue();
        if (listState2 != null) {
            ArrayList<Integer> selectedKeys = listState2.getSelectedList();
            if (selectedKeys != null) {
                Iterator iterator = keys.iterator();
                while (iterator.hasNext()) {
                    int key = ((Number) iterator.next()).intValue();
                    // Boxing calls remove(Object), so the key value is removed rather than the
                    // element at that index.
                    selectedKeys.remove(Integer.valueOf(key));
                }
            }
        }
        V value = listLiveData.getValue();
        FileLogger.debugWithTag("SelectionViewModel", Intrinsics.stringPlus("selectItems mode end, selectSize=", value == null || value.getSelectedList() == null ? null : Integer.valueOf(value.getSelectedList().size())));
        listLiveData.setValue(value);
        return true;
    }

    /**
     * Always returns true, but acts only when the mode is 1. The selection is replaced by just
     * this key, then mode 2 is requested, which may be dropped by the too-fast check.
     */
    public final boolean enterSelectionMode(int key) {
        // This first mode lookup is used only for the log line.
        Integer currentMode = null;
        BaseListState currentState = listLiveData.getValue();
        if (currentState != null) {
            LoadStateHolder currentHolder = currentState.getStateModel();
            if (currentHolder != null) {
                LiveData<Integer> currentModeData = currentHolder.getModeLiveData();
                if (currentModeData != null) {
                    currentMode = currentModeData.getValue();
                }
            }
        }
        FileLogger.debugWithTag("SelectionViewModel", "enterSelectionMode listModel=" + currentMode + ",key=" + key);
        BaseListState listState = listLiveData.getValue();
        boolean value = false;
        if (listState != null) {
            LoadStateHolder loadStateHolder = listState.getStateModel();
            if (loadStateHolder != null) {
                LiveData<Integer> modeLiveData = loadStateHolder.getModeLiveData();
                if (modeLiveData != null) {
                    Integer integer = modeLiveData.getValue();
                    if (integer != null && integer.intValue() == 1) {
                        value = true;
                    }
                }
            }
        }

        if (!value) {
            return true;
        }
        BaseListState listState2 = listLiveData.getValue();
        if (listState2 != null) {
            ArrayList<Integer> selectedKeys = listState2.getSelectedList();
            selectedKeys.clear();
            selectedKeys.add(Integer.valueOf(key));
        }
        BaseListState value2 = listLiveData.getValue();
        final Integer size = value2 == null || value2.getSelectedList() == null ? null : Integer.valueOf(value2.getSelectedList().size());
        FileLogger.debugWithTag("SelectionViewModel", Intrinsics.stringPlus("enterSelectionMode mSelectedList.size=", size));
        setSelectionMode(2);
        return true;
    }

    public final MutableLiveDataCompat<Integer> getModeLiveData() {
        return this.modeLiveData;
    }

    public final MutableLiveDataCompat<V> getListLiveData() {
        return this.listLiveData;
    }

    /**
     * Builds a new list on each call in selected-key order. Keys absent from the key map are
     * skipped. Example: selected [3, 7] with only 3 mapped gives one bean.
     */
    public final ArrayList<T> getSelectItems2() {
        final ArrayList<T> fileList = new ArrayList<>();
        BaseListState listState = listLiveData.getValue();
        if (listState != null) {
            ArrayList<Integer> selectedKeys = listState.getSelectedList();
            if (selectedKeys != null) {
                Iterator iterator = selectedKeys.iterator();
                while (iterator.hasNext()) {
                    int key = ((Number) iterator.next()).intValue();
                    BaseListState listState2 = getListLiveData().getValue();

                    T baseFileBean = listState2 != null && (listState2.getKeyMap() != null) ? (T) listState2.getKeyMap().get(key) : null;
                    if (baseFileBean == null) {
                        continue;
                    }

                    fileList.add(baseFileBean);
                }
            }
        }
        FileLogger.debugWithTag("SelectionViewModel", Intrinsics.stringPlus("getSelectItems fileList.size=", Integer.valueOf(fileList.size())));
        return fileList;
    }

    public final ArrayList<Integer> getSelectedKeys() {
        BaseListState listState = listLiveData.getValue();

        ArrayList<Integer> list = null;
        if (listState != null) {
            list = listState.getSelectedList();
        }
        // Returns the state's own list when present, so changes to it alter the selection.
        // Otherwise a fresh empty list is returned, and changes to it are lost.
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * True only when the holder's mode value is exactly 2; a missing state, holder or value gives
     * false.
     */
    public final boolean isInSelectionMode() {
        BaseListState listState = listLiveData.getValue();
        boolean value = false;
        if (listState != null) {
            LoadStateHolder loadStateHolder = listState.getStateModel();
            if (loadStateHolder != null) {
                LiveData<Integer> modeLiveData = loadStateHolder.getModeLiveData();
                if (modeLiveData != null) {
                    Integer integer = modeLiveData.getValue();
                    if (integer != null && integer.intValue() == 2) {
                        value = true;
                    }
                }
            }
        }
        return value;
    }

    public final boolean isItemSelected(int key) {
        BaseListState listState = listLiveData.getValue();

        boolean contains = false;
        if (listState != null) {
            ArrayList<Integer> selectedKeys = listState.getSelectedList();
            if (selectedKeys != null) {
                contains = selectedKeys.contains(Integer.valueOf(key));
            }
        }
        return contains;
    }

    /**
     * Selection works only in mode 2 and returns false otherwise.
     */
    public final boolean selectItems(List<Integer> keys) {
        Intrinsics.checkNotNullParameter(keys, "keys");
        FileLogger.debugWithTag("SelectionViewModel", Intrinsics.stringPlus("selectItems keys.size=", Integer.valueOf(keys.size())));
        BaseListState listState = listLiveData.getValue();
        boolean flag = false;
        if (listState != null) {
            LoadStateHolder loadStateHolder = listState.getStateModel();
            if (loadStateHolder != null) {
                LiveData<Integer> modeLiveData = loadStateHolder.getModeLiveData();
                if (modeLiveData != null) {
                    Integer value = modeLiveData.getValue();
                    if (value != null && value.intValue() == 2) {
                        flag = true;
                    }
                }
            }
        }

        if (!flag) {
            return false;
        }
        BaseListState value2 = listLiveData.getValue();
        if (value2 != null) {
            Iterator iterator = keys.iterator();
            while (iterator.hasNext()) {
                int key = ((Number) iterator.next()).intValue();
                // Adds only keys that are not yet selected and exist in the key map. Example:
                // selected [1], keys [1, 2, 9], map has 1 and 2, giving [1, 2].
                if (!value2.getSelectedList().contains(key) && value2.getKeyMap().containsKey(key)) {
                    value2.getSelectedList().add(Integer.valueOf(key));
                }
            }
        }
        V value3 = listLiveData.getValue();
        FileLogger.debugWithTag("SelectionViewModel", Intrinsics.stringPlus("selectItems mode end, selectSize=", value3 == null || value3.getSelectedList() == null ? null : Integer.valueOf(value3.getSelectedList().size())));
        listLiveData.setValue(value3);
        return true;
    }

    @Override
    public void onCleared() {
        // Drops pending delayed loads so loadData is not called after the view model is cleared.
        handler.removeCallbacksAndMessages(null);
        super.onCleared();
    }

    /**
     * Holds no members; the static initializer creates one instance and keeps no reference to it.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    static {
        new SelectionViewModel.Companion(null);
    }
}
