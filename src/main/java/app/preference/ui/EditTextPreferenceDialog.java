/*
 * Builds the edit dialog for a text preference with the app's AlertDialogBuilder and
 * bottom-assignment theme, reusing the base fragment's view creation, binding and builder hook.
 * After the dialog is created, a TextWatcher keeps the positive button disabled while the text is
 * empty, unless the preference opts out. onResume focuses the field and forces the soft keyboard
 * up. onStart closes the dialog when no preference can be resolved.
 */
package app.preference.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.DialogPreference;

import v2.AlertDialogBuilder;

import com.coui.appcompat.edittext.COUIEditText;
import com.coui.appcompat.preference.COUIEditTextPreference;

import java.util.Objects;

import ui.drawable.ThemeAttributes;

/**编辑Preference */
public class EditTextPreferenceDialog extends androidx.preference.EditTextPreferenceDialogFragmentCompat {
	public static EditTextPreferenceDialog newInstance(String key) {
		EditTextPreferenceDialog fragment = new EditTextPreferenceDialog();
		// The base fragment reads the "key" argument to look up its preference; without it,
		// getPreference() has nothing to resolve.
		Bundle b = new Bundle(1);
		b.putString("key", key);
		fragment.setArguments(b);
		return fragment;
	}

	/**
	 * Set from the dialog view in onCreateDialog; it stays null when no view is created, which the
	 * guards in onResume and onSaveInstanceState allow for.
	 */
	public COUIEditText editText;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		FragmentActivity activity = getActivity();
		// Title, message and button texts come from the preference. Both buttons report to this
		// fragment, which is how the base class records a positive result.
		AlertDialogBuilder base2Builder = new AlertDialogBuilder(Objects.requireNonNull(getContext()), ThemeAttributes.COUIAlertDialog_BottomAssignment)
				.setTitle(getPreference().getDialogTitle())
				.setMessage(getPreference().getDialogMessage())
				.setPositiveButton(getPreference().getPositiveButtonText(), this)
				.setNegativeButton(getPreference().getNegativeButtonText(), this);
		View view = onCreateDialogView(activity);
		if (null != view) {
			// android.R.id.edit is the id the base class binding looks for when it fills in the
			// text.
			editText = view.findViewById(android.R.id.edit);
			onBindDialogView(view);
			base2Builder.setView(view);
		}

		if (null != getPreference()) {
			onBindDialogView(view);
		}
		onPrepareDialogBuilder(base2Builder);
		final AlertDialog dialog = base2Builder.create();
		DialogPreference dialogPreference = getPreference();
		COUIEditTextPreference editTextPreference = null;
		if (null != dialogPreference && dialogPreference instanceof COUIEditTextPreference) {
			editTextPreference = (COUIEditTextPreference) dialogPreference;
		}
		// skipValidation is the P0() result of a COUIEditTextPreference and false for any other
		// preference type, so other types always get the empty-text check.
		final boolean skipValidation = null != editTextPreference ? editTextPreference.P0() : false;
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence caseSequence, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence caseSequence, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable editable) {
				// While validating, OK stays disabled
				// whenever the text is empty.
				Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
				// For example, typing "a" enables OK, and deleting it disables OK again.
				if (null != button && !skipValidation) {
					button.setEnabled(!TextUtils.isEmpty(editable));
				}
			}
		});
		return dialog;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (null != editText) {
			editText.setFocusable(true);
			editText.requestFocus();
			if (getDialog() != null) {
				// SOFT_INPUT_STATE_ALWAYS_VISIBLE brings the keyboard up with the focused field
				// each time the fragment resumes.
				getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
			}
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (null != editText) {
			// Saves the text as currently typed, under the same key the base class uses, so
			// recreation restores the edit rather than the stored value.
			outState.putCharSequence("EditTextPreferenceDialogFragment.text", editText.getText());
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// When getPreference() yields no DialogPreference there is nothing to edit, so the dialog closes
		// before it is shown.
		if (null == getPreference()) {
			this.dismiss();
		}
	}

}
