/*
 * Shows a breadcrumb bar: a root label naming the storage that holds the path, then a horizontally
 * scrolling row with one button per folder below that root, each button followed by an arrow
 * image. setCurrentPath is the main entry point. When the storage type changes, it picks a new
 * root through showRootPath and rebuilds the row; otherwise it compares the new path with lastPath
 * and removes or appends only the folders that differ. The row always alternates button then
 * arrow, so folder k sits at child index 2k and childCount / 2 is the folder count; focus, click
 * and removal code all rely on this. After each change, a one-shot global-layout listener updates
 * the edge gradients and scrolls to the end once widths are known.
 */
package com.velvatra.common.view

import android.animation.Animator
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewPropertyAnimator
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.resources.AppContext as AppContextHolder
import app.resources.R
import app.resources.StringIds
import app.resources.ViewIds
import app.theme.PathBarCallback
import app.theme.ThemeConfig
import app.util2.FileHelper
import app.util2.FileLogger
import app.util2.PathStack
import app.util2.TextColorUtils
import com.velvatra.common.utils.CommonUtils
import java.io.File
import storage.StorageConfig

/**
 * Horizontal path bar showing the storage root and the folders of the current path
 */
class BrowserPathBar @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    RelativeLayout(context, attrs) {
    
    // State management
    private var styleConfig: ThemeConfig = ThemeConfig.getInstance()
    /**
     * Supplies the storage roots; while it is null, showRootPath returns without changing
     * anything, and a null passed to setPathHelper keeps the previous helper.
     */
    private var pathHelper: PathStack? = null
    private var browserContext: Context = context
    
    // View properties
    private var canClick: Boolean = true
    /**
     * Path most recently passed to setCurrentPath or resetPath; getClickPath builds click targets
     * from it.
     */
    private var currentPath: String? = null
    /**
     * Storage root that folder buttons are relative to; getClickPath and isCurrentRootPath
     * dereference it with !!, so it must be set before they run.
     */
    private var rootPath: String? = null
    /**
     * Path shown before the current setCurrentPath call, compared segment by segment to find what
     * changed.
     */
    private var lastPath: String? = null
    /**
     * Selects the day or night gradient backgrounds in setInPopWindow.
     */
    private var inPopWindow: Boolean = false
    
    // UI components
    private lateinit var inflater: LayoutInflater
    private var rootPathView: TextView? = null
    private var rootPathMark: ImageView? = null
    /**
     * Holds the folder buttons and arrows in button, arrow, button, arrow order inside scrollView.
     */
    private var pathLayout: LinearLayout? = null
    private var scrollView: HorizontalScrollView? = null
    /**
     * Edge gradients hint that more of the row is hidden on that side.
     */
    private var leftGradientImage: ImageView? = null
    private var rightGradientImage: ImageView? = null
    
    // Cached dimensions
    private var horizontalPadding: Int = 0
    /**
     * Read once in initViews and applied to every folder button created later.
     */
    private var minButtonWidth: Int = 0
    
    // Scroll state management
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private var scrollPending = false

    /**
     * Handles scroll changes and updates arrow visibility
     */
    private val scrollChangeListener = View.OnScrollChangeListener { _, scrollX, _, _, _ ->
        if (styleConfig.enabled) {
            // At scrollX 0 the start is visible, so only the right gradient can hint at hidden
            // content; arrows change only while the row is wider than the viewport.
            when {
                scrollX == 0 -> {
                    if (isOverflowing()) {
                        setArrowVisible(leftGradientImage, false)
                        setArrowVisible(rightGradientImage, true)
                    }
                }
                else -> {
                    if (isOverflowing()) {
                        // Right gradient stays until the viewport reaches the row end, e.g. row
                        // 900, viewport 600: scrollX 200 gives 800 < 900 (shown), scrollX 300
                        // gives 900 (hidden).
                        if (scrollX + (scrollView?.width ?: 0) < (pathLayout?.width ?: 0)) {
                            setArrowVisible(rightGradientImage, true)
                        } else {
                            setArrowVisible(rightGradientImage, false)
                        }
                    }
                    if (isOverflowing()) {
                        setArrowVisible(leftGradientImage, true)
                    }
                }
            }
        }
    }

