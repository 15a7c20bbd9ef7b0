package app.ui.base;

import androidx.recyclerview.widget.RecyclerView;

import lifecycle.ext.CloseableViewModel;

public interface RecyclerHost {
    /**
     * @return 获取RecyclerView
     */
    RecyclerView getRecyclerView();

    /**
     * The scroll helper is exposed as a CloseableViewModel, not a dedicated type.
     */
    CloseableViewModel getScrollHelper();
}
