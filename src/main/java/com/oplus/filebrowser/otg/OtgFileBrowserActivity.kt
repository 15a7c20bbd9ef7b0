/*
 * Shows the files of one or more OTG storage paths taken from the launching intent. initViews
 * reads the title and path list, closing the activity when the list is missing or empty, and
 * setupFragment then shows a MoreStorageFragment for several paths or an OtgFileFragment for a
 * single one. currentFragment records which fragment is shown and decides where back, menu and
 * option events go; showDirectory later switches from the storage list to a file browser. Media
 * removal broadcasts arriving through refreshCurrentPage close the activity when the removed
 * storage holds currentDir; otherwise the current fragment re-registers its observers with the
 * loader controller kept in the view model.
 */
package com.oplus.filebrowser.otg

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.folderpicker.ViewModelWithLoader
import app.resources3.ResourceIds
import app.resources3.StringIds
import app.selection2.BaseVMFragment
import app.ui.base.FileShareView
import app.ui.base.OnActivityResultListener
import app.ui.base.ReadyChecker
import app.util2.FileLogger
import app.util2.IntentUtils
import com.coui.appcompat.bottomnavigation.COUINavigationView
import com.velvatra.common.controller.navigation.NavigationController
import com.oplus.encrypt.EncryptActivity
import com.oplus.selectdir.SelectPathController
import filebrowser.OtgFileFragment
import sellalor.MoreStorageFragment
import app.resources.AppContext
import navigation.NavigationInterface
import config.ConfigItem
import ui.loader.LoaderController

/**
 * Description : otg页面
 **/
