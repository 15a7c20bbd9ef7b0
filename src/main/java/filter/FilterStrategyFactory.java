/*
 * Chooses a strategy from a condition type: 1 time range, 2 storage path, 3 to 7 file extension.
 * Any other type yields null, so callers must check for it.
 */
package filter;

public final class FilterStrategyFactory {

    public static final FilterStrategyFactory INSTANCE = new FilterStrategyFactory();

    public final FilterStrategy create(int parentType) {
        if (parentType == 1) {
            return new TimeRangeFilter();
        }
        if (parentType == 2) {
            return new PathFilterStrategy();
        }
        if (parentType == 3 || parentType == 4 || parentType == 5 || parentType == 6 || parentType == 7) {
            return new FileExtensionFilter();
        }
        return null;
    }
}
