/*
 * Coordinates dragging and opening local files on a connected PC, plus URI grants for a connected
 * pad, from one process-wide controller. Content observers on the PC and pad state settings drive
 * refreshConnectState and refreshPadConnectState. Those decide whether to open, re-register or
 * close the synergy client. Drags gather file records on a background coroutine and hand them to
 * sync. Every file or URI granted along the way is kept in a set so it can be revoked when the
 * connection state changes. Shared fields such as connectStatus and stopCollectFlag are written
 * from the main looper and from GlobalScope coroutines.
 */
package com.oplus.filemanager.lorlanor

import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.Settings
import android.view.MotionEvent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import app.selection2.BaseFileBean
import synergycallback.ClientDelegate
import synergycallback.TransferCallback
import com.velvatra.common.utils.CommonUtils
import com.oplus.content.OplusFeatureConfigManager
import app.resources.AppContext
import app.resources.StringIds
import app.lorlanor.PcConnectDataHelper
import app.lorlanor.ResourceIds
import transferinfo.ByteSpan
import transferinfo.DisplayEvent
import transferinfo.TransferRecord
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import ui.loader.PrivacyPolicyController
import app.synergy2.SynergyClientManager
import synergy.transfer.FileTransfer
import app.util2.FileLogger
import app.util2.PermissionUtils
import app.util2.ToastUtils
import java.util.ArrayList
import java.util.HashSet

/**
 * Singleton reached through getInstance. connectStatus moves from 0 to 1 when connectRemote
 * starts, to 2 in onConnected, and back to 0 on disconnect or on the MSG_CLOSE timeout.
 */
class PcConnectController private constructor() {

    // 平板协同
    private var padConnectState: Int = 0

    // pc协同连接
    private var connectStatus: Int = 0
    /**
     * Cleared at the start of every drag and set by stopFileCollection or by the count limit. The
     * collectors check it between files, and the drag skips sync when it is set.
     */
    private var stopCollectFlag = false

    // 当前pc协同状态
    private var screenCastState: Int = 0
    /**
     * Holds the value screenCastState had before the last refresh, so isNewlyConnected can detect
     * a move away from 0.
     */
    private var lastScreenCastState: Int = 0

    /**
     * Created on first use with the application context.
     */
    private val remoteSynergyService by lazy { SynergyClientManager(AppContext.getContext()) }
    val fileOperator by lazy { PcConnectDataHelper() }
    /**
     * The running openFileOnRemote request, if any. A new open cancels it, the request clears it
     * when it finishes, and onDisconnected cancels it.
     */
    private var pendingTransferJob: Deferred<Unit>? = null
    /**
     * Files granted for a drag. It is filled from background coroutines and cleared by
     * resetDragFile, so every access locks on the set itself.
     */
    private val selectedFiles by lazy { HashSet<BaseFileBean>() }
    /**
     * URIs granted for the pad. They are revoked together once the pad state returns to
     * PAD_NOT_CONNECT.
     */
    private val selectedUris by lazy { HashSet<Uri>() } //pad拖拽权限管理

    /**
     * Item picked under the touch point. Set back to null when the selection already contains it,
     * so it is not appended twice.
     */
    private var lastSelectedFile: BaseFileBean? = null
    /**
     * Set by each open request, and its permissions are revoked in disconnectRemote.
     */
    private var openedFileInfo: TransferRecord? = null //正准备打开的文件

    /**
     * Built once by connectRemote and dropped in disconnectRemote, so the next connect builds a
     * fresh delegate.
     */
    private var remoteServiceCallback: ClientDelegate? = null
    /**
     * Created and registered in onConnected, re-registered by refreshConnectState while the status
     * is 2, and unregistered in onDisconnected.
     */
    private var fileOpenListener: TransferCallback? = null
    /**
     * Non-null once monitoring has started, which makes startScreenCastMonitor run its setup only
     * once.
     */
    private var screenCastObserver: ContentObserver? = null
    var padCastObserver: ContentObserver? = null
    var padRefreshObserver: ContentObserver? = null

