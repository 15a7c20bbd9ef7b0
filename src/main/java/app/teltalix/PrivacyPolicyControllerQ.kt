/*
 * Builds the first-run consent dialog and stores whether it has been answered, using one of two
 * paths chosen by the overseas-region flag. Overseas builds show a statement dialog with a "no
 * longer remind" checkbox and keep their flag under local_config/cta_dialog_should_show. Other
 * builds show a privacy dialog with a clickable link, and their state goes to
 * PrivacyPolicyControllerR.alertHelper. In both dialogs the agree result is reported only from the
 * dismiss listener, so every way of closing the dialog reaches the callback. Cancel also finishes
 * the activity.
 */
package app.teltalix

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.KeyEvent
import android.widget.TextView
import app.flags.FeatureFlags
import app.flags.PropertyCompat
import app.camera.PrivacyPolicyControllerR
import app.resources.LayoutRes
import app.resources.StringIds
import app.resources.ViewIds
import app.util2.FileLogger
import app.util2.PermissionUtils
import app.util2.PreferencesUtils
import com.velvatra.common.utils.CommonUtils
import span.ClickableColorSpan
import ui.loader.PrivacyPolicyController
import ui.loader.PrivacyPolicyController.AgreeCallback
import v2.AlertDialogBuilder
import v2.StatementDialogBuilder

class PrivacyPolicyControllerQ : PrivacyPolicyController() {

    /**
     * Both factories report through the same AgreeCallback, but only the statement dialog passes
     * the remind flag.
     */
    override fun createDialog(activity: Activity, callback: AgreeCallback): Dialog {
        return if (FeatureFlags.isOverseasRegion()) {
            createStatementDialog2(activity, callback)
        } else {
            createPrivacyDialog(activity, callback)
        }
    }

    fun createStatementDialog2(activity: Activity, callback: AgreeCallback): Dialog {
        FileLogger.debugWithTag(TAG, "createStatementDialog()")
        val appName: String = activity.getString(StringIds.app_name)
        val appPermission: String = activity.getString(StringIds.text_runtime_write_external_storage)
        val message = activity.getString(StringIds.text_runtime_dialog_disc, appName, appPermission)

        // Defaults for any dismissal without the positive button: the callback then gets agreed
        // false with noLongerRemind still true.
        var agreed = false
        var noLongerRemind = true

        val builder: StatementDialogBuilder = StatementDialogBuilder(activity).apply {
            setTitle(StringIds.title_runtime_dialog_title)
            setMessage(message)
            setCheckBoxChecked(true)
            setHasCheckBox(true)

            setPositiveButtonText(StringIds.btn_runtime_dialog_ok)
            setNegativeButtonText(StringIds.btn_runtime_dialog_cancel)
            // Negative finishes the activity, and the dialog's dismissal still reports agreed
            // false. Positive records the checkbox state, which starts checked.
            setOnClickListener { which, isChecked ->
                when (which) {
                    DialogInterface.BUTTON_NEGATIVE -> {
                        activity.finish()
                    }
                    DialogInterface.BUTTON_POSITIVE -> {
                        agreed = true
                        noLongerRemind = isChecked
                    }
                }
            }

            setStatementAndPrivacy(
                StringIds.text_security_alertdialog_statement,
                StringIds.title_security_alertdialog_privacy
            )
            // The extra link button is shown only when shouldShowStatementLink matches.
            setShowLinkButton(shouldShowStatementLink())
            setLinkButtonClick {
                PermissionUtils.showPrivacyStatement(activity)
            }
        }

        return builder.create().apply {
            // Touches outside the dialog do not close it. Other dismissals still fire the listener
            // below.
            setCanceledOnTouchOutside(false)
            setOnDismissListener {
                callback.onAgreeResult(agreed, noLongerRemind)
            }
        }
    }

