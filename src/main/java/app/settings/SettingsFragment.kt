/*
 * Shows two switch preferences, cloud and cleanup, and stores their checked state through
 * PreferencesUtils under cloud_function_show and cleanup_function_show; both default to true.
 * onCreateView removes the app bar, loads the preference XML and then binds both switches, with
 * this fragment as their change listener. Turning a switch on saves true and logs an on event at
 * once. Turning it off is vetoed and goes through a bottom notice dialog, whose close button saves
 * false and logs an off event. The shared dialog field blocks further toggles while a notice is
 * showing, and onResume refreshes which switches are enabled.
 */
package app.settings

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.preference.Preference
import app.flags.FeatureFlags
import app.preference.ui.ToolbarPreferenceFragment
import app.resource4.ResourceIds
import app.resource4.SettingResIds
import app.resource4.StringResources
import app.resource4.StyleResIds
import app.resources.AppContext
import app.util2.GlobalSwitcherUtils
import app.util2.PreferencesUtils
import app.util2.StatisticsUtils
import com.coui.appcompat.preference.COUISwitchPreference
import com.velvatra.common.utils.AppUtils
import v2.AlertDialogBuilder

class SettingsFragment : ToolbarPreferenceFragment(), Preference.OnPreferenceChangeListener {

    /**
     * Both switch fields stay null until initPreferences runs, and every use is null-checked, so a
     * key missing from the XML only skips that switch's branch.
     */
    private var cloudPreference: COUISwitchPreference? = null
    private var cleanupPreference: COUISwitchPreference? = null
    /**
     * Holds the last notice from showCloseNoticeDialog and is nulled on cancel; a dialog closed by
     * a button stays here but reports isShowing false.
     */
    private var dialog: AlertDialog? = null

    override fun getToolbarTitle(): String {
        return activity!!.title.toString()
    }

    /**
     * Returning false leaves the switch as it was; any other key falls through to true and is
     * accepted unchanged.
     */
    override fun onPreferenceChange(preference: Preference?, newValue: Any?): Boolean {
        val preferenceKey = preference?.key
        if (preferenceKey == "setting_pref_cloud") {
            // While a notice dialog is visible, every toggle is rejected so two notices cannot
            // stack.
            val showing = dialog?.isShowing
            var notShowing = false
            if (showing != true) notShowing = true
            if (!notShowing) {
                return false
            }
            val cloud = cloudPreference
            if (cloud != null) {
                val checked = cloud.isChecked
                // A checked switch means the user is turning it off, so the change is vetoed and
                // only the dialog's close button can clear it.
                if (checked) {
                    val notice = getString(StringResources.settings_close_cloud_notice)
                    showCloseNoticeDialog(notice, 0)
                    return false
                }
                // The switch was off here, so newChecked is always true; the value is saved,
                // applied to the switch and logged as on.
                val newChecked = checked.not()

                val prefKey = "cloud_function_show"
                PreferencesUtils.putValue(key = prefKey, value = newChecked)

                cloud.setChecked(newChecked)

                val context = AppContext.getAppContext()
                val eventId = "cloud_show"
                val params = mapOf(eventId to "on")
                StatisticsUtils.onEvent(context, eventId, params)
            }
        } else if (preferenceKey == "setting_pref_cleanup") {
            val showing = dialog?.isShowing
            var notShowing = false
            if (showing != true) notShowing = true
            if (!notShowing) {
                return false
            }
            val cleanup = cleanupPreference
            if (cleanup != null) {
                val checked = cleanup.isChecked
                if (checked) {
                    val notice = getString(StringResources.settings_close_cleanup_notice)
                    // Same flow as the cloud branch, with type 1 making the dialog clear the
                    // cleanup switch.
                    showCloseNoticeDialog(notice, 1)
                    return false
                }
                val newChecked = checked.not()

                val prefKey = "cleanup_function_show"
                PreferencesUtils.putValue(key = prefKey, value = newChecked)

                cleanup.setChecked(newChecked)

                val context = AppContext.getAppContext()
                val eventId = "cleanup_show"
                val params = mapOf(eventId to "on")
                StatisticsUtils.onEvent(context, eventId, params)
            }
        }
        return true
    }