    // Listeners
    private var pathSelectedListener: OnPathSelectedListener? = null
    private var pathChangedListener: OnPathChangedListener? = null
    private var childrenCallback: PathBarCallback? = null
    
    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this block must
     * stay after the fields above or their initial values would overwrite what initViews assigns.
     */
    init {
        initViews(context)
    }
    
    /**
     * Set focus color for specified index
     */
    private fun setFocusColor(index: Int) {
        FileLogger.debugWithTag(TAG, "setFocusColor index= $index")
        
        // A negative index means no folder is focused, so the root label takes the highlight color
        // and its text is reported.
        if (index < 0) {
            TextColorUtils.instance.setAdaptiveTextColor(rootPathView, -1)
            notifyPathChanged()
            return
        }
        
        val childCount = pathLayout?.childCount ?: 0
        var child: Button? = null
        for (i in 0 until childCount) {
            // Only even children are buttons; odd children are arrow images and are skipped.
            if (i % 2 == 0) {
                try {
                    child = pathLayout?.getChildAt(i) as? Button
                } catch (e: Exception) {
                    FileLogger.errorWithTag(TAG, e.message)
                }
                
                // Folder index k maps to child 2k; only that button is highlighted and reported,
                // all other buttons turn black. An index past the last folder highlights nothing
                // and reports nothing.
                if (i == index * 2) {
                    child?.let { button ->
                        pathChangedListener?.onPathChanged(button.text.toString())
                        TextColorUtils.instance.setAdaptiveTextColor(button, -1)
                    }
                } else {
                    child?.setTextColor(resolveColor(styleConfig.black))
                }
            }
        }
    }
    
    /**
     * Set arrow visibility
     */
    fun setArrowVisible(view: ImageView?, visible: Boolean) {
        // Only switches between GONE and VISIBLE; a view that is INVISIBLE is left as it is.
        view?.let {
            if (visible) {
                if (it.visibility == View.GONE) {
                    it.visibility = View.VISIBLE
                }
            } else {
                if (it.visibility == View.VISIBLE) {
                    it.visibility = View.GONE
                }
            }
        }
    }
    
    /**
     * Show the name of the storage root that holds the given path
     */
    fun showRootPath(currentPath: String): BrowserPathBar {
        val pathHelper = this.pathHelper ?: run {
            FileLogger.debugWithTag(TAG, "showRootPath pathHelper null")
            return this
        }
        
        // Internal storage is the default and stays the root for any storage type not listed
        // below.
        rootPath = pathHelper.internalStoragePath
        
        // Pick the root path by storage type
        when (FileHelper.INSTANCE.getStorageType(AppContextHolder.getContext(), currentPath)) {
            1 -> rootPath = pathHelper.internalStoragePath
            2 -> rootPath = pathHelper.externalStoragePath
            3 -> {
                val otgVolumePaths = pathHelper.otgVolumePaths
                // Every OTG volume path that prefixes the current path is checked, so the last
                // match in the list wins.
                otgVolumePaths?.let { paths ->
                    for (i in 0 until paths.size) {
                        if (currentPath.startsWith(paths[i])) {
                            rootPath = paths[i]
                        }
                    }
                }
            }
            11 -> {
                rootPath = StorageConfig.storageRoot
            }
        }
        
        FileLogger.debugWithTag(TAG, "mCurrentRootPath = $rootPath currentPath$currentPath")
        
        // Without a root there is nothing to label, so the label keeps its old text.
        val currentRootPath = rootPath ?: return this
        
        // Both internal checks give the same label; any root that is neither internal nor external
        // is labelled as OTG.
        val rootPathText = when {
            pathHelper.isInternalRoot(currentRootPath) -> 
                getStringRes(StringIds.storage_internal)
            pathHelper.isInternalStoragePath(currentRootPath) -> 
                getStringRes(StringIds.storage_internal)
            pathHelper.isExternalStoragePath(currentRootPath) -> 
                getStringRes(StringIds.storage_external)
            else -> 
                getStringRes(StringIds.storage_otg)
        }
        
        rootPathView?.text = rootPathText
        TextColorUtils.instance.setAdaptiveTextColor(rootPathView, -1)
        rootPathView?.typeface = Typeface.defaultFromStyle(styleConfig.isTitleStyleSet)
        notifyPathChanged()
        
        return this
    }
    
