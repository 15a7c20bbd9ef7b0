/*
 * View ids given as literal numbers written into the class, not as references to R.
 */
package ui.drawable;

/**
 * View ids of the preference screens.
 */
public final class ViewIds {
    public static final int appbar_layout = 2131296385;
    public static final int assignment = 2131296397;
    public static final int coui_preference_widget_jump = 2131296518;
    public static final int coui_statusText1 = 2131296521;
    public static final int img_layout = 2131296711;
    public static final int toolbar = 2131297153;
}
