/*
 * Collects UI configuration changes from three sources into one process-wide singleton:
 * ResponsiveUIConfig LiveData (fold status, orientation, screen size), the activity Configuration
 * (layout direction, dark theme level) and a zoom-window observer. Each change becomes a
 * ConfigItem stored in a map keyed by its class. A delayed post on the main handler later hands
 * the whole batch to every registered ConfigListener. Activities join through attachActivity. A
 * reference count starts zoom-window monitoring on the first attach, and stops it and resets all
 * state when the last attached activity is destroyed.
 */
package com.velvatra.common.helper.uiconfig

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import android.util.ArraySet
import android.view.Surface
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import app.util2.FileLogger
import app.util2.PackageUtils
import app.util2.ThemeColors
import config.ConfigItem
import config.ConfigItemSelected
import config.DarkThemeConfig
import config.LayoutDirectionConfig
import config.ListConfigItem
import config.ScreenSizeConfig
import config.ZoomWindowConfig
import com.coui.responsiveui.config.ResponsiveUIConfig
import com.coui.responsiveui.config.UIConfig
import com.coui.responsiveui.config.UIScreenSize
import com.velvatra.common.controller.BaseLifeController
import com.oplus.zoomwindow.IOplusZoomWindowObserver
import com.oplus.zoomwindow.OplusZoomWindowInfo
import com.oplus.zoomwindow.OplusZoomWindowManager
import androidx.lifecycle.Observer
import java.util.Locale

class UIConfigMonitor {
    companion object {
        private const val TAG = "UIConfigMonitor"

        /**
         * The companion helpers all read state through this single lazily created instance.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { UIConfigMonitor() }

        fun getZoomPkgName() = pkgNameHolder.value
        private val pkgNameHolder = lazy { PackageUtils.getAppPackageName() }

        fun isZoomWindowShown() = instance.getZoomWindowInfo()?.windowShown ?: false

        fun isMonitorReady() = instance.ready

        @JvmStatic
        fun isCurrentAppZoomed(): Boolean =
            instance.getZoomWindowInfo()?.zoomPkg == getZoomPkgName() &&
                (instance.getZoomWindowInfo()?.windowShown ?: false)

        /**
         * Any item of the five listed kinds counts as a display change. LayoutDirectionConfig is
         * not among them, so a batch holding only a layout-direction item returns false, and so
         * does an empty collection.
         */
        fun containsDisplayChange(config: Collection<ConfigItem>): Boolean {
            config.forEach {
                if (it is ConfigItemSelected || it is ZoomWindowConfig
                    || it is ListConfigItem || it is ScreenSizeConfig
                    || it is DarkThemeConfig
                ) {
                    return true
                }
            }
            return false
        }
    }


    /**
     * Created on the first addListener and set to null by reset. Being an ArraySet, adding the
     * same listener twice keeps one entry.
     */
    var listeners: ArraySet<ConfigListener>? = null
    /**
     * Keyed by the concrete item class, so only the newest item of each kind survives until the
     * next notify. For example, two orientation changes within 100 ms deliver only the second.
     * Access is synchronized on this map.
     */
    private val changeConfigMap = HashMap<Class<ConfigItem>, ConfigItem>()
    /**
     * Created once and reused so that hasCallbacks can find it while it is queued.
     */
    private var notifyRunnable: Runnable? = null

    private var uiConfig: ResponsiveUIConfig? = null
    private var zoomWindowObserver: IOplusZoomWindowObserver? = null

    /**
     * Number of attached activities not yet destroyed; zoom monitoring starts on the change from 0
     * to 1 and stops on the change from 1 to 0.
     */
    var attachCount = 0

    private var ready = false

    private val mainHandler: Lazy<Handler> = lazy {
        Handler(Looper.getMainLooper())
    }

    private var layoutDirection: Int =
        TextUtils.getLayoutDirectionFromLocale(Locale.getDefault())


