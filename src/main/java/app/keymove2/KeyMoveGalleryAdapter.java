/*
 * Shows a grid of square thumbnails with checkboxes for a list of key-move FileItems. setItems
 * replaces the list and redraws every row, setItemSize gives each cell's edge length in pixels,
 * and setListener registers the click target. Item ids are the hash of each file bean's lowercased
 * data string. Each bind sizes the cell, copies the item's state into the checkbox, reloads the
 * thumbnail, and wires a click that reports the root view and position to the listener.
 */
package app.keymove2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.coui.appcompat.checkbox.COUICheckBox;

import app.selection2.BaseFileBean;
import app.ui.base.ItemClickListener;

import app.util2.FileImageLoader;
import app.util2.FileLogger;

import app.keymove.model.FileItem;

import java.util.ArrayList;

import app.resource5.ResourceLayouts;
import app.resource5.ViewIds;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 适配器,
 */
public final class KeyMoveGalleryAdapter extends RecyclerView.Adapter<KeyMoveGalleryAdapter.KeyMoveViewHolder> {

    /**
     * Used by bind to clear thumbnails through FileImageLoader.
     */
    public final Context context;

    /**
     * Null until setItems is called; getItemCount then reports 0.
     */
    public ArrayList<FileItem> items;

    /**
     * Null until setListener is called; clicks are ignored until then.
     */
    public ItemClickListener listener;
    /**
     * Edge length applied to both width and height of every cell in bind; 0 until setItemSize is
     * called.
     */
    public int itemSize;

    static {
        new Companion((DefaultConstructorMarker) null);
    }

    public KeyMoveGalleryAdapter(Context context) {
        Intrinsics.checkNotNullParameter(context, "mContext");
        this.context = context;
    }

    public final Context getContext() {
        return this.context;
    }

    /**
     * These static accessors let KeyMoveViewHolder read the adapter's list, listener and cell
     * size.
     */
    public static final ArrayList getItems(KeyMoveGalleryAdapter adapter) {
        return adapter.items;
    }

    public static final ItemClickListener getListener(KeyMoveGalleryAdapter adapter) {
        return adapter.listener;
    }

    public static final int getItemSize(KeyMoveGalleryAdapter adapter) {
        return adapter.itemSize;
    }

    public final void setListener(ItemClickListener itemClickListener) {
        Intrinsics.checkNotNullParameter(itemClickListener, "listener");
        this.listener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        ArrayList<FileItem> arrayList = this.items;
        return arrayList == null ? 0 : arrayList.size();
    }

    @Override
    public long getItemId(int i) {
        Integer keyHash = getKeyHash(i);
        // Items without data get id -1, so every such item shares that id.
        if (keyHash == null) {
            return -1L;
        }
        // The int hash is widened to long; a hash of -5 becomes -5L.
        return keyHash.intValue();
    }

    public final Integer getKeyHash(int i) {
        String data;
        FileItem item;
        BaseFileBean fileBean;
        ArrayList<FileItem> arrayList = this.items;
        // The item is read directly, so i must lie in 0..size-1 or get throws.
        if (arrayList == null || (item = arrayList.get(i)) == null || (fileBean = item.getFileBean()) == null) {
            data = null;
        } else {
            data = fileBean.getData();
        }
        // Null or empty data gives null here and thus id -1.
        if (data == null || data.length() == 0) {
            return null;
        }
        // toLowerCase() uses the default locale; data differing only in letter case, such as
        // "A.jpg" and "a.jpg", yields the same id.
        String lowerCase = data.toLowerCase();
        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase()");
        return Integer.valueOf(lowerCase.hashCode());
    }

    @Override
    public void onBindViewHolder(KeyMoveViewHolder keyMoveViewHolder, int i) {
        Intrinsics.checkNotNullParameter(keyMoveViewHolder, "holder");
        keyMoveViewHolder.bind(i);
    }

