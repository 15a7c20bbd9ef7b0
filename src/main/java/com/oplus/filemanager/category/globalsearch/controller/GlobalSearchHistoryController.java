/*
 * Shows the global search history as a panel of keyword chips inside a caller-supplied parent
 * view, and keeps it in step with the activity-scoped GlobalSearchViewModel. show builds the panel
 * once through initView, attaches it, asks the view model to load history and then remembers the
 * parent. The history LiveData drives updateView, which hides the title, clear button and chip
 * area for an empty list, or rebuilds the chips through renderKeywords. Chip taps reach the
 * HistoryListener set by setHistoryListener, while the clear button and chips that the flow layout
 * could not fit send removals back into the view model. onDestroy drops the parent and the
 * listener, so later chip taps stop searching and removeHistoryView does nothing.
 */
package com.oplus.filemanager.category.globalsearch.controller;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;

import app.resources.AppContext;

import searchfilter.chips.FilterChipBuilder;
import searchfilter.chips.HistoryListener;

import com.velvatra.common.controller.BaseLifeController;
import com.oplus.filemanager.category.globalsearch.ui.GlobalSearchActivity;
import com.oplus.filemanager.category.globalsearch.view.FlowLayout;

import androidx.lifecycle.ViewModelProvider;

import app.media2.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import app.drawable.DimenResIds;
import searchres.LayoutResIds;
import app.drawable.ResourceIds;

import app.util2.FileLogger;
import app.util2.StatisticsUtils;

import app.fileaction.GlobalSearchViewModel;

/**
 * 搜索历史记录控制器
 */
public final class GlobalSearchHistoryController implements BaseLifeController {

    /**
     * The inflated panel stays null until the first show call runs initView, and show tests this
     * null to run initView only once.
     */
    public ViewGroup historyView;
    /**
     * Parent recorded by the last successful show; removeHistoryView needs it, and onDestroy
     * clears it.
     */
    public ViewGroup parentView;
    public TextView titleView;
    public TextView clearView;
    /**
     * HistoryChipBinder reads this at click time through getHistoryListener, so a listener set or
     * cleared later still takes effect on chips that were already built.
     */
    public HistoryListener historyListener;
    public FlowLayout keywordFlowLayout;
    /**
     * Taken from the activity's ViewModelProvider in initView, so it is the same instance other
     * code in that activity gets for GlobalSearchViewModel; it is null before the first show.
     */
    public GlobalSearchViewModel viewModel;

    static {
        new Companion(null);
    }

    /**
     * Registers with the lifecycle so that onDestroy is called when the lifecycle ends.
     */
    public GlobalSearchHistoryController(Lifecycle lifecycle) {
        lifecycle.addObserver(this);
    }

    /**
     * Static accessors let HistoryChipBinder and the flow layout listener read the field's current
     * value rather than a value captured when they were built.
     */
    public static final HistoryListener getHistoryListener(GlobalSearchHistoryController controller) {
        return controller.historyListener;
    }

    public static final GlobalSearchViewModel getViewModel(GlobalSearchHistoryController controller) {
        return controller.viewModel;
    }

    /**
     * Forwards a query to the view model as a submitted search; nothing happens before the first
     * show, because no view model exists yet.
     */
    public final void searchKeyword(String txt) {
        GlobalSearchViewModel globalSearchViewModel = this.viewModel;
        if (globalSearchViewModel != null) {
            globalSearchViewModel.onQueryTextSubmit(txt);
        }
    }

    /**
     * Detaches the panel but keeps it, so a later show re-adds the same view without inflating it
     * again. Nothing happens before show or after onDestroy, because parentView is null then.
     */
    public final void removeHistoryView() {
        ViewGroup historyGroup = this.historyView;
        if (historyGroup != null) {
            ViewGroup parentGroup = this.parentView;
            if (parentGroup != null) {
                parentGroup.removeView(historyGroup);
            }
        }
    }

