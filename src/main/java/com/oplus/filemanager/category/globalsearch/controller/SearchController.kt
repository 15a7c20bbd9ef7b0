/*
 * Drives a collapsible search bar that lives in a toolbar menu item: showAnimateSearchView finds
 * the item's action view on first use, wires query and cancel listeners to it, and forwards typed
 * text, submits, cancel taps and the shown event to the SearchListener. The animate view and the
 * callback are the shared state, and most methods do nothing while the view is null, which holds
 * before the first successful showAnimateSearchView and after onDestroy. markNeedsLayoutReset must
 * be called before setSearchHeaderVisible(true) for that show to keep input disabled until a
 * delayed runnable turns it back on.
 */
package com.oplus.filemanager.category.globalsearch.controller

import android.view.Gravity
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Lifecycle
import com.coui.appcompat.searchview.COUISearchView
import com.coui.appcompat.searchview.COUISearchViewAnimate
import com.coui.appcompat.toolbar.COUIToolbar
import com.velvatra.common.base.BaseVMActivity
import com.velvatra.common.controller.BaseLifeController
import search.SearchCallback as SearchListener
import app.util2.FileLogger
import app.resources.AppContext
import app.drawable.StringResources2

class SearchController(lifecycle: Lifecycle) : BaseLifeController {

    companion object {
        private const val TAG = "SearchController"
    }

    /**
     * Null until showAnimateSearchView finds a COUISearchViewAnimate action view, and null again
     * after onDestroy; the methods that touch the view all go through a null check.
     */
    private var animateSearchView: COUISearchViewAnimate? = null
    private var searchCallback: SearchListener? = null
    /**
     * Set by markNeedsLayoutReset and cleared at the end of the next visible show, so only one
     * show takes the delayed re-enable path.
     */
    private var needsLayoutReset = false
    /**
     * Kept so onDestroy can remove the pending re-enable post; each delayed show replaces it.
     */
    private var delayedRunnable: Runnable? = null

