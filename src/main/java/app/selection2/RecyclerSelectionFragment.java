/*
 * Fragment base that ties a list screen's view model, its RecyclerView, item selection and
 * dragging together. onViewCreated creates the view model before the superclass runs, then builds
 * a selection tracker. The tracker drives the view model through an adapter and reports touches
 * and items back to this fragment. A drag start cancels the previous scan, collects the selected
 * beans and starts a file drag scan from the touched child view. A toolbar fade swaps action-mode
 * content while the toolbar is hidden.
 */
package app.selection2;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.coui.appcompat.toolbar.COUIToolbar;
import com.velvatra.common.view.FileManagerRecyclerView;

import app.dragdrop.DefaultDragListener;
import app.dragdrop.FileDragDropScanner;
import app.dragdrop.SelectionModelAdapter;
import app.dragdrop2.DragDropScanner;
import app.gesture.RecyclerItemKeyProvider;
import app.gesture.RecyclerItemLookup;
import app.selection4.ItemEventListener;
import app.selection4.SelectionBuilder;
import app.selection4.SelectionTouchListener;
import app.selection4.SelectionTracker;
import app.ui.base.RecyclerHost;
import app.util2.FileLogger;
import app.util2.PcConnectManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 管理列表、RecyclerView、选中状态和拖拽的Fragment基类
 */
public abstract class RecyclerSelectionFragment<VM extends SelectionViewModel<? extends BaseFileBean, ? extends BaseListState<? extends BaseFileBean>>> extends BaseVMFragment<VM> implements SelectionTouchListener, ItemEventListener<Integer>, RecyclerHost {

    /**
     * Assigned in onViewCreated from createViewModel; null before that.
     */
    public VM viewModel;

    /**
     * Read by initSelectionTracker, so it must be set through setRecyclerView before that call
     * ends onViewCreated.
     */
    public FileManagerRecyclerView recyclerView;

    /**
     * Last drag scanner created; it is cancelled when the next drag starts.
     */
    public DragDropScanner<BaseFileBean> dragTask;

    /**
     * Cleared when the view is destroyed.
     */
    public Map<Integer, View> viewCache2 = new LinkedHashMap<>();

    public abstract VM createViewModel();

    public final FileManagerRecyclerView getRecyclerView2() {
        return recyclerView;
    }

    public final VM getViewModel() {
        return viewModel;
    }

    @Override
    public FileManagerRecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public VM getScrollHelper() {
        return viewModel;
    }

