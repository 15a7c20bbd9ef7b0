package ui.loader

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Build
import app.camera.PrivacyPolicyControllerR
import app.teltalix.PrivacyPolicyControllerQ

/**
 * Asks once for agreement to the privacy policy. Until it is agreed no data is loaded; agreeing
 * stores the answer, so later starts do not ask again. Android 11 and above use the R dialog,
 * older releases the Q dialog.
 */
abstract class PrivacyPolicyController {

    interface AgreeCallback {
        fun onAgreeResult(agree: Boolean, noLongerRemind: Boolean = true)
    }

    private var dialog: Dialog? = null

    abstract fun createDialog(activity: Activity, callback: AgreeCallback): Dialog

    /**
     * Answers at once when already agreed; otherwise shows the dialog, and its answer goes to
     * callback. An answer kept for this run only is not stored when noLongerRemind is false.
     */
    fun checkAgreed(activity: Activity, callback: AgreeCallback) {
        if (isPolicyAgreed()) {
            callback.onAgreeResult(true, true)
            return
        }
        if (dialog?.isShowing == true) {
            return
        }
        dialog = createDialog(activity, object : AgreeCallback {
            override fun onAgreeResult(agree: Boolean, noLongerRemind: Boolean) {
                dialog = null
                if (agree) {
                    agreed = true
                    if (noLongerRemind) saveAgreed()
                }
                callback.onAgreeResult(agree, noLongerRemind)
            }
        }).also { it.show() }
    }

    fun dismissDialog() {
        dialog?.dismiss()
        dialog = null
    }

    companion object {
        private val isR = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
        private var instance: PrivacyPolicyController? = null
        private var agreed = false

        @JvmStatic
        fun getInstance(): PrivacyPolicyController =
            instance ?: (if (isR) PrivacyPolicyControllerR() else PrivacyPolicyControllerQ()).also { instance = it }

        /** Opens the preferences that keep the answer. */
        @JvmStatic
        fun init(context: Context) {
            if (isR) PrivacyPolicyControllerR.alertHelper.openPrefs(context) else PrivacyPolicyControllerQ.initDialogState(context)
        }

        /** Prepares the dialog's controller for the first screen. */
        @JvmStatic
        fun initPolicy() {
            getInstance()
        }

        @JvmStatic
        fun isPolicyAgreed(): Boolean {
            if (!agreed) {
                agreed = if (isR) PrivacyPolicyControllerR.alertHelper.shouldShow() else !PrivacyPolicyControllerQ.shouldShowDialog()
            }
            return agreed
        }

        private fun saveAgreed() {
            if (isR) PrivacyPolicyControllerR.alertHelper.disableAlert() else PrivacyPolicyControllerQ.saveDialogState()
        }
    }
}
