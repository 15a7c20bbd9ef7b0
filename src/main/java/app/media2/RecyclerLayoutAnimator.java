/*
 * Fades a RecyclerView's children out with a layout animation and, when that ends, installs a
 * staggered slide-up and fade-in controller for the next layout and runs the confirm callback. The
 * animating flag links the steps: startLayoutAnimation sets it, the start handler hides the
 * trailing item while it is set, and finishAnimation branches on it and then clears it. The
 * adapter lookup and both controllers are lazy, built once on first use and reused.
 */
package app.media2;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.GridLayoutAnimationController;

import androidx.recyclerview.widget.RecyclerView;

import app.fastscroll.ListDataSource;
import app.util2.AnimationHelper;

import filemanager.animation.DelayedGridAnimationController;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RecyclerLayoutAnimator {
    /**
     * The adapter is read once, on first access, and cached; one that is not a ListDataSource
     * gives null, which makes updateItemVisibility do nothing.
     */
    public final Lazy adapter = LazyKt.lazy(new Function0<ListDataSource>() {
        @Override
        public ListDataSource invoke() {
            RecyclerView.Adapter current = recyclerView.getAdapter();
            return current instanceof ListDataSource ?
                    (ListDataSource) current : null;
        }
    });

    public final Lazy itemAnimation = LazyKt.lazy(ItemAnimationProvider.INSTANCE);
    public final Lazy gridAnimation = LazyKt.lazy(GridAnimationProvider.INSTANCE);

    /**
     * True from startLayoutAnimation until finishAnimation; if false when the animation ends,
     * cancel runs instead of confirm.
     */
    public boolean animating;
    
    public final RecyclerView recyclerView;
    
    public RecyclerLayoutAnimator(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public static void startLayoutAnimationDefault(RecyclerLayoutAnimator animator,
            OnConfirmCallback onConfirm, OnCancelCallback onCancel, int mask, Object arg) {
        // Bit 2 of mask drops onCancel before delegating.
        if ((mask & 2) != 0) {
            onCancel = null;
        }

        animator.startLayoutAnimation(onConfirm, onCancel);
    }

    public final void startLayoutAnimation(OnConfirmCallback onConfirm,
            OnCancelCallback onCancel) {
        // A null onConfirm starts nothing, which is why finishAnimation calls onConfirm without a
        // null check when animating is set.
        if (onConfirm != null) {
            // Set before the animation starts so the start handler sees it and hides the extra
            // item.
            animating = true;
            recyclerView.setLayoutAnimation(getGridLayoutAnimation());
            recyclerView.setLayoutAnimationListener(createAnimationListener(onConfirm, onCancel));
            recyclerView.startLayoutAnimation();
        }
    }

    public final GridLayoutAnimationController getGridLayoutAnimation() {
        return (GridLayoutAnimationController) gridAnimation.getValue();
    }

    public final ListDataSource getAnimationAdapter() {
        return (ListDataSource) adapter.getValue();
    }

    public final void updateItemVisibility() {
        ListDataSource dataSource = getAnimationAdapter();

        if (dataSource != null && dataSource.isEditable()) {
            // Takes the child whose index equals the data count.
            View view = recyclerView.getChildAt(dataSource.getCount());

            // During the fade-out that view is set GONE; outside it, in selection mode, it fades
            // in over 100 ms.
            if (animating) {
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            } else if (dataSource.isSelectionMode() && view != null) {
                view.startAnimation(AnimationHelper.INSTANCE.createFadeIn(100L));
            }
        }

    }

    public final Animation.AnimationListener createAnimationListener(
            OnConfirmCallback onConfirm,
            OnCancelCallback onCancel) {
        return new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Intrinsics.checkNotNullParameter(animation, "animation");

                onLayoutAnimationStart(RecyclerLayoutAnimator.this);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Intrinsics.checkNotNullParameter(animation, "animation");

                onLayoutAnimationEnd(RecyclerLayoutAnimator.this, onConfirm, onCancel);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                Intrinsics.checkNotNullParameter(animation, "animation");

            }
        };
    }

    public final DelayedGridAnimationController getItemAnimation() {
        return (DelayedGridAnimationController) itemAnimation.getValue();
    }

    public final void finishAnimation(OnConfirmCallback onConfirm,
            OnCancelCallback onCancel) {
        if (animating) {
            // The item controller replaces the fade-out one so the next layout animation on this
            // view staggers items in; it is not started here.
            recyclerView.setLayoutAnimation(getItemAnimation());
            onConfirm.onConfirm();
        } else if (onCancel != null) {
            onCancel.onCancel();
        }

        // Cleared on both branches, so a later end event without a new start goes to cancel.
        animating = false;
    }

    public static final void onLayoutAnimationStart(RecyclerLayoutAnimator animator) {
        animator.updateItemVisibility();
    }
    
    public static final void onLayoutAnimationEnd(RecyclerLayoutAnimator animator,
            OnConfirmCallback onConfirm,
            OnCancelCallback onCancel) {
        animator.finishAnimation(onConfirm, onCancel);
    }

    private static final class ItemAnimationProvider extends Lambda<DelayedGridAnimationController>
            implements Function0<DelayedGridAnimationController> {

        static final ItemAnimationProvider INSTANCE = new ItemAnimationProvider();

        ItemAnimationProvider() {
            super(0);
        }

        /**
         * Each child gets a slide-up plus a 100 ms fade-in, held at its end state by fillAfter,
         * with 30 passed as the controller's delay argument.
         */
        public final DelayedGridAnimationController invoke() {
            AnimationSet animationSet = new AnimationSet(false);
            AnimationHelper helper = AnimationHelper.INSTANCE;
            animationSet.addAnimation(helper.createSlideUpAnimation());
            animationSet.addAnimation(helper.createFadeIn(100L));
            animationSet.setFillAfter(true);
            final DelayedGridAnimationController controller = new DelayedGridAnimationController(animationSet, 30L);
            controller.setOrder(0);
            controller.setDirectionPriority(-1);
            controller.setDirection(0);
            return controller;
        }
    }
    
    private static final class GridAnimationProvider extends Lambda<GridLayoutAnimationController>
            implements Function0<GridLayoutAnimationController> {
        
        static final GridAnimationProvider INSTANCE = new GridAnimationProvider();

        GridAnimationProvider() {
            super(0);
        }

        /**
         * A 300 ms fade-out with column and row delay both 0, so every child fades at once and the
         * direction setting produces no stagger.
         */
        public final GridLayoutAnimationController invoke() {
            AnimationSet animationSet = new AnimationSet(false);
            animationSet.addAnimation(AnimationHelper.INSTANCE.createFadeOut(300L));
            animationSet.setFillAfter(true);
            final GridLayoutAnimationController controller = new GridLayoutAnimationController(animationSet);
            controller.setColumnDelay(0.0F);
            controller.setRowDelay(0.0F);
            controller.setOrder(0);
            controller.setDirectionPriority(0);
            controller.setDirection(2);
            return controller;
        }
        
    }

}
