/*
 * Drives the name dialog for NewFolderAction. Code 0 opens a dialog whose buttons send the typed
 * text, or null, back through the callback carried in the payload. Codes 3 and 6 show a toast and
 * leave the dialog open. Other codes return false for the base observer, with -1000 and -1001
 * first dismissing the dialog.
 */
package app.newfolder

import android.content.Context
import android.content.DialogInterface
import android.view.ContextThemeWrapper
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.resources4.StringRes
import app.util2.ToastUtils
import fileaction.BaseFileActionObserver
import v2.AlertDialogBuilder

/**
 * Observer of NewFolderAction: shows the name dialog on code 0, the empty-name and taken-name
 * messages on 3 and 6, and closes the dialog when the action ends.
 */
open class NewFolderObserverBase(context: ContextThemeWrapper) : BaseFileActionObserver(context) {
    private var nameDialog: AlertDialog? = null

    @Suppress("UNCHECKED_CAST")
    override fun interceptResult(context: Context, result: Pair<Any, Any?>): Boolean {
        when (result.first) {
            0 -> showNameDialog(context, result.second as (String?) -> Unit)
            3 -> ToastUtils.showShortRes(StringRes.toast_file_name_empty)
            6 -> ToastUtils.showShortRes(StringRes.toast_folder_exist)
            else -> {
                if (result.first in setOf(-1000, -1001, -1002)) nameDialog?.dismiss()
                return false
            }
        }
        return true
    }

    private fun showNameDialog(context: Context, answer: (String?) -> Unit) {
        val input = EditText(context)
        val dialog = AlertDialogBuilder(context).setTitle(StringRes.menu_new_folder).setView(input)
            .setPositiveButton(StringRes.dialog_ok, null)
            .setNegativeButton(StringRes.dialog_cancel) { _, _ -> answer(null) }
            .show()
        // Setting the listener after show() replaces the builder's auto-dismissing handler, so
        // pressing OK keeps the dialog open until the action reports its end.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener { answer(input.text.toString()) }
        // Back or an outside tap also sends null, which makes the action cancel.
        dialog.setOnCancelListener { answer(null) }
        nameDialog = dialog
    }
}
