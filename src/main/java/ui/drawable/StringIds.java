package ui.drawable;

/**
 * String ids of the preference screens.
 */
public final class StringIds {
    public static final int abc_action_bar_up_description = 2131820547;
}