    private val queryListener = object : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String): Boolean {
            FileLogger.debugWithTag(TAG, "onQueryTextSubmit")
            searchCallback?.onQueryTextSubmit(query)
            // Returning false leaves SearchView's default submit handling in place after the
            // callback has run.
            return false
        }

        override fun onQueryTextChange(newText: String?): Boolean {
            // A null text is dropped; every non-null change is forwarded as is.
            newText?.let { searchCallback?.postSearchText(it) }
            return false
        }
    }

    /**
     * Lazy so getCancelListener hands out one shared instance, created on first request, which
     * turns a cancel tap into onSearchBack on whatever callback is current at that moment.
     */
    private val cancelListenerLazy = lazy {
        COUISearchViewAnimate.OnCancelButtonClickListener {
            searchCallback?.onSearchBack()
            true
        }
    }

    init {
        lifecycle.addObserver(this)
    }

    fun clearFocus() {
        this.animateSearchView?.clearFocus()
    }

    fun setSearchInputEnabled(isEnabled: Boolean) {
        // Disabling only clears isEnabled; enabling also restores both focusable flags and then
        // clears focus, so the field becomes usable without keeping focus.
        this.animateSearchView?.searchView?.searchAutoComplete?.let { searchAutoComplete ->
            if (isEnabled) {
                searchAutoComplete.isEnabled = true
                searchAutoComplete.isFocusable = true
                searchAutoComplete.isFocusableInTouchMode = true
                searchAutoComplete.clearFocus()
                return
            }
            searchAutoComplete.isEnabled = false
        }
    }

    fun getCancelListener(): COUISearchViewAnimate.OnCancelButtonClickListener {
        return cancelListenerLazy.value
    }

    fun getSearchView(): COUISearchView? {
        return animateSearchView?.searchView
    }

    fun hideSoftInput() {
        this.animateSearchView?.let {
            try {
                // Looks up the input-method service through the application context; a failed
                // lookup or cast is caught, logged, and the keyboard stays as it is.
                val systemService = AppContext.getAppContext().getSystemService("input_method")
                val inputMethodManager = systemService as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(it.windowToken, 0)
            } catch (unused: Exception) {
                FileLogger.errorWithTag(TAG, "hideSoftInput exception")
            }
        }
    }

    override fun onDestroy() {
        try {
            // delayedRunnable may still be null here if no delayed show ever happened.
            animateSearchView?.removeCallbacks(delayedRunnable)
        } catch (e: Exception) {
            FileLogger.errorWithTag(TAG, e.message)
        }
        // Clearing both references makes later calls do nothing and stops query and cancel events
        // from reaching the old callback.
        animateSearchView = null
        searchCallback = null
    }

    fun markNeedsLayoutReset() {
        needsLayoutReset = true
    }

    fun setSearchQuery(query: CharSequence, isSubmit: Boolean) {
        this.animateSearchView?.searchView?.setQuery(query, isSubmit)
    }

    fun setSearchHeaderVisible(isVisible: Boolean) {
        FileLogger.debugWithTag(TAG, "setSearchHeaderVisible isVisible = $isVisible")
        // Hiding returns early and leaves needsLayoutReset untouched, so the flag still applies to
        // the next show.
        this.animateSearchView?.let { searchView ->
            if (!isVisible) {
                searchView.hideInToolBar()
                return
            }
            if (needsLayoutReset) {
                // Keep input disabled until the show animation has finished
                setSearchInputEnabled(false)
                showSearchHeader(this)
                delayedRunnable = Runnable { enableSearchInput(this) }
                // The re-enable fires 100 ms after the view's animator duration; for a 300 ms
                // animation, input comes back after 400 ms.
                searchView.postDelayed(delayedRunnable, searchView.animatorDuration + 100)
            } else {
                showSearchHeader(this)
            }
            val layoutParams = searchView.layoutParams
            FileLogger.debugWithTag(
                TAG,
                "setSearchHeaderVisible layoutParams=$layoutParams"
            )
            // Existing params keep their width and only the height is forced
            // to MATCH_PARENT.
            if (searchView.layoutParams == null) {
                searchView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            } else {
                searchView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            needsLayoutReset = false
        }
    }

    fun showAnimateSearchView(
        activity: BaseVMActivity,
        toolbar: COUIToolbar,
        id: Int,
        searchListener: SearchListener
    ) {
        FileLogger.debugWithTag(TAG, "showAnimateSearchView")
        this.searchCallback = searchListener
        if (animateSearchView == null) {
            // Setup runs only while no view is held; later calls just swap the callback and show
            // the header again.
            toolbar.menu?.findItem(id)?.let { menuItem ->
                val actionView = menuItem.actionView
                val view = actionView as? COUISearchViewAnimate
                if (view != null) {
                    view.setAtBehindToolBar(toolbar, Gravity.TOP, menuItem)
                    view.queryHint = activity.getString(StringResources2.search_hide_text)
                    view.addOnCancelButtonClickListener(getCancelListener())
                    view.searchView?.setOnQueryTextListener(queryListener)
                    // Opening the keyboard is posted so it runs on a later pass of the UI thread,
                    // after this setup has finished.
                    view.post { openSoftInputDelayed(view) }
                }
                // Assigned even when the action view is not a COUISearchViewAnimate, in which case
                // it stays null and the show below is skipped.
                animateSearchView = view
            }
        }
        val view = this.animateSearchView
        view?.let {
            FileLogger.debugWithTag(TAG, "showAnimateSearchView: toolHeight=${toolbar.height}")
            setSearchHeaderVisible(true)
            searchCallback?.onSearchShown()
        }
    }

    fun showSoftInput2() {
        this.animateSearchView?.searchView?.searchAutoComplete?.let { searchAutoComplete ->
            searchAutoComplete.requestFocus()
            try {
                val systemService = AppContext.getAppContext().getSystemService("input_method")
                val inputMethodManager = systemService as InputMethodManager
                inputMethodManager.showSoftInput(searchAutoComplete, 0)
            } catch (unused: Exception) {
                FileLogger.errorWithTag(TAG, "showSoftInput exception")
            }
        }
    }

    /**
     * Run by the delayed runnable from setSearchHeaderVisible to turn input back on once the show
     * animation is over.
     */
    private fun SearchController.enableSearchInput(searchController: SearchController) {
        searchController.setSearchInputEnabled(true)
    }

    private fun SearchController.showSearchHeader(searchController: SearchController) {
        // Input-method animation is switched off only around showInToolBar and turned back on
        // right after it.
        searchController.animateSearchView?.let { searchView ->
            searchView.setInputMethodAnimationEnabled(false)
            searchView.showInToolBar()
            searchView.setInputMethodAnimationEnabled(true)
        }
    }

    private fun SearchController.openSoftInputDelayed(searchView: COUISearchViewAnimate) {
        searchView.openSoftInput(true)
    }
}
