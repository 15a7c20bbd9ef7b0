package about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.preference.Preference
import app.preference.ui.ToolbarPreferenceFragment
import app.resource4.ResourceIds
import app.resource4.SettingResIds
import com.velvatra.setting.ui.opensourcelicense.OpenSourceActivity

/**
 * About screen: the app icon with its version (AppIconPreference) and the open-source statement.
 */
class SettingAboutFragment : ToolbarPreferenceFragment() {

    override fun getToolbarTitle(): String {
        return activity!!.title.toString()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = super.onCreateView(inflater, container, savedInstanceState) as ViewGroup
        // The activity shows its own toolbar, so the fragment's app bar is dropped.
        root.removeView(root.findViewById(ResourceIds.appbar_layout))
        addPreferencesFromResource(SettingResIds.setting_about)
        findPreference<Preference>("setting_pref_open_source")?.setOnPreferenceClickListener {
            OpenSourceActivity.start(activity)
            true
        }
        return root
    }
}
