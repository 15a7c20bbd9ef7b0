package app.preference;

/**
 * Base of the multi-choice preference dialog: rows toggle in the adapter, the buttons close it.
 */
public abstract class BaseMultiChoiceDialog extends BasePreferenceDialog {
}
