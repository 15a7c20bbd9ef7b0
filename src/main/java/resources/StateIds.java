package resources;

/**
 * Attribute resource ids this package reads, from the app's R.
 */
public final class StateIds {
    public static final int coui_state_allSelect = com.oneplus.filemanager.R.attr.coui_state_allSelect;
    public static final int state_list_checked = com.oneplus.filemanager.R.attr.state_list_checked;
}
