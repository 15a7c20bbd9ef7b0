/*
 * Picks grid column counts from the screen width in dp and builds the matching item decorations.
 * Two static counts, default and recent, start at 0, meaning not computed; resolveDefaultSpanCount
 * and resolveRecentSpanCount fill them on first use and keep the result. computeSpanCount maps a
 * style and data type either to a fixed width table or to findSpanForWidth, which searches for a
 * column count whose item width fits a preferred range. createDecoration maps a type and style to
 * one of three presets built from dimension resources.
 */
package albumgrid;

import android.app.Activity;
import android.graphics.Point;

import app.resources.AppContext;
import app.resources.DimenIds;

import app.selection2.ItemDecoration;

import app.util2.ViewUtils;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.collections.IntIterator;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.media2.DisplayUtil;

public final class GridSizer {

    /**
     * Cached by initRecentSpanCount; while it is 0, resolveRecentSpanCount recomputes it.
     */
    public static int recentSpanCount = 0;

    /**
     * Cached by initDefaultSpanCount; 0 means not yet computed.
     */
    public static int defaultSpanCount = 0;

    public static final GridSizerFactory Companion = new GridSizerFactory(null);

    public static final int getRecentSpanCount() {
        return recentSpanCount;
    }

    public static final int getDefaultSpanCount() {
        return defaultSpanCount;
    }

    public static final void setRecentSpanCount(int nNum) {
        recentSpanCount = nNum;
    }

    public static final void setDefaultSpanCount(int nNum) {
        defaultSpanCount = nNum;
    }

    public static final class GridSizerFactory {
        public GridSizerFactory() {
        }

        public /* synthetic */ GridSizerFactory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final int getDefaultSpan() {
            return GridSizer.getDefaultSpanCount();
        }

        public final int getRecentSpan() {
            return GridSizer.getRecentSpanCount();
        }

        public final void setRecentSpan(int newCount) {
            GridSizer.setRecentSpanCount(newCount);
        }

        public final void setDefaultSpan(int newCount) {
            GridSizer.setDefaultSpanCount(newCount);
        }

        /**
         * Below 455 dp gives 3 columns, and each band up to 839 dp adds one; 840 to 913 dp gives
         * 8, and anything wider or negative gives 9.
         */
        public final int getFileSpanForWidth(int nDpWidth) {
            if (nDpWidth >= 0 && nDpWidth < 455) {
                return 3;
            }
            if (455 <= nDpWidth && nDpWidth < 566) {
                return 4;
            }
            if (566 <= nDpWidth && nDpWidth < 677) {
                return 5;
            }
            if (677 <= nDpWidth && nDpWidth < 840) {
                return 6;
            }
            return 840 <= nDpWidth && nDpWidth < 914 ? 8 : 9;
        }

        /**
         * Uses the same breakpoints with denser counts: 400 dp gives 4 and 700 dp gives 9. There
         * is no lower bound, so negative widths give 4.
         */
        public final int getGridSpanForWidth(int nDpWidth) {
            if (nDpWidth < 455) {
                return 4;
            }
            if (455 <= nDpWidth && nDpWidth < 566) {
                return 6;
            }
            if (566 <= nDpWidth && nDpWidth < 677) {
                return 8;
            }
            if (677 <= nDpWidth && nDpWidth < 840) {
                return 9;
            }
            return 840 <= nDpWidth && nDpWidth < 914 ? 11 : 14;
        }

        /**
         * Three columns below 640 dp, 5 up to 839 dp, and 6 for anything else, negative widths
         * included.
         */
        public final int getAlbumSpanForWidth(int nDpWidth) {
            if (nDpWidth >= 0 && nDpWidth < 640) {
                return 3;
            }
            return 640 <= nDpWidth && nDpWidth < 840 ? 5 : 6;
        }

        /**
         * Three columns below 455 dp, 4 up to 565 dp, and 6 for anything else, negative widths
         * included.
         */
        public final int getWeixinSpanForWidth(int nDpWidth) {
            if (nDpWidth >= 0 && nDpWidth < 455) {
                return 3;
            }
            return 455 <= nDpWidth && nDpWidth < 566 ? 4 : 6;
        }

        public final int resolveDefaultSpanCount(Activity activity) {
            // Once the count is non-zero, later calls return it even when given a different
            // activity.
            if (getDefaultSpan() == 0) {
                initDefaultSpanCount(activity);
            }
            return getDefaultSpan();
        }

        public final void initDefaultSpanCount(Activity activity) {
            if (activity == null) {
                // 1 is non-zero, so this fallback stays cached and is not recomputed when an
                // activity becomes available.
                setDefaultSpan(1);
            } else {
                setDefaultSpan(getGridSpanForWidth(DisplayUtil.pxToDp(activity, ViewUtils.INSTANCE.getScreenSize(activity).x)));
            }
        }

        public final int resolveRecentSpanCount(Activity activity) {
            if (getRecentSpan() == 0) {
                initRecentSpanCount(activity);
            }
            return getRecentSpan();
        }

