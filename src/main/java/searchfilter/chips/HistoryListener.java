package searchfilter.chips;

/**
 * Told when a history keyword chip is tapped, to search that keyword again.
 */
public interface HistoryListener {
    void performSearch(String keyword);
}