    /**
     * Reset the bar to show only the given path as its root
     */
    fun resetPath(currentPath: String) {
        // An empty path is ignored and leaves the bar as it was.
        if (!TextUtils.isEmpty(currentPath)) {
            // The overridden removeAllViews clears only the folder row, keeping the root label and
            // gradients.
            removeAllViews()
            lastPath = currentPath
            this.currentPath = currentPath
            // Current, last and root all become the same path, so later clicks and diffs treat it
            // as the root, and the label shows the raw path instead of a storage name.
            rootPath = currentPath
            rootPathView?.text = currentPath
            TextColorUtils.instance.setAdaptiveTextColor(rootPathView, -1)
            rootPathView?.typeface = Typeface.defaultFromStyle(styleConfig.isTitleStyleSet)
            notifyPathChanged()
            addLayoutListener()
        }
    }
    
    /**
     * Add a folder button followed by its arrow mark
     */
    fun addPathItem(title: String?, showAnim: Boolean) {
        // An empty title adds nothing and leaves the root label color unchanged.
        if (TextUtils.isEmpty(title)) {
            return
        }
        
        // Root label turns black because focus is expected to move to a folder; setFocusColor
        // later decides which one.
        rootPathView?.setTextColor(resolveColor(styleConfig.black))
        
        val pathMark = ImageView(browserContext)
        // The same params object is given to both the arrow and the button.
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        layoutParams.gravity = Gravity.CENTER_VERTICAL
        pathMark.layoutParams = layoutParams
        pathMark.setImageDrawable(getArrowDrawable(styleConfig.pathBarMiddleImg))
        // Disabled so the arrow only decorates and does not take clicks.
        pathMark.isEnabled = false
        pathMark.scaleType = ImageView.ScaleType.CENTER_INSIDE
        
        // A defStyleAttr of 0 means no theme button style is applied, so the look comes only from
        // the settings below.
        val childButton = Button(browserContext, null, 0)
        childButton.isAllCaps = false
        childButton.typeface = Typeface.defaultFromStyle(styleConfig.isSubtitleStyleSet)
        childButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, resolveDimension(styleConfig.td05))
        childButton.setBackgroundColor(resolveColor(styleConfig.white))
        childButton.background = null
        childButton.minWidth = minButtonWidth
        childButton.setPadding(horizontalPadding, 0, horizontalPadding, 0)
        childButton.layoutParams = layoutParams
        childButton.gravity = Gravity.CENTER
        childButton.setOnClickListener { view -> onChildButtonClick(childButton, view) }
        childButton.text = title
        
        // Button is added before its arrow, keeping buttons at even child indices.
        pathLayout?.addView(childButton)
        pathLayout?.addView(pathMark)
        