        public final void initRecentSpanCount(Activity activity) {
            if (activity == null) {
                // Storing 0 leaves the count unresolved, so the next resolveRecentSpanCount call
                // tries again.
                setRecentSpan(0);
                return;
            }

            ViewUtils viewUtils = ViewUtils.INSTANCE;
            int columnGapPx = activity.getResources().getDimensionPixelSize(DimenIds.recent_grid_item_space_horizontal);
            // Reads the cache directly, so this is 0 unless the default count was resolved first.
            int spanCount = getDefaultSpan();
            int paddingHorizontalPx = activity.getResources().getDimensionPixelSize(DimenIds.recent_grid_margin_horizontal) * 2;
            int paddingVerticalPx = activity.getResources().getDimensionPixelSize(DimenIds.dimen_16dp) * 2;
            // Both padding values are summed into one argument, and whatever
            // calculateGridItemWidth returns is stored as the recent count.
            setRecentSpan(viewUtils.calculateGridItemWidth(activity, columnGapPx, spanCount, paddingHorizontalPx + paddingVerticalPx, 0));
        }

        public final float normalizeWidth(int screenWidth, float minMargin, float gap, float numGaps) {
            // Float result of (screenWidth - minMargin + gap) / (numGaps + gap); findSpanForWidth
            // uses it to bound the column counts it tries.
            return (screenWidth - minMargin + gap) / (numGaps + gap);
        }

        public final int computeCandidate(int screenWidth, float minMargin, float gap, int numColumns) {
            // Truncates toward zero; width 360, margin 0, gap 1 and 4 columns give (int)(361 / 4 -
            // 1) = 89.
            return (int) ((screenWidth - minMargin + gap) / numColumns - gap);
        }

        // Returns the first column count, in ascending order, whose item width is not above the preferred range.
        public final int findSpanForWidth(int nDpWidth) {
            kotlin.ranges.IntProgression desired;
            // Widths up to 360 dp prefer items 74 to 99 wide; wider screens prefer 89 to 119.
            if (nDpWidth <= 360) {
                desired = new kotlin.ranges.IntRange(74, 99);
            } else {
                desired = new kotlin.ranges.IntRange(89, 119);
            }
            // For 360 dp the counts tried run from floor(361 / 100) = 3 to ceil(361 / 75) = 5.
            // Count 3 gives 119, which is above 99 and rejected; count 4 gives 89 and is returned.
            int candidateMin = (int) (float) Math.floor(normalizeWidth(nDpWidth, 0.0F, 1.0F, desired.getLast()));
            int candidateMax = (int) (float) Math.ceil(normalizeWidth(nDpWidth, 0.0F, 1.0F, desired.getFirst()));
            Iterator iterator = new kotlin.ranges.IntRange(candidateMin, candidateMax).iterator();
            while (iterator.hasNext()) {
                int candidate = ((IntIterator) iterator).nextInt();
                int itemWidth = computeCandidate(nDpWidth, 0.0F, 1.0F, candidate);
                int rangeStart = desired.getFirst();
                int rangeEnd = desired.getLast();
                boolean matches = true;
                // A candidate matches when its width is within the bounds or below getFirst(). Only a
                // width above the range is rejected.
                if (!(itemWidth <= rangeEnd && rangeStart <= itemWidth) && itemWidth >= desired.getFirst()) {
                    matches = false;
                }
                if (matches) {
                    return candidate;
                }
            }
            // Reached only when every count tried gives a width above the range.
            throw new NoSuchElementException("Collection contains no element matching the predicate.");
        }

        public static /* synthetic */ int computeSpanCountWithDefaults(GridSizerFactory factory, Activity activity, int viewType, int style, int dataType, int mask, Object marker) {
            // Bit 8 of mask replaces dataType with 0; the other bits and marker are not read.
            if ((mask & 8) != 0) {
                dataType = 0;
            }

            return factory.computeSpanCount(activity, viewType, style, dataType);
        }

        public final int computeSpanCount(Activity activity, int viewType, int style, int dataType) {
            // A null activity or viewType 1 means one column, returned before any screen size is
            // read.
            if (activity == null) {
                return 1;
            }
            if (viewType == 1) {
                return 1;
            }

            Point point = ViewUtils.INSTANCE.getScreenSize(activity);
            int pxToDp = DisplayUtil.pxToDp(activity, point.x);
            int screenSize = pxToDp;
            // For example, a 400 dp screen gives 3 for style 1, 4 for style 2 or 10, 3 for style
            // 11, and 3 for any unlisted style.
            switch (style) {
                case 1:
                    return getAlbumSpanForWidth(screenSize);
                case 2:
                    return findSpanForWidth(screenSize);
                case 4:
                    // Style 4 uses the width search only for data types 1 and 2, and style 8 only
                    // for data type 4; other data types fall back to the file table.
                    return (dataType == 1 || dataType == 2) ? findSpanForWidth(screenSize) : getFileSpanForWidth(screenSize);
                case 10:
                    return getGridSpanForWidth(screenSize);
                case 11:
                    return getWeixinSpanForWidth(screenSize);
                case 8:
                    return dataType == 4 ? findSpanForWidth(screenSize) : getFileSpanForWidth(screenSize);


                default:
                    return getFileSpanForWidth(screenSize);

            }
        }

