/*
 * Binds one list entry to its row views. The constructor looks up the thumbnail, title, detail,
 * alias and jump-mark views once, plus an optional checkbox. updateViewHolder fills them on each
 * bind, choosing a branch by the entry's local type: type 2 is handled as a folder with an alias
 * line, type 64 gets its detail text from the image loader's callback, and other types load a
 * sized thumbnail and bind details at once. The entry's path is stored as a view tag so the
 * asynchronous callback can check that the row still shows the same entry.
 */
package app.filebrowser.list;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.coui.appcompat.checkbox.COUICheckBox;
import com.velvatra.common.thread.ThreadManager;
import com.velvatra.common.utils.AppUtils;
import com.velvatra.common.utils.CommonUtils;
import com.velvatra.common.view.FileThumbView;
import com.velvatra.common.view.TextViewSnippet;

import app.resources.AppContext;
import app.resources.DimenIds;
import app.resources.R;
import app.resources.ViewIds;

import app.selection2.BaseFileBean;
import app.selection2.SelectionRecycleAdapter;

import app.util2.FileImageLoader;
import app.util2.FileLogger;
import app.util2.ViewUtils;

import app.flags.FeatureFlags;
import app.browser.holder.BaseFileBrowserHolder;
import app.category3.CloudConfigManager;
import app.file.util.HiddenFileUtils;
import app.media2.CheckedFile;
import app.thumbnail.AppInfoDetail;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Row holder whose view references are fixed at construction and reused across binds, so every
 * bind must reset each state it may have changed before.
 */
public final class FileListItemViewHolder extends BaseFileBrowserHolder {
    /**
     * Single shared instance giving access to the row layout without a holder.
     */
    public static final Companion Companion = new Companion(null);

    public FileThumbView thumbView;
    public ImageView jumpMark;
    public TextViewSnippet titleView;
    public TextView detailView;
    public TextViewSnippet anotherNameView;
    /**
     * Width passed to the thumbnail border and sized image load on every bind; it is fixed for the
     * holder's lifetime.
     */
    public int itemWidth;

    public static final class Companion {
        public Companion() {
        }

        /**
         * Delegates to the no-argument constructor and ignores the marker.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Layout whose views the constructor looks up, so the ids used there must exist in it.
         */
        public final int getLayoutRes() {
            return R.layout.file_browser_recycler_item;
        }
    }