        // New items start transparent and fade in over 100 ms.
        if (showAnim) {
            childButton.alpha = 0f
            pathMark.alpha = 0f
            childButton.animate()
                .alpha(1f)
                .setDuration(100L)
                .start()
            pathMark.animate()
                .alpha(1f)
                .setDuration(100L)
                .start()
        }
    }

    /**
     * Register the one-shot layout listener that updates the scroll state
     */
    private fun addLayoutListener() {
        // The listener removes itself after one layout pass, so it must be added again after each
        // change to run again.
        pathLayout?.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
    }

    /**
     * Get arrow drawable
     */
    private fun getArrowDrawable(resId: Int): Drawable {
        val arrow = resources.getDrawable(resId, null)
        // Auto-mirroring flips the arrow in right-to-left layouts.
        arrow.isAutoMirrored = true
        return arrow
    }

    /**
     * Build the path from the root up to the clicked folder
     */
    private fun getClickPath(clickIndex: Int): String {
        // Example: root /r, current /r/A/B/C gives segments [A, B, C]; clickIndex 1 yields /r/A/B.
        // An index beyond the segments, or a current path no longer than the root, yields an empty
        // string.
        if (TextUtils.isEmpty(currentPath)) {
            return ""
        }

        val currentPath = this.currentPath!!
        val rootPath = this.rootPath!!
        
        if (currentPath.startsWith(rootPath) && currentPath.length > rootPath.length) {
            val endPath = currentPath.replace(rootPath + File.separator, "")
            val stringBuilder = StringBuffer().append(rootPath).append(File.separator)
            
            val pathArray = endPath.split(File.separator.toRegex())
                .dropLastWhile { it.isEmpty() }.toTypedArray()
            
            if (clickIndex >= pathArray.size) {
                return ""
            }
            
            for (i in 0..clickIndex) {
                stringBuilder.append(pathArray[i])
                if (i != clickIndex) {
                    stringBuilder.append(File.separator)
                }
            }
            FileLogger.debugWithTag(TAG, "getClickPath = $stringBuilder")
            return stringBuilder.toString()
        }
        return ""
    }

    /**
     * Listener when path button is clicked
     */
    private fun onChildButtonClick(childBtn: Button, view: View) {
        // While canClick is false, folder clicks are ignored.
        if (!canClick) return
        
        val clickIndex = pathLayout?.indexOfChild(childBtn) ?: -1
        // The last button (child childCount - 2) is the current folder and is not reported; others
        // report position clickIndex / 2 + 1, since the root is position 0.
        if (clickIndex >= 0 && clickIndex < pathLayout!!.childCount - 2) {
            pathSelectedListener?.onPathSelected(clickIndex / 2 + 1, getClickPath(clickIndex / 2))
        }
    }

    /**
     * Click root path mark listener
     */
    private fun onRootPathClick(view: View) {
        if (canClick) {
            // Root clicks are reported only when the current path differs from the root, compared
            // ignoring case.
            if (!rootPath.equals(currentPath, ignoreCase = true)) {
                pathSelectedListener?.onPathSelected(0, rootPath)
            }
        }
    }

    private fun initViews(context: Context) {
        val inflaterService = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
        inflater = inflaterService as LayoutInflater
        // Inflates the layout directly into this view, so the findViewById calls below search its
        // children.
        inflater.inflate(R.layout.path_bar, this)
        
        rootPathView = findViewById<View>(ViewIds.root_path) as TextView
        leftGradientImage = findViewById(ViewIds.path_bar_left_gradient_img)
        rightGradientImage = findViewById(ViewIds.path_bar_right_gradient_img)

        rootPathMark = findViewById(ViewIds.root_path_mark)
        rootPathMark?.setImageDrawable(getArrowDrawable(styleConfig.pathBarMiddleImg))

        // Must run after the gradient images are found, or it would have no views to style.
        setInPopWindow(inPopWindow)
        // The dimension is used in raw pixels.
        rootPathView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, resolveDimension(styleConfig.getDividerSpacing()))

        rootPathView?.setOnClickListener { view: View -> this.onRootPathClick(view) }
        pathLayout = findViewById<View>(ViewIds.path_layout) as LinearLayout
        scrollView = findViewById<View>(ViewIds.path_scroll_view) as HorizontalScrollView
        
        // Updates scroll state after layout, when widths are final, then removes itself so it runs
        // once per registration.
        layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                updateScrollState()
                pathLayout?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                scrollPending = false
            }
        }
        
        scrollView?.setOnScrollChangeListener(scrollChangeListener)
        // Requires layoutListener to be created above; registering earlier would add a null
        // listener.
        addLayoutListener()

        // Cache button dimensions
        horizontalPadding = context.resources.getDimensionPixelSize(styleConfig.zeroDp)
        minButtonWidth = context.resources.getDimensionPixelSize(styleConfig.m10)
    }

    /**
     * Check if path bar is overflowing
     */
    private fun isOverflowing(): Boolean {
        // The row overflows when its content is wider than the scroll viewport.
        return pathLayout != null && scrollView != null && pathLayout!!.width > scrollView!!.width
    }

    /**
     * Clears only the folder row, not this view's own children, and schedules a scroll update.
     */
    override fun removeAllViews() {
        pathLayout?.removeAllViews()
        addLayoutListener()
    }

    /**
     * Check if path is current root path
     */
    private fun isCurrentRootPath(path: String): Boolean {
        // A path longer than the root can never be the root, so the string comparison is skipped.
        return if (TextUtils.isEmpty(path) || path.length > rootPath!!.length) false else path == rootPath
    }

    /**
     * Gates both root and folder click reporting.
     */
    fun setCanClick(canClick: Boolean) {
        this.canClick = canClick
    }

    /**
     * Update the folder buttons for a new current path
     */
    fun setCurrentPath(path: String) {
        // An empty path is ignored, leaving every field unchanged.
        if (TextUtils.isEmpty(path)) {
            return
        }
        
        FileLogger.debugWithTag(
            TAG,
            "setCurrentPath path = $path  CurrentRootPath = $rootPath mLastPath = $lastPath"
        )
        
        currentPath = path
        val currentRootPath = rootPath

        // Incremental update only when a root is known, the storage type matches lastPath and the
        // path lies under the root; otherwise the row is rebuilt.
        if (currentRootPath != null && isSameRootPath(path, lastPath) && path.startsWith(currentRootPath)) {
            if (isCurrentRootPath(path)) {
                // Returning to the root fades out every folder item.
                removePathItems((pathLayout?.childCount ?: 0) / 2, true)
                notifyPathChanged()
                TextColorUtils.instance.setAdaptiveTextColor(rootPathView, -1)
            } else if (path.length > currentRootPath.length) {
                rootPathView?.setTextColor(resolveColor(styleConfig.black))
                
                // Both paths are split whole, root segments included; those segments match, so
                // only the trailing difference matters.
                val lastPaths = lastPath!!.split(File.separator.toRegex())
                    .dropWhile { name -> name.isEmpty() }.toTypedArray()
                
                val currentPaths = path.split(File.separator.toRegex())
                    .dropWhile { name -> name.isEmpty() }.toTypedArray()
                
                // Example: last /r/A/B, new /r/A/C gives segments [r,A,B] and [r,A,C];
                // differentIndex 2, one item removed, C added.
                val minLength = minOf(lastPaths.size, currentPaths.size)
                var differentIndex = minLength
                
                for (i in 0 until minLength) {
                    if (lastPaths[i] != currentPaths[i]) {
                        differentIndex = i
                        break
                    }
                }
                
                FileLogger.debugWithTag(
                    TAG,
                    "setCurrentPath differentIndex = $differentIndex, lastNames size = ${lastPaths.size}"
                )
                
                // True when the new path is a prefix of the last one, i.e. moving up, e.g. last
                // /r/A/B/C, new /r/A: sizes 4 and 2, differentIndex 2.
                val isBackPath = currentPaths.size <= differentIndex
                // Moving up removes with a fade; otherwise removal is immediate so new buttons
                // append to a consistent row.
                removePathItems(lastPaths.size - differentIndex, isBackPath)
                
                if (!isBackPath) {
                    for (j in differentIndex until currentPaths.size) {
                        FileLogger.debugWithTag(TAG, "setCurrentPath paths$j = ${currentPaths[j]}")
                        addPathItem(currentPaths[j], true)
                    }
                    setFocusColor((pathLayout?.childCount ?: 0) / 2 - 1)
                } else {
                    // Faded items stay in the row until their animations end, so they are
                    // subtracted: 3 folders with 2 fading gives 3 - 2 - 1 = 0, focusing the first
                    // folder.
                    val focusIndex = (pathLayout?.childCount ?: 0) / 2 - (lastPaths.size - differentIndex) - 1
                    setFocusColor(focusIndex)
                }
            }
        } else {
            // Rebuild path: chooses the root for the new storage, then adds one button per segment
            // below that root.
            showRootPath(path)
            var currentPaths: Array<String>? = null
            val newRootPath = rootPath
            // If the path is not under the chosen root, no folder buttons are added.
            if (newRootPath != null && path.startsWith(newRootPath)) {
                currentPaths = path.substring(newRootPath.length)
                    .split(File.separator.toRegex())
                    .dropWhile { name -> name.isEmpty() }.toTypedArray()
            }
            // Removed at once, without animation, so the new buttons are the only ones counted.
            removePathItems((pathLayout?.childCount ?: 0) / 2, false)
            if (currentPaths != null) {
                for (index in currentPaths.indices) {
                    FileLogger.debugWithTag(TAG, "setCurrentPath paths$index = ${currentPaths[index]}")
                    addPathItem(currentPaths[index], true)
                }
            }
            // With no folder added this is -1, so the root label takes focus.
            setFocusColor((pathLayout?.childCount ?: 0) / 2 - 1)
        }
        
        // Recorded for the next call's comparison, also when no branch changed the row.
        lastPath = currentPath
        addLayoutListener()
    }

    /**
     * Check if two paths have same root
     */
    private fun isSameRootPath(lastPath: String?, currentPath: String?): Boolean {
        // Empty paths never count as the same root, which forces a full rebuild.
        return !TextUtils.isEmpty(lastPath) && !TextUtils.isEmpty(currentPath)
                && FileHelper.INSTANCE.getStorageType(AppContextHolder.getContext(), lastPath) ==
                FileHelper.INSTANCE.getStorageType(AppContextHolder.getContext(), currentPath)
    }

    /**
     * Notify path changed
     */
    private fun notifyPathChanged() {
        // Reports the root label text; setFocusColor reports a folder name instead when a folder
        // has focus.
        pathChangedListener?.onPathChanged(rootPathView?.text.toString())
    }

    /**
     * Update scroll state
     */
    private fun updateScrollState() {
        // When content overflows, it scrolls to the end so the deepest folder is visible and shows
        // only the start-side gradient.
        if (isOverflowing()) {
            if (styleConfig.enabled) {
                leftGradientImage?.let {
                    setArrowVisible(it, true)
                    setArrowVisible(rightGradientImage, false)
                }
            }
            // Example: row 900 and viewport 600 scroll by 300 in left-to-right layouts and by -300
            // in right-to-left ones.
            if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                scrollView?.scrollBy((scrollView?.width ?: 0) - (pathLayout?.width ?: 0), 0)
            } else {
                scrollView?.scrollBy((pathLayout?.width ?: 0) - (scrollView?.width ?: 0), 0)
            }
        } else if (styleConfig.enabled) {
            leftGradientImage?.let { setArrowVisible(it, false) }
            setArrowVisible(rightGradientImage, false)
        }
        
        // Tells the callback whether any folder items remain.
        childrenCallback?.onChildrenChanged((pathLayout?.childCount ?: 0) != 0)
    }

    /**
     * Remove the last size folder items, fading them out when asked
     */
    private fun removePathItems(size: Int, showAnim: Boolean) {
        // size counts folders; each folder is two children, a button and its arrow.
        if (size > 0) {
            val childCount = pathLayout?.childCount ?: 0
            val viewCount = size * 2
            
            FileLogger.debugWithTag(
                TAG,
                "removeViewByEnd count = $childCount,size = $size,needAnim=$showAnim"
            )
            
            // If fewer children exist than requested, nothing is removed.
            if (childCount >= viewCount) {
                if (showAnim) {
                    // Each view fades over 100 ms and is removed by its animator listener when the
                    // fade ends, not here.
                    for (i in childCount - viewCount until childCount) {
                        try {
                            pathLayout?.getChildAt(i)?.let { childAt ->
                                val animate = childAt.animate()
                                animate?.alpha(0f)
                                    ?.setDuration(100L)
                                    ?.setListener(RemoveViewAnimatorListener(animate, this, childAt))
                                    ?.start()
                            }
                        } catch (e: Exception) {
                            FileLogger.errorWithTag(TAG, e.message)
                        }
                    }
                } else {
                    try {
                        pathLayout?.removeViews(childCount - viewCount, viewCount)
                    } catch (e: Exception) {
                        FileLogger.errorWithTag(TAG, e.message)
                    }
                }
            }
        }
    }

    /**
     * Set path click listener
     */
    fun setOnPathSelectedListener(listener: OnPathSelectedListener): BrowserPathBar {
        pathSelectedListener = listener
        return this
    }

    /**
     * Set path changed listener
     */
    fun setOnPathChangedListener(listener: OnPathChangedListener): BrowserPathBar {
        pathChangedListener = listener
        // The new listener immediately receives the current root label text.
        notifyPathChanged()
        return this
    }

    /**
     * Set whether path bar is in popup window
     */
    fun setInPopWindow(inPopWindow: Boolean) {
        this.inPopWindow = inPopWindow
        // Only in night mode inside a popup are the night gradients used, each image taking the
        // night gradient of its own side, as in day mode.
        if (!CommonUtils.isNightMode(browserContext) || !this.inPopWindow) {
            leftGradientImage?.setBackgroundResource(styleConfig.pathBarLeftGradient)
            rightGradientImage?.setBackgroundResource(styleConfig.pathBarRightGradient)
        } else {
            leftGradientImage?.setBackgroundResource(styleConfig.pathBarLeftGradientNight)
            rightGradientImage?.setBackgroundResource(styleConfig.pathBarRightGradientNight)
        }
    }

    /**
     * Get current path
     */
    fun getCurrentPath(): String? {
        return currentPath
    }

    /**
     * Set path helper for storage operations
     */
    fun setPathHelper(pathHelper: PathStack?) {
        // A null helper is ignored and the previous one is kept.
        if (pathHelper != null) {
            this.pathHelper = pathHelper
        }
    }

    /**
     * Get string resource
     */
    private fun getStringRes(resId: Int): String {
        return browserContext.getString(resId)
    }
    
    /**
     * Resolve a color from the application context
     */
    private fun resolveColor(resId: Int): Int {
        // Colors and dimensions come from the application context's resources rather than this
        // view's context.
        return AppContextHolder.getContext().resources.getColor(resId, null)
    }
    
    private fun resolveDimension(resId: Int): Float {
        return AppContextHolder.getContext().resources.getDimension(resId)
    }
    
    /**
     * Removes the faded view from the path layout once its animation ends
     */
    private inner class RemoveViewAnimatorListener(
        private val animator: ViewPropertyAnimator,
        private val bar: BrowserPathBar,
        private val view: View
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            // The view's animator is reused for later animations, so the listener is cleared
            // before removal to keep it from firing again.
            animator.setListener(null)
            bar.pathLayout?.removeView(view)
            // After the row shrinks, the scroll state and gradients are recomputed on the next
            // layout.
            bar.addLayoutListener()
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }
    }
    
    /**
     * Listener interfaces
     */
    interface OnPathSelectedListener {
        /**
         * Path selected listener
         * @param position root path is 0
         * @param path selected path
         */
        fun onPathSelected(position: Int, path: String?)
    }

    /**
     * Receives the text of the focused label: the storage name, the raw root path, or a folder
     * name.
     */
    interface OnPathChangedListener {
        fun onPathChanged(currentPath: String)
    }

    companion object {
        private const val TAG = "BrowserPathBar"
    }
}
