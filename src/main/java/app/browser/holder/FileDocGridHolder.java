/*
 * Grid holder for documents that shows a thumbnail and the display name. The constructor finds the
 * title and thumbnail views, reads the corner radius and the maximum grid width from dimension
 * resources once, and hands the checkbox to the base class. updateViewHolder writes the name, DRM
 * state and thumbnail, sets the checkbox for selection or normal mode, and dims both views for
 * hidden files. resizeThumb fits the thumbnail to a column width at a 1.5 height ratio, and
 * layoutIds exposes the item layout resource.
 */
package app.browser.holder;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.coui.appcompat.checkbox.COUICheckBox;
import com.velvatra.common.thread.ThreadManager;
import com.velvatra.common.view.FileThumbView;

import app.resources.AppContext;
import app.resources.R;
import app.selection2.BaseFileBean;
import app.selection2.SelectionRecycleAdapter;
import app.util2.FileImageLoader;
import app.util2.FileLogger;
import app.file.util.HiddenFileUtils;

import java.util.HashMap;
import java.util.List;

/**
 * Document grid item holder showing a thumbnail and the file name.
 */
public final class FileDocGridHolder extends BaseFileBrowserHolder {

    public final TextView titleView;
    public final FileThumbView thumbView;
    public final int bgRadius;
    public final int gridWidth;

    public FileDocGridHolder(@NonNull View convertView) {
        super(convertView);
        thumbView = convertView.findViewById(R.id.file_grid_item_icon);
        titleView = convertView.findViewById(R.id.title_tv);
        bgRadius = AppContext.holder.getAppContext().getResources().getDimensionPixelSize(
                R.dimen.file_doc_grid_bg_radius);
        gridWidth = AppContext.holder.getAppContext().getResources().getDimensionPixelSize(
                R.dimen.file_doc_grid_size_width);

        // Stored in the base class; updateViewHolder reads it back through getCheckBox and skips
        // all checkbox work if it is null.
        setCheckBox(convertView.findViewById(R.id.gridview_scrollchoice_checkbox));
    }

    @Override
    public boolean inSelectionRegion(@NonNull MotionEvent event) {
        // A touch counts as inside the selection region when its raw screen coordinates fall
        // within the whole item's visible rectangle.
        Rect outRect = new Rect();
        itemView.getGlobalVisibleRect(outRect);
        return outRect.contains((int) event.getRawX(), (int) event.getRawY());
    }

    @Override
    public void updateViewHolder(@NonNull Context context, Integer position, @NonNull BaseFileBean file, boolean enableAnim, @NonNull List<Integer> selectionArray, @NonNull HashMap<String, String> sizeCache, @NonNull ThreadManager threadManager, @NonNull SelectionRecycleAdapter<?, ?> adapter) {
        final String path = file.getDisplayName();
        // Returning here leaves every view as the previous bind left it.
        if (path == null) {
            FileLogger.debugWithTag("FileDocGridVH", "updateViewHolder path null");
            return;
        }

        titleView.setText(path);

        // isDrm is true only when the local type equals this exact constant.
        final boolean isDrm = file.getLocalType() == 1610612736;
        getThumbView().setDrmState(isDrm);
        // Clearing first keeps a recycled view from showing the previous file's image until the
        // new load completes.
        FileImageLoader.companion.getInstance().clearImage(context, getThumbView());
        FileImageLoader.companion.getInstance().loadFileThumbnail(file,
                getThumbView(),
                0,
                bgRadius,
                2,
                true,
                false,
                0);

        final COUICheckBox checkBox = getCheckBox();
        if (checkBox != null) {
            // enableAnim selects selection mode: the checkbox is visible in both inner branches,
            // with state taken from whether the position is in selectionArray.
            if (enableAnim) {
                if (selectionArray.contains(position)) {
                    // 选中状态
                    checkBox.setState(2);
                    checkBox.setVisibility(View.VISIBLE);
                } else {
                    // 未选中
                    checkBox.setEnabled(false);
                    checkBox.setState(0);
                    checkBox.setVisibility(View.VISIBLE);
                    checkBox.setEnabled(true);
                }
            } else {
                // 正常模式
                checkBox.setState(0);
                // Skips the drawable transition, so the hidden checkbox is already settled at
                // state 0 when it is next shown.
                checkBox.jumpDrawablesToCurrentState();
                checkBox.setVisibility(View.GONE);
            }
        }

        // The same alpha, derived from the display name and the tablet flag, is applied to both
        // title and thumbnail.
        final float alpha = HiddenFileUtils.INSTANCE.getHiddenAlpha(file.getDisplayName(), adapter.isTablet());
        titleView.setAlpha(alpha);
        getThumbView().setAlpha(alpha);
    }

    public final void resizeThumb(int columnWidth) {
        // A zero width or one wider than gridWidth leaves the size unchanged; e.g. with gridWidth
        // 300, a column of 200 gives 200 by 300, while 400 does nothing.
        if (columnWidth == 0 || columnWidth > getGridWidth()) {
            return;
        }
        int width = columnWidth;
        // The cast truncates, e.g. width 101 gives 151.5, stored as 151.
        int height = (int) (width * 1.5f);
        ImageView imageView = getThumbView();
        if (imageView.getLayoutParams() == null) {
            imageView.setLayoutParams(createLayoutParams(width, height));
        } else {
            // Existing params are changed in place; the new size is used at the view's next layout
            // pass.
            imageView.getLayoutParams().width = width;
            imageView.getLayoutParams().height = height;
        }
    }

    public final ViewGroup.LayoutParams createLayoutParams(int width, int height) {
        return new ViewGroup.LayoutParams(width, height);
    }

    public final FileThumbView getThumbView() {
        return thumbView;
    }

    public final int getGridWidth() {
        return gridWidth;
    }

    public static final class FileDocGridLayout {
        private FileDocGridLayout() {
        }

        public int getLayoutResId() {
            return R.layout.file_doc_scan_grid_item;
        }
    }

    /**
     * The only instance, since the constructor is private.
     */
    public static final FileDocGridLayout layoutIds = new FileDocGridLayout();
}
