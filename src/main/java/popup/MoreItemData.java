package popup;

/**
 * One row of the More menu: its label and whether it can be chosen.
 */
public final class MoreItemData {
    public final String title;
    public final boolean enabled;

    public MoreItemData(String title, boolean enabled) {
        this.title = title;
        this.enabled = enabled;
    }

    @Override
    public String toString() {
        return title;
    }
}
