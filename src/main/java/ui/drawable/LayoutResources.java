package ui.drawable;

/**
 * Layout ids of the preference lists and dialogs, read from the app's R.
 */
public final class LayoutResources {
    public static final int coui_preference_recyclerview = app.R.layout.coui_preference_recyclerview;
    public static final int coui_preference_percent_recyclerview = app.R.layout.coui_preference_percent_recyclerview;
    public static final int coui_select_dialog_singlechoice = app.R.layout.coui_select_dialog_singlechoice;
    public static final int coui_select_dialog_multichoice = app.R.layout.coui_select_dialog_multichoice;
}
