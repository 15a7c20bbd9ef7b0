/*
 * Deletes selected files into the recycle bin on behalf of a UI observer. configure checks that
 * there are files and that the observer's context is a ComponentActivity, then registers for that
 * activity's lifecycle. It then either shows a confirmation dialog in the light version or starts
 * deletion directly. The dialog may first ask for device-credential confirmation, whose result
 * comes back through a NavigationInterface listener. Deletion goes to RecycleFileManager; its
 * callback plays a sound, marks files deleted, refreshes recent entries and reports to the
 * observer, and outside the release path it ends with onDestroy.
 */
package com.velvatra.recyclebin.operation.action

import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import app.category3.MainCategoryBridge
import v2.AlertDialogBuilder
import app.flags.FeatureFlags
import app.media2.DialogStyleHelper
import navigation.NavigationInterface
import app.recycle.callbacks.ChainableConfig
import app.recycle.entry.RecycleFileManager
import app.recyclebin.OperationCallback
import app.res2.StringIds2
import app.resources.R
import app.resources.AppContext
import app.selection2.BaseFileBean
import app.trash.TrashManager
import app.ui.base.OnActivityResultListener
import app.util2.FileLogger
import com.velvatra.common.utils.DeleteSoundUtil
import com.velvatra.recyclebin.operation.BaseOperation
import fileaction.BaseFileActionObserver
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import androidx.lifecycle.LifecycleObserver

/**
 * requestCode serves both as the id of the view that anchors the dialog on large screens and as
 * the request code passed to recycleFiles; the credential screen uses the separate REQUEST_CODE.
 */
