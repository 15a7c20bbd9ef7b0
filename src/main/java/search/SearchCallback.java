package search;

/**
 * The search screen's side of the toolbar search view: typed text, submitted text, cancel and
 * clear.
 */
public interface SearchCallback {
    void postSearchText(String text);

    void onQueryTextSubmit(String text);

    void onSearchBack();

    void onSearchCleared();

    default void onSearchShown() {
    }
}
