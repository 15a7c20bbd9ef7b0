/*
 * Four style ids from com.oneplus.filemanager.R.style; Android turns the dots of a style name into
 * underscores in R, so Animation_COUI_Dialog_Alpha is the style Animation.COUI.Dialog.Alpha.
 */
package app.resources;

/**
 * Style resource ids this package reads, from the app's R.
 */
public final class StyleRes {
    public static final int Animation_COUI_Dialog = com.oneplus.filemanager.R.style.Animation_COUI_Dialog;
    public static final int Animation_COUI_Dialog_Alpha = com.oneplus.filemanager.R.style.Animation_COUI_Dialog_Alpha;
    public static final int Animation_COUI_Dialog_AutoShowKeyboard = com.oneplus.filemanager.R.style.Animation_COUI_Dialog_AutoShowKeyboard;
    public static final int Animation_COUI_PopupListWindow = com.oneplus.filemanager.R.style.Animation_COUI_PopupListWindow;
}
