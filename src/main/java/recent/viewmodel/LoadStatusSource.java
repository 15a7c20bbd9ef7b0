/*
 * Connects MainRecentViewModel to SelectionDelegate for string keys while refusing every
 * selection. selectAll, deselectAll, canSelect and isSelectable all return false, and
 * getSelectedItems returns a new empty list on each call.
 */
package recent.viewmodel;

import androidx.lifecycle.LiveData;

import app.selection2.LoadStateHolder;

import app.selection4.SelectionDelegate;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class LoadStatusSource extends SelectionDelegate<String> {
    public final MainRecentViewModel source;

    public LoadStatusSource(MainRecentViewModel source) {
        this.source = source;
    }

    @Override
    public boolean isSelectionEnabled() {
        MainRecentViewModel viewModel = this.source;
        Boolean bOOL = null;
        if (viewModel != null) {
            bOOL = viewModel.initListeners();
        }
        return bOOL == null ? false : bOOL.booleanValue();
    }

    @Override
    public List<String> getSelectedItems() {
        return new ArrayList<>();
    }

    @Override
    public boolean hasSelection() {
        LiveData data;
        boolean isLoading = false;
        MainRecentViewModel viewModel = this.source;
        Object value = null;
        if (viewModel != null) {
            LoadStateHolder stateModel = viewModel.getStateModel();
            if (stateModel != null && (data = stateModel.getModeLiveData()) != null) {
                value = data.getValue();
            }
            Integer state = (Integer) value;
            if (state != null && state.intValue() == 1) {
                isLoading = true;
            }
        }
        return !isLoading;
    }

    @Override
    public boolean selectAll(ArrayList<String> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return false;
    }

    @Override
    public boolean deselectAll(ArrayList<String> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return false;
    }

    @Override
    public boolean canSelect(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return false;
    }

    @Override
    public boolean isSelectable(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return false;
    }
}