    fun createPrivacyDialog(activity: Activity, callback: AgreeCallback): Dialog {
        val view = activity.layoutInflater.inflate(LayoutRes.privacy_content, null)
        val linkTitleView = view.findViewById<TextView>(ViewIds.privacy_link)
        var title = activity.getString(StringIds.privacy_policy_declare_title)
        var link = activity.getString(StringIds.privacy_policy_link)
        if (CommonUtils.isRtl()) {
            // Left-to-right marks keep the text direction stable in RTL layouts
            title = "\u200E$title"
            link = "$link\u200E"
        }
        // The link text and title carry the marks added above only in RTL.
        linkTitleView.text = link
        val tvContent = view.findViewById<TextView>(ViewIds.privacy_policy_text)
        tvContent.text = buildPrivacyText(activity, tvContent)
        // A transparent highlight hides the selection tint when the span is tapped, and
        // LinkMovementMethod is needed for ClickableColorSpan to receive clicks.
        tvContent.highlightColor =
            activity.resources.getColor(android.R.color.transparent)
        tvContent.movementMethod = LinkMovementMethod.getInstance()

        var agreed = false
        val alertDialogBuilder: AlertDialogBuilder = AlertDialogBuilder(activity)
        alertDialogBuilder.setTitle(title)
        alertDialogBuilder.setView(view)
        alertDialogBuilder.setPositiveButton(
            StringIds.privacy_policy_ok
        ) { _, _ ->
            agreed = true
        }
        alertDialogBuilder.setNegativeButton(
            StringIds.btn_runtime_dialog_cancel
        ) { _, _ ->
            activity.finish()
        }
        // Not cancelable, so back is handled only by the key listener below.
        alertDialogBuilder.setCancelable(false)
        // Back on key-down dismisses the dialog, which reports agreed false, and finishes the
        // activity. Returning false leaves the event unconsumed.
        alertDialogBuilder.setOnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
                dialog.dismiss()
                activity.finish()
            }
            false
        }
        alertDialogBuilder.setOnDismissListener {
            callback.onAgreeResult(agreed)
        }
        return alertDialogBuilder.create()
    }

    companion object {

        private const val TAG = "PrivacyPolicyControllerQ"

        fun shouldShowDialog(): Boolean {
            return if (FeatureFlags.isOverseasRegion()) {
                // With the flag on, a missing key reads as true, so the dialog is shown.
                !FeatureFlags.isRuntimePermissionAlertSupported()
                        || PreferencesUtils.getBoolean("local_config", "cta_dialog_should_show", true)
            } else {
                PrivacyPolicyControllerR.alertHelper.shouldShow()
            }
        }

        /**
         * Overseas builds only call getSharedPreferences on local_config, and only when the
         * runtime alert is supported. The returned preferences are not kept here.
         */
        fun initDialogState(context: Context) {
            if (FeatureFlags.isOverseasRegion()) {
                if (FeatureFlags.isRuntimePermissionAlertSupported()) {
                    context.getSharedPreferences("local_config", Context.MODE_PRIVATE)
                }
            } else {
                PrivacyPolicyControllerR.alertHelper.openPrefs(context)
            }
        }

        /**
         * Writes the same flag that shouldShowDialog reads, so after this call the overseas check
         * depends only on isRuntimePermissionAlertSupported.
         */
        fun saveDialogState() {
            FileLogger.debugWithTag(TAG, "saveStatementDialogState()")
            if (FeatureFlags.isOverseasRegion()) {
                PreferencesUtils.putValue("local_config", "cta_dialog_should_show", false)
            } else {
                PrivacyPolicyControllerR.alertHelper.disableAlert()
            }
        }

        private fun shouldShowStatementLink(): Boolean {
            val region = PropertyCompat.getBuildVersion()
            FileLogger.debugWithTag(TAG, "shouldShowStatementLink: region=$region")
            // Compares the build-version property, logged as the region, case-insensitively
            // against the two listed values.
            return "EUEX".equals(region, true) || "JP".equals(region, true)
        }

        private fun buildPrivacyText(activity: Activity, view: TextView): CharSequence {
            val clickable = activity.getString(StringIds.file_manager_permission_privacy)
            var contentText = activity.getString(
                StringIds.permission_privacy_declare_content,
                activity.getString(StringIds.color_runtime_internet),
                activity.getString(StringIds.color_runtime_external_storage),
                clickable
            )
            if (CommonUtils.isRtl()) {
                // The marks are added before indexOf, so the span offsets already account for the
                // leading mark.
                contentText = "\u200E$contentText\u200E"
            }
            // Span bounds come from where the clickable text sits in the formatted string: for
            // "Read the Privacy Policy" with clickable "Privacy Policy", start is 9 and end is 9 +
            // 14 = 23.
            val start = contentText.indexOf(clickable)
            val end = start + clickable.length
            val clickableSpan = ClickableColorSpan(activity).apply {
                setListener { PermissionUtils.showPrivacyStatement(activity) }
            }
            val ssb = SpannableStringBuilder(contentText)
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the clickable
            // range.
            ssb.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            return ssb
        }
    }
}
