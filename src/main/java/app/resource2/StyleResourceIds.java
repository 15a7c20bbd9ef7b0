package app.resource2;

/**
 * Style ids of the update dialogs. Styles carry no numbers in the code, so each is the app's R.
 */
public final class StyleResourceIds {
    public static final int COUIAlertDialog_Rotating = app.R.style.COUIAlertDialog_Rotating;
}
