/*
 * Lists the entries of an archive preview, as BaseDecompressFile items, with selection checkboxes.
 * The adapter registers itself on the given lifecycle and cancels the base class's pending update
 * when the owner is destroyed. Each item is keyed by the hash of its display name, and that key
 * serves both as the holder's item key and as the stable item id. Binding fills the title and the
 * icon, chosen from the item's local type, and a detail line: child count and date for
 * directories, size and date for files. It then runs the checkbox animation and sets the jump
 * mark's visibility according to choice mode.
 */
package com.velvatra.valtania.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.coui.appcompat.checkbox.COUICheckBox;
import com.velvatra.common.utils.CommonUtils;
import com.velvatra.common.view.TextViewSnippet;

import app.res4.DrawableIds;
import previewres.LayoutIds;
import previewres.StringRes;
import app.dimen.ViewIds;

import app.media2.MimeTypeHelper;

import app.selection2.BaseListViewHolder;
import app.selection2.BaseSelectableAdapter;
import app.selection2.SelectionRecycleAdapter;

import app.util2.FileIconProvider;

import decompress.BaseDecompressFile;

import androidx.lifecycle.LifecycleObserver;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CompressPreviewAdapter extends BaseSelectableAdapter<CompressPreviewAdapter.PreviewViewHolder, BaseDecompressFile> implements LifecycleObserver {
    /**
     * Holds the row views found in decompress_preview_item. The checkbox is handed to the base
     * holder through setCheckBox rather than kept in a field here.
     */
    public static final class PreviewViewHolder extends BaseListViewHolder {

        public ImageView iconView;

        public ImageView jumpMarkView;

        public TextViewSnippet titleView;

        public TextView detailView;


        public PreviewViewHolder(View convertView) {
            super(convertView, false);
            Intrinsics.checkNotNullParameter(convertView, "convertView");
            this.iconView = (ImageView) convertView.findViewById(ViewIds.file_list_item_icon);
            this.jumpMarkView = (ImageView) convertView.findViewById(ViewIds.jump_mark);
            this.titleView = (TextViewSnippet) convertView.findViewById(ViewIds.file_list_item_title);
            this.detailView = (TextView) convertView.findViewById(ViewIds.mark_file_list_item_detail);
            setCheckBox((COUICheckBox) convertView.findViewById(ViewIds.listview_scrollchoice_checkbox));
        }

        @Override
        public boolean inDragRegion(MotionEvent event) {
            Intrinsics.checkNotNullParameter(event, "event");
            return false;
        }


        public final TextView getDetailView() {
            return this.detailView;
        }


        public final ImageView getIconView() {
            return this.iconView;
        }


        public final ImageView getJumpMarkView() {
            return this.jumpMarkView;
        }


        public final TextViewSnippet getTitleView() {
            return this.titleView;
        }

    }

    public CompressPreviewAdapter(Context content, Lifecycle lifecycle) {
        super(content);
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
        // onDestroy is delivered only because of this registration on the lifecycle passed in.
        lifecycle.addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        // Drops any update the base adapter still has pending once the owner is destroyed.
        super.cancelPendingUpdate();
    }

    @Override
    public Integer getItemKey(BaseDecompressFile item, int position) {
        Intrinsics.checkNotNullParameter(item, "item");
        String name = item.getDisplayName();
        if (name == null || name.length() == 0) {
            return null;
        }
        return name.hashCode();
    }

    @Override
    public Integer getItemKey(int position) {
        BaseDecompressFile item = getItem(position);
        if (item == null) {
            return null;
        }
        return getItemKey(item, position);
    }

    @Override
    public long getItemId(int position) {
        Integer key = getItemKey(position);
        if (key == null) {
            return -1;
        }
        return key.longValue();
    }

    @Override
    public void onChoiceModeChanged(boolean checked) {
        if (getSelectionMode() == 1) {
            markAnimationStarted(checked);
        }
    }

    @Override
    public void onBindViewHolder(PreviewViewHolder holder, int position){
        BaseDecompressFile item;

        Intrinsics.checkNotNullParameter(holder, "holder");
        List<BaseDecompressFile> items = getItems();
        if (items == null) {
            item = null;
        }
        else {
            item = items.get(position);
        }
        holder.setItemKey(getItemKey(item, position));
        bindItemView(item, holder, position);
    }

    @Override
    public PreviewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewGroup vg = parent;
        Intrinsics.checkNotNullParameter(vg, "parent");
        // The row is inflated against the parent without attaching to it, since RecyclerView adds
        // the view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.decompress_preview_item, vg, false);
        Intrinsics.checkNotNullExpressionValue(v, "v");
        return new PreviewViewHolder(v);
    }

    /**
     * The title is made visible before the null check, so even a row with no item ends up with a
     * visible title view.
     */
    public final void bindItemView(BaseDecompressFile item, PreviewViewHolder holder, int position){
        TextView titleView = holder.getTitleView();
        if (titleView != null) {
            titleView.setVisibility(ViewGroup.VISIBLE);
        }
        if (item == null) {
            return;
        }
        TextView titleView2 = holder.getTitleView();
        if (titleView2 != null) {
            titleView2.setText(item.getDisplayName());
        }
        ImageView imageView = holder.getIconView();
        if (imageView != null) {
            // Mask 4 leaves the third icon argument at its default value.
            switch (item.getLocalType()) {
                case 4:
                    imageView.setImageResource(DrawableIds.ic_file_image_def_icon);
                    break;
                case 16:
                    imageView.setImageResource(DrawableIds.ic_file_video_def_icon);
                    break;
                case 128:
                    imageView.setImageDrawable(FileIconProvider.instance.getFileIcon(getContext(), MimeTypeHelper.companion.getArchiveType(item.getDisplayName())));
                    break;
                default:
                    imageView.setImageDrawable(FileIconProvider.instance.getFileIcon(getContext(), item.getLocalType()));
                    break;
            }
        }
        String emptyText = "";
        // The child count both picks the plural form and fills the format argument. If the
        // modified date is 0 or less, only the count is shown. Otherwise the count and the
        // formatted date are joined by formatInfoSpanned.
        if (item.isDirectory()) {
            String quantityString = getContext().getResources().getQuantityString(StringRes.text_x_items, item.getChildCount(), Integer.valueOf(item.getChildCount()));

            Intrinsics.checkNotNullExpressionValue(quantityString, "mContext.resources.getQu\u2026ldCount, file.childCount)");
            if (item.getDateModified() <= 0) {
                TextView detailView = holder.getDetailView();
                if (detailView != null) {
                    detailView.setText(quantityString);
                }
            }
            else {
                String dateText = CommonUtils.formatDateMillis(getContext(), item.getDateModified());
                TextView detailView2 = holder.getDetailView();
                if (detailView2 != null) {
                    detailView2.setText(CommonUtils.formatInfoSpanned(quantityString, dateText));
                }
            }
        }
        else {
            // A file shows its size and date. If formatSize yields empty text, an empty string
            // takes the size's place beside the date.
            String formatSizeText = CommonUtils.formatSize(item.getSize());
            String dateText = CommonUtils.formatDateMillis(getContext(), item.getDateModified());
            if (!TextUtils.isEmpty(formatSizeText)) {
                TextView detailView3 = holder.getDetailView();
                if (detailView3 != null) {
                    detailView3.setText(CommonUtils.formatInfoSpanned(formatSizeText, dateText));
                }
            }
            else {
                TextView detailView4 = holder.getDetailView();
                if (detailView4 != null) {
                    detailView4.setText(CommonUtils.formatInfoSpanned(emptyText, dateText));
                }
            }
        }
        COUICheckBox checkBox = holder.getCheckBox();
        if (checkBox != null) {
            // The checkbox animation is given the directory flag, choice mode, jump mark, position
            // and true, and it may change the jump mark itself.
            startCheckBoxAnim(item.isDirectory(), isChoiceMode(), holder.getJumpMarkView(), checkBox, position, true);
        }
        // The jump mark is hidden in choice mode, and for files outside choice mode, but only when
        // no animation is running. Directories outside choice mode always show it. While an
        // animation runs, the mark is left as the animation set it.
        if (isChoiceMode()) {
            if (!isAnimating()) {
                ImageView jumpMarkView = holder.getJumpMarkView();
                if (jumpMarkView != null) {
                    jumpMarkView.setVisibility(View.INVISIBLE);
                }
            }
        }
        else if (item.isDirectory()) {
            ImageView jumpMarkView2 = holder.getJumpMarkView();
            if (jumpMarkView2 != null) {
                jumpMarkView2.setVisibility(View.VISIBLE);
            }
        }
        else if (!isAnimating()) {
            ImageView jumpMarkView3 = holder.getJumpMarkView();
            if (jumpMarkView3 != null) {
                jumpMarkView3.setVisibility(View.INVISIBLE);
            }
        }
    }
}
