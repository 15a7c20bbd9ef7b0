package app.util2

import android.net.Uri
import android.view.MotionEvent
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.lorlanor.PcConnectDataHelper
import app.selection2.BaseFileBean
import com.oplus.filemanager.lorlanor.PcConnectController

/**
 * The screens' entry to PC and pad connect: each call goes to the PcConnectController singleton.
 */
object PcConnectManager {

    private val controller: PcConnectController
        get() = PcConnectController.getInstance()

    @JvmStatic
    fun isMultiScreenConnectSupport(): Boolean = PcConnectController.isPcConnectSupported

    /** The tree names no folder that PC connect writes to, so the list is empty. */
    @JvmStatic
    fun getMultiScreenConnectDirList(): Array<String> = emptyArray()

    @JvmStatic
    fun isScreenCast(): Boolean = controller.isConnected

    @JvmStatic
    fun isPadScreenCast(): Boolean = controller.isPadConnected

    @JvmStatic
    fun isFromPc(event: MotionEvent): Boolean = PcConnectDataHelper.isTouchEventFromPC(event)

    @JvmStatic
    fun onActivityResume() {
        controller.updateScreenCastMonitor()
        controller.updatePadMonitor()
    }

    @JvmStatic
    fun attachToLifecycle(owner: LifecycleOwner) = controller.bindLifecycle(owner)

    /** A hidden fragment counts as paused, a shown one as resumed. */
    @JvmStatic
    fun onFragmentHiddenChanged(owner: LifecycleOwner, hidden: Boolean) = controller.updateOwnerState(owner, hidden)

    @JvmStatic
    fun grantUriPermissionForPad(uris: ArrayList<Uri?>) = controller.registerPadUris(ArrayList(uris.filterNotNull()))

    @JvmStatic
    fun openFileOnRemote(file: BaseFileBean, event: MotionEvent?): Boolean = controller.openFileOnRemote(file, event)

    /**
     * While PC connect is supported: a drag that a PC starts on the list sends the item under it,
     * with the selection, to the PC, once per gesture. It never takes the events.
     */
    @JvmStatic
    fun getItemTouchInterceptor(): RecyclerView.OnItemTouchListener? {
        if (!isMultiScreenConnectSupport()) return null
        return object : RecyclerView.SimpleOnItemTouchListener() {
            private var sent = false

            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                if (e.actionMasked == MotionEvent.ACTION_DOWN) {
                    sent = false
                } else if (e.actionMasked == MotionEvent.ACTION_MOVE && !sent && isFromPc(e)) {
                    sent = true
                    controller.dragFileOnRemote(e.x, e.y)
                }
                return false
            }
        }
    }
}
