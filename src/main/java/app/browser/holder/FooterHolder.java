/*
 * Footer row holder that is visible only in selection mode. updateNormalView checks whether the
 * adapter implements ListDataSource and reports selection mode; if so it shows the footer layout
 * with the title for the last adapter position, otherwise it hides the layout. Both touch-region
 * checks return false, so the footer never starts a selection or a drag.
 */
package app.browser.holder;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velvatra.common.thread.ThreadManager;

import app.fastscroll.ListDataSource;
import app.resources.R;
import app.selection2.BaseFileBean;
import app.selection2.SelectionRecycleAdapter;

import java.util.HashMap;
import java.util.List;

/**
 * Footer view holder showing a footer text provided by the adapter.
 */
public final class FooterHolder extends BaseNormalHolder {
    public final TextView footerView;
    public final ViewGroup footerLayout;

    public FooterHolder(@NonNull View convertView) {
        // Animation support is turned off for the footer.
        super(convertView, false);
        footerView = convertView.findViewById(R.id.footer_view);
        footerLayout = convertView.findViewById(R.id.footer_layout);
    }

    @Override
    public void updateNormalView(@NonNull Context context,
                                 Integer position,
                                 @NonNull BaseFileBean data,
                                 boolean enableAnim,
                                 @NonNull List<Integer> selectionArray,
                                 @NonNull HashMap<String, String> sizeCache,
                                 @NonNull ThreadManager threadManager,
                                 @NonNull SelectionRecycleAdapter<?, ?> adapter) {
        ListDataSource footViewOperation = null;
        if (adapter instanceof ListDataSource) footViewOperation = (ListDataSource) adapter;

        // An adapter that does not implement ListDataSource always leaves the footer hidden.
        boolean shouldVisible = footViewOperation != null && footViewOperation.isSelectionMode();
        if (shouldVisible) {
            footerLayout.setVisibility(View.VISIBLE);
            String footerText = getFooterText(footViewOperation, adapter);
            footerView.setText(footerText);
        } else {
            footerLayout.setVisibility(View.GONE);
        }
    }

    public final String getFooterText(@NonNull ListDataSource footViewOperation, @NonNull SelectionRecycleAdapter<?, ?> adapter) {
        // Uses the last adapter position, e.g. 21 items gives getTitle(20).
        return footViewOperation.getTitle(adapter.getItemCount() - 1);
    }

    /**
     * Touches on the footer are never treated as selection or drag gestures.
     */
    @Override
    public boolean inSelectionRegion(@NonNull MotionEvent event) {
        return false;
    }

    @Override
    public boolean inDragRegion(@NonNull MotionEvent event) {
        return false;
    }

}
