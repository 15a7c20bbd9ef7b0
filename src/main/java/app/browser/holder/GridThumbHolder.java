/*
 * Square thumbnail grid holder that works only when the item view is itself a GridThumbView;
 * otherwise thumbView stays null and binding, sizing and touch checks do nothing. updateNormalView
 * sets burst, duration, DRM and stroke states, reloads the image, sets the checked state and the
 * content description. setThumbSize makes the thumbnail a square of the column width, and
 * layoutIds exposes the item layout resource.
 */
package app.browser.holder;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.velvatra.common.thread.ThreadManager;
import com.velvatra.common.view.GridThumbView;

import app.resources.R;
import app.selection2.BaseFileBean;
import app.selection2.SelectionRecycleAdapter;
import app.util2.FileHelper;
import app.util2.FileImageLoader;
import mediafile.AudioFileWrapper;
import mediafile.MediaStoreFileWrapper;

import java.util.HashMap;
import java.util.List;

/**
 * Grid item holder displaying file thumbnails.
 * Binds thumbnails together with duration, DRM, stroke and selection states.
 */
public final class GridThumbHolder extends BaseNormalHolder {
    public GridThumbView thumbView;

    public GridThumbHolder(@NonNull View convertView) {
        super(convertView);

        // thumbView stays null for any other view type; each method below checks for that.
        if (convertView instanceof GridThumbView) {
            thumbView = (GridThumbView) convertView;
        }
    }

    @Override
    public boolean inSelectionRegion(@NonNull MotionEvent event) {
        Rect outRect = new Rect();
        // With a null thumbView the rectangle stays empty, so contains returns false and no touch
        // is in the selection region.
        if (thumbView != null) thumbView.getGlobalVisibleRect(outRect);
        return outRect.contains((int) event.getRawX(), (int) event.getRawY());
    }

    @Override
    public void updateNormalView(
            @NonNull Context context,
            Integer position,
            @NonNull BaseFileBean file,
            boolean enableAnim,
            @NonNull List<Integer> selectionArray,
            @NonNull HashMap<String, String> sizeCache,
            @NonNull ThreadManager threadManager,
            @NonNull SelectionRecycleAdapter<?, ?> adapter) {
        GridThumbView thumb = thumbView;
        if (thumb == null) return;

        // Only media-store entries with a positive burst id get the burst mark. A burst id of 0
        // counts as not a burst.
        boolean isBurst = file instanceof MediaStoreFileWrapper &&
                (((MediaStoreFileWrapper) file).getBurstId() > 0);
        thumb.setImgBurstState(isBurst);

        String musicDuration = null;
        // Only audio wrappers of local type 16 get a duration. getExtraOrientation is divided by
        // 1000 before formatting, e.g. 185000 becomes 185; a null value leaves the duration null.
        if (file instanceof AudioFileWrapper && file.getLocalType() == 16) {
            AudioFileWrapper md = (AudioFileWrapper) file;
            Integer od = md.getExtraOrientation();
            if (od != null) {
                musicDuration = FileHelper.INSTANCE.formatDuration(od / 1000L);
            }
        }
        thumb.setVideoState(musicDuration);

        boolean isDrm = file.getLocalType() == 1610612736;
        thumb.setDrmState(isDrm);

        // Local types 16 and 4 get stroke style 2; every other type gets 0.
        if (file.getLocalType() == 16 || file.getLocalType() == 4) {
            thumb.setStrokeStyle(2);
        } else {
            thumb.setStrokeStyle(0);
        }

        // Cleared before loading so a recycled view does not keep the previous image.
        FileImageLoader.companion.getInstance().clearImage(context, thumb);
        FileImageLoader.companion.getInstance().loadSized(
                file,
                thumb,
                file.getChildCount(),
                0,
                1,
                0);

        // Three states: null outside selection mode, otherwise true or false depending on whether
        // the position is in selectionArray.
        Boolean checked = null;
        if (enableAnim) {
            checked = selectionArray.contains(position);
        }
        thumb.setCheckedState(checked);
        thumb.setContentDescription(file.getDisplayName());
    }

    /**
     * Width and height are both set to columnWidth; any value, including 0, is applied as given.
     */
    public final void setThumbSize(int columnWidth) {
        int size = columnWidth;
        ImageView imageView = thumbView;
        if (imageView == null) {
            return;
        }

        if (imageView.getLayoutParams() == null) {
            imageView.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        } else {
            imageView.getLayoutParams().width = size;
            imageView.getLayoutParams().height = size;
        }
    }

    public static final class GridThumbLayout {
        private GridThumbLayout() {
        }

        public int getLayoutResId() {
            return R.layout.normal_scan_grid_item;
        }
    }

    /**
     * The only instance, since the constructor is private.
     */
    public static final GridThumbLayout layoutIds = new GridThumbLayout();
}
