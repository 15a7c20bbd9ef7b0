package search;

import filter.FilterItem;

/**
 * Told when a filter chip of a search page is tapped.
 */
public interface FilterClickListener {
    void onFilterClick(FilterItem filterItem);
}
