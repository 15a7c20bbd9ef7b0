package ui.drawable;

/**
 * Dialog theme of the preference dialogs, read from the app's R.
 */
public final class ThemeAttributes {
    public static final int COUIAlertDialog_BottomAssignment = app.R.style.COUIAlertDialog_BottomAssignment;
    public static final int Widget_COUI_COUIHintRedDot_Small = app.R.style.Widget_COUI_COUIHintRedDot_Small;
}
