package app.preference.ui;

import android.os.Bundle;

import app.preference.BasePreferenceDialog;

/** Dialog for a COUIActivityDialogPreference: its title and message with the two buttons. */
public class ActivityPreferenceDialog extends BasePreferenceDialog {

	public static ActivityPreferenceDialog newInstance(String key) {
		ActivityPreferenceDialog fragment = new ActivityPreferenceDialog();
		Bundle b = new Bundle(1);
		b.putString("key", key);
		fragment.setArguments(b);
		return fragment;
	}

	@Override
	public void onDialogClosed(boolean positiveResult) {
	}
}
