/*
 * Shows the super-app entries: replaceData installs the whole list and rebinds everything. Each
 * bind sets the icon (a resource id when nonzero, else the entry's drawable), the title, click
 * handlers, and an entry animation that ItemAnimationHelper delays according to item count and
 * position. Clicks on the item or its icon report the holder's current layout position to one
 * shared listener. The lifecycle is used only to register as observer, and onDestroy has no body.
 */
package com.oplus.filemanager.main.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import animation.ItemAnimationHelper;
import app.resources.AppContext;
import app.browser.holder.PressScaleViewHolder;
import app.ui.base.ItemClickListener;
import androidx.lifecycle.LifecycleObserver;
import app.selection2.SelectionRecycleAdapter;
import superapp.CategoryData;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MainSuperAppAdapter extends SelectionRecycleAdapter<MainSuperAppAdapter.SuperAppViewHolder, CategoryData> implements LifecycleObserver {

    public ItemClickListener itemClickListener;

    public MainSuperAppAdapter(Context context, androidx.lifecycle.Lifecycle lifecycle) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "content");
        Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
        // The lifecycle is not stored; adding the observer is the only use of it here.
        lifecycle.addObserver(this);
    }

    @Override
    public void onChoiceModeChanged(boolean selecting) {
        notifyChoiceModeChangeAnim(selecting);
    }

    /**
     * 当生命周期拥有者的生命周期事件为ON_DESTROY时调用此方法
     */
    @OnLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {

    }

    @Override
    public CategoryData getItem(int i) {
        return i < 0 || i >= getItems().size() ? null : getItems().get(i);
    }

    @Override
    public Integer getItemKey(CategoryData item, int position) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Every item gets the same key 0.
        return 0;
    }

    @Override
    public long getItemId(int i) {
        // Returns -1 when stable ids are off, the position has no item or the title is null.
        // Otherwise it returns the title's hashCode widened to long, so two entries with the same
        // title share an id.
        long itemId = -1L;
        if (!hasStableIds()) {
            return -1L;
        }
        CategoryData item = getItem(i);
        if (item != null) {
            String title = item.getTitle();
            if (title != null) {
                itemId = title.hashCode();
            }
        }
        return itemId;
    }

    public final void setItemClickListener(ItemClickListener onRecyclerItemClickListener) {
        Intrinsics.checkNotNullParameter(onRecyclerItemClickListener, "onRecyclerItemClickListener");
        itemClickListener = onRecyclerItemClickListener;
    }

    @Override
    public int getItemCount() {
        return getItems().size();
    }

    @Override
    public void onBindViewHolder(SuperAppViewHolder holder, int pos) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        // 根据位置获取分类数据
        CategoryData data = getItems().get(pos);
        holder.itemView.setOnClickListener(it -> {
            // 处理点击事件
            ItemClickListener listener = itemClickListener;
            if (listener != null) {
                View itemView = holder.itemView;
                Intrinsics.checkNotNullExpressionValue(itemView, "holder.itemView");
                // getLayoutPosition is read at click time rather than captured at bind, so the
                // reported position follows the holder if items shift.
                listener.onItemClick(itemView, holder.getLayoutPosition());
            }

        });
        // 根据图标资源ID或数据中的Drawable对象设置图标
        Drawable iconDrawable = data.getIconRes() != 0 ? AppContext.Companion.getAppContext().getResources().getDrawable(data.getIconRes(), null) : data.getDrawable() != null ? data.getDrawable() : null;

        // 绑定动画监听器
        holder.bindAnimationListeners();

        // 设置图标视图
        ImageView iconView = holder.getImageView();
        // iconDrawable prefers the resource id; with id 0 it takes the entry's drawable, and if
        // that is null too the image is cleared.
        if (iconView != null) {
            iconView.setImageDrawable(iconDrawable);
            iconView.setOnClickListener(it -> {
                // 处理点击事件
                ItemClickListener listener = itemClickListener;
                if (listener != null) {
                    View itemView = holder.itemView;
                    Intrinsics.checkNotNullExpressionValue(itemView, "holder.itemView");
                    listener.onItemClick(itemView, holder.getLayoutPosition());
                }

            });
        }

        // 设置标题视图
        TextView titleView = holder.getTitleView();
        if (titleView != null) {
            titleView.setText(data.getTitle());
        }
        // 应用列表项动画
        ItemAnimationHelper.applyAnimation(holder.itemView, ItemAnimationHelper.calculateDelay(getItemCount(), pos));
    }

    @Override
    public SuperAppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflated with attachToRoot false because RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(com.oplus.filemanager.main.R.layout.main_super_app_item, parent, false);
        View inflatedView = view;
        Intrinsics.checkNotNullExpressionValue(inflatedView, "v");
        return new SuperAppViewHolder(inflatedView);
    }

    public final void replaceData(List<CategoryData> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        setItems(data);
        // notifyDataSetChanged rebinds every visible item, so each one resets its click handlers
        // and runs its entry animation again.
        notifyDataSetChanged();
    }

    /**
     * 超级应用项视图持有者
     * 这个类的实例持有超级应用项相关的视图，用于在RecyclerView中显示
     */
    public static final class SuperAppViewHolder extends PressScaleViewHolder {
        public TextView titleView;

        public SuperAppViewHolder(View convertView) {
            super(convertView);
            Intrinsics.checkNotNullParameter(convertView, "convertView");
            // The title may be null if the layout lacks that id; onBindViewHolder checks it before
            // use.
            titleView = (TextView) convertView.findViewById(com.oplus.filemanager.main.R.id.supper_app_title);
            setImageView((ImageView) itemView.findViewById(com.oplus.filemanager.main.R.id.list_item_icon));
            setupTouchListener();
        }

        public final TextView getTitleView() {
            return titleView;
        }
    }
}