    private var darkThemeLevel = ThemeColors.getDarkModeStyle()
    /**
     * Compares the stored layout direction and dark-mode style with the current ones. A new item
     * is posted only for a value that differs, and the stored value is updated first, so repeating
     * a call with the same configuration posts nothing.
     */
    fun parseConfigChange(configuration: Configuration) {
        val newLayoutDirection = configuration.layoutDirection
        if (layoutDirection != newLayoutDirection) {
            layoutDirection = newLayoutDirection
            FileLogger.debugWithTag(
                TAG,
                "parseConfigChange: layout direction changed=$newLayoutDirection"
            )
            postConfigChange(LayoutDirectionConfig(newLayoutDirection))
        }
        val newDarkThemeLevel = ThemeColors.getDarkModeStyle()
        if (darkThemeLevel != newDarkThemeLevel) {
            darkThemeLevel = newDarkThemeLevel
            FileLogger.debugWithTag(
                TAG,
                "parseConfigChange: dark theme level changed=$newDarkThemeLevel"
            )
            postConfigChange(DarkThemeConfig(newDarkThemeLevel))
        }
    }


    /**
     * removeCallbacksAndMessages(null) also drops a queued notify, so a pending batch is discarded
     * together with the map. The zoom observer is only dereferenced here; unregistering happens in
     * monitorZoomWindow(false).
     */
    fun reset() {
        uiConfig = null
        listeners?.clear()
        listeners = null
        zoomWindowObserver = null
        getMainHandler().removeCallbacksAndMessages(null)
        changeConfigMap.clear()
    }

    fun removeListener(listener: ConfigListener) {
        listeners?.remove(listener)
    }

    fun addListener(listener: ConfigListener) {
        (listeners ?: ArraySet<ConfigListener>().also { listeners = it }).add(listener)
    }

