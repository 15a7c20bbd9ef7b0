/*
 * Assembles a RecycleSelectionTracker for a RecyclerView. Callers pass the required parts to the
 * constructor, set optional listeners and the drag flag through the chained setters, then call
 * build. build registers the tracker with the adapter, installs a touch router on the RecyclerView
 * and maps pointer tool types to touch or mouse handlers. Setters affect only later build calls,
 * except the RecyclerView listener, which the installed router reads on every event. Any exception
 * during wiring is logged and the tracker is still returned, possibly only partly connected.
 */
package app.selection4;

import android.content.Context;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import app.selection.ScrollHost;
import app.selection.DragSelectionDetector;
import app.selection.GestureRouter;
import app.selection.ItemDetailsLookup;
import app.selection.MouseInputHandler;
import app.selection.PositionKeyProvider;
import app.selection.RecycleSelectionTracker;
import app.selection.SelectionPredicates;
import app.selection.SlideSelectionHelper;
import app.selection.ToolTypeTouchRouter;
import app.selection.TouchInputHandler;

import app.log.Logger;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SelectionBuilder<K> {
    static {
        new Companion((DefaultConstructorMarker) null);
    }

    /**
     * Tool types in MotionEvent numbering: finger, unknown and stylus go to the touch handler, and
     * mouse goes to the mouse handler; all of them share the slide selection helper.
     */
    public static final int[] primaryOrder = {1, 0, 2};
    public static final int[] secondaryOrder = {3};
    public final String trackerTag;
    public final PositionKeyProvider<K> keyProvider;
    public final RecyclerView recyclerView;
    public SelectionTouchListener touchListener;
    public final SelectionDelegate<K> selectionDelegate;
    public final SelectionPredicates.SelectionPredicate<K> observer;
    public ItemEventListener<K> itemListener;
    /**
     * May stay null; it is handed to the slide helper as is.
     */
    public SlideSelectionListener dragListener;
    public final ItemDetailsLookup<K> selectionTracker;
    public RecyclerView.OnItemTouchListener rvListener;
    public LongPressListener longPressListener;
    public boolean enabled = true;
    public boolean allowDrag = true;

    /**
     * The key provider and details lookup are stored without null checks. The selection predicate
     * is created once here and shared by the tracker and both input handlers.
     */
    public SelectionBuilder(String str, RecyclerView recyclerView, SelectionDelegate<K> selectionDelegate, PositionKeyProvider<K> positionKeyProvider, ItemDetailsLookup<K> itemDetailsLookup) {
        Intrinsics.checkNotNullParameter(str, "trackerTag");
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(selectionDelegate, "selectionDelegate");
        this.recyclerView = recyclerView;
        this.trackerTag = str;
        this.keyProvider = positionKeyProvider;
        this.selectionTracker = itemDetailsLookup;
        this.selectionDelegate = selectionDelegate;
        this.observer = SelectionPredicates.instance.createPredicate();
    }

    /**
     * Read by RecyclerGestureListener on each event rather than copied at build time, so
     * setRvListener still takes effect after build.
     */
    public static final RecyclerView.OnItemTouchListener getRvListener(SelectionBuilder selectionBuilder) {
        return selectionBuilder.rvListener;
    }

    /**
     * Fired by the touch handler; 0 is HapticFeedbackConstants.LONG_PRESS.
     */
    public static final void performHaptic(SelectionBuilder selectionBuilder) {
        Intrinsics.checkNotNullParameter(selectionBuilder, "this$0");
        selectionBuilder.recyclerView.performHapticFeedback(0);
    }

    /**
     * Each call creates a new tracker and adds another item touch listener to the RecyclerView, so
     * calling it twice leaves two routers installed.
     */
    public final SelectionTracker<K> build() {
        RecycleSelectionTracker<K> recycleSelectionTracker = new RecycleSelectionTracker<>(this.trackerTag, this.selectionDelegate, this.keyProvider, this.observer, this.allowDrag, 0.0f, 32, (DefaultConstructorMarker) null);
        try {
            RecyclerView recyclerView = this.recyclerView;
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            // With no adapter set yet, no data observer is registered, so the adapter has to be
            // attached before build.
            if (adapter != null) {
                adapter.registerAdapterDataObserver(recycleSelectionTracker.getAdapterObserverProxy());
            }
            ScrollHost autoScroller = ScrollHost.Companion.create(recyclerView);
            GestureRouter toolTypeRouter = new GestureRouter();
            // Reading the companion makes sure the detector class is initialized
            Object detectorCompanion = DragSelectionDetector.Companion;
            Context context = recyclerView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "mRecyclerView.context");
            DragSelectionDetector dragSelectionDetector = new DragSelectionDetector(context, recycleSelectionTracker, toolTypeRouter);

            ToolTypeTouchRouter toolTypeRouter2 = new RecyclerGestureListener(dragSelectionDetector, this);

            SlideSelectionHelper slideHelper = SlideSelectionHelper.Companion.createSlideSelectionHelper(recycleSelectionTracker, this.selectionTracker, recyclerView, autoScroller);
            slideHelper.setSlideListener(this.dragListener);
            recyclerView.addOnItemTouchListener(toolTypeRouter2);
            // Missing listeners are replaced by defaults that return false, and the defaults are
            // stored back on the builder.
            if (this.touchListener == null) {
                this.touchListener = new DefaultTouchListener();
            }
            SelectionTouchListener selectionTouchListener = this.touchListener;
            if (this.itemListener == null) {
                this.itemListener = new DefaultItemListener();
            }
            ItemEventListener<K> itemEventListener = this.itemListener;
            if (this.longPressListener == null) {
                this.longPressListener = new DefaultDragListener();
            }
            // The runnable lets the touch handler trigger haptic feedback on the RecyclerView.
            TouchInputHandler<K> touchHandler = new TouchInputHandler<>(recycleSelectionTracker, this.selectionTracker, this.observer, selectionTouchListener, itemEventListener, new Runnable() {
                @Override
                public void run() {
                    performHaptic(SelectionBuilder.this);
                }
            });
            for (int toolType : primaryOrder) {
                toolTypeRouter.addDelegate(toolType, touchHandler);
                toolTypeRouter2.setDelegateForToolType(toolType, slideHelper);
            }

            // Receives the touch and item listeners filled in above, so neither is null here.
            MouseInputHandler<K> mouseHandler = new MouseInputHandler<>(recycleSelectionTracker, this.selectionTracker, this.observer, this.touchListener, this.itemListener);
            for (int toolType : secondaryOrder) {
                toolTypeRouter.addDelegate(toolType, mouseHandler);
                toolTypeRouter2.setDelegateForToolType(toolType, slideHelper);
            }
        } catch (Exception e) {
            Logger.INSTANCE.error("RecycleSelectionBuilder", Intrinsics.stringPlus("build error: ", e));
        }
        return recycleSelectionTracker;
    }

    public final SelectionBuilder<K> setTouchListener(SelectionTouchListener selectionTouchListener) {
        Intrinsics.checkNotNullParameter(selectionTouchListener, "listener");
        this.touchListener = selectionTouchListener;
        return this;
    }

    public final SelectionBuilder<K> setItemListener(ItemEventListener<K> itemEventListener) {
        Intrinsics.checkNotNullParameter(itemEventListener, "listener");
        this.itemListener = itemEventListener;
        return this;
    }

    public final SelectionBuilder<K> setRvListener(RecyclerView.OnItemTouchListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.rvListener = listener;
        return this;
    }

    public final SelectionBuilder<K> setAllowDrag(boolean z) {
        this.allowDrag = z;
        return this;
    }

    public final SelectionBuilder<K> setDragListener(SlideSelectionListener slideSelectionListener) {
        this.dragListener = slideSelectionListener;
        return this;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Defaults used when no listener was set: both report false for every event.
     */
    public static final class DefaultItemListener implements ItemEventListener {
        @Override
        public boolean onItemEvent(ItemDetailsLookup.ItemDetails itemDetails, MotionEvent motionEvent) {
            Intrinsics.checkNotNullParameter(itemDetails, "item");
            Intrinsics.checkNotNullParameter(motionEvent, "e");
            return false;
        }
    }

    public static final class DefaultTouchListener implements SelectionTouchListener {
        @Override
        public boolean onTouch2(MotionEvent e) {
            Intrinsics.checkNotNullParameter(e, "e");
            return false;
        }
    }

    public static final class DefaultDragListener implements LongPressListener {
    }

    /**
     * Installed on the RecyclerView by build; it puts the builder's optional RecyclerView listener
     * in front of the tool-type routing.
     */
    public final class RecyclerGestureListener extends ToolTypeTouchRouter {
        public final SelectionBuilder builder;

        public RecyclerGestureListener(DragSelectionDetector detector, SelectionBuilder selectionBuilder) {
            super(detector, (RecyclerView.OnItemTouchListener) null, 2, (DefaultConstructorMarker) null);
            this.builder = selectionBuilder;
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

            Intrinsics.checkNotNullParameter(rv, "rv");
            Intrinsics.checkNotNullParameter(e, "e");
            RecyclerView.OnItemTouchListener rvListener = getRvListener(builder);
            boolean a;
            if (rvListener == null) {
                a = false;
            } else {
                a = rvListener.onInterceptTouchEvent(rv, e);
            }

            // Short-circuit: when the extra listener intercepts, the router's own intercept is not
            // called for this event. For example, if rvListener returns true, the method returns
            // true and the drag detector never sees the event.
            return (a) || super.onInterceptTouchEvent(rv, e);
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {

            Intrinsics.checkNotNullParameter(rv, "rv");
            Intrinsics.checkNotNullParameter(e, "e");
            RecyclerView.OnItemTouchListener rvListener = getRvListener(builder);
            // Both listeners get every touch event, the extra listener first.
            if (rvListener != null)
                rvListener.onTouchEvent(rv,e);
            super.onTouchEvent(rv,e);
        }
    }
}