class OtgFileBrowserActivity : EncryptActivity(), NavigationInterface,
    COUINavigationView.OnNavigationItemSelectedListener, FileShareView {

    /**
     * Read from the intent's fromDetail extra and passed on only to the single-path
     * OtgFileFragment built in setupFragment.
     */
    private var fromDetail: Boolean = false
    private var title = ""
    /**
     * Non-empty once initViews returns without finishing, which is why setupFragment can
     * dereference it with !!.
     */
    private var otgPaths: ArrayList<String>? = null
    private var coordinatorLayout: ViewGroup? = null
    /**
     * The fragment that receives back, options-menu and refresh handling; it changes in
     * setupFragment and showDirectory.
     */
    private var currentFragment: BaseVMFragment<*>? = null
    private var fileBrowserFragment: OtgFileFragment? = null
    private var moreStorageFragment: MoreStorageFragment? = null
    private lateinit var mFileBrowserActivityViewModel: ViewModelWithLoader
    private var actionResultListener: OnActivityResultListener? = null
    /**
     * Set to the first path in setupFragment and to the chosen directory in showDirectory, and
     * matched against removed storage paths in refreshCurrentPage.
     */
    private var currentDir: String? = null

    /**
     * Built lazily on the first show, hide or enable call and bound to this activity's lifecycle.
     */
    private val navigationController: NavigationController by lazy {
        NavigationController(
            lifecycle,
            null, ResourceIds.navigation_tool
        )
    }

    private val selectPathController: SelectPathController by lazy {
        SelectPathController(lifecycle)
    }

    override fun getLayoutId(): Int {
        return app.resources3.R.layout.filebrowser_activity
    }

    override fun initViews() {
        // Paired with unregisterVmChangedReceiver in onDestroy.
        registerVmChangedReceiver(null)
        val otgIntent: Intent? = intent

        if (otgIntent == null) {
            FileLogger.infoWithTag(TAG, "intent null")
            finish()
            return
        }

        title = IntentUtils.getString(otgIntent, "TITLE")
        otgPaths = IntentUtils.getStringArrayList(otgIntent, "OTG_LIST_PATH")
        if (otgPaths.isNullOrEmpty()) {
            FileLogger.infoWithTag(TAG, "mOtgPaths isNullOrEmpty")
            finish()
            return
        }
        // Title priority is a positive TITLE_RES_ID, then the TITLE string, then storage_otg; for
        // example TITLE_RES_ID -1 with an empty TITLE gives storage_otg.
        val titleId = IntentUtils.getInt(otgIntent, "TITLE_RES_ID", -1)
        title = if (titleId > 0) {
            this.getString(titleId)
        } else IntentUtils.getString(otgIntent, "TITLE")
        if (TextUtils.isEmpty(title)) {
            title = resources.getString(StringIds.storage_otg)
        }
        // The view model outlives configuration changes, so every fragment shares the same loader
        // controller across recreation.
        mFileBrowserActivityViewModel = ViewModelProvider(this).get(ViewModelWithLoader::class.java)
        coordinatorLayout = findViewById(ResourceIds.coordinator_layout)
        fromDetail =
            IntentUtils.getBoolean(otgIntent, "fromDetail", false)
        setupFragment()
    }

    override fun initObservers() {
    }

    override fun initData() {
    }

    @SuppressLint("CommitTransaction")
    private fun setupFragment() {
        FileLogger.debugWithTag(TAG, "setFragment mOtgPaths ${otgPaths?.size}")
        // More than one path shows the storage list under the generic storage_otg title rather
        // than the intent title; exactly one path opens that path directly.
        if (otgPaths!!.size > 1) {
            val tag = FILE_BROWSER_TAG
            val fragment = MoreStorageFragment()
            val bundle = Bundle()
            bundle.putStringArrayList(PATH_LIST, otgPaths)
            bundle.putString(TITLE, AppContext.getAppContext().getString(StringIds.storage_otg))
            fragment.arguments = bundle
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            // replace removes whatever fragment the content container already holds before adding
            // this one.
            fragmentTransaction.replace(ResourceIds.content, fragment, tag)
            fragmentTransaction.show(fragment)
            fragmentTransaction.commit()
            moreStorageFragment = fragment
            currentFragment = fragment
        } else {
            val fileBrowserTag = FILE_BROWSER_TAG
            // An existing fragment found by the tag, such as one restored after recreation, is
            // reused only when it is an OtgFileFragment; both branches use the same tag.
            var fileBrowserFragmentTemp =
                supportFragmentManager.findFragmentByTag(fileBrowserTag)
            if (fileBrowserFragmentTemp == null ||
                fileBrowserFragmentTemp !is OtgFileFragment
            ) {
                fileBrowserFragmentTemp = OtgFileFragment()
            }
            val bundle = Bundle()
            currentDir = otgPaths!![0]
            bundle.putString("CurrentDir", currentDir)
            bundle.putString(TITLE, title)
            bundle.putBoolean("fromDetail", fromDetail)
            fileBrowserFragmentTemp.arguments = bundle
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            fragmentTransaction.replace(
                ResourceIds.content,
                fileBrowserFragmentTemp,
                fileBrowserTag
            )
            fragmentTransaction.show(fileBrowserFragmentTemp)
            fragmentTransaction.commit()
            fileBrowserFragment = fileBrowserFragmentTemp
            currentFragment = fileBrowserFragmentTemp
        }
    }

    override fun getPresenter(): LoaderController {
        return mFileBrowserActivityViewModel.getLoaderController()
    }

    override fun showNavigation() {
        navigationController.showNavigation(this)
    }

    override fun hideNavigation() {
        navigationController.hideNavigation(this)
    }

    override fun setNavigateItemEnable(singleSelect: Boolean, displayNavigationButton: Boolean) {
        navigationController.setNavigateItemEnable(singleSelect, displayNavigationButton)
    }


    /**
     * Only the file browser handles bottom navigation; while just the storage list exists this
     * returns false.
     */
    override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
        return fileBrowserFragment?.onNavigationItemSelected(menuItem) ?: false
    }

    override fun onPermissionGranted() {
        super.onPermissionGranted()
        // Posting to the layout runs the refresh on the main thread after the current callback
        // returns; with no layout there is no refresh.
        coordinatorLayout?.post { refreshFragmentData() }
    }

    override fun onBackPressed() {
        // If the current fragment is a ReadyChecker and onCleared returns true, the back press is
        // consumed and the activity stays.
        val listener = currentFragment as? ReadyChecker
        if (listener?.onCleared() == true) {
            return
        }
        super.onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The local copy of the mutable property allows the smart casts in each branch.
        return when (val currentFragment = currentFragment) {
            is OtgFileFragment -> {
                currentFragment.handleMenuItem(item)
            }
            is MoreStorageFragment -> {
                currentFragment.handleHomeClick(item)
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only the file browser's path follows a new intent, moving to its first entry; an empty
        // or missing list changes nothing else.
        otgPaths = IntentUtils.getStringArrayList(intent, "OTG_LIST_PATH")
        if (!otgPaths.isNullOrEmpty()) {
            if (fileBrowserFragment != null) {
                fileBrowserFragment!!.setCurrentPath(otgPaths!![0])
            }
        }
    }

    /**
     * Both fragment types fill the menu themselves and return true so it is shown.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return when (val currentFragment = currentFragment) {
            is OtgFileFragment -> {
                val menuInflater = menuInflater
                currentFragment.onCreateOptionsMenu(menu, menuInflater)
                return true
            }
            is MoreStorageFragment -> {
                currentFragment.onCreateOptionsMenu(menu, menuInflater)
                true
            }
            else -> {
                super.onCreateOptionsMenu(menu)
            }
        }
    }

    override fun scrollToTop() {
        super.scrollToTop()
        fileBrowserFragment?.getRecyclerView()?.scrollToTop()
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterVmChangedReceiver()
    }

    override fun onConfigChanged(configList: Collection<ConfigItem>) {
        super.onConfigChanged(configList)
        fileBrowserFragment?.onConfigChanged(configList)
        selectPathController.updateDialogHeightIfNeed(supportFragmentManager)
    }


    /**
     * Only the most recently registered listener receives forwarded activity results.
     */
    override fun setActivityResultListener(actionActivityResultListener: OnActivityResultListener) {
        this.actionResultListener = actionActivityResultListener
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        actionResultListener?.onActivityResult(requestCode, resultCode, intent)
    }

    @SuppressLint("CommitTransaction")
    fun showDirectory(dir: String) {
        currentDir = dir
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        if (fileBrowserFragment == null) {
            fileBrowserFragment = OtgFileFragment().apply {
                val bundle = Bundle()
                bundle.putString("CurrentDir", currentDir)
                bundle.putString(TITLE, title)
                bundle.putBoolean("P_INIT_LOAD", true)
                arguments = bundle
                setLoaderController(mFileBrowserActivityViewModel.getLoaderController())
            }
            fragmentTransaction.add(
                ResourceIds.content,
                fileBrowserFragment!!,
                FILE_BROWSER_TAG,
            )
        }
        fileBrowserFragment?.let {
            // When the current fragment is already the browser, it is hidden and shown again in
            // the same transaction, leaving it visible.
            currentFragment?.let { current ->
                fragmentTransaction.hide(current)
            }
            fragmentTransaction.show(it)
            fragmentTransaction.commit()
            currentFragment = it
            // Observers are registered after the commit so the newly shown fragment starts
            // receiving loader results.
            currentFragment!!.initObservers(mFileBrowserActivityViewModel.getLoaderController())
        }
    }

    /**
     * Re-registers observers only on the fragment type now shown; with no current fragment nothing
     * happens.
     */
    fun refreshFragmentData() {
        if (currentFragment is OtgFileFragment) {
            fileBrowserFragment?.initObservers(mFileBrowserActivityViewModel.getLoaderController())
        } else if (currentFragment is MoreStorageFragment) {
            moreStorageFragment?.initObservers(mFileBrowserActivityViewModel.getLoaderController())
        }
    }

    override fun setLoadingState(pathType: Int) {
        // Long operations show a path-selection progress dialog keyed by pathType.
        selectPathController.showSelectPathFragmentDialog(supportFragmentManager, pathType)
    }

    override fun showResultMessage(count: Int, path: String?) {
        // The dialog is torn down before the count and path are handed to the browser to report.
        selectPathController.onDestroy()
        fileBrowserFragment?.onOperationDone(count, path)
    }

    override fun showToast(s: String) {
        // The message updates the dialog text instead of showing a toast.
        selectPathController.updateDialogText(supportFragmentManager, s)
    }

    override fun refreshCurrentPage(action: String?, data: String?) {
        FileLogger.debugWithTag(TAG, "refreshCurrentPage $action-->$data ; $currentDir")
        if (action in listOf(
                Intent.ACTION_MEDIA_BAD_REMOVAL,
                Intent.ACTION_MEDIA_REMOVED,
                Intent.ACTION_MEDIA_UNMOUNTED,
                Intent.ACTION_MEDIA_EJECT,
            )
        ) {
            val path: String? = if (data != null) {
                try {
                    Uri.parse(data).path
                } catch (e: Exception) {
                    FileLogger.errorWithTag(TAG, "refreshCurrentPage data err: ${e.message}")
                    null
                }
            } else {
                null
            }
            // Without a path the removed storage cannot be matched, so the activity closes.
            if (path.isNullOrEmpty()) {
                finish()
                return
            }
            // The removed storage holds the directory being shown
            if (currentDir?.contains(path) == true) {
                finish()
                return
            }
        }
        // Other actions, and removals such as /storage/B while currentDir is /storage/A/Music,
        // fall through to a data refresh.
        refreshFragmentData()
    }

    companion object {
        /**
         * Argument keys shared with the fragments built here.
         */
        private const val TITLE = "P_TITLE"
        private const val PATH_LIST = "P_PATH_LIST"
        private const val TAG = "OtgFileBrowserActivity"
        /**
         * One tag serves both the storage list and the file browser.
         */
        private const val FILE_BROWSER_TAG = "file_browser_tag"
    }
}
