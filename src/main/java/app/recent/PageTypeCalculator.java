/*
 * Assigns each item in a list or grid an integer placement code from its position. The codes mark
 * the single item, the first and last items, or the corner cells, and 7 means any other cell.
 * getPageType chooses the scheme: single-row list codes, full-grid codes, or two-row codes for a
 * collapsed grid.
 */
package app.recent;

public final class PageTypeCalculator {

    public static final PageTypeCalculator INSTANCE = new PageTypeCalculator();

    /**
     * Callers must pass count >= 1. A lone item gets 0, and otherwise the first item gets 5, the
     * last 6 and the rest 7. For example, count 3 gives 5, 7, 6.
     */
    public static final int getListItemType(int count, int position) {
        if (count == 1) {
            return 0;
        }
        if (position == 0) {
            return 5;
        }
        return position == count + -1 ? 6 : 7;
    }

    public static final int getPageType(int position, int count, boolean isExpanded, int columns) {
        // When every item fits in one row of columns cells, the list codes are used instead of
        // grid codes.
        if (count <= columns) {
            return getListItemType(count, position);
        }
        // Rounds up so that a partial last row counts: count 10 with columns 4 gives 3 rows. Here
        // rows >= 2, because count > columns.
        int rows = (int) Math.ceil((double) count / columns);
        // A collapsed grid with more than two rows' worth of items is coded as if only its first
        // two rows existed. For example, count 10 with columns 4 is not expanded, so
        // getMidPageType is used.
        return (count > columns * 2) && !isExpanded ? getMidPageType(position, columns) : getGridCellType(position, columns, rows, count);
    }

    /**
     * Codes the top-left cell 1, the top-right cell 2, the first cell of the last row 3, and the
     * bottom-right cell 4 when present. Columns 4 and rows 3 give 1 at 0, 2 at 3 and 3 at 8.
     */
    public static final int getGridCellType(int position, int columns, int rows, int count) {
        if (position == 0) {
            return 1;
        }
        if (position == columns - 1) {
            return 2;
        }
        if (position == (rows - 1) * columns) {
            return 3;
        }
        // Type 4 applies only when the last row is completely filled: count 12, columns 4 gives
        // position 11 type 4, while count 11 gives 7.
        return (position == count - 1 && count == columns * rows) ? 4 : 7;
    }

    /**
     * Treats the grid as exactly two rows. Columns 4 gives 1 at 0, 2 at 3, 3 at 4, 4 at 7, and 7
     * everywhere else, including positions past the second row.
     */
    public static final int getMidPageType(int position, int columns) {
        if (position == 0) {
            return 1;
        }
        if (position == columns - 1) {
            return 2;
        }
        if (position == columns) {
            return 3;
        }
        return position == (columns * 2) - 1 ? 4 : 7;
    }
}
