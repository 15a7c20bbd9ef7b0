/*
 * Walks the user through confirming an OTA package install before UpgradeTask is started.
 * prepareUpdate routes by where the package lives: paths on external storage or OTG get only a
 * centered notice, while internal paths get a confirmation dialog whose wording depends on whether
 * the package wipes data. For wipe packages, retryCount is object state shared across repeated
 * dialogs: each positive press goes through retryUpdate, which raises the count and shows the
 * dialog again until the third press starts the upgrade. prepareUpdate and the negative button
 * reset the count to zero, so each flow starts from the first warning.
 */
package app.update

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.CountDownTimer
import android.view.Gravity
import android.widget.TextView
import v2.AlertDialogBuilder
import app.media2.CheckedFile
import app.media2.VolumeEnvironment
import app.resource2.StringResourceIds
import app.util2.ToastUtils
import com.velvatra.common.utils.CommonUtils
import java.util.Locale

object UpgradeDialogHelper {

    /**
     * Number of wipe confirmations given so far in the current flow, from 0 to 3; showUpdateDialog
     * reads it to choose texts and whether to run the countdown.
     */
    private var retryCount = 0

    fun prepareUpdate(activity: Activity, checkedFile: CheckedFile?, path: String?, info: OtaPackageInfo) {
        retryCount = 0
        val upgradeInOtg = VolumeEnvironment.isPathInOtg(activity, path)
        val isInExternal = VolumeEnvironment.isPathInExternal(activity, path)
        val mContext: Context = activity
        // External storage is tested before OTG, so a path reported as both gets the SD card
        // warning; neither branch offers an upgrade.
        if (isInExternal) {
            val message = mContext.getString(StringResourceIds.upgrade_sdacrd_risk_warning_content)
            showMessageDialog(activity, message)
        } else if (upgradeInOtg) {
            val message = mContext.getString(StringResourceIds.upgrade_otg_risk_warning_content)
            showMessageDialog(activity, message)
        } else {
            if (info.isWipeData()) {
                // The battery is checked only on this first wipe confirmation; later presses go
                // straight through retryUpdate.
                showUpdateDialog(activity, { dialog, which ->
                    if (CommonUtils.getBatteryLeftPercent() < 20) {
                        // Resetting here makes the next attempt start again from the first wipe
                        // warning.
                        retryCount = 0
                        ToastUtils.showShortRes(StringResourceIds.lower_battery)
                    } else {
                        retryUpdate(activity, info)
                    }
                }, info.isWipeData())
            } else {
                // A non-wipe package needs a single confirmation and starts the upgrade directly
                // once the battery is at least 20 percent.
                showUpdateDialog(activity, { dialog, which ->
                    if (CommonUtils.getBatteryLeftPercent() < 20) {
                        ToastUtils.showShortRes(StringResourceIds.lower_battery)
                    } else {
                        UpgradeTask(activity).execute(info)
                    }
                }, info.isWipeData())
            }
        }
    }


    private fun showUpdateDialog(context: Context, positiveListener: DialogInterface.OnClickListener, isWipeData: Boolean) {
        val title = context.getResources().getString(StringResourceIds.system_update)
        var positiveText: String
        var message: String
        // A non-wipe package always gets its own tip; for a wipe package, count 0 shows the first
        // warning, 1 the second and 2 the final one, which uses update_now as the button label.
        if (!isWipeData) {
            positiveText = context.getResources().getString(StringResourceIds.update_now)
            message = context.getResources().getString(StringResourceIds.update_confirm_tip_not_wipe)
        } else if (retryCount == 2) {
            positiveText = context.getResources().getString(StringResourceIds.update_now)
            message = context.getResources().getString(StringResourceIds.update_confirm_tip_wipe2)
        } else if (retryCount == 1) {
            positiveText = context.getResources().getString(StringResourceIds.system_update_wipe_button)
            message = context.getResources().getString(StringResourceIds.update_confirm_tip_wipe1_new)
        } else {
            positiveText = context.getResources().getString(StringResourceIds.system_update_wipe_button)
            message = context.getResources().getString(StringResourceIds.update_confirm_tip_wipe)
        }

        var alertDialog = AlertDialogBuilder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText, positiveListener)
                .setNegativeButton(StringResourceIds.alert_dialog_no, { dialog, which -> retryCount = 0 })
                .show()
        if (isWipeData) {
            var positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
            if (retryCount == 2) {
                positiveButton.setEnabled(false)
                // On the final wipe confirmation the button stays disabled for five seconds while
                // a one-second timer appends the whole seconds left, so 3980 ms left shows
                // Label(3), and onFinish restores the label.
                object: CountDownTimer(5000, 1000) {
                    val originButtonText = positiveButton.getText() as String
                    override fun onTick(millisUntilFinished: Long) {
                        var result = String.format(Locale.getDefault(), "%d", millisUntilFinished / 1000)
                        positiveButton.setText("${originButtonText}(${result})")
                    }

                    override fun onFinish() {
                        positiveButton.setText(originButtonText)
                        positiveButton.setEnabled(true)
                    }
                }.start()
            } else {
                positiveButton.setEnabled(true)
            }
        }
    }

    private fun retryUpdate(activity: Activity, updateInfo: OtaPackageInfo) {
        // Trace: the first press raises the count to 1 and shows the second warning, the second
        // press raises it to 2 with the countdown dialog, and the third press raises it to 3 and
        // runs UpgradeTask.
        retryCount++
        if (retryCount < 3) {
            showUpdateDialog(activity, { dialog, which ->
                retryUpdate(activity, updateInfo)
            }, updateInfo.isWipeData())
        } else {
            UpgradeTask(activity).execute(updateInfo)
        }
    }

    private fun showMessageDialog(activity: Activity, message: String) {
        val messageDialog = AlertDialogBuilder(activity)
                .setTitle(StringResourceIds.dialog_notice)
                .setMessage(message)
                .setPositiveButton(StringResourceIds.positive_ok, null)
                .show()
        // The message view is looked up after show(); the as? cast leaves the default alignment
        // when the view is absent or not a TextView.
        val messageText = messageDialog.findViewById(android.R.id.message) as? TextView
        messageText?.let {
            it.gravity = Gravity.CENTER_HORIZONTAL
        }
    }
}