    public final void initSelectionTracker() {
        // ret stays null only when there is no RecyclerView. It becomes the built tracker or Unit
        // on an exception, so the final warning fires only for a missing view.
        Object ret = null;
        FileManagerRecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            recyclerView.setMIsSupportDragSlide(true);
            try {
                RecyclerItemKeyProvider keyProvider = new RecyclerItemKeyProvider(recyclerView);
                RecyclerItemLookup lookup = new RecyclerItemLookup(recyclerView);
                String name = this.getClass().getName();
                SelectionModelAdapter adapter = new SelectionModelAdapter(getViewModel());
                SelectionBuilder<Integer> builder = new SelectionBuilder<>(name, recyclerView, adapter, keyProvider, lookup);
                builder.setAllowDrag(true);
                builder.setDragListener(recyclerView);
                builder.setTouchListener(this);
                builder.setItemListener(this);
                // The extra item touch interceptor is added only when one is present.
                RecyclerView.OnItemTouchListener listener = PcConnectManager.INSTANCE.getItemTouchInterceptor();
                if (listener != null) {
                    builder.setRvListener(listener);
                }
                SelectionTracker.LayoutType layoutType = null;
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    if (!(layoutManager instanceof GridLayoutManager) || ((GridLayoutManager) layoutManager).getSpanCount() <= 1) {
                        layoutType = SelectionTracker.LayoutType.LIST;
                    } else {
                        layoutType = SelectionTracker.LayoutType.GRID;
                    }
                }
                if (layoutType == null) {
                    layoutType = SelectionTracker.LayoutType.LIST;
                }
                // Building can throw; the exception is logged and not rethrown, so view creation
                // goes on without a tracker.
                ret = builder.build();
            } catch (Exception e) {
                FileLogger.warnWithTag("RecyclerSelectionVMFragment", Intrinsics.stringPlus("initSelectionTracker error: ", e));
                ret = Unit.INSTANCE;
            }
        }
        if (ret == null) {
            FileLogger.warnWithTag("RecyclerSelectionVMFragment", "initSelectionTracker error: mRecyclerView is null");
        }
    }

    public final void setRecyclerView(FileManagerRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public boolean onTouch2(MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        // 拖拽开始：取消上一次扫描，再对选中的文件发起拖拽
        FileLogger.debugWithTag("RecyclerSelectionVMFragment", "onDragStart");
        // Cancels the previous scan so two drag scans never run at once.
        if (dragTask != null) {
            dragTask.cancel(true);
        }
        RecyclerView recyclerView = this.recyclerView;
        View childView = null;
        if (recyclerView != null) {
            childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
        }
        // Returns false when no child lies under the touch point, there is no activity, or no view
        // model, so no drag starts.
        if (childView == null) {
            return false;
        }
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return false;
        }
        SelectionViewModel viewModel = this.viewModel;
        ArrayList list = null;
        if (viewModel != null) {
            list = viewModel.getSelectItems2();
        }
        if (list == null) {
            return false;
        }
        FileDragDropScanner scanner = new FileDragDropScanner(activity, new DefaultDragListener(activity, childView));
        // The scanner is kept as dragTask even if addPaths rejects the list and it never executes;
        // the method still returns true then.
        dragTask = scanner;
        if (scanner.addPaths(list)) {
            scanner.execute(new Void[0]);
        }
        FileLogger.debugWithTag("RecyclerSelectionVMFragment", "onDragStart end");
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Creates the view model before the superclass call so it is present for the superclass
        // and for the adapter built in initSelectionTracker.
        this.viewModel = createViewModel();
        super.onViewCreated(view, savedInstanceState);
        initSelectionTracker();
    }

    public void clearViewCache() {
        viewCache2.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    /**
     * Default-argument bridge: when bit 4 of mask is set, the third argument is replaced by TRUE.
     * Example: mask 4 with changeAnim FALSE still animates. A non-null marker throws.
     */
    public static void changeActionModeAnimWithDefaults(RecyclerSelectionFragment fragment, COUIToolbar toolbar, Runnable runnable, Boolean changeAnim, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: changeActionModeAnim");
        }
        if ((mask & 4) != 0) {
            changeAnim = Boolean.TRUE;
        }
        fragment.changeActionModeAnim(toolbar, runnable, changeAnim);
    }

    @SuppressLint("ObjectAnimatorBinding")
    public final void changeActionModeAnim(COUIToolbar toolbar, Runnable runnable, Boolean changeAnim) {
        Intrinsics.checkNotNullParameter(toolbar, "toolbar");
        Intrinsics.checkNotNullParameter(runnable, "runnable");
        // Only an explicit FALSE skips the animation; null or TRUE animate.
        if (Intrinsics.areEqual(changeAnim, Boolean.FALSE)) {
            runnable.run();
            return;
        }
        // 先淡出再淡入，淡出结束时执行runnable
        toolbar.clearAnimation();
        float fullAlpha = 1.0f;
        ObjectAnimator oa1 = ObjectAnimator.ofFloat(toolbar, "alpha", 1.0f, 0.0f);
        float[] fadeInValues = {0.0f, fullAlpha};
        ObjectAnimator oa2 = ObjectAnimator.ofFloat(toolbar, "alpha", fadeInValues);
        AnimatorSet animatorSet = new AnimatorSet();
        // AnimatorSet.setDuration applies 160 ms to each child, so the fade out and fade in take
        // 320 ms in all.
        animatorSet.setDuration(160L);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.play(oa1).before(oa2);
        // The runnable runs when the fade out ends, while the toolbar alpha is 0, so the change
        // happens while the toolbar is hidden.
        oa1.addListener(new AnimationEndListener(runnable));
        animatorSet.start();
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
        new RecyclerSelectionFragment.Companion(null);
    }
}
