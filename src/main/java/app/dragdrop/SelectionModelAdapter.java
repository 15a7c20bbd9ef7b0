/*
 * Adapts a possibly null SelectionViewModel to the SelectionDelegate interface with Integer keys.
 * Each method forwards to one model call and maps a null model or a null answer to a default:
 * false, an empty list, or the LIST layout type.
 */
package app.dragdrop;

import app.selection2.SelectionViewModel;
import app.selection4.SelectionDelegate;
import app.selection4.SelectionTracker;

import java.util.ArrayList;
import java.util.List;

public final class SelectionModelAdapter extends SelectionDelegate<Integer> {
    public final SelectionViewModel<?, ?> model;

    public SelectionModelAdapter(SelectionViewModel<?, ?> selectionViewModel) {
        this.model = selectionViewModel;
    }

    @Override
    public boolean isSelectionEnabled() {
        SelectionViewModel<?, ?> selectionViewModel = this.model;
        // isSelectionEnabled reports the model's initListeners result.
        Boolean initListeners = selectionViewModel != null ? selectionViewModel.initListeners() : null;
        return initListeners != null ? initListeners.booleanValue() : false;
    }

    @Override
    public boolean selectAll(ArrayList<Integer> key) {
        SelectionViewModel<?, ?> selectionViewModel = this.model;
        // selectAll forwards the keys to the model's deselectItems and returns its answer.
        Boolean deselectItems = selectionViewModel != null ? selectionViewModel.deselectItems(key) : null;
        return deselectItems != null ? deselectItems.booleanValue() : false;
    }

    @Override
    public boolean canSelect(Integer key) {
        // canSelect routes through isSelectedAt, which calls the model's enterSelectionMode for
        // that position.
        return isSelectedAt(((Number) key).intValue());
    }

    @Override
    public SelectionTracker.LayoutType getLayoutType() {
        SelectionViewModel<?, ?> selectionViewModel = this.model;
        SelectionTracker.LayoutType layoutType = selectionViewModel != null ? selectionViewModel.getLayoutType() : null;
        // Falls back to the list layout when the model gives none.
        return layoutType != null ? layoutType : SelectionTracker.LayoutType.LIST;
    }

    @Override
    public List<Integer> getSelectedItems() {
        SelectionViewModel<?, ?> selectionViewModel = this.model;
        ArrayList<Integer> selectedKeys = selectionViewModel != null ? selectionViewModel.getSelectedKeys() : null;
        // A missing key list becomes a fresh empty list; a present one is returned as the model's
        // own list, not a copy.
        return selectedKeys == null ? new ArrayList<>() : selectedKeys;
    }

    @Override
    public boolean hasSelection() {
        SelectionViewModel<?, ?> selectionViewModel = this.model;
        // hasSelection reports whether the model is in selection mode.
        Boolean isInSelectionMode = selectionViewModel != null ? selectionViewModel.isInSelectionMode() : null;
        return isInSelectionMode != null ? isInSelectionMode.booleanValue() : false;
    }

    @Override
    public boolean isSelectable(Integer key) {
        // isSelectable routes through isSelectableAt, which asks the model's isItemSelected.
        return isSelectableAt(((Number) key).intValue());
    }

    @Override
    public boolean deselectAll(ArrayList<Integer> keys) {
        SelectionViewModel<?, ?> selectionViewModel = this.model;
        // deselectAll forwards the keys to the model's selectItems and returns its answer.
        Boolean selectItems = selectionViewModel != null ? selectionViewModel.selectItems(keys) : null;
        return selectItems != null ? selectItems.booleanValue() : false;
    }

    public boolean isSelectedAt(int position) {
        SelectionViewModel<?, ?> selectionViewModel = this.model;
        Boolean enterSelectionMode = selectionViewModel != null ? selectionViewModel.enterSelectionMode(position) : null;
        return enterSelectionMode != null ? enterSelectionMode.booleanValue() : false;
    }

    public boolean isSelectableAt(int position) {
        SelectionViewModel<?, ?> selectionViewModel = this.model;
        Boolean isItemSelected = selectionViewModel != null ? selectionViewModel.isItemSelected(position) : null;
        return isItemSelected != null ? isItemSelected.booleanValue() : false;
    }
}
