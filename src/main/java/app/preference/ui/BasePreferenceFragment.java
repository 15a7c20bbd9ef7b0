/*
 * Base for preference screens that swap in COUI-styled widgets. It inflates a COUIRecyclerView for
 * the list, removes the default dividers, and sends dialog requests for COUI and list preference
 * types to matching dialog fragments. Other preference types are left to the library.
 * onCreatePreferences adds nothing, so subclasses supply the entries.
 */
package app.preference.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.recyclerview.widget.COUIRecyclerView;
import androidx.recyclerview.widget.RecyclerView;

import com.coui.appcompat.preference.COUIActivityDialogPreference;
import com.coui.appcompat.preference.COUIEditTextPreference;
import com.coui.appcompat.preference.COUIMultiSelectListPreference;

import ui.drawable.LayoutResources;

public class BasePreferenceFragment extends androidx.preference.PreferenceFragmentCompat {
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {

    }

    @Override
    public RecyclerView onCreateRecyclerView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        final COUIRecyclerView recyclerView = (COUIRecyclerView) inflater.inflate(LayoutResources.coui_preference_recyclerview, parent, false);
        recyclerView.setEnablePointerDownAction(false);
        // The layout manager comes from onCreateLayoutManager, so a subclass override of that
        // method still takes effect.
        recyclerView.setLayoutManager(onCreateLayoutManager());
        return recyclerView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        // Must follow super.onCreateView, which builds the list these divider settings apply to.
        setDivider(null);
        setDividerHeight(0);
        return view;
    }

    @Override
    public void onDisplayPreferenceDialog(Preference preference) {
        // This is the same tag the library uses for its own dialogs. If a dialog from either
        // source is already showing, a second request, such as a quick double tap, is ignored.
        if (getFragmentManager().findFragmentByTag("androidx.preference.PreferenceFragment.DIALOG") != null) {
            return;
        }
        androidx.preference.PreferenceDialogFragmentCompat f = null;
        // The COUI types are tested before the generic ListPreference, so a preference matching
        // several branches gets the first one that applies.
        if (preference instanceof COUIActivityDialogPreference) {
            f = ActivityPreferenceDialog.newInstance(preference.getKey());
        } else if (preference instanceof COUIEditTextPreference) {
            f = EditTextPreferenceDialog.newInstance(preference.getKey());
        } else if (preference instanceof COUIMultiSelectListPreference) {
            f = MultiSelectListPreferenceDialog.newInstance(preference.getKey());
        } else if (preference instanceof ListPreference) {
            f = ListPreferenceDialog.newInstance(preference.getKey());
        } else {
            // Unhandled types go to the library's default handling, and the method returns before
            // reaching the null f below.
            super.onDisplayPreferenceDialog(preference);
            return;
        }
        // Setting this fragment as target lets the dialog find its preference by key through this
        // fragment.
        f.setTargetFragment(this, 0);
        f.show(getFragmentManager(), "androidx.preference.PreferenceFragment.DIALOG");
    }
}
