package app.theme;

/**
 * Told whether the path bar shows folder items after the root.
 */
public interface PathBarCallback {
    void onChildrenChanged(boolean hasChildren);
}
