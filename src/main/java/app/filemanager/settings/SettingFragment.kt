/*
 * Builds the file manager's settings screen from a preference resource and wires up each entry.
 * onCreateView removes the inherited app bar, adds the preferences, then initPreferences looks up
 * each entry by key and attaches click listeners, visibility or a summary. The hidden-files switch
 * is kept in a field so onPreferenceChange can flip it and onResume can resync it from
 * HiddenFileUtils. The preferences must be added before initPreferences runs, because every lookup
 * goes through findPreference.
 */
package app.filemanager.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.preference.Preference
import com.velvatra.setting.ui.about.SettingAboutActivity
import com.velvatra.setting.ui.function.SettingFunctionActivity
import app.category3.FeedBackLauncher
import app.file.util.HiddenFileUtils
import app.flags.FeatureFlags
import app.preference.ui.ToolbarPreferenceFragment
import app.resource4.ResourceIds
import app.resource4.SettingResIds
import app.resources.AppContext
import app.util2.FileLogger
import app.util2.GlobalSwitcherUtils
import app.util2.PreferencesUtils
import app.util2.StatisticsUtils
import com.coui.appcompat.preference.COUIJumpPreference
import com.coui.appcompat.preference.COUIPreference
import com.coui.appcompat.preference.COUISwitchPreference
import com.velvatra.common.utils.AppUtils

class SettingFragment : ToolbarPreferenceFragment(), Preference.OnPreferenceChangeListener {

    companion object {
        private const val TAG = "SettingFragment"
        private const val PREF_HIDDEN_FILES = "setting_pref_hidden_files"
        private const val PREF_ABOUT = "setting_pref_about"
        private const val PREF_APP_VERSION = "setting_pref_app_version"
        private const val PREF_HELP_FEEDBACK = "setting_pref_help_feedback"
        private const val PREF_FUNCTION = "setting_pref_function"
        private const val SHOW_HIDDEN_FILE_FLAG = "need_show_hidden_files"
        private const val KEY_HIDDEN_FILES = "hidden_files"
        private const val STATE_ON = "on"
        private const val STATE_OFF = "off"
    }
    private var hiddenFilesPreference: COUISwitchPreference? = null
    override fun onPreferenceChange(preference: Preference?, newValue: Any?): Boolean {
        when (preference?.key) {
            PREF_HIDDEN_FILES ->
                hiddenFilesPreference?.apply {
                    // isChecked still holds the old state here, so !isChecked is the incoming
                    // value. For example, a switch that is off stores true before it is flipped
                    // on.
                    PreferencesUtils.putValue(key = SHOW_HIDDEN_FILE_FLAG, value = !isChecked)
                    isChecked = !isChecked
                    HiddenFileUtils.setNeedShowHiddenFiles(isChecked)
                    // This runs after the flip, so the statistics event reports the new state: on
                    // when hidden files are now shown.
                    if (isChecked) {
                        StatisticsUtils.onEvent(
                            AppContext.getContext(),
                            KEY_HIDDEN_FILES,
                            mapOf(KEY_HIDDEN_FILES to STATE_ON)
                        )
                    } else {
                        StatisticsUtils.onEvent(
                            AppContext.getContext(),
                            KEY_HIDDEN_FILES,
                            mapOf(KEY_HIDDEN_FILES to STATE_OFF)
                        )
                    }
                }
        }
        // Returning true accepts the change for every key, including keys not handled above.
        return true
    }

    fun getLayoutId(): Int {
        return SettingResIds.filemanager_settings
    }

    private fun initHiddenFilesPreference() {
        // The switch is cached for onPreferenceChange and onResume. If the resource has no such
        // key the field stays null, and both later steps do nothing.
        hiddenFilesPreference = findPreference(PREF_HIDDEN_FILES) as COUISwitchPreference?
        hiddenFilesPreference?.let {
            it.onPreferenceChangeListener = this
        }
    }