    /**
     * Apart from logging, only matches acts: it moves the saved copy and reloads the list. query
     * always answers with an empty list.
     */
    private fun newTransferCallback(): TransferCallback {
        return object : TransferCallback {

            /**
             * A file opened on the remote side was saved: the saved copy at current replaces the
             * file at target. The local list is refreshed either way.
             */
            override fun matches(current: String?, target: String?): Boolean {
                FileLogger.debugWithTag(
                    TAG,
                    "onFileOpenSaved: current=$current, target=$target"
                )
                // Returns whatever moveFile reports. The reload below runs whether or not the move
                // succeeded.
                val localFileOwner =
                    PcConnectDataHelper.moveFile(current, target)
                fileOperator.loadData()
                return localFileOwner
            }

            override fun add(info: TransferRecord?) {
                FileLogger.debugWithTag(TAG, "onFileOpen: ${info?.fileName}")
            }

            override fun remove(info: TransferRecord?) {
                FileLogger.debugWithTag(TAG, "onFileOpenFail: ${info?.fileName}")
            }

            override fun update(info: TransferRecord?) {
                FileLogger.debugWithTag(TAG, "onFileOpenSuccess: ${info?.fileName}")
            }

            override fun query(clientId: ByteSpan?): List<TransferRecord> {
                return ArrayList()
            }

            override fun register(displayState: DisplayEvent?) {
                FileLogger.debugWithTag(TAG, "onDisplayStateChange: $displayState")
            }
        }
    }

    /**
     * Acts as a connect timeout on the main looper. If MSG_CLOSE arrives while the status is still
     * 1 because onConnected never came, the status falls back to 0. The next refreshConnectState
     * then calls connectRemote again instead of waiting.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            val what = msg.what
            if (what == MSG_CLOSE && connectStatus == 1) {
                connectStatus = 0
            }
        }
    }

    /**
     * Revokes on a background coroutine. The returned Deferred is not awaited, so callers continue
     * before the grants are gone.
     */
    fun resetDragFile() {
        GlobalScope.async {
            // Uses the same lock as the collectors, so clear cannot interleave with files being
            // added.
            synchronized(selectedFiles) {
                for (baseFileBean in selectedFiles) {
                    fileOperator.revokeFilePermissions(baseFileBean)
                }
                selectedFiles.clear()
            }
        }
    }

    /**
     * 标记停止采集
     */
    fun stopFileCollection() {
        stopCollectFlag = true
    }


    /**
     * Acts only while connecting or connected. After closing the client, it calls the delegate's
     * onDisconnected itself so the usual teardown runs: status back to 0, drag grants revoked,
     * pending open cancelled and listener unregistered.
     */
    fun disconnectRemote() {
        if (connectStatus == 1 || connectStatus == 2) {
            try {
                remoteSynergyService.clearDelegate()
                remoteSynergyService.close2()
                openedFileInfo?.let { fileOperator.revokeSynergyPermissions(it) }
                openedFileInfo = null
            } catch (e: Exception) {
                FileLogger.debugWithTag(TAG, "unbindSynergyService exception: $e")
            }
            remoteServiceCallback?.onDisconnected()
            remoteServiceCallback = null
        }
    }

    /**
     *  pad拖拽权限申请，记录
     */
    fun registerPadUris(uriList: ArrayList<Uri>) {
        if (padConnectState == PAD_NOT_CONNECT) return
        for (uri in uriList) {
            selectedUris.add(uri)
            fileOperator.grantPadPermission(uri)
        }
    }

    /**
     *  释放pcConnect的Uri集
     */
    fun resetPadUriPermissions() {
        if (padConnectState != PAD_NOT_CONNECT) return
        GlobalScope.async {
            for (uri in selectedUris) {
                fileOperator.revokePadPermission(uri)
            }
            selectedUris.clear()
        }
    }

