package ui.drawable;

/**
 * View ids of the preference screens.
 */
public final class ViewIds {
    public static final int appbar_layout = 2131296385;
    public static final int toolbar = 2131297153;
}
