package app.resources4;

/**
 * Animation resource ids this package reads, from the app's R.
 */
public final class AnimRes {
    public static final int coui_open_slide_enter = com.oneplus.filemanager.R.anim.coui_open_slide_enter;
    public static final int coui_open_slide_exit = com.oneplus.filemanager.R.anim.coui_open_slide_exit;
}
