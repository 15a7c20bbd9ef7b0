package app.resource4;

/**
 * Layout ids of the settings screens. Layouts carry no numbers in the code, so each is the app's R.
 */
public final class LayoutRes {
    public static final int activity_setting = app.R.layout.activity_setting;
    public static final int activity_setting_function = app.R.layout.activity_setting_function;
}
