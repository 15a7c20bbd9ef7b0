package app.preference;

import androidx.preference.PreferenceDialogFragmentCompat;

/**
 * Base of the preference dialogs that build their own list dialog; androidx's dialog fragment keeps
 * the preference key and the button that closed the dialog.
 */
public abstract class BasePreferenceDialog extends PreferenceDialogFragmentCompat {
    /** Subclasses apply the choice; closing by itself changes nothing. */
    @Override
    public void onDialogClosed(boolean positiveResult) {
    }
}