    @Override
    public KeyMoveViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Inflated with attachToRoot false, so RecyclerView adds the view itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(ResourceLayouts.key_move_gallery_item, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "v");
        return new KeyMoveViewHolder(view);
    }

    public final void setItems(ArrayList<FileItem> items) {
        Intrinsics.checkNotNullParameter(items, "list");
        this.items = items;
        // Every row rebinds, since no finer change events are sent.
        notifyDataSetChanged();
    }

    public final void setItemSize(int i) {
        this.itemSize = i;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public final class KeyMoveViewHolder extends RecyclerView.ViewHolder {

        public final View rootView;

        public final COUICheckBox checkBox;

        public final ImageView thumbnail;

        public ImageView checkBoxBackground;

        public KeyMoveViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(KeyMoveGalleryAdapter.this, "this$0");
            Intrinsics.checkNotNullParameter(view, "view");
            this.rootView = view;
            View checkBoxView = view.findViewById(ViewIds.gallery_recycler_checkbox_item);
            Intrinsics.checkNotNullExpressionValue(checkBoxView, "view.findViewById(R.id.g\u2026y_recycler_checkbox_item)");
            this.checkBox = (COUICheckBox) checkBoxView;
            View thumbnailView = view.findViewById(ViewIds.gallery_recycler_img_item);
            Intrinsics.checkNotNullExpressionValue(thumbnailView, "view.findViewById(R.id.gallery_recycler_img_item)");
            this.thumbnail = (ImageView) thumbnailView;
            // This view may be absent from the layout, so bind checks it for null before use.
            this.checkBoxBackground = (ImageView) view.findViewById(ViewIds.grid_checkbox_bg);
        }

        /**
         * Reports the holder's root view and the position captured at bind time; nothing happens
         * while no listener is set.
         */
        public static final void onRootClick(KeyMoveGalleryAdapter adapter, KeyMoveViewHolder holder, int i, View view) {
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter(holder, "this$1");
            ItemClickListener listener = KeyMoveGalleryAdapter.getListener(adapter);
            if (listener != null) {
                listener.onItemClick(holder.rootView, i);
            }
        }

        public final void bind(int i) {
            Integer itemCount;
            StringBuilder builder = new StringBuilder().append("bindTo: mData.size = ");
            ArrayList items = KeyMoveGalleryAdapter.getItems(KeyMoveGalleryAdapter.this);
            if (items == null) {
                itemCount = null;
            } else {
                itemCount = Integer.valueOf(items.size());
            }
            FileLogger.debugWithTag("KeyMoveGalleryAdapter", builder.append(itemCount).append(", position = ").append(i).toString());
            ArrayList items2 = KeyMoveGalleryAdapter.getItems(KeyMoveGalleryAdapter.this);
            // A null list or null entry returns early and leaves the holder showing what it last
            // bound.
            FileItem keyMoveItem = items2 == null ? null : (FileItem) items2.get(i);
            if (keyMoveItem == null) {
                return;
            }
            // The tag records the bound position on the root view.
            this.rootView.setTag(Integer.valueOf(i));
            ViewGroup.LayoutParams layoutParams = this.itemView.getLayoutParams();
            if (layoutParams != null) {
                KeyMoveGalleryAdapter keyMoveGalleryAdapter = KeyMoveGalleryAdapter.this;
                // Forces a square cell of itemSize by itemSize pixels.
                layoutParams.width = KeyMoveGalleryAdapter.getItemSize(keyMoveGalleryAdapter);
                layoutParams.height = KeyMoveGalleryAdapter.getItemSize(keyMoveGalleryAdapter);
            }
            KeyMoveGalleryAdapter adapter = KeyMoveGalleryAdapter.this;
            KeyMoveViewHolder holder = this;
            // The listener is replaced on each bind and captures that bind's position i.
            this.rootView.setOnClickListener(view -> onRootClick(adapter, holder, i, view));

            this.checkBox.setState(keyMoveItem.getState());
            BaseFileBean fileBean = keyMoveItem.getFileBean();
            FileImageLoader.Companion companion = FileImageLoader.companion;
            // The thumbnail is cleared before loading the new bean, as holders are reused across
            // positions.
            companion.getInstance().clearImage(KeyMoveGalleryAdapter.this.getContext(), this.thumbnail);
            FileImageLoader.loadSizedDefault(companion.getInstance(), fileBean, this.thumbnail, 0, 0, 0, 0, 56, null);
            this.thumbnail.setVisibility(View.VISIBLE);
            this.checkBox.setVisibility(View.VISIBLE);
            // State 2 hides the background image and any other state shows it; the state is read
            // back from the checkbox after setState.
            if (this.checkBox.getState() == 2) {
                ImageView imageView = this.checkBoxBackground;
                if (imageView != null) {
                    imageView.setVisibility(View.INVISIBLE);
                }
            } else {
                ImageView checkBoxBackground = this.checkBoxBackground;
                if (checkBoxBackground != null) {
                    checkBoxBackground.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