    public final void initView(GlobalSearchActivity act, final ViewGroup parent) {
        this.viewModel = new ViewModelProvider(act).get(GlobalSearchViewModel.class);
        GlobalSearchViewModel globalSearchViewModel = this.viewModel;
        if (globalSearchViewModel != null) {
            LiveData historyLiveData = globalSearchViewModel.getHistoryLiveData();
            if (historyLiveData != null) {
                // The observer is tied to the activity's lifecycle, so history updates stop when
                // the activity is destroyed; each emitted list goes to updateView.
                historyLiveData.observe(act, list -> onHistoryChanged(this, (List) list));
            }
        }
        // Inflated with attachToRoot false; show adds it to the parent afterwards, and only when
        // it is not already a child.
        ViewGroup historyGroup = (ViewGroup) LayoutInflater.from(act).inflate(LayoutResIds.search_histroy, parent, false);
        this.historyView = historyGroup;
        View appBar = parent.findViewById(ResourceIds.appbar_layout);
        // Only a missing app bar triggers the toolbar-height fallback below; when the app bar is
        // found, its current height is used whatever it is.
        Integer appBarHeight = appBar == null ? null : Integer.valueOf(appBar.getHeight());
        // Fall back to the toolbar height when the app bar is not found
        int topPadding = appBarHeight == null ? historyGroup.getResources().getDimensionPixelOffset(DimenResIds.toolbar_height) : appBarHeight.intValue();
        // Only the top padding changes, so the history content starts below the app bar area.
        historyGroup.setPadding(historyGroup.getPaddingStart(), topPadding, historyGroup.getPaddingRight(), historyGroup.getPaddingBottom());
        ViewGroup titleParent = this.historyView;
        this.titleView = titleParent == null ? null : (TextView) titleParent.findViewById(ResourceIds.search_history_title);
        DisplayUtil.setSuitableTextSize(act, this.titleView, 3);
        ViewGroup clearParent = this.historyView;
        this.clearView = clearParent == null ? null : (TextView) clearParent.findViewById(ResourceIds.search_history_clear);
        DisplayUtil.setSuitableTextSize(act, this.clearView, 3);
        TextView textView = this.clearView;
        if (textView != null) {
            textView.setOnClickListener(view -> onClearClick(this, view));
        }
        ViewGroup listParent = this.historyView;
        this.keywordFlowLayout = listParent != null ? (FlowLayout) listParent.findViewById(ResourceIds.search_history_list) : null;
        FlowLayout flowLayout = this.keywordFlowLayout;
        if (flowLayout != null) {
            // The layout is limited to three lines; chips beyond that are handed to the listener
            // below instead of being shown.
            flowLayout.setMaxLine(3);
            flowLayout.setMGravity(-1);
            // Drops the history entries whose chips did not fit into the visible lines
            flowLayout.setOnNotAddViewListener(new Function1<List<? extends View>, Unit>() {
                @Override
                public Unit invoke(List<? extends View> notAddView) {
                    if (notAddView.isEmpty()) {
                        return Unit.INSTANCE;
                    }
                    List arrayList = new ArrayList();
                    for (View view : notAddView) {
                        // Reads back the SearchHistoryModel that HistoryChipBinder.bindChip stored
                        // under the same key. Views without a tag, or with another tag type, are
                        // skipped, so the list passed on can be empty even when notAddView is not.
                        Object tag = view == null ? null : view.getTag(ResourceIds.search_history_keyword);
                        if (tag instanceof GlobalSearchViewModel.SearchHistoryModel) {
                            arrayList.add(tag);
                        }
                    }
                    // Looks up the view model at call time through the static accessor.
                    GlobalSearchViewModel currentViewModel = GlobalSearchHistoryController.getViewModel(GlobalSearchHistoryController.this);
                    if (currentViewModel != null) {
                        currentViewModel.removeHistory(arrayList);
                    }
                    return Unit.INSTANCE;
                }
            });
        }
    }

    /**
     * LiveData callback target; updateView treats a null list as empty.
     */
    public static final void onHistoryChanged(GlobalSearchHistoryController controller, List it) {
        controller.updateView(it);
    }