    /**
     * The status is set to 1 before anything else, and the timeout is posted even when setting up
     * the client threw.
     */
    private fun connectRemote() {
        FileLogger.debugWithTag(TAG, "connect start")
        connectStatus = 1
        try {
            if (remoteServiceCallback == null) {
                remoteServiceCallback = object : ClientDelegate {
                    override fun onConnected() {
                        FileLogger.debugWithTag(TAG, "onOpen: Remote service onOpen")
                        connectStatus = 2
                        handler.removeMessages(MSG_CLOSE)
                        try {
                            if (fileOpenListener == null) {
                                fileOpenListener = newTransferCallback()
                            }
                            remoteSynergyService.registerCallback(fileOpenListener)
                        } catch (e: Exception) {
                            FileLogger.debugWithTag(TAG, "onOpen() failed: ${e.message}")
                        }
                    }

                    override fun onDisconnected() {
                        FileLogger.debugWithTag(TAG, "onClose(): Remote service onClose")
                        connectStatus = 0
                        handler.removeMessages(MSG_CLOSE)
                        resetDragFile()
                        try {
                            pendingTransferJob?.cancel()
                            pendingTransferJob = null
                            if (fileOpenListener != null) {
                                remoteSynergyService.unregisterCallback(fileOpenListener)
                                fileOpenListener = null
                            }
                            remoteSynergyService.clearDelegate()
                        } catch (e: Exception) {
                            FileLogger.debugWithTag(TAG, "onClose() failed: ${e.message}")
                        }
                    }
                }
            }
            val service = remoteSynergyService
            service.setDelegate(remoteServiceCallback)
            // The client opens only when the state has just changed from 0. Later refreshes
            // while still connected only reset the delegate.
            if (isNewlyConnected) {
                remoteSynergyService.open()
            }
        } catch (e2: Exception) {
            FileLogger.debugWithTag(TAG, "connect() failed: ${e2.message}")
        }
        // Removing first keeps at most one pending MSG_CLOSE, so each call restarts the full
        // delay.
        handler.removeMessages(MSG_CLOSE)
        handler.sendEmptyMessageDelayed(MSG_CLOSE, MSG_CLOSE_DELAY)
    }

    /**
     * The default point (-1, -1) means the current selection is sent. For example,
     * dragFileOnRemote() sends the selection, while dragFileOnRemote(120f, 300f) also picks the
     * item under that point.
     */
    fun dragFileOnRemote(x: Float = -1f, y: Float = -1f) {
        FileLogger.debugWithTag(TAG, "dragFileOnRemote: point[$x, $y]")
        GlobalScope.async {
            // Reset here so a stop requested for an earlier drag does not cancel this one.
            stopCollectFlag = false
            val fileInfoList = if (x == -1f && y == -1f) {
                collectSelectedFileInfos()
            } else {
                collectFileInfosAtPoint(x, y)
            }
            // A stopped or over-limit collection sends nothing, not even the records gathered so
            // far.
            if (!stopCollectFlag) {
                remoteSynergyService.sync(fileInfoList)
            }
        }
    }

    /**
     * Returns true once the request has been launched, not when the remote side opened the file.
     * It returns false for an unsupported device, a touch not from the PC, no PC connection, a
     * type that cannot be transferred, or an exception while launching.
     */
    fun openFileOnRemote(file: BaseFileBean, motionEvent: MotionEvent?): Boolean {
        if (!isPcConnectSupported) {
            return false
        }
        if (motionEvent == null || !PcConnectDataHelper.isTouchEventFromPC(motionEvent)) return false
        if (!isConnected) return false
        if (!fileOperator.isTransferable(file)) {
            FileLogger.debugWithTag(
                TAG,
                "openFileOnRemote ignore: type not allow, type=${file.localType}, name=${file.displayName}"
            )
            return false
        }
        try {
            // Only the newest open request is allowed to run.
            pendingTransferJob?.cancel()
            pendingTransferJob =
                GlobalScope.async {
                    openedFileInfo = fileOperator.buildSynergyFileInfo(file)
                    val result = remoteSynergyService.request(openedFileInfo)
                    pendingTransferJob = null
                    FileLogger.debugWithTag(
                        TAG,
                        "openFileOnRemote done: result=$result, name=${file.displayName}"
                    )
                }
            return true
        } catch (e: Exception) {
            FileLogger.debugWithTag(
                TAG,
                "openFileOnRemote failed: ${file.displayName}, ${e.message}"
            )
            return false
        }
    }

    /**
     * Manual counterpart of bindLifecycle for owners that report their own pause state.
     */
    fun updateOwnerState(owner: LifecycleOwner, isPaused: Boolean) {
        if (isPaused) {
            fileOperator.removeDataSource(owner)
        } else {
            fileOperator.addDataSource(owner)
        }
    }

