/*
 * Multi-choice dialog for a multi-select list preference. onCreate copies texts and arrays from
 * the preference and builds checkedStates, either from the stored set via toBooleanArray or from
 * the array saved on recreation. onCreateDialog hands that array to a CheckableListAdapter. The
 * adapter's live states are both what gets saved across recreation and what getCheckedValues turns
 * back into a set of values. On a positive close, that set is written only if the change listener
 * accepts it.
 */
package app.preference.ui;

import android.app.Dialog;
import android.os.Bundle;

import androidx.preference.DialogPreference;

import app.adapter.CheckableListAdapter;
import v2.AlertDialogBuilder;
import app.preference.BaseMultiChoiceDialog;

import com.coui.appcompat.preference.COUIMultiSelectListPreference;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import ui.drawable.LayoutResources;
import ui.drawable.ThemeAttributes;

/**多选Preference */
public class MultiSelectListPreferenceDialog extends BaseMultiChoiceDialog {

	public static MultiSelectListPreferenceDialog newInstance(String key) {
		MultiSelectListPreferenceDialog fragment = new MultiSelectListPreferenceDialog();
		Bundle b = new Bundle(1);
		b.putString("key", key);
		fragment.setArguments(b);
		return fragment;
	}

	public CharSequence title;
	public CharSequence positiveText;
	public CharSequence negativeText;
	public CharSequence[] entries;
	public CharSequence[] entryValues;
	public CharSequence[] entrySummaries;
	public AlertDialogBuilder dialog = null;
	public CheckableListAdapter adapter = null;
	public boolean[] checkedStates = null;

	/** 转换string为boolean[] */
	public final boolean[] toBooleanArray(Set<String> set) {
		// Position i is checked when entryValues[i] is in the set. The array is sized by entries,
		// so slots beyond entryValues stay false. For example, values {a, b, c} with set {c} give
		// {false, false, true}.
		boolean[] states = new boolean[entries.length];
		for (int i = 0; i < entries.length && i < entryValues.length; i++) {
			states[i] = set.contains(entryValues[i].toString());
		}
		return states;
	}

	public final Set<String> getCheckedValues() {
		Set<String> set = new HashSet<String>();
		// Reverses toBooleanArray using the adapter's current states, so it needs onCreateDialog
		// to have created the adapter.
		boolean[] states = adapter.getCheckedStates();
		for (int i = 0; i < states.length && i < entryValues.length; i++) {
			if (states[i]) {
				set.add(entryValues[i].toString());
			}
		}
		return set;
	}

	@Override
	public void onDialogClosed(boolean positiveResult) {
		super.onDialogClosed(positiveResult);
		// A negative or cancelled close leaves the stored values untouched.
		if (!positiveResult) {
			return;
		}
		Set<String> values = getCheckedValues();
		DialogPreference dialogPreference = getPreference();
		COUIMultiSelectListPreference preference = (COUIMultiSelectListPreference) dialogPreference;
		// The listener sees the whole new set and can veto it. For example, with only b checked,
		// {b} replaces the previous values only if it is accepted.
		if (null != preference && preference.callChangeListener(values)) {
			preference.setValues(values);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		DialogPreference dialogPreference = getPreference();
		COUIMultiSelectListPreference preference = (COUIMultiSelectListPreference) dialogPreference;
		title = preference.getDialogTitle();
		entries = preference.getEntries();
		entryValues = preference.getEntryValues();
		entrySummaries = preference.Q0();
		positiveText = preference.getPositiveButtonText();
		negativeText = preference.getNegativeButtonText();
		// On recreation the saved booleans take precedence over the stored values, so unconfirmed
		// checks survive.
		if (null == savedInstanceState) {
			checkedStates = toBooleanArray(preference.getValues());
		} else {
			checkedStates = savedInstanceState.getBooleanArray("COUIMultiSelectListPreferenceDialogFragment.values");
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		adapter = new CheckableListAdapter(
				this.getContext(),
				LayoutResources.coui_select_dialog_multichoice,
				entries,
				entrySummaries,
				checkedStates,
				true);
		dialog = new AlertDialogBuilder(Objects.requireNonNull(getContext()), ThemeAttributes.COUIAlertDialog_BottomAssignment)
				.setTitle(title)
				.setAdapter(adapter, this)
				.setPositiveButton(positiveText, this)
				.setNegativeButton(negativeText, this);
		return dialog.create();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the adapter's live states under the key onCreate reads back; the adapter must
		// already exist from onCreateDialog.
		outState.putBooleanArray("COUIMultiSelectListPreferenceDialogFragment.values", adapter.getCheckedStates());
	}

	@Override
	public void onStart() {
		super.onStart();
		// With no resolvable preference the dialog closes at start; otherwise the kept builder is
		// refreshed on every start.
		if (null == getPreference()) {
			this.dismiss();
		} else if (null != dialog) {
			dialog.refresh();
		}
	}
}
