/*
 * Single-choice dialog for a list preference. onCreate copies the title, entries, values and
 * summaries from the preference, together with the selected index. onCreateDialog shows them
 * through a CheckableListAdapter, and tapping a row records its index and closes the dialog as a
 * positive result. onDialogClosed then maps the index to its entry value and stores it only if the
 * change listener accepts it. selectedIndex is the state shared by these steps, and it is saved
 * across recreation.
 */
package app.preference.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.preference.DialogPreference;

import app.adapter.CheckableListAdapter;
import v2.AlertDialogBuilder;
import app.preference.BasePreferenceDialog;

import com.coui.appcompat.preference.COUIListPreference;

import java.util.Objects;

import ui.drawable.LayoutResources;
import ui.drawable.ThemeAttributes;

/**列表Preference */
public class ListPreferenceDialog extends BasePreferenceDialog {
	public ListPreferenceDialog() {
		super();
	}

	public static ListPreferenceDialog newInstance(String key) {
		ListPreferenceDialog fragment = new ListPreferenceDialog();
		Bundle b = new Bundle(1);
		b.putString("key", key);
		fragment.setArguments(b);
		return fragment;
	}

	public CharSequence title;
	public CharSequence[] entries;
	public CharSequence[] entryValues;
	public CharSequence[] entrySummaries;
	/**
	 * -1 means nothing is selected; onDialogClosed writes nothing for it.
	 */
	public int selectedIndex = -1;
	/**
	 * Kept so onStart can refresh the dialog after it has been built.
	 */
	public AlertDialogBuilder dialog = null;

	@Override
	public void onDialogClosed(boolean positiveResult) {
		super.onDialogClosed(positiveResult);
		if (positiveResult && null != entries) {
			int index = selectedIndex;
			// The bounds check drops an index that does not fit entryValues; for example, with
			// three values an index of 3 is ignored.
			if (index >= 0 && index < entryValues.length) {
				String value = entryValues[index].toString();
				DialogPreference dialogPreference = getPreference();
				COUIListPreference preference = (COUIListPreference) dialogPreference;
				// callChangeListener lets the preference's listener veto the new value before it
				// is stored.
				if (preference.callChangeListener(value)) {
					preference.setValue(value);
				}
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		DialogPreference dialogPreference = getPreference();
		COUIListPreference preference = (COUIListPreference) dialogPreference;
		// Rows are drawn from entries and stored values from entryValues, so creation stops if
		// either array is missing.
		if (null == preference.getEntries() || null == preference.getEntryValues()) {
			throw new IllegalStateException("COUIListPreference requires an entries array and an entryValues array.");
		}
		title = preference.getDialogTitle();
		entries = preference.getEntries();
		entryValues = preference.getEntryValues();
		entrySummaries = preference.T0();

		// On first creation the index comes from the stored value; after recreation the saved
		// index is used, so the restored dialog marks the same row.
		if (null == savedInstanceState) {
			selectedIndex = preference.findIndexOfValue(preference.getValue());
		} else {
			selectedIndex = savedInstanceState.getInt("COUIListPreferenceDialogFragment.index", -1);
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		boolean[] checkedStates = null;

		if (null != entries) {
			int index = selectedIndex;
			// checkedStates stays null when no valid row is selected. For example, index 1 of 4
			// entries gives {false, true, false, false}.
			if (index >= 0 && index < entries.length) {
				checkedStates = new boolean[entries.length];
				checkedStates[index] = true;
			}
		}

		CheckableListAdapter adapterList = new CheckableListAdapter(
				this.getContext(),
				LayoutResources.coui_select_dialog_singlechoice,
				entries,
				entrySummaries,
				checkedStates,
				false);

		dialog = new AlertDialogBuilder(Objects.requireNonNull(getContext()), ThemeAttributes.COUIAlertDialog_BottomAssignment)
				.setTitle(title)
				.setAdapter(adapterList, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The tap counts as confirmation. Recording the index and then reporting
						// BUTTON_POSITIVE marks the result positive, so the dismiss leads
						// onDialogClosed to store this row.
						selectedIndex = which;

						ListPreferenceDialog.this.onClick(dialog, DialogInterface.BUTTON_POSITIVE);

						dialog.dismiss();
					}
				});
		return dialog.create();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("COUIListPreferenceDialogFragment.index", selectedIndex);
	}

	@Override
	public void onStart() {
		super.onStart();
		if (null == getPreference()) {
			this.dismiss();
		} else if (null != dialog) {
			dialog.refresh();
		}
	}
}