    /**
     * Each required lookup is checked and throws if the layout lacks that view; only the checkbox
     * is left unchecked and may be null.
     */
    public FileListItemViewHolder(View convertView, int itemWidth) {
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
        this.titleView = (TextViewSnippet) findViewById3;
        View findViewById4 = convertView.findViewById(ViewIds.mark_file_list_item_detail);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "convertView.findViewById\u2026rk_file_list_item_detail)");
        this.detailView = (TextView) findViewById4;
        View findViewById5 = convertView.findViewById(ViewIds.another_name_view);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "convertView.findViewById(R.id.another_name_view)");
        this.anotherNameView = (TextViewSnippet) findViewById5;
        setCheckBox((COUICheckBox) convertView.findViewById(ViewIds.listview_scrollchoice_checkbox));
        this.itemWidth = itemWidth;
    }

    /**
     * Reports whether a touch lands on the checkbox, comparing raw screen coordinates with the
     * checkbox's on-screen rectangle; e.g. rect (900,200)-(1000,260) and a touch at (950,230)
     * gives true. Without a checkbox it returns false.
     */
    @Override
    public boolean inSelectionRegion(MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        Rect buttonRect = new Rect();
        Button checkBox = getCheckBox();
        Boolean isVisible;
        if (checkBox == null) {
            isVisible = null;
        } else {
            isVisible = checkBox.getGlobalVisibleRect(buttonRect);
        }
        if (isVisible == null) {
            return false;
        }
        isVisible.booleanValue();
        return buttonRect.contains((int) event.getRawX(), (int) event.getRawY());
    }

    @Override
    public void updateViewHolder(Context context, Integer num, BaseFileBean file, boolean isChoiceMode, List<Integer> selectionArray, HashMap<String, String> sizeCache, ThreadManager threadManager, SelectionRecycleAdapter<?, ?> adapter) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(file, "file");
        Intrinsics.checkNotNullParameter(selectionArray, "selectionArray");
        Intrinsics.checkNotNullParameter(sizeCache, "sizeCache");
        Intrinsics.checkNotNullParameter(threadManager, "threadManager");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        // The mark starts hidden on each bind, so a recycled row never keeps a mark from its
        // previous entry.
        this.jumpMark.setVisibility(View.INVISIBLE);
        String data = file.getData();
        int localType = file.getLocalType();
        // With no path nothing else is updated, so the row keeps whatever the previous bind left
        // in it.
        if (data == null) {
            FileLogger.debugWithTag("FileBrowserListVH", "updateViewHolder path null");
            return;
        }
        // For folders a positive maximum replaces the adapter width; for other types the larger of
        // the two wins. For example, adapter width 500 and maximum 780 give 780, and maximum 0
        // leaves 500.
        int maxItemWidth = getMaxItemWidth(context);
        int titleMaxWidth = adapter.getSelectedWidth();
        boolean isFolder;
        if (localType == 2) {
            if (maxItemWidth > 0) {
                titleMaxWidth = maxItemWidth;
            }
            this.anotherNameView.setTag(data);
            this.anotherNameView.setVisibility(View.VISIBLE);
            // The alias is filled only when the region flag is off; an empty result hides the
            // alias line and widens the title to the larger of the two widths.
            if (!FeatureFlags.isOverseasRegion()) {
                CloudConfigManager.updateViewByAliasWithDefaults(CloudConfigManager.INSTANCE, this.anotherNameView, data, null, 4, null);
            } else {
                this.anotherNameView.setText("");
            }
            CharSequence text = this.anotherNameView.getText();
            Intrinsics.checkNotNullExpressionValue(text, "mAnotherName.text");
            if (text.length() == 0) {
                this.anotherNameView.setVisibility(View.GONE);
                titleMaxWidth = Math.max(adapter.getSelectedWidth(), maxItemWidth);
            }
            // The boolean tag under mark_dir records for other code whether this row is a folder.
            this.jumpMark.setTag(ViewIds.mark_dir, Boolean.TRUE);
            isFolder = true;
        } else {
            if (maxItemWidth > 0) {
                titleMaxWidth = Math.max(titleMaxWidth, maxItemWidth);
            }
            this.anotherNameView.setVisibility(View.GONE);
            this.jumpMark.setVisibility(View.INVISIBLE);
            this.jumpMark.setTag(ViewIds.mark_dir, Boolean.FALSE);
            isFolder = false;
        }
        this.titleView.setMaxWidth(titleMaxWidth);
        this.titleView.setTag(data);
        this.detailView.setTag(data);
        // The text is refreshed right after it is set so the snippet view redraws with the new
        // name.
        this.titleView.setText(file.getDisplayName());
        this.titleView.refreshText();
        // The thumbnail's DRM state is true only for exactly this type value.
        this.thumbView.setDrmState(localType == 1610612736);
        // For type 64 the detail text waits for the loader's callback, which receives the loaded
        // details or null, and the thumbnail gets no border.
        if (localType == 64) {
            this.thumbView.setBorderStyle(0.0f, 0.0f);
            // Clearing first stops a recycled thumbnail from showing the previous entry's image
            // while the new one loads.
            FileImageLoader.companion.getInstance().clearImage(context, this.thumbView);
            final FileListItemViewHolder holder = this;
            FileImageLoader.loadFileImageDefault(FileImageLoader.companion.getInstance(), file, this.thumbView,
                    appInfoDetail -> holder.updateSizeText(context, file, data, sizeCache, threadManager, appInfoDetail), false, 8, null);
        } else {
            // Types 4 and 16 get a bottom border of the divider height; all other types get zero.
            this.thumbView.setBorderStyle(itemWidth, (localType == 4 || localType == 16) ? ViewUtils.getDividerBackgroundHeight() : 0.0f);
            FileImageLoader.companion.getInstance().clearImage(context, this.thumbView);
            FileImageLoader.loadSizedDefault(FileImageLoader.companion.getInstance(), file, this.thumbView, 0, itemWidth, 0, 0, 48, null);
            this.detailView.setVisibility(View.VISIBLE);
            bindDetail(context, file, this.detailView, data, sizeCache, threadManager, true);
        }
        // The jump mark is passed to the checkbox animation only when the device check is false.
        COUICheckBox checkBox = getCheckBox();
        if (checkBox != null) {
            if (AppUtils.INSTANCE.isOnePlus()) {
                adapter.startCheckBoxAnim(isFolder, isChoiceMode, null, checkBox, getLayoutPosition(), true);
            } else {
                adapter.startCheckBoxAnim(isFolder, isChoiceMode, this.jumpMark, checkBox, getLayoutPosition(), true);
            }
        }
        // Outside choice mode a folder's mark is shown, unless the device check is true. In every
        // other case the mark is hidden only when no checkbox animation is running, so a running
        // animation controls it.
        if (isChoiceMode) {
            if (!adapter.isAnimating()) {
                this.jumpMark.setVisibility(View.INVISIBLE);
            }
        } else if (isFolder) {
            if (!AppUtils.INSTANCE.isOnePlus()) {
                this.jumpMark.setVisibility(View.VISIBLE);
            }
        } else if (!adapter.isAnimating()) {
            this.jumpMark.setVisibility(View.INVISIBLE);
        }
        // The same alpha, derived from the display name and tablet flag, dims all three views so a
        // hidden entry looks faded as a whole.
        float hiddenAlpha = HiddenFileUtils.INSTANCE.getHiddenAlpha(file.getDisplayName(), adapter.isTablet());
        this.titleView.setAlpha(hiddenAlpha);
        this.detailView.setAlpha(hiddenAlpha);
        this.thumbView.setAlpha(hiddenAlpha);
    }

    // Shows the loaded details only while the detail view still belongs to the same path.
    private void updateSizeText(Context context, BaseFileBean file, String path, HashMap<String, String> sizeCache, ThreadManager threadManager, AppInfoDetail detail) {
        // The tag was set to the bound path in updateViewHolder; a path mismatch means the row was
        // rebound while loading.
        Object tag = this.detailView.getTag();
        String tagPath = tag instanceof String ? (String) tag : null;
        if (!Intrinsics.areEqual(detail == null ? null : detail.path, tagPath) || TextUtils.isEmpty(detail == null ? null : detail.description)) {
            bindDetail(context, file, this.detailView, path, sizeCache, threadManager, true);
            return;
        }
        this.detailView.setVisibility(View.VISIBLE);
        if (detail != null) {
            String str = detail.path;
            // The composed info text is set only when a size text can be built for the detail's
            // path; otherwise the earlier text stays.
            if (str != null && !TextUtils.isEmpty(CommonUtils.getFileSizeText(new CheckedFile(str)))) {
                this.detailView.setText(CommonUtils.getFileInfoText(context, detail.label, detail.description, new CheckedFile(detail.path)));
            }
        }
    }

    /**
     * In an Activity this is the screen width minus a folder offset, e.g. 1080 - 300 = 780. For
     * any other context it is a fixed dimension from the application context.
     */
    public final int getMaxItemWidth(Context context) {
        if (context instanceof Activity) {
            return ViewUtils.INSTANCE.getScreenSize((Activity) context).x - context.getResources().getDimensionPixelOffset(DimenIds.file_list_adapter_folder_max_size);
        }
        return AppContext.INSTANCE.getAppContext().getResources().getDimensionPixelOffset(DimenIds.file_list_item_info_selected_width_new);
    }
}
