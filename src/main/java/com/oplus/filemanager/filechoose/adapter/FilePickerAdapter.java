/*
 * Binds a list of MediaFileWrapper items to file rows in a RecyclerView with selection support,
 * inflating file_select_list_item for each row and wrapping it in FileViewHolder. Callers push new
 * items and selected keys through updateData, which replaces both and refreshes the whole list.
 * onBindViewHolder then sets title padding, the click handler and checkbox animation state before
 * bindItem fills in the title and thumbnail. Row clicks go to itemClickListener with the row's
 * layout position. The adapter registers itself with the given Lifecycle when it is constructed,
 * so onDestroy can drop pending work on its main-thread Handler.
 */
package com.oplus.filemanager.filechoose.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.RecyclerView;

import com.coui.appcompat.checkbox.COUICheckBox;
import com.velvatra.common.utils.CommonUtils;
import com.velvatra.common.view.FileThumbView;
import com.velvatra.common.view.TextViewSnippet;

import app.resources.AppContext;
import app.selection2.BaseListViewHolder;
import app.selection2.SelectionRecycleAdapter;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import lifecycle.AdapterLifecycleObserver;
import app.ui.base.ItemClickListener;
import mediafile.MediaFileWrapper;
import app.filepicker.DimenIds;
import res.LayoutIds;
import app.filepicker.ViewIds;
import app.util2.FileImageLoader;
import app.util2.FileLogger;
import app.util2.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public final class FilePickerAdapter extends SelectionRecycleAdapter<RecyclerView.ViewHolder, MediaFileWrapper>
        implements AdapterLifecycleObserver {
    static {
        new Companion(null);
    }

    /**
     * Receives row clicks; it may stay null, in which case taps are ignored.
     */
    public ItemClickListener itemClickListener;
    /**
     * Corner radius in pixels, read once from file_list_bg_radius through the application context;
     * used for both the thumbnail border and the image load.
     */
    public final int thumbRadius;
    /**
     * Set from CommonUtils.isRtl() at construction and again on each updateData call; when true,
     * onBindViewHolder pads both sides of the title instead of only the right.
     */
    public boolean isEditMode;
    public final Handler mainHandler;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    public void onChoiceModeChanged(boolean isChoiceMode) {
        // Passes the choice-mode switch to the base class so bound rows can animate their
        // checkboxes.
        notifyChoiceModeChangeAnim(isChoiceMode);
    }

    public static final class FileViewHolder extends BaseListViewHolder {
        public final FileThumbView thumbView;
        public final ImageView jumpMark;
        public final TextView titleView;

        /**
         * Looks up the row views once; the Intrinsics checks throw if the layout lacks the icon,
         * jump mark or title, while the checkbox goes to setCheckBox unchecked and may be null.
         */
        public FileViewHolder(View convertView) {
            super(convertView);
            Intrinsics.checkNotNullParameter(convertView, "convertView");
            View findViewById = convertView.findViewById(ViewIds.file_list_item_icon);
            Intrinsics.checkNotNullExpressionValue(findViewById, "convertView.findViewById(R.id.file_list_item_icon)");
            this.thumbView = (FileThumbView) findViewById;
            View findViewById2 = convertView.findViewById(ViewIds.jump_mark);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "convertView.findViewById(R.id.jump_mark)");
            this.jumpMark = (ImageView) findViewById2;
            View findViewById3 = convertView.findViewById(ViewIds.file_list_item_title);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "convertView.findViewById\u2026.id.file_list_item_title)");
            this.titleView = (TextView) findViewById3;
            setCheckBox((COUICheckBox) convertView.findViewById(ViewIds.listview_scrollchoice_checkbox));
        }

        public final ImageView getJumpMark() {
            return this.jumpMark;
        }

        public final TextView getTitleView() {
            return this.titleView;
        }

        public final FileThumbView getThumbView() {
            return this.thumbView;
        }

        /**
         * Returns false for every event, so the holder itself consumes no touches.
         */
        public boolean onTouchEvent(MotionEvent event) {
            Intrinsics.checkNotNullParameter(event, "event");
            return false;
        }
    }

    public FilePickerAdapter(Context context, Lifecycle lifecycle) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
        this.thumbRadius = AppContext.Companion.getContext().getResources().getDimensionPixelSize(DimenIds.file_list_bg_radius);
        this.isEditMode = CommonUtils.isRtl();
        this.mainHandler = new Handler(Looper.getMainLooper());
        // Registering here is what lets the ON_DESTROY handler onDestroy run when the owner is
        // destroyed.
        lifecycle.addObserver(this);
    }

    /**
     * Runs when a row is tapped and reads getLayoutPosition at click time rather than a position
     * captured at bind, so the reported index matches the current layout; does nothing while no
     * listener is set.
     */
    public static final void onItemClicked(FilePickerAdapter filePickerAdapter, RecyclerView.ViewHolder viewHolder, View view) {
        Intrinsics.checkNotNullParameter(filePickerAdapter, "this$0");
        Intrinsics.checkNotNullParameter(viewHolder, "$holder");
        if (filePickerAdapter.itemClickListener != null) {
            View view2 = viewHolder.itemView;
            Intrinsics.checkNotNullExpressionValue(view2, "holder.itemView");
            filePickerAdapter.itemClickListener.onItemClick(view2, viewHolder.getLayoutPosition());
        }
    }

    /**
     * Resets jump mark and title visibility before the null checks, so a recycled row never keeps
     * those from an earlier item; a null item or null path stops here and leaves the old title
     * text and thumbnail.
     */
    public final void bindItem(MediaFileWrapper mediaFileWrapper, FileViewHolder fileViewHolder) {
        fileViewHolder.getJumpMark().setVisibility(View.INVISIBLE);
        fileViewHolder.getTitleView().setVisibility(View.VISIBLE);
        if (mediaFileWrapper == null) {
            return;
        }
        String data = mediaFileWrapper.getData();
        int localType = mediaFileWrapper.getLocalType();
        if (data == null) {
            return;
        }
        // The file path is stored as the title's tag next to the display name.
        fileViewHolder.getTitleView().setTag(data);
        fileViewHolder.getTitleView().setText(mediaFileWrapper.getDisplayName());
        ((TextViewSnippet) fileViewHolder.getTitleView()).refreshText();
        FileThumbView thumbView = fileViewHolder.getThumbView();
        float dividerBackgroundHeight = 0.0f;
        // Local types 4 and 16 get a border height from ViewUtils.getDividerBackgroundHeight();
        // every other type gets 0.
        if (localType == 4 || localType == 16) {
            dividerBackgroundHeight = ViewUtils.getDividerBackgroundHeight();
        }
        thumbView.setBorderStyle(this.thumbRadius, dividerBackgroundHeight);
        // Clearing the recycled view first keeps the previous row's thumbnail from showing while
        // the new image loads.
        FileImageLoader.companion.getInstance().clearImage(getContext(), thumbView);
        FileImageLoader.loadSizedDefault(FileImageLoader.companion.getInstance(), mediaFileWrapper, thumbView, 0, this.thumbRadius, 0, 0, 48, null);
    }

    /**
     * The selection key is the item's Integer id, so a null id gives a null key.
     */
    public Integer getItemKey(MediaFileWrapper item, int position) {
        Intrinsics.checkNotNullParameter(item, "item");
        return item.getId();
    }

    /**
     * Items and selected keys are replaced before isEditMode is recomputed, and
     * notifyDataSetChanged then rebinds every row with the new values.
     */
    public final void updateData(ArrayList<MediaFileWrapper> data, List<Integer> selectionArray) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(selectionArray, "selectionArray");
        setItems(data);
        setSelectedKeys(selectionArray);
        this.isEditMode = CommonUtils.isRtl();
        notifyDataSetChanged();
    }

    public int getItemCount() {
        return getItems().size();
    }

    /**
     * Returns -1 for positions outside 0..size-1 or for items with a null id; otherwise it widens
     * the Integer id to long after logging it, e.g. id 42 gives 42L.
     */
    public long getItemId(int position) {
        if (position < 0 || position >= getItems().size()) {
            return -1L;
        }
        MediaFileWrapper pickerItems = getItems().get(position);
        Long logId = pickerItems.getId() != null ? Long.valueOf(pickerItems.getId().intValue()) : null;
        if (logId == null) {
            return -1L;
        }
        FileLogger.debugWithTag("FilePickerAdapter", "getItemId, final id: " + logId.longValue() + ' ');
        Long l = null;
        if (pickerItems.getId() != null) {
            l = Long.valueOf(pickerItems.getId().intValue());
        }
        if (l == null) {
            return -1;
        }
        return l.longValue();
    }


    /**
     * Only FileViewHolder rows are bound; any other holder type is left as it is.
     */
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (holder instanceof FileViewHolder) {
            MediaFileWrapper mediaFileWrapper = getItems().get(position);
            FileViewHolder fileViewHolder = (FileViewHolder) holder;
            fileViewHolder.setItemKey(getItemKey(mediaFileWrapper, position));
            // With isEditMode true, both left and right padding become
            // category_edit_mode_padding_end; otherwise the left padding keeps its current value
            // and only the right is set.
            if (this.isEditMode) {
                fileViewHolder.getTitleView().setPadding(getContext().getResources().getDimensionPixelSize(DimenIds.category_edit_mode_padding_end), fileViewHolder.getTitleView().getPaddingTop(), getContext().getResources().getDimensionPixelSize(DimenIds.category_edit_mode_padding_end), fileViewHolder.getTitleView().getPaddingBottom());
            } else {
                fileViewHolder.getTitleView().setPadding(fileViewHolder.getTitleView().getPaddingLeft(), fileViewHolder.getTitleView().getPaddingTop(), getContext().getResources().getDimensionPixelSize(DimenIds.category_edit_mode_padding_end), fileViewHolder.getTitleView().getPaddingBottom());
            }
            holder.itemView.setOnClickListener(view -> onItemClicked(this, holder, view));
            FileViewHolder fileViewHolder2 = (FileViewHolder) holder;
            COUICheckBox checkBox = fileViewHolder2.getCheckBox();
            // getCheckBox can be null because the holder passed the findViewById result unchecked;
            // the checkbox animation is skipped in that case.
            if (checkBox != null) {
                startCheckBoxAnim(false, isChoiceMode(), fileViewHolder2.getJumpMark(), checkBox, position, true);
            }
            // bindItem runs last, after the padding, click listener and checkbox state are set.
            bindItem(mediaFileWrapper, fileViewHolder2);
        }
    }

    /**
     * viewType is ignored; every row is inflated from file_select_list_item without attaching it
     * to the parent.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View v = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.file_select_list_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(v, "v");
        return new FileViewHolder(v);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        this.mainHandler.removeCallbacksAndMessages((Object) null);
    }
}