    private fun initAboutPreference() {
        (findPreference(PREF_ABOUT) as COUIJumpPreference?)?.let {
            it.setOnPreferenceClickListener { pref -> onAboutClick(pref) }
        }
    }

    private fun initAppVersion() {
        val appVersion = findPreference(PREF_APP_VERSION) as COUIPreference?
        appVersion?.let {
            // The summary shows the package's versionName. Any failure in the package lookup is
            // logged and leaves an empty summary.
            it.summary = try {
                val context = AppContext.getContext()
                context.packageManager.getPackageInfo(context.packageName, 0).versionName
            } catch (e: Exception) {
                FileLogger.warnWithTag(TAG, "initAppVersion: ${e.message}")
                ""
            }
        }
    }

    private fun initHelpFeedbackPreference() {
        val preference = findPreference(PREF_HELP_FEEDBACK) as COUIJumpPreference?
        preference?.let {
            // The entry is hidden when the feedback launcher is unavailable, and the click
            // listener is attached only when the entry is shown.
            it.isVisible = FeedBackLauncher.instance.isAvailable()
            if (it.isVisible) {
                it.setOnPreferenceClickListener { pref -> onHelpFeedbackClick(pref) }
            }
        }
    }

    private fun initFunctionPreference() {
        val preference = findPreference(PREF_FUNCTION) as COUIJumpPreference?
        preference?.let {
            val cloudSwitch = GlobalSwitcherUtils.isCloudSwitchEnabled
            // For example, outside overseas regions with the cloud switch off, a device where
            // isOnePlus returns true hides the entry even when a phone-manager entry exists.
            val cleanupAvailable = FeatureFlags.getPhoneManagerEntry() != null && !AppUtils.INSTANCE.isOnePlus()
            // The entry is hidden in overseas regions. Otherwise it shows if the cloud
            // switch is on, or if a phone-manager entry exists and the device is not restricted.
            it.isVisible = !FeatureFlags.isOverseasRegion() &&
                    (cloudSwitch || cleanupAvailable)
            if (it.isVisible) {
                it.setOnPreferenceClickListener { pref -> onFunctionClick(pref) }
            }
        }
    }

    private fun onHelpFeedbackClick(preference: Preference?): Boolean {
        // Without an attached activity the launch is skipped, but the click is still reported as
        // handled.
        activity?.let {
            FeedBackLauncher.instance.launchFeedBack(it)
        }
        return true
    }

    private fun onAboutClick(preference: Preference?): Boolean {
        SettingAboutActivity.start(activity)
        return true
    }

    private fun onFunctionClick(preference: Preference?): Boolean {
        activity?.let {
            SettingFunctionActivity.start(it)
        }
        return true
    }

    /**
     * Each step tolerates a preference missing from the resource, because every lookup is
     * null-checked before use.
     */
    private fun initPreferences() {
        initHiddenFilesPreference()
        initAppVersion()
        initAboutPreference()
        initHelpFeedbackPreference()
        initFunctionPreference()
    }

    override fun getToolbarTitle(): String {
        // The toolbar reuses the host activity's title instead of a title of its own.
        return activity!!.title.toString()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = super.onCreateView(inflater, container, savedInstanceState)
        // The cast relies on the superclass returning a ViewGroup root that contains the app bar
        // view.
        val parent = root as ViewGroup
        // Drop the fragment's own app bar from the inflated layout
        val children = parent.findViewById<View>(ResourceIds.appbar_layout)
        parent.removeView(children)
        // This must run before initPreferences, otherwise every findPreference call returns null
        // and no entry gets wired.
        addPreferencesFromResource(getLayoutId())
        initPreferences()
        return root
    }

    override fun onResume() {
        super.onResume()
        // The stored flag is re-read on every resume, so the switch reflects HiddenFileUtils
        // rather than whatever state the switch last held.
        hiddenFilesPreference?.isChecked = HiddenFileUtils.INSTANCE.isNeedShowHiddenFiles()
    }
}
