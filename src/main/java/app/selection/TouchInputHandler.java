/*
 * Turns gesture callbacks and raw motion dispatch into changes to a SelectionTracker and to the
 * pressed state of list item views. onDown marks the touched item pressed; scroll, fling, double
 * tap, cancel and dispatchDown clear it. A long press outside selection mode selects the item and
 * enters selection mode. A single tap either toggles the item while selection mode is anchored or
 * passes the tap to the activation listener. dispatchUp feeds range selection and forwards the
 * event to the drag listener.
 */
package app.selection;

import android.view.MotionEvent;
import android.view.View;

import app.log.Logger;
import app.selection4.ItemEventListener;
import app.selection4.SelectionTouchListener;
import app.selection4.SelectionTracker;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TouchInputHandler<K> extends MotionInputHandlerBase<K> {
    private static final String TAG = "TouchInputHandler";
    /**
     * May be null; every use checks it, or only runs after details have been obtained from it.
     */
    public final ItemDetailsLookup<K> detailsLookup;
    public final ItemEventListener<K> activationListener;
    public final SelectionPredicates.SelectionPredicate<K> selectionPredicate;
    public final SelectionTouchListener dragListener;
    /**
     * Run at the start of every dispatchUp, and after a long press that enters selection mode.
     */
    public final Runnable hapticPerformer;

    static {
        new Companion(null);
    }

    /**
     * detailsLookup, dragListener and activationListener are not null-checked, so each may be
     * null.
     */
    public TouchInputHandler(SelectionTracker<K> selectionTracker, 
                     ItemDetailsLookup<K> detailsLookup, 
                     SelectionPredicates.SelectionPredicate<K> selectionPredicate, 
                     SelectionTouchListener dragListener, 
                     ItemEventListener<K> activationListener, 
                     Runnable hapticPerformer) {
        super(selectionTracker);
        Intrinsics.checkNotNullParameter(selectionTracker, "selectionTracker");
        Intrinsics.checkNotNullParameter(selectionPredicate, "selectionPredicate");
        Intrinsics.checkNotNullParameter(hapticPerformer, "hapticPerformer");
        this.detailsLookup = detailsLookup;
        this.selectionPredicate = selectionPredicate;
        this.activationListener = activationListener;
        this.dragListener = dragListener;
        this.hapticPerformer = hapticPerformer;
    }

    @Override
    public boolean dispatchDown(MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        Logger.debug(TAG, "onCancel");
        ItemDetailsLookup<K> lookup = detailsLookup;
        View view = lookup == null ? null : lookup.findItemView(e);
        if (view == null) {
            return false;
        }
        view.setPressed(false);
        return false;
    }

    /**
     * The haptic feedback runs before any check, so it fires even when the method returns false.
     */
    @Override
    public boolean dispatchUp(MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        hapticPerformer.run();

        if (!getSelectionTracker().isAnchored()) {
            Logger.debug(TAG, "onDragStart NOT IN SELETION MODE");
            return false;
        }

        // Without a lookup no item can be resolved, so the event goes straight to the drag
        // listener.
        ItemDetailsLookup<K> lookup = detailsLookup;
        if (lookup == null) {
            Logger.debug(TAG, "onDragStart enter");
            SelectionTouchListener listener = dragListener;
            return listener == null ? false : listener.onTouch2(e);
        }

        // 获取触摸点的Item详情
        ItemDetailsLookup.ItemDetails<K> details = lookup.getItemDetails(e);
        if (details == null) {
            return false;
        }
        
        if (!details.inSelectionRegion(e)) {
            return false;
        }
        
        Logger.debug(TAG, "onDragStart: canDragDrop " + getSelectionTracker().isRangeActive());
        K key = details.getSelectionKey();
        if (key == null) {
            return false;
        }
        
        // selectItem runs only while a range is active, the predicate allows the key, and
        // deselectItem(key) returns false. deselectItem itself is called only when the first two
        // conditions hold.
        if (getSelectionTracker().isRangeActive() && 
            selectionPredicate.canSelectItem(key, true) && 
            !getSelectionTracker().deselectItem(key)) {
            selectItem(details);
        }
        
        // The result is false when no drag listener is set.
        SelectionTouchListener listener = dragListener;
        return listener == null ? false : listener.onTouch2(e);
    }

    @Override
    public boolean dispatchCancel(MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        Logger.debug(TAG, "onUp");
        ItemDetailsLookup<K> lookup = detailsLookup;
        View view = lookup == null ? null : lookup.findItemView(e);
        if (view == null) {
            return false;
        }
        view.setPressed(false);
        return false;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        Logger.debug(TAG, "onDoubleTapEvent ");
        if (e != null) {
            ItemDetailsLookup<K> lookup = detailsLookup;
            View view = lookup == null ? null : lookup.findItemView(e);
            if (view != null) {
                view.setPressed(false);
            }
        }
        return super.onDoubleTapEvent(e);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        if (e != null) {
            ItemDetailsLookup<K> lookup = detailsLookup;
            View view = lookup == null ? null : lookup.findItemView(e);
            if (view != null) {
                view.setPressed(true);
            }
        }
        return super.onDown(e);
    }

    /**
     * Clears the pressed state on both the item where the gesture began and the one under the
     * current event.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        Logger.debug(TAG, "onFling ");
        if (e1 != null && e2 != null) {
            ItemDetailsLookup<K> lookup = detailsLookup;
            View view1 = lookup == null ? null : lookup.findItemView(e1);
            if (view1 != null) {
                view1.setPressed(false);
            }
            ItemDetailsLookup<K> lookup2 = detailsLookup;
            View view2 = lookup2 == null ? null : lookup2.findItemView(e2);
            if (view2 != null) {
                view2.setPressed(false);
            }
        }
        return super.onFling(e1, e2, velocityX, velocityY);
    }

    /**
     * A long press needs details, an item view, the selection hotspot and a non-null key, in that
     * order.
     */
    @Override
    public void onLongPress(MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        Logger.debug(TAG, "onLongPress");
        
        // 首先检查lookup是否可用
        ItemDetailsLookup<K> lookup = detailsLookup;
        ItemDetailsLookup.ItemDetails<K> details = lookup == null ? null : lookup.getItemDetails(e);
        if (details == null) {
            return;
        }
        
        // 获取项目视图并重置其按下状态
        View view = detailsLookup.findItemView(e);
        if (view == null) {
            return;
        }
        view.setPressed(false);
        
        // 检查长按是否应该触发选择
        if (!details.inSelectionHotspot()) {
            Logger.debug(TAG, "onLongPress canLongPressSelect false");
            return;
        }
        
        // 记录位置和键信息
        Logger.debug(TAG, "onLongPress position: " + details.getPosition() + ", key: " + details.getSelectionKey());
        K key = details.getSelectionKey();
        if (key == null) {
            return;
        }
        
        // 处理选择逻辑
        if (!getSelectionTracker().isAnchored()) {
            // 如果不在选择模式，开始新的选择
            if (selectionPredicate.canSelectItem(key, true)) {
                // The item is selected before entering selection mode; the haptic runs only if
                // enterSelectionMode returns true.
                getSelectionTracker().selectAt(details.getPosition());
                if (enterSelectionMode(details)) {
                    hapticPerformer.run();
                }
            }
        } else if (selectionPredicate.canSelectItem(key, true) && 
                  !getSelectionTracker().deselectItem(key)) {
            // 如果已经在选择模式中，选择尚未选中的项目
            selectItem(details);
        }
    }

    /**
     * Like onFling, it clears the pressed state on both items before deferring to the base
     * handler.
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        Logger.debug(TAG, "onScroll");
        if (e1 != null && e2 != null) {
            ItemDetailsLookup<K> lookup = detailsLookup;
            View view1 = lookup == null ? null : lookup.findItemView(e1);
            if (view1 != null) {
                view1.setPressed(false);
            }
            ItemDetailsLookup<K> lookup2 = detailsLookup;
            View view2 = lookup2 == null ? null : lookup2.findItemView(e2);
            if (view2 != null) {
                view2.setPressed(false);
            }
        }
        return super.onScroll(e1, e2, distanceX, distanceY);
    }

    @Override
    public void onShowPress(MotionEvent e) {
        Logger.debug(TAG, "onShowPress ");
        super.onShowPress(e);
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        Logger.debug(TAG, "onSingleTapUp");
        
        // 首先检查lookup是否可用
        ItemDetailsLookup<K> lookup = detailsLookup;
        ItemDetailsLookup.ItemDetails<K> details = lookup == null ? null : lookup.getItemDetails(e);
        
        // 如果找不到项目详情，返回false让系统继续处理点击
        if (details == null) {
            return false;
        }
        
        // 获取项目视图并重置其按下状态
        View view = detailsLookup.findItemView(e);
        if (view == null) {
            return false;
        }
        view.setPressed(false);
        
        // 记录位置和键信息
        Logger.debug(TAG, "onSingleTapUp position: " + details.getPosition() + ", key: " + details.getSelectionKey());
        
        // An empty selection with the tap in the drag region returns false and leaves the tap for
        // drag handling.
        if (getSelectionTracker().isAnchored()) {
            // 如果在拖动区域起始位置，优先处理拖动
            if (getSelectionTracker().isSelectionEmpty() && details.inDragRegion(e)) {
                Logger.debug(TAG, "onSingleTapUp current in slide selection ");
                return false;
            }
            
            // 如果处于选择模式
            K key = details.getSelectionKey();
            // With a key, the tap is consumed in selection mode; without one, it falls through to
            // activation below.
            if (key != null) {
                if (getSelectionTracker().deselectItem(key)) {
                    Logger.debug(TAG, "onSingleTapUp deselectItem ");
                    getSelectionTracker().isSelected(key);
                } else {
                    Logger.debug(TAG, "onSingleTapUp selectItem ");
                    selectItem(details);
                }
                Logger.debug(TAG, "onSingleTapUp Tap ");
                return true;
            }
        }

        // 否则执行单击操作
        view.playSoundEffect(android.view.SoundEffectConstants.CLICK);
        // False when no activation listener is set.
        return activationListener != null && activationListener.onItemEvent(details, e);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
