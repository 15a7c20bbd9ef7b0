/*
 * Turns FileActionOpen's result codes into UI. interceptResult switches on the code in the pair's
 * first element and reads any payload from the second, then shows toasts, dialogs or a slide
 * transition. The codes are the constants in the companion object. FILE_OPEN_ACCEPTED and
 * FILE_OPEN_FAILED have no branch, so they reach the else branch and return false like any unknown
 * code.
 */
package app.openfile

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.net.Uri
import android.view.ContextThemeWrapper
import app.resources4.AnimRes
import app.resources4.StringRes
import app.util2.FileLogger
import app.util2.ToastUtils
import com.velvatra.common.helper.uiconfig.UIConfigMonitor
import fileaction.BaseFileActionObserver
import v2.AlertDialogBuilder

open class FileOpenObserver(context: ContextThemeWrapper) : BaseFileActionObserver(context) {
    /**
     * Returns true when the code is handled here; it returns false for codes without a branch and
     * for a recommend-dialog payload it cannot use. Each payload's container type is checked with
     * is, but its elements are then cast without checks.
     */
    override fun interceptResult(
        context: Context,
        result: Pair<Any, Any?>
    ): Boolean {
        FileLogger.infoWithTag(
            TAG,
            "onChanged: "
        )
        val t = result.second
        when (result.first) {
            // Expects a Pair of two click listeners: the first drives the download button, the
            // second the open-with-other-app button.
            FILE_NOT_INSTALL_WPS -> {
                if (t is Pair<*, *>) {
                    val wpsClick = t.first as DialogInterface.OnClickListener
                    val fileManagerClick = t.second as DialogInterface.OnClickListener
                    // show choice dialog
                    showChoiceDialog(
                        context, wpsClick, fileManagerClick,
                        context.getString(StringRes.not_install_wps),
                        context.getString(StringRes.go_to_download),
                        context.getString(StringRes.open_with_other_app),
                        context.getString(StringRes.button_cancel_text), true
                    )
                }
            }
            // The action is reported as failed after the toast, since nothing was opened.
            FILE_NOT_EXIST -> {
                ToastUtils.showShortRes(StringRes.toast_file_not_exist)
                onActionDone(false, null)
            }
            // The Triple is (uri, openFlag, isFinish), in the order openUnknownFile builds it.
            FILE_UNKNOWN_PREVIEW -> {
                if (t is Triple<*, *, *>) {
                    val dialog = FileTypeDialog()
                    dialog.showFileTypeDialog(
                        context,
                        t.first as Uri,
                        t.second as Boolean,
                        t.third as Boolean
                    )
                }
            }
            NEED_CANCEL_OPEN_ANIMATION -> {
                // overridePendingTransition exists only on Activity, so other contexts skip the
                // transition.
                if (context is Activity) {
                    context.overridePendingTransition(
                        AnimRes.coui_open_slide_enter,
                        AnimRes.coui_open_slide_exit
                    )
                }
            }
            NEED_FINISH -> {
                // Shows a toast only while a zoom window is shown; otherwise the notice is handled
                // with no visible effect.
                if (UIConfigMonitor.isZoomWindowShown()) {
                    ToastUtils.showLongRes(StringRes.toast_opened_without_window_mode)
                }
            }
            FILE_OPEN_DRM -> {
                ToastUtils.showShortRes(StringRes.string_drm_unable_to_open)
                // As with FILE_NOT_EXIST, the action ends as failed after the toast.
                onActionDone(false, null)
            }
            // The Pair is (primary package, fallback package) from showUnknownFileDialog. The
            // title appends the first, and the download button passes the second to downloadApp.
            APP_RECOMMEND_DIALOG -> {
                if (t is Pair<*, *> && context is Activity) {
                    AlertDialogBuilder(context)
                        .setTitle("${context.getString(StringRes.unknown_file_message1)}${t.first}")
                        .setPositiveButton(StringRes.go_to_download) { _, _ ->
                            val pkg = t.second as String
                            FileActionOpen.UnknownFileManager.downloadApp(context, pkg)
                        }
                        .setNegativeButton(android.R.string.cancel, null)
                        .show()
                } else {
                    FileLogger.warnWithTag(
                        TAG,
                        "onChanged: APP_RECOMMEND_DIALOG can not be inited"
                    )
                    return false
                }
            }
            else -> return false
        }
        return true
    }

    /**
     * The positive, neutral and negative buttons map to the two listeners and a cancel button with
     * no listener.
     */
    fun showChoiceDialog(
        context: Context,
        wpsClickListener: DialogInterface.OnClickListener?,
        fileManagerClickListener: DialogInterface.OnClickListener?,
        message: String?,
        wpsButtonText: String?,
        fileManagerText: String?,
        buttonCancelText: String?,
        isCancelable: Boolean
    ) {
        AlertDialogBuilder(context)
            .setTitle(message)
            .setPositiveButton(wpsButtonText, wpsClickListener)
            .setNeutralButton(fileManagerText, fileManagerClickListener)
            .setNegativeButton(buttonCancelText, null)
            .setCancelable(isCancelable)
            .show()
    }

    companion object {
        private const val TAG = "FileOpenObserver"

        const val FILE_OPEN_ACCEPTED = -1000
        const val FILE_OPEN_FAILED = -1001
        const val FILE_NOT_INSTALL_WPS = 0
        const val FILE_NOT_EXIST = 1
        const val FILE_UNKNOWN_PREVIEW = 2
        const val NEED_CANCEL_OPEN_ANIMATION = 3
        const val NEED_FINISH = 4
        const val FILE_OPEN_DRM = 5
        const val APP_RECOMMEND_DIALOG = 6
    }
}
