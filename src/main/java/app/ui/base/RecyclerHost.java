package app.ui.base;

import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.ViewModel;

public interface RecyclerHost {
    /**
     * @return 获取RecyclerView
     */
    RecyclerView getRecyclerView();

    /**
     * The scroll helper is exposed as a ViewModel, not a dedicated type.
     */
    ViewModel getScrollHelper();
}
