/*
 * Base for list holders outside the file-browser binding path. bindNormalItem sets the item key
 * from the position, reads the selection key back through getItemDetails and logs it, then hands
 * the rest of the binding to the subclass's updateNormalView. The two-argument constructor lets a
 * subclass turn animation support off; the one-argument form turns it on.
 */
package app.browser.holder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import app.selection.ItemDetailsLookup;
import app.selection2.BaseFileBean;
import app.selection2.BaseListViewHolder;
import app.selection2.SelectionRecycleAdapter;
import app.util2.FileLogger;

import com.velvatra.common.thread.ThreadManager;

import java.util.HashMap;
import java.util.List;

/**
 * Base holder for normal items; logs the selection key on binding.
 */
public abstract class BaseNormalHolder extends BaseListViewHolder {
    public BaseNormalHolder(@NonNull View convertView) {
        // Defaults to animation support enabled.
        this(convertView, true);
    }

    public BaseNormalHolder(@NonNull View convertView, boolean isSupportAnim) {
        super(convertView, isSupportAnim);
    }

    /**
     * Bind a generic item: store the position and let subclasses update the item views.
     */
    public final void bindNormalItem(@NonNull Context context,
                               Integer position,
                               @NonNull BaseFileBean file,
                               boolean enableAnim,
                               @NonNull List<Integer> selectionArray,
                               @NonNull HashMap<String, String> sizeCache,
                               @NonNull ThreadManager threadManager,
                               @NonNull SelectionRecycleAdapter<?, ?> adapter) {
        setItemKey(position);
        // getItemDetails may return null; the logged key is then null rather than causing an
        // exception.
        ItemDetailsLookup.ItemDetails<Integer> details = getItemDetails();
        Integer key = (details == null) ? null : details.getSelectionKey();
        FileLogger.verboseWithTag("BaseNormalVH", "onBindViewHolder: holder.mSelectionKey = " + key);
        // Runs after setItemKey, so subclasses see the key for the current position.
        updateNormalView(context, position, file, enableAnim, selectionArray, sizeCache, threadManager, adapter);
    }

    public abstract void updateNormalView(Context context,
                                          Integer position,
                                          BaseFileBean file,
                                          boolean enableAnim,
                                          List<Integer> selectionArray,
                                          HashMap<String, String> sizeCache,
                                          ThreadManager threadManager,
                                          SelectionRecycleAdapter<?, ?> adapter);

}