        public final int getWeixinGridSpacing(Activity activity, int dataType) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            // The caller's dataType fills the style position, so it selects the switch case, while
            // the dataType argument is forced to 0 by mask bit 8.
            int spanCount = computeSpanCountWithDefaults(this, activity, 2, dataType, 0, 8, (Object) null);
            int columnGapPx = AppContext.Companion.getAppContext().getResources().getDimensionPixelSize(DimenIds.weixin_grid_vertical_spacing);
            return ViewUtils.INSTANCE.calculateGridItemWidth(activity, columnGapPx, spanCount, 0, 0);
        }

        public final int getFileDocGridSpacing(Activity activity) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            // Style 7 has no case of its own, so the span comes from getFileSpanForWidth.
            int spanCount = computeSpanCountWithDefaults(this, activity, 2, 7, 0, 8, (Object) null);
            int columnGapPx = AppContext.Companion.getAppContext().getResources().getDimensionPixelSize(DimenIds.file_doc_grid_margin_left);
            int paddingHorizontalPx = AppContext.Companion.getAppContext().getResources().getDimensionPixelSize(DimenIds.file_doc_grid_padding_left) * 2;
            return ViewUtils.INSTANCE.calculateGridItemWidth(activity, columnGapPx, spanCount, paddingHorizontalPx, 0);
        }

        public static /* synthetic */ ItemDecoration createDecorationWithDefaults(GridSizerFactory factory, int type, int style, Activity activity, int mask, Object marker) {
            // Bit 2 resets style to 0 and bit 4 drops the activity; marker is not read.
            if ((mask & 2) != 0) {
                style = 0;
            }
            if ((mask & 4) != 0) {
                activity = null;
            }
            return factory.createDecoration(type, style, activity);
        }

        public final ItemDecoration createDecoration(int type, int style, Activity activity) {
            switch (type) {
                case 1:
                    // Style 1 routes to getAlbumSpanForWidth, or to 1 column when activity is
                    // null.
                    return new AlbumSetItemDecoration(computeSpanCountWithDefaults(this, activity, 2, 1, 0, 8, null));
                case 2:
                    return createAlbumDecoration();

                case 3:
                    return createDefaultDecoration();
                case 4:
                    // For type 4, styles 1 and 2 take the album preset, style 4 the compact one,
                    // and style 0 or any other style the default.
                    switch (style) {
                        case 0:
                            return createDefaultDecoration();
                        case 1:
                            return createAlbumDecoration();
                        case 2:
                            return createAlbumDecoration();
                        case 4:
                            return createCompactDecoration();
                        default:
                            return createDefaultDecoration();
                    }

                case 5:
                    return createDefaultDecoration();
                case 6:
                    return createDefaultDecoration();
                case 7:
                    return createCompactDecoration();
                case 8:
                    // For type 8, only style 2 gets the default preset; every other style, 4
                    // included, gets the album preset.
                    switch (style) {
                        case 2:
                            return createDefaultDecoration();
                        case 4:
                            return createAlbumDecoration();
                        default:
                            return createAlbumDecoration();
                    }
                // Unlisted types leave the switch and get the default preset, which types 3, 5 and
                // 6 also return directly.
                default:
                    break;
            }

            return createDefaultDecoration();
        }

        public final ItemDecoration createDefaultDecoration() {
            // The file browser top-margin resource fills both the second and fifth arguments, and
            // the last argument is 0.
            return
                    new GridItemDecoration(3, AppContext.Companion.getAppContext().getResources().getDimensionPixelSize(DimenIds.file_browser_grid_item_margin_top), false,
                            AppContext.Companion.getAppContext().getResources().getDimensionPixelSize(DimenIds.file_doc_grid_padding_left),
                            AppContext.Companion.getAppContext().getResources().getDimensionPixelSize(DimenIds.file_browser_grid_item_margin_top),
                            0);
        }

        public final ItemDecoration createCompactDecoration() {
            // Same shape as the default preset, but every spacing comes from the file doc
            // dimensions.
            return
                    new GridItemDecoration(3, AppContext.Companion.getAppContext().getResources().getDimensionPixelSize(DimenIds.file_doc_grid_margin_left), false,
                            AppContext.Companion.getAppContext().getResources().getDimensionPixelSize(DimenIds.file_doc_grid_padding_left),
                            AppContext.Companion.getAppContext().getResources().getDimensionPixelSize(DimenIds.file_doc_grid_margin_top),
                            AppContext.Companion.getAppContext().getResources().getDimensionPixelSize(DimenIds.file_doc_grid_padding_top));
        }

        public final ItemDecoration createAlbumDecoration() {
            return
                    new GridSpacingDecoration(3, AppContext.Companion.getAppContext().getResources().getDimensionPixelSize(DimenIds.album_grid_space), false, 0, 0, 0, 56, null);
        }
    }
}
