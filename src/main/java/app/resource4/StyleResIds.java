package app.resource4;

/**
 * Style ids of the settings dialogs. Styles carry no numbers in the code, so each is the app's R.
 */
public final class StyleResIds {
    public static final int COUIAlertDialog_Bottom = app.R.style.COUIAlertDialog_Bottom;
    public static final int Animation_COUI_Dialog = app.R.style.Animation_COUI_Dialog;
}