    /**
     * type picks the switch to clear: 0 means cloud and any other value means cleanup. The cancel
     * button only dismisses, leaving the stored value and the switch unchanged.
     */
    private fun showCloseNoticeDialog(message: String, type: Int) {

        val hostActivity = activity!!
        val style = StyleResIds.COUIAlertDialog_Bottom
        val builder = AlertDialogBuilder(hostActivity, style)
        builder.setMessage(message)
        builder.setNeutralButton(StringResources.settings_close_button, fun(di: DialogInterface, which: Int) {
            di.dismiss()
            val pref: String
            val key: String
            val dialogType = type
            if (dialogType == 0) {
                val cloud = cloudPreference
                if (cloud != null) {
                    cloud.setChecked(false)
                }
                val cloudKey = "cloud_function_show"
                pref = "cloud_show"
                key = cloudKey
            } else {
                val cleanup = cleanupPreference
                if (cleanup != null) {
                    cleanup.setChecked(false)
                }
                val cleanupKey = "cleanup_function_show"
                pref = "cleanup_show"
                key = cleanupKey
            }
            // The stored value and the switch both end up false, and the off event is logged under
            // cloud_show or cleanup_show.
            PreferencesUtils.putValue(key = key, value = false)
            StatisticsUtils.onEvent(AppContext.getAppContext(), pref, mapOf(pref to "off"))
        })
        builder.setNegativeButton(StringResources.dialog_cancel, fun(di: DialogInterface, which: Int) {
            di.dismiss()
        })
        builder.setAnimationStyle(StyleResIds.Animation_COUI_Dialog)
        dialog = builder.show()
        // Cancelling by back press or an outside touch clears the field, so onPreferenceChange
        // stops treating a dialog as present.
        dialog?.setOnCancelListener { dialog = null }
        dialog?.show()
    }

    fun getLayoutRes(): Int {
        return SettingResIds.setting_function
    }

    /**
     * Must run after the preference resource is added, or findPreference returns null and both
     * switches stay unbound.
     */
    fun initPreferences() {
        cloudPreference = findPreference<COUISwitchPreference>("setting_pref_cloud")
        initCloudPreference()

        cleanupPreference = findPreference<COUISwitchPreference>("setting_pref_cleanup")
        initCleanupPreference()
    }

    private fun initCleanupPreference() {
        cleanupPreference?.let {
            // Cleanup is enabled only when a phone-manager entry exists and the device is not restricted.
            val hasPhoneManager = FeatureFlags.getPhoneManagerEntry() != null
            it.setEnabled(hasPhoneManager && !AppUtils.INSTANCE.isOnePlus())
            // 注册监听
            it.setOnPreferenceChangeListener(this)
            // 应用初始状态
            val checked = PreferencesUtils.getBoolean(key = "cleanup_function_show", defaultValue = true)
            it.setChecked(checked)
        }
    }

    /**
     * 初始化 云功能开关
     */
    private fun initCloudPreference() {
        cloudPreference?.let {
            val enabled = GlobalSwitcherUtils.isCloudSwitchEnabled
            it.setEnabled(enabled)
            // 注册监听
            it.setOnPreferenceChangeListener(this)
            // 应用初始状态
            val checked = PreferencesUtils.getBoolean(key = "cloud_function_show", defaultValue = true)
            it.setChecked(checked)
        }
    }

    /**
     * The super view is cast to ViewGroup so its app bar can be removed before the preferences are
     * loaded into it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val onCreateView = super.onCreateView(inflater, container, savedInstanceState)
        // 更换view 去除actionbar
        val rootView = onCreateView as ViewGroup
        rootView.removeView(rootView.findViewById(ResourceIds.appbar_layout))
        val layoutRes = getLayoutRes()
        addPreferencesFromResource(layoutRes)
        initPreferences()
        return onCreateView
    }

    /**
     * Enabled state is read again on every resume, so it follows the current cloud switcher and
     * phone-manager entry rather than the values seen at creation.
     */
    override fun onResume() {
        super.onResume()
        // 重新设置开关可用状态
        cloudPreference?.setEnabled(GlobalSwitcherUtils.isCloudSwitchEnabled)
        // If the cleanup switch was never found, the cleanup check is skipped.
        val cleanup = cleanupPreference ?: return
        val hasPhoneManager = FeatureFlags.getPhoneManagerEntry() != null
        cleanup.setEnabled(hasPhoneManager && !AppUtils.INSTANCE.isOnePlus())
    }

}
