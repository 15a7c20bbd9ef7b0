package searchfilter.chips;

import filter.FilterItem;

/**
 * Told when the filter bar is tapped and when a filter chip is chosen.
 */
public interface FilterChangeListener {
    void onPanelClick();

    void onFilterItemSelected(FilterItem filterItem);
}