    fun attachActivity(activity: ComponentActivity) {
        FileLogger.debugWithTag(TAG, "attachActivity, $activity")
        // The ResponsiveUIConfig comes from the first attached activity and is kept until reset.
        if (uiConfig == null) uiConfig = ResponsiveUIConfig.getDefault(activity)
        if (attachCount == 0) {
            monitorZoomWindow()
        }
        attachCount++
        activity.lifecycle.addObserver(object : BaseLifeController {

            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            fun onCreate() {
                observeUiConfig(activity)
            }

            override fun onDestroy() {
                observeUiConfig(activity, false)
                (activity as? ConfigListener)?.let {
                    removeListener(it)
                }
                attachCount--
                FileLogger.debugWithTag(TAG, "attachActivity, attachCount=$attachCount")
                // When the last activity goes away, the zoom observer is unregistered before reset
                // drops its reference.
                if (attachCount == 0) {
                    monitorZoomWindow(false)
                    reset()
                }
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun onResume() {
                val configuration = activity.resources.configuration
                parseConfigChange(configuration)
            }
        })
    }

    fun getMainHandler() = mainHandler.value

    fun getZoomWindowInfo(): OplusZoomWindowInfo? {
        // Null until monitorZoomWindow has created an observer, and again after reset.
        return zoomWindowObserver?.let {
            (it as ZoomWindowObserver).zoomWindowState
        }
    }

    @SuppressLint("NewApi")
    fun isPortrait(context: Context): Boolean {
        val display = context.display
        // Surface rotations 0 to 3 stand for 0, 90, 180 and 270 degrees, so even values (0 and
        // 180) count as portrait; a missing display is treated as rotation 0.
        return (display?.rotation ?: 0) % 2 == 0
    }


    fun isFoldingDevice(context: Context): Boolean {
        // True whenever the global setting exists, because only an absent setting yields the
        // default -1.
        return -1 != Settings.Global.getInt(
            context.contentResolver, "oplus_system_folding_mode", -1
        )
    }

    fun isFolded(): Boolean {

        // With no uiConfig or no status value yet, the device is reported as folded.
        return uiConfig?.uiStatus?.value?.let {
            UIConfig.Status.FOLD == it
        } ?: true
    }


    /**
     * LiveData hands the current value to a new observer at once; skipFirst drops that first
     * delivery so only later changes are reported. Null values are ignored, and each instance
     * skips its own first value.
     */
    abstract class ValueObserver<T> : Observer<T> {
        private var skipFirst = true
        abstract fun onValue(value: T)

        final override fun onChanged(value: T?) {
            if (skipFirst) {
                skipFirst = false
                return
            }
            value?.let(::onValue)
        }
    }

    fun observeUiConfig(activity: ComponentActivity, enable: Boolean = true) {
        uiConfig?.let { uiConfig ->
            if (enable) {
                // Observers are bound to the activity lifecycle, so LiveData also removes them
                // itself when that activity is destroyed.
                uiConfig.uiStatus.observe(activity, object : ValueObserver<UIConfig.Status>() {
                    override fun onValue(value: UIConfig.Status) {
                        FileLogger.debugWithTag(TAG, "uiConfig observe: $value")
                        postConfigChange(ConfigItemSelected(value))
                    }
                })
                uiConfig.uiOrientation.observe(activity, object : ValueObserver<Any?>() {
                    fun onOrientation(value: Int) {
                        FileLogger.debugWithTag(
                            TAG,
                            "orientation observe: $value"
                        )
                        postConfigChange(ListConfigItem(value))
                    }

                    override fun onValue(value: Any?) {
                        // Orientation arrives untyped, so it is cast to Number before becoming a
                        // ListConfigItem.
                        onOrientation((value as Number).toInt())
                    }
                })
                uiConfig.uiScreenSize.observe(activity, object : ValueObserver<UIScreenSize>() {
                    override fun onValue(value: UIScreenSize) {
                        FileLogger.debugWithTag(
                            TAG,
                            "uiScreenSize observe: $value"
                        )
                        postConfigChange(ScreenSizeConfig(value))
                    }
                })
            } else {
                uiConfig.uiStatus.removeObservers(activity)
                uiConfig.uiOrientation.removeObservers(activity)
                uiConfig.uiScreenSize.removeObservers(activity)
            }
        }
    }

    fun monitorZoomWindow(enable: Boolean = true) {
        // Any exception from the zoom-window manager is logged and swallowed, leaving the observer
        // state as it was.
        runCatching {
            OplusZoomWindowManager.getInstance()?.let {
                if (enable) {
                    // An observer is created only if none exists. It is registered and then loaded
                    // with the current state, and its callbacks feed postConfigChange.
                    zoomWindowObserver ?: ZoomWindowObserver(::postConfigChange).also { ob ->
                        zoomWindowObserver = ob
                        it.registerZoomWindowObserver(ob)
                        (zoomWindowObserver as ZoomWindowObserver).initZoomWindowInfo()
                    }
                } else {
                    zoomWindowObserver?.let { observer ->
                        it.unregisterZoomWindowObserver(observer)
                    }
                }
            }
        }.onFailure {
            FileLogger.debugWithTag(TAG, "monitorZoomWindow error: $it")
        }
    }

    class ZoomWindowObserver(
        private val mNotifyMethod: (ConfigItem) -> Unit
    ) : IOplusZoomWindowObserver.Stub() {

        /**
         * Starts as null, so the first show or hide always notifies; after that, only a change
         * between shown and hidden does.
         */
        private var mPreZoomWindowState: Boolean? = null
        private var mZoomWindowInfo: OplusZoomWindowInfo? = null
        val zoomWindowState
            get() = mZoomWindowInfo

        override fun onInputMethodChanged(isOpen: Boolean) {
            // No operation needed
        }

        fun initZoomWindowInfo() {
            try {
                mZoomWindowInfo =
                    OplusZoomWindowManager.getInstance()?.currentZoomWindowState?.takeIf {
                        // A state whose zoomPkg is empty is treated as no zoom window.
                        it.zoomPkg.isNotEmpty()
                    }
            } catch (e: Exception) {
                mZoomWindowInfo = null
                FileLogger.debugWithTag(TAG, "ZoomWindowObserver init error: $e")
            }
            FileLogger.debugWithTag(
                TAG,
                "ZoomWindowObserver initZoomWindowInfo is $mZoomWindowInfo"
            )
        }

        override fun onZoomWindowDied(pkg: String?) {
            FileLogger.debugWithTag(TAG, "onZoomWindowDied, $pkg")
            mZoomWindowInfo = null
            mPreZoomWindowState = false
        }

        override fun onZoomWindowHide(zoomWindowInfo: OplusZoomWindowInfo?) {
            FileLogger.debugWithTag(TAG, "onZoomWindowHide, $zoomWindowInfo")

            // Stored info is re-read from the manager; the callback argument only decides the
            // rotation flag below.
            mZoomWindowInfo = OplusZoomWindowManager.getInstance()?.currentZoomWindowState

            val currentState = false
            if (mPreZoomWindowState != currentState) {
                mNotifyMethod(
                    ZoomWindowConfig(
                        currentState,
                        zoomWindowInfo == null || zoomWindowInfo.rotation == Surface.ROTATION_0
                    )
                )
            }
            mPreZoomWindowState = currentState
        }

        override fun onZoomWindowShow(zoomWindowInfo: OplusZoomWindowInfo?) {
            FileLogger.debugWithTag(TAG, "onZoomWindowShow, $zoomWindowInfo")
            mZoomWindowInfo = zoomWindowInfo
            val currentState = true
            if (mPreZoomWindowState != currentState) {
                mNotifyMethod(
                    ZoomWindowConfig(
                        currentState,
                        zoomWindowInfo == null || zoomWindowInfo.rotation == Surface.ROTATION_0
                    )
                )
            }
            mPreZoomWindowState = currentState
        }
    }



    @SuppressLint("NewApi")
    fun postConfigChange(config: ConfigItem) {
        FileLogger.debugWithTag(TAG, "notifyConfigChanged, $config")
        synchronized(changeConfigMap) {
            FileLogger.debugWithTag(TAG, "notifyConfigChanged, put in: $config")
            changeConfigMap[config::class.javaObjectType as Class<ConfigItem>] = config
        }

        // The first call always posts. Later calls skip posting while the runnable is still
        // queued, so a burst yields one notification carrying the newest items. For example, a
        // dark theme change at 0 ms and a screen size change at 40 ms arrive together in one
        // callback at about 100 ms.
        if (notifyRunnable == null) {
            notifyRunnable = Runnable {
                notifyConfigChanged()
            }
        } else {
            val mainHandler = getMainHandler()
            // Handler.hasCallbacks needs API 29, hence the NewApi suppression.
            if (mainHandler.hasCallbacks(notifyRunnable!!)) {
                FileLogger.debugWithTag(
                    TAG,
                    "notifyConfigChanged, ignore by callback exist"
                )
                return
            }
        }

        FileLogger.debugWithTag(
            TAG,
            "notifyConfigChanged, post runnable: $config"
        )
        getMainHandler().postDelayed(notifyRunnable!!, 100)
    }

    /**
     * Runs on the main thread under the map lock. Listeners receive the map's live values view,
     * which clear() empties right after the loop, so they must read or copy it during the
     * callback. An empty map notifies nobody.
     */
    private fun notifyConfigChanged() {
        synchronized(changeConfigMap) {
            FileLogger.debugWithTag(
                TAG,
                "notifyConfigChanged, start notify, configSize=${changeConfigMap.size}"
            )

            if (changeConfigMap.isEmpty()) {
                return
            }

            val configValues = changeConfigMap.values
            listeners?.forEach {
                it.onConfigChanged(configValues)
            }
            changeConfigMap.clear()
        }
    }

    /**
     * Forwards to ResponsiveUIConfig so its LiveData can update, then checks layout direction and
     * dark level here.
     */
    fun onConfigurationChanged(config: Configuration) {
        uiConfig?.onActivityConfigChanged(config)
        parseConfigChange(config)
    }

    fun setMonitorReady(ready: Boolean) {
        this.ready = ready
    }

    interface ConfigListener {
        fun onConfigChanged(config: Collection<ConfigItem>)
    }
}