    /**
     * Ties the owner's data source to its pause and resume events.
     */
    fun bindLifecycle(owner: LifecycleOwner) {
        owner.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            fun onPause() {
                fileOperator.removeDataSource(owner)
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun onResume() {
                fileOperator.addDataSource(owner)
            }
        })
    }

    /**
     * Registers with notifyForDescendants set to true, then refreshes at once so the current state
     * applies without waiting for a change.
     */
    fun startScreenCastMonitor() {
        if (screenCastObserver == null) {
            FileLogger.debugWithTag(TAG, "checkConnect: start to monitor screen cast state")
            val observer: ContentObserver = object : ContentObserver(Handler(Looper.getMainLooper())) {
                override fun onChange(selfChange: Boolean, uri: Uri?) {
                    FileLogger.debugWithTag(TAG, "checkConnect: screen cast state changed")
                    refreshConnectState()
                }
            }
            try {
                val context = AppContext.getContext()
                val connectStateUri: Uri = Settings.Secure.getUriFor(PC_CONNECT_STATE)
                context.contentResolver.registerContentObserver(connectStateUri, true, observer)
            } catch (th: Throwable) {
                FileLogger.warnWithTag(
                    TAG,
                    "checkConnect: failed to monitor screen cast state, ${th.message}"
                )
                screenCastObserver = null
            }
            screenCastObserver = observer
            refreshConnectState()
        }
    }

    /**
     * Nulls both fields so checkIsPadConnect can register the observers again later.
     */
    fun stopPadMonitor() {
        padCastObserver?.let {
            AppContext.getContext().contentResolver.unregisterContentObserver(it)
            padCastObserver = null
        }
        padRefreshObserver?.let {
            AppContext.getContext().contentResolver.unregisterContentObserver(it)
            padRefreshObserver = null
        }
    }

    /**
     * A failed read counts as 0, which means disconnected. Example: when the setting goes from 0
     * to 1 with status 0, isConnected is true, so connectRemote runs. isNewlyConnected is also
     * true, so the client is opened. If the status is already 2, only the listener is registered
     * again.
     */
    private fun refreshConnectState() {
        lastScreenCastState = screenCastState
        screenCastState = try {
            val context = AppContext.getContext()
            Settings.Secure.getInt(context.contentResolver, PC_CONNECT_STATE, 0)
        } catch (th: Throwable) {
            FileLogger.warnWithTag(
                TAG,
                "internalCheckConnect: get screen cast state failed, ${th.message}"
            )
            0
        }
        FileLogger.debugWithTag(TAG, "internalCheckConnect: screen cast state=$screenCastState")
        // Every PC state change revokes the grants of the last drag.
        resetDragFile()
        if (isConnected) {
            if (connectStatus == 2) {
                try {
                    remoteSynergyService.registerCallback(fileOpenListener)
                } catch (e: Exception) {
                    FileLogger.debugWithTag(
                        TAG,
                        "internalCheckConnect register transfer exception: $e"
                    )
                }
            } else {
                connectRemote()
            }
        } else {
            disconnectRemote()
        }
    }

    /**
     * A failed read gives 0, which is treated as PAD_NOT_CONNECT.
     */
    private fun refreshPadConnectState() {
        padConnectState = try {
            val result: Int =
                Settings.Global.getInt(AppContext.getContext().contentResolver, PAD_CONNECT_STATE, 0)
            FileLogger.debugWithTag(TAG, "check Is Pad Connect  sate:$result")
            result
        } catch (th: Throwable) {
            FileLogger.errorWithTag(
                TAG,
                "checkIsPadConnect: get screen pad cast state failed, ${th.message}"
            )
            0
        }
    }

    /**
     * Only non-directory items count toward the limit, but directories are still turned into
     * records. Example: 101 files abort the drag with a toast and an empty list. 100 files and 50
     * folders pass and yield 150 records.
     */
    private fun collectSelectedFileInfos(): List<FileTransfer> {
        val recordList = ArrayList<FileTransfer>()
        val files = fileOperator.getSelectItems()
        val fileCount = files?.count { !it.isDirectory } ?: 0
        if (fileCount > FILE_TRANSFER_MAX_COUNT) {
            stopFileCollection()
            // The toast has to be shown on the main thread, while collection runs on a background
            // dispatcher.
            GlobalScope.launch(Dispatchers.Main) {
                ToastUtils.showLong(
                    AppContext.getContext().getString(
                        StringIds.toast_send_beyond_count_new,
                        FILE_TRANSFER_MAX_COUNT
                    )
                )
            }
            return recordList
        }

        if (files != null) {
            for (presetFile in files) {
                if (stopCollectFlag) {
                    return recordList
                }
                recordList.add(fileOperator.buildFileInfo(presetFile))
                // Recorded so resetDragFile can revoke the file's permissions later.
                synchronized(selectedFiles) { selectedFiles.add(presetFile) }
            }
        }
        FileLogger.debugWithTag(TAG, "getFileInfoList: select count=" + recordList.size)
        return recordList
    }

    /**
     * Returns the current selection followed by the item under the point, unless that item is
     * already in the selection. The return inside forEach leaves the whole function with the
     * records built so far.
     */
    fun collectFileInfosAtPoint(
        x: Float,
        y: Float,
        restoreMode: Boolean = DEFAULT_RESTORE_MODE
    ): List<FileTransfer> {
        val recordList = ArrayList<FileTransfer>()
        lastSelectedFile = fileOperator.selectPositionItem(x, y, restoreMode)
        fileOperator.getSelectItems()?.forEach { presetFile ->
            if (stopCollectFlag) {
                return recordList
            }
            val fileInfo = fileOperator.buildFileInfo(presetFile)
            recordList.add(fileInfo)
            synchronized(selectedFiles) { selectedFiles.add(presetFile) }
            // Compares by identity, so an equal but distinct object for the picked item would
            // still be appended.
            if (lastSelectedFile?.let { lastFile -> presetFile === lastFile } == true) {
                lastSelectedFile = null
            }
        }
        if (!stopCollectFlag) {
            lastSelectedFile?.let {
                synchronized(selectedFiles) { selectedFiles.add(it) }
                recordList.add(fileOperator.buildFileInfo(it))
            }
        }
        FileLogger.debugWithTag(TAG, "getFileInfoList: select count=" + recordList.size)
        return recordList
    }

    /**
     * Setting values 1 and 2 both count as connected, and any other value counts as disconnected.
     */
    val isConnected: Boolean
        get() = screenCastState == 1 || screenCastState == 2

    val isPadConnected: Boolean
        get() = padConnectState == 1

    /**
     * True only for the refresh right after the setting leaves 0. For example, 0→2 gives true and
     * 2→1 gives false.
     */
    val isNewlyConnected:Boolean
        get() =  lastScreenCastState == 0 && screenCastState != 0

    /**
     * Monitoring needs both the privacy policy consent and storage permission. Otherwise the
     * client is closed and the observer removed, so a later call can register it again.
     */
    fun updateScreenCastMonitor() {
        if (!isPcConnectSupported) {
            return
        }
        if (PrivacyPolicyController.isPolicyAgreed() && PermissionUtils.hasStoragePermission()) {
            startScreenCastMonitor()
        } else {
            disconnectRemote()
            screenCastObserver?.let {
                AppContext.getContext().contentResolver.unregisterContentObserver(it)
                screenCastObserver = null
            }
        }
    }

    /**
     * Pad monitoring is limited to devices whose is_tablet resource is true.
     */
    fun updatePadMonitor() {
        val isTablet = AppContext.getContext().resources.getBoolean(ResourceIds.is_tablet)
        if (!isTablet) {
            return
        }
        if (PrivacyPolicyController.isPolicyAgreed() && PermissionUtils.hasStoragePermission()) {
            checkIsPadConnect()
        } else {
            stopPadMonitor()
        }
    }

    /**
     * Registers two observers, guarded only by padCastObserver being null. A pad state change
     * re-reads the state and then may revoke URIs, and a change to the refresh key reloads the
     * file list.
     */
    fun checkIsPadConnect() {
        if (padCastObserver == null) {
            val observer: ContentObserver = object : ContentObserver(Handler(Looper.getMainLooper())) {
                override fun onChange(selfChange: Boolean) {
                    super.onChange(selfChange)
                    FileLogger.debugWithTag(TAG, "checkConnect: pad screen cast state changed")
                    refreshPadConnectState()
                    resetPadUriPermissions()
                }
            }
            try {
                val context = AppContext.getContext()
                val connectStateUri: Uri = Settings.Global.getUriFor(PAD_CONNECT_STATE)
                context.contentResolver.registerContentObserver(
                    connectStateUri, true, observer
                )
            } catch (th: Throwable) {
                FileLogger.warnWithTag(
                    TAG,
                    "checkConnect: failed to monitor screen cast state, ${th.message}"
                )
                padCastObserver = null
            }
            padCastObserver = observer
            refreshPadConnectState()
            val refreshObserver: ContentObserver =
                object : ContentObserver(Handler(Looper.getMainLooper())) {
                    override fun onChange(selfChange: Boolean) {
                        super.onChange(selfChange)
                        FileLogger.debugWithTag(TAG, "pad Refresh state changed")
                        fileOperator.loadData()
                    }
                }
            try {
                val context = AppContext.getContext()
                val connectStateUri: Uri = Settings.Global.getUriFor(PAD_REFRESH_STATE)
                context.contentResolver.registerContentObserver(
                    connectStateUri, true, refreshObserver
                )
            } catch (th: Throwable) {
                FileLogger.warnWithTag(
                    TAG,
                    "checkConnect: failed to refresh state, ${th.message}"
                )
                padRefreshObserver = null
            }
            padRefreshObserver = refreshObserver
        }
    }


    companion object {
        private const val TAG = "LorlaNorController"
        private const val PAD_SUPPORT: String = "oplus.software.padconnect.support"
        /**
         * Limit on non-directory items per drag, also passed into the toast text.
         */
        private const val FILE_TRANSFER_MAX_COUNT: Int = 100
        private const val PAD_NOT_CONNECT = 0
        private const val PAD_CONNECT_STATE = "pad_connect_state"
        private const val PAD_REFRESH_STATE = "pad_refresh"
        /**
         * Ten seconds for onConnected to arrive before the status falls back to 0.
         */
        private const val MSG_CLOSE_DELAY: Long = 10000L
        private const val MSG_CLOSE = 1000
        private const val DEFAULT_RESTORE_MODE = false

        /**
         * Null means not read yet. It stays null when the read throws, so the read is retried on
         * the next call.
         */
        var padConnectSupport: Boolean? = null ///初始为null,避借免多次获取

        private const val PC_CONNECT_STATE = "pc_connect_state"


        var pcConnectSupport: Boolean? = null //初始为null,避借免多次获取

        /**
         * Synchronized lazy, so concurrent first calls share one instance.
         */
        private val sInstance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PcConnectController() }

        fun getInstance(): PcConnectController {
            return sInstance
        }

        /**
         * Returns false without reading the setting whenever CommonUtils.getNativeHandleCount() is
         * not 0. Otherwise it reads pc_connect_support once and caches whether it equals 1, and a
         * failed read returns false and is retried next time.
         */
        val isPcConnectSupported: Boolean
            get() {
                var isSupported = false
                if (CommonUtils.getNativeHandleCount() == 0) {
                    if (pcConnectSupport == null) {
                        try {
                            val context = AppContext.getContext()
                            val result = Settings.Secure.getInt(context.contentResolver,"pc_connect_support",0)
                            pcConnectSupport = result == 1
                        } catch (th: Exception) {
                            FileLogger.debugWithTag(TAG, "isLorlaNorSupport failed: ${th.message}")
                        }
                    }
                    pcConnectSupport?.let { supported ->
                        isSupported = supported
                    }
                }
                return isSupported
            }

        /**
         * Asks the feature config once and caches the answer. A failed query returns false and
         * leaves the cache null, so the query is retried next time.
         */
        val isPadConnectSupported: Boolean
            get() {
                if (padConnectSupport == null) {
                    try {
                        val result: Boolean = OplusFeatureConfigManager.getInstance().hasFeature(PAD_SUPPORT)
                        padConnectSupport = result
                    } catch (th: Exception) {
                        FileLogger.debugWithTag(TAG, "isPadConnectSupport failed: ${th.message}")
                    }
                    return padConnectSupport ?: false
                }
                return padConnectSupport!!
            }
    }

}