class FileActionDelete @JvmOverloads constructor(
    private val mSelectFiles: List<BaseFileBean>,
    private val needCredentialCheck: Boolean = false,
    private val deleteMode: Int = 0,
    private val scene: Int = 0,
    private val requestCode: Int = 0
) : ChainableConfig<BaseFileActionObserver>, LifecycleObserver {

    /**
     * Stays null until configure succeeds and becomes null again after onDestroy; every use goes
     * through ?., so calls made after that do nothing.
     */
    private var uiObserver: BaseFileActionObserver? = null

    companion object {
        private const val TAG = "FileActionDelete"
        private const val REQUEST_CODE = 9070
    }

    /**
     * Both early returns leave uiObserver unset and register nothing. The direct path calls
     * realDeleteFile with showConfigDialog true, while the dialog path later passes false.
     */
    override fun configure(uiObserver: BaseFileActionObserver): FileActionDelete {
        if (mSelectFiles.isNullOrEmpty()) {
            FileLogger.debugWithTag(TAG, "Failed to execute: select file is empty")
            return this
        }
        val activity: Context? = uiObserver.context
        if (activity !is ComponentActivity) {
            FileLogger.warnWithTag(TAG, "Failed to execute: context is null or not an ComponentActivity")
            return this
        }

        this.uiObserver = uiObserver
        (this.uiObserver?.context as ComponentActivity).lifecycle.addObserver(this)

        val askDialog = FeatureFlags.isLightVersion()
        if (askDialog) {
            FileLogger.debugWithTag(TAG, "execute：" + "isLightVersion, ask user confirm")
            askUserConfirmDelete()
        } else {
            realDeleteFile()
        }
        return this
    }

    private fun askUserConfirmDelete() {
        val activity = getActivity() ?: run {
            FileLogger.warnWithTag(TAG, "askUserConfirmDelete: context is null")
            return
        }

        val isLargeScreen = DialogStyleHelper.isLargeScreen(activity)

        // On large screens the dialog is anchored to the view whose id is requestCode; elsewhere
        // targetView is null.
        val targetView: View? = if (isLargeScreen) activity.findViewById(requestCode) else null

        val builder = createDialogBuilder(activity)
            .setDialogGravity(DialogStyleHelper.getDialogGravity(activity, targetView))
            .setDialogAnimationStyle(DialogStyleHelper.getDialogAnimationStyle(activity, false, targetView))
            .setNeutralButton(StringIds2.delete_file) { _, _ ->
                FileLogger.debugWithTag(TAG, "askUserConfirmDelete: positive button clicked")
                if (needPasswordKeyguard()) {
                    FileLogger.debugWithTag(TAG, "isNeededShowPasswordKeyguard true")
                    showPasswordKeyguard(activity)
                } else {
                    realDeleteFile(false)
                }
            }

        // Large screens get no cancel button, only the delete action.
        if (!isLargeScreen) {
            builder.setNegativeButton(StringIds2.alert_dialog_no, null as DialogInterface.OnClickListener?)
        }

        builder.show()
    }

    internal fun createDialogBuilder(context: Context) : AlertDialogBuilder {
        return AlertDialogBuilder(context, R.style.COUIAlertDialog_Bottom)
    }

    /**
     * Runs on the activity's ON_DESTROY and also from the result callback. Because uiObserver is
     * nulled, a second call only logs.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        FileLogger.debugWithTag(TAG, "${"onDestroy()"}")
        if (uiObserver?.context is ComponentActivity) {
            (uiObserver?.context as ComponentActivity).lifecycle.removeObserver(this)
        }
        uiObserver = null
    }

    /**
     * The credential check applies only when it was requested and more than one file is selected,
     * and it is dropped when the device has no secure lock. For example, needCredentialCheck true
     * with 3 files on an unsecured device returns false.
     */
    private fun needPasswordKeyguard(): Boolean {
        val needKeyguard = needCredentialCheck && mSelectFiles.size > 1
        if (needKeyguard) {
            val keyguardManager = AppContext.application
                .getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            if (!keyguardManager.isDeviceSecure) {
                return false
            }
        }
        return needKeyguard
    }

    /**
     * showConfigDialog reaches RecycleFileManager inside RecycleFileParameters; nothing starts
     * when the context is null or not a ComponentActivity.
     */
    private fun realDeleteFile(
        showConfigDialog: Boolean = true
    ) {
        val context = uiObserver?.context
        if (context == null) {
            FileLogger.errorWithTag(TAG, "Failed to realDeleteFile: context is null")
            return
        }
        val callback: OperationCallback = object : OperationCallback {
            override fun onOperationResult(operationCode: Int, operationResult: BaseOperation.OperationResult) {
                FileLogger.debugWithTag(TAG,
                    "RecycleBinOperationListener" +
                            " total: " + operationResult.totalCount +
                            ", failed: " + operationResult.failedCount +
                            ", statusCode: " + operationResult.statusCode
                )

                // True when at least one file succeeded, e.g. total 5 and failed 2. All selected
                // files are then marked deleted and refreshed, not only those that succeeded.
                if (operationResult.totalCount > operationResult.failedCount) {
                    if (operationResult.statusCode != -4) {
                        DeleteSoundUtil.prepareOrPlaySound()
                    }

                    TrashManager.markDeleted(mSelectFiles)

                    MainScope().launch {
                        mSelectFiles.forEach {
                            MainCategoryBridge.INSTANCE.refreshRecentFileEntityCausedByDelete(it.data)
                        }
                    }
                }

                // Release applies only to operation code 6 with a status other than 0 or -4.
                var shouldRelease = false
                if (operationResult.statusCode != 0 &&
                    operationResult.statusCode != -4 &&
                    operationCode == 6) {
                    shouldRelease = true
                }
                // deleteMode 1001 always gets onActionDone with the operation code and success
                // count, even when shouldRelease is true; e.g. total 5 and failed 2 give
                // Pair(operationCode, 3L).
                if (deleteMode == 1001) {
                    uiObserver?.onActionDone(operationResult.totalCount > operationResult.failedCount, Pair(operationCode, (operationResult.totalCount - operationResult.failedCount).toLong()))
                } else if (shouldRelease) {
                    uiObserver?.onRelease()
                } else {
                    uiObserver?.onActionDone(operationResult.totalCount > operationResult.failedCount, null)
                }

                // On the release path onDestroy is skipped, so the lifecycle observer and
                // uiObserver stay in place.
                if (!shouldRelease) {
                    onDestroy()
                }
            }
        }

        FileLogger.debugWithTag(TAG, "Use recycle bin delete function to execute")
        // recycleFiles receives a separate ArrayList copy of the selection.
        val fileList: ArrayList<BaseFileBean> = ArrayList<BaseFileBean>(mSelectFiles.size).apply {
            addAll(mSelectFiles)
        }

        val parameters: RecycleFileManager.RecycleFileParameters = RecycleFileManager.RecycleFileParameters(
            showConfigDialog,
            scene,
            deleteMode,
            needCredentialCheck
        )
        (context as? ComponentActivity)?.let { it ->
            RecycleFileManager.getInstance().recycleFiles(it, fileList, callback, parameters, requestCode)
        }
    }

    /**
     * Only an Activity context is returned; any other context gives null, and askUserConfirmDelete
     * then stops.
     */
    private fun getActivity(): Activity? {
        val context: Context? = uiObserver?.context
        return if (context is Activity) {
            context
        } else {
            null
        }
    }

    /**
     * The result listener is set before the credential screen starts. Only a result with
     * REQUEST_CODE and RESULT_OK goes on to realDeleteFile(false). If the context fails the type
     * check, nothing is shown and no deletion follows.
     */
    private fun showPasswordKeyguard(context: Context) {
        if (context is NavigationInterface && (context is Fragment || context is Activity)) {
            (context as? NavigationInterface)?.setActivityResultListener(object : OnActivityResultListener {
                override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                    if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
                        realDeleteFile(false)
                    }
                }
            })
            // The extras give the Settings credential screen custom header texts for pattern and
            // password entry.
            val intent = Intent("android.app.action.CONFIRM_DEVICE_CREDENTIAL")
            intent.setPackage("com.android.settings")
            intent.putExtra("start_type", "customize_head")
            intent.putExtra(
                "customize_head_str_pattern",
                context.getString(StringIds2.string_delete_password_pattern)
            )
            intent.putExtra(
                "customize_head_str_password",
                context.getString(StringIds2.string_delete_password_number)
            )
            // If the credential screen cannot be started, the error is only logged and no deletion
            // follows.
            try {
                if (context is Fragment) {
                    context.startActivityForResult(intent, REQUEST_CODE)
                } else if (context is Activity) {
                    context.startActivityForResult(intent, REQUEST_CODE)
                }
            } catch (e: Exception) {
                FileLogger.errorWithTag(TAG, "Failed to start psd keyguard: " + e.message)
            }
        }
    }

}