    /**
     * Clears all history through the view model, and reports the statistics event even when there
     * is no view model.
     */
    public static final void onClearClick(GlobalSearchHistoryController controller, View view) {
        GlobalSearchViewModel globalSearchViewModel = controller.viewModel;
        if (globalSearchViewModel != null) {
            globalSearchViewModel.clearHistory();
        }
        StatisticsUtils.reportEventKey(AppContext.Companion.getAppContext(), "history_record_clearup");
    }

    @Override
    public void onDestroy() {
        // The panel and view model references are kept; only the parent and the listener are
        // dropped, which turns off removeHistoryView and chip-driven searches.
        this.parentView = null;
        this.historyListener = null;
    }

    public final void renderKeywords(List<GlobalSearchViewModel.SearchHistoryModel> list) {
        ViewGroup keywordGroup = this.keywordFlowLayout;
        if (keywordGroup == null) {
            return;
        }
        // Every call rebuilds the chips from scratch, so the list passed in replaces whatever was
        // shown before.
        keywordGroup.removeAllViews();
        FilterChipBuilder chipBuilder = new FilterChipBuilder(keywordGroup, app.drawable.LayoutResIds.search_filter_title, app.drawable.LayoutResIds.search_filter_group, LayoutResIds.search_history_keyword_item);
        for (GlobalSearchViewModel.SearchHistoryModel item : list) {
            String key = item.getKey();
            // A null key becomes an empty chip label instead of failing; a click on that chip
            // still passes the original null key to the listener.
            if (key == null) {
                key = "";
            }
            // Each chip gets its own binder holding its item; the binder wires the click and
            // stores the tag that the overflow listener relies on.
            chipBuilder.addChip(key, new HistoryChipBinder(item, this));
        }
    }

    public final void setHistoryListener(HistoryListener listener) {
        this.historyListener = listener;
    }

    public final void show(GlobalSearchActivity act, ViewGroup viewGroup) {
        // A null parent is logged and ignored, and all state stays unchanged.
        if (viewGroup == null) {
            FileLogger.warnWithTag("GlobalSearchHistoryController", "show failed: parent is null");
            return;
        }
        if (this.historyView == null) {
            initView(act, viewGroup);
        }
        // indexOfChild returns -1 when the panel is not a child, so repeated show calls on the
        // same parent do not add it twice.
        if (viewGroup.indexOfChild(this.historyView) == -1) {
            viewGroup.addView(this.historyView);
        }
        GlobalSearchViewModel globalSearchViewModel = this.viewModel;
        if (globalSearchViewModel != null) {
            // Loading history makes the LiveData emit, which reaches updateView through the
            // observer registered in initView.
            globalSearchViewModel.loadHistory();
        }
        // Stored last, so removeHistoryView works on whichever parent show most recently attached
        // the panel to.
        this.parentView = viewGroup;
    }

    public final void updateView(List<GlobalSearchViewModel.SearchHistoryModel> list) {
        // A null or empty list makes the title, clear button and chip area INVISIBLE rather than
        // GONE, so they keep their space in the layout.
        if (list == null || list.isEmpty()) {
            FileLogger.debugWithTag("GlobalSearchHistoryController", "updateView: history is empty");
            TextView title = this.titleView;
            if (title != null) {
                title.setVisibility(View.INVISIBLE);
            }
            TextView clear = this.clearView;
            if (clear != null) {
                clear.setVisibility(View.INVISIBLE);
            }
            ViewGroup keywordGroup = this.keywordFlowLayout;
            if (keywordGroup != null) {
                keywordGroup.setVisibility(View.INVISIBLE);
                return;
            }
            return;
        }
        TextView title = this.titleView;
        if (title != null) {
            title.setVisibility(View.VISIBLE);
        }
        TextView clear = this.clearView;
        if (clear != null) {
            clear.setVisibility(View.VISIBLE);
        }
        ViewGroup keywordGroup = this.keywordFlowLayout;
        if (keywordGroup == null) {
            return;
        }
        // Old chips are replaced only when the flow layout exists; without it, the title and clear
        // button still become visible.
        keywordGroup.setVisibility(View.VISIBLE);
        renderKeywords(list);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
