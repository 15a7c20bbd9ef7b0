/*
 * Grid view holder that shows one image item two columns wide, with a height of two thirds of that
 * width. The size is worked out once in the constructor from dimension resources and the span
 * count for the activity. It is applied to the image's layout params when the base class asks.
 * Items of this holder cannot be selected.
 */
package app.recent3;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import app.resources.AppContext;

import app.resources2.Dimens;
import mainres.R;

import app.util2.ViewUtils;

import app.recent4.FileItemViewHolder;
import app.recent4.RecentNormalGridViewHolder;

import albumgrid.GridSizer;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RecentItemLayout extends RecentNormalGridViewHolder {
    public static final Companion Companion = new Companion(null);
    public int itemWidth;
    public int itemHeight;

    public static final class Companion {
        public final int getLayoutResId() {
            return R.layout.recent_file_grid_single_img_item;
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public RecentItemLayout(Activity activity, View inflate, FileItemViewHolder.OnItemActionListener onItemActionListener) {
        super(activity, inflate, onItemActionListener);
        // The single-column width comes from calculateGridItemWidth. Its inputs are the horizontal
        // item gap, a span count from computeSpanCount with arguments 2 and 10, and a horizontal
        // padding of two grid margins plus two 16dp dimensions.
        Resources resources = AppContext.Companion.getAppContext().getResources();
        // 单列宽度的两倍再加一个列间距
        this.itemWidth = ViewUtils.INSTANCE.calculateGridItemWidth(activity, resources.getDimensionPixelSize(Dimens.recent_grid_item_space_horizontal), GridSizer.Companion.computeSpanCount(activity, 2, 10, 0), AppContext.Companion.getAppContext().getResources().getDimensionPixelSize(Dimens.recent_grid_margin_horizontal) * 2 + AppContext.Companion.getAppContext().getResources().getDimensionPixelSize(Dimens.dimen_16dp) * 2, 0) * 2 + AppContext.Companion.getAppContext().getResources().getDimensionPixelSize(Dimens.recent_grid_item_space_horizontal);
        // Integer division drops the remainder: a width of 300 gives 200, and a width of 301 gives
        // 602 / 3 = 200.
        this.itemHeight = (this.itemWidth * 2) / 3;
    }

    @Override // app.recent4.RecentNormalGridViewHolder
    public boolean isSelectable() {
        return false;
    }

    @Override // app.recent4.RecentNormalGridViewHolder
    public void setLayoutParamsForImg(RelativeLayout.LayoutParams layoutParams) {
        layoutParams.height = this.itemHeight;
        layoutParams.width = this.itemWidth;
        // The bottom margin is forced to zero, so the image box is exactly itemWidth by
        // itemHeight.
        layoutParams.bottomMargin = 0;
    }

    @Override // app.recent4.RecentNormalGridViewHolder
    public View getSelectableView() {
        return getGrid();
    }
}
