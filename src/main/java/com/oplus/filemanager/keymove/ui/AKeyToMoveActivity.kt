/*
 * Runs a three-step flow of guide, choice and gallery screens inside one content container. Each
 * show method first looks its fragment up by tag in the fragment manager and creates one only if
 * none is found. It then hides the current fragment, shows the new one and records it in
 * currentFragment, which later routes back presses, menu creation, menu clicks and refreshes.
 * moveStep only moves forward and survives recreation: onSaveInstanceState writes it, and onCreate
 * reads it back before super.onCreate. After most switches, the view model's cache is passed to
 * the newly shown fragment's initObservers.
 */
package com.oplus.filemanager.keymove.ui

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import app.ui.base.ReadyChecker
import app.selection2.BaseVMFragment
import com.velvatra.common.base.BaseVMActivity
import config.ConfigItem
import app.keymove.choice.KeyMoveChoiceFragment
import app.keymove.model.FileItemList
import keymove.gallery.KeyMoveGalleryFragment
import keymove.guide.KeyMoveGuideFragment
import keymoveres.R
import app.keymove.MediaViewModel

class AKeyToMoveActivity : BaseVMActivity() {

    companion object {
        private const val TAG_FRAGMENT_KEY_MOVE_GUIDE = "KeyMoveGuide"
        private const val TAG_FRAGMENT_KEY_MOVE_CHOICE = "KeyMoveChoice"
        private const val TAG_FRAGMENT_KEY_MOVE_GALLERY = "KeyMoveGallery"
        private const val KEY_FROM_SYSTEM_CONFIG_MODE_CHANGE = "fromSystemConfigModeChange"
        private const val KEY_EXIST_FRAGMENT_COUNT = "existFragmentCount"
    }

    /**
     * The fragment now shown. Each show method hides the old value inside the same transaction
     * before replacing it, so only one step is visible at a time.
     */
    private var currentFragment: BaseVMFragment<*>? = null
    private var choiceFragment: KeyMoveChoiceFragment? = null
    private var galleryFragment: KeyMoveGalleryFragment? = null
    private var guideFragment: KeyMoveGuideFragment? = null
    private var viewModel: MediaViewModel? = null
    /**
     * True only when the saved state carried the flag and the restored moveStep is 2 or more;
     * onCreate clears it in every other case.
     */
    var fromSystemConfigModeChange = false
    // 1 = guide, 2 = choice, 3 = gallery; saved and restored across config changes
    var moveStep = 1

    override fun getLayoutId(): Int {
        return R.layout.key_move_activity
    }

    override fun initData() {
        viewModel = ViewModelProvider(this)[MediaViewModel::class.java]
    }

    override fun initViews() {
        registerVmChangedReceiver(null)
        showGuideFragment()
    }

    override fun initObservers() {

    }

    /**
     * replace removes every fragment already in R.id.content, so this resets the container to only
     * the guide. Reusing a tagged instance keeps a guide that the fragment manager restored.
     */
    fun showGuideFragment() {
        val ft = supportFragmentManager.beginTransaction()
        var guide = supportFragmentManager.findFragmentByTag(TAG_FRAGMENT_KEY_MOVE_GUIDE) as? KeyMoveGuideFragment
        if (guide == null) {
            guide = KeyMoveGuideFragment()
        }
        ft.replace(
            R.id.content,
            guide,
            TAG_FRAGMENT_KEY_MOVE_GUIDE
        )
        ft.show(guide)
        ft.commit()
        guideFragment = guide
        currentFragment = guideFragment
    }

    /**
     * This commits the caller's transaction, so callers must stage all hides and adds before
     * calling it and must not commit again.
     */
    fun switchToFragment(ft: FragmentTransaction, to: BaseVMFragment<*>) {
        ft.show(to)
        ft.commit()
        currentFragment = to
    }

    /**
     * fromImport takes precedence: when it is true, selection is ignored. Only a newly created
     * choice fragment is given the loader controller; a reused one keeps its own. moveStep goes
     * from 1 to 2 and is never lowered here.
     */
    fun showChoiceFragment(fromImport: Boolean = false, selection: FileItemList? = null) {
        val ft = supportFragmentManager.beginTransaction()
        var choice = supportFragmentManager.findFragmentByTag(TAG_FRAGMENT_KEY_MOVE_CHOICE)
        if (choice == null || choice !is KeyMoveChoiceFragment) {
            choice = KeyMoveChoiceFragment()
            choice.setLoaderController(viewModel?.cache)
            ft.add(R.id.content, choice, TAG_FRAGMENT_KEY_MOVE_CHOICE)
        }
        choiceFragment = choice
        currentFragment?.let {
            ft.hide(it)
        }
        switchToFragment(ft, choiceFragment as BaseVMFragment<*>)
        if (fromImport) {
            choiceFragment!!.requestReload()
            // currentFragment is already the choice fragment at this point, because
            // switchToFragment set it.
            viewModel?.cache?.let { currentFragment?.initObservers(it) }
        } else if (selection != null) {
            choiceFragment!!.onSelectionChanged(selection)
        }
        if (moveStep == 1) {
            moveStep = 2
        }
    }

    /**
     * Unlike the choice path, the selection and observers are set before the transaction commits.
     * moveStep advances to 3 only from 2, so a gallery reached directly from step 1 leaves it at
     * 1.
     */
    fun showGalleryFragment(files: FileItemList) {
        val ft = supportFragmentManager.beginTransaction()
        var gallery = supportFragmentManager.findFragmentByTag(TAG_FRAGMENT_KEY_MOVE_GALLERY)
        if (gallery == null || gallery !is KeyMoveGalleryFragment) {
            gallery = KeyMoveGalleryFragment()
            ft.add(R.id.content, gallery, TAG_FRAGMENT_KEY_MOVE_GALLERY)
        }
        galleryFragment = gallery
        currentFragment?.let {
            ft.hide(it)
        }
        currentFragment = galleryFragment as BaseVMFragment<*>
        gallery.setSelectionState(files)
        viewModel?.cache?.let { currentFragment?.initObservers(it) }
        ft.show(gallery)
        ft.commit()
        if (moveStep == 2) {
            moveStep = 3
        }
    }

    /**
     * A new guide is created and replaced in only when no guide reference is held; otherwise the
     * stored guide is shown again and the current fragment is hidden.
     */
    fun showGuideAndRemoveChoice() {
        val ft = supportFragmentManager.beginTransaction()
        if (guideFragment == null) {
            guideFragment = KeyMoveGuideFragment()
            ft.replace(
                R.id.content,
                guideFragment as BaseVMFragment<*>,
                TAG_FRAGMENT_KEY_MOVE_GUIDE
            )
        }
        guideFragment?.let {
            currentFragment?.let { it1 ->
                ft.hide(it1)
            }
            switchToFragment(ft, it)
            viewModel?.cache?.let { it1 -> currentFragment?.initObservers(it1) }
        }
        val choiceFragment =
            supportFragmentManager.findFragmentByTag(TAG_FRAGMENT_KEY_MOVE_CHOICE)
        if (choiceFragment != null) {
            ft.remove(choiceFragment)
        }
    }

    /**
     * Both arguments are ignored; the call only rebinds the current fragment's observers to the
     * cache.
     */
    public override fun refreshCurrentPage(optType: String?, viewType: String?) {
        viewModel?.cache?.let { currentFragment?.initObservers(it) }
    }

    /**
     * Only the gallery and guide fragments receive the changed config list.
     */
    override fun onConfigChanged(configList: Collection<ConfigItem>) {
        super.onConfigChanged(configList)
        galleryFragment?.onConfigChanged(configList)
        guideFragment?.onConfigChanged(configList)
    }

    override fun onBackPressed() {
        // Back is consumed only when the current fragment is a ReadyChecker whose onCleared
        // returns true. Any other fragment, or a false result, falls back to the default back
        // handling.
        if ((currentFragment as? ReadyChecker)?.onCleared() == true) {
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Restoring happens before super.onCreate. For example, a saved flag with step 3 gives
     * moveStep 3 and keeps the flag true, while step 1 clears the flag. A flag saved without a
     * count leaves moveStep at 1 with the flag still true.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        moveStep = 1
        fromSystemConfigModeChange = false
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_FROM_SYSTEM_CONFIG_MODE_CHANGE)) {
            fromSystemConfigModeChange = savedInstanceState.get(
                KEY_FROM_SYSTEM_CONFIG_MODE_CHANGE) as Boolean
            if(fromSystemConfigModeChange && savedInstanceState.containsKey(KEY_EXIST_FRAGMENT_COUNT)){
                moveStep = savedInstanceState.get(
                    KEY_EXIST_FRAGMENT_COUNT) as Int
                if(moveStep < 2){
                    fromSystemConfigModeChange = false
                }
            }
        }
        super.onCreate(savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Only the gallery adds menu items. Other steps get an empty menu, but returning true
        // still lets it be displayed.
        if (currentFragment == galleryFragment) {
            galleryFragment?.onCreateOptionsMenu(menu, menuInflater)
        }
        return true
    }

    override fun shouldHandleBack(): Boolean {
        return false
    }

    override fun onDestroy() {
        unregisterVmChangedReceiver()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (currentFragment) {
            // With no current fragment, every item goes to the default handling.
            null -> super.onOptionsItemSelected(item)
            // The gallery handles its own items; a null result, which happens when galleryFragment
            // is null, falls back to the default handling.
            galleryFragment -> galleryFragment?.onMenuItemSelected(item)
                ?: super.onOptionsItemSelected(item)

            else -> {
                //这里处理标题栏的返回/取消按钮
                if (item.itemId == android.R.id.home) {
                    // A home press on the choice step uses onCleared, and on the guide step it
                    // closes the activity.
                    return when (currentFragment) {
                        choiceFragment -> choiceFragment?.onCleared()
                            ?: super.onOptionsItemSelected(item)

                        guideFragment -> {
                            finish()
                            true
                        }

                        else -> super.onOptionsItemSelected(item)
                    }
                }
                // Items other than home on the choice and guide steps fall through to here.
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The flag is always written as true, so any recreation from saved state counts as a
        // config mode change; the step itself is stored under the count key.
        outState.putBoolean(KEY_FROM_SYSTEM_CONFIG_MODE_CHANGE, true)
        outState.run {
            putInt(KEY_EXIST_FRAGMENT_COUNT, moveStep)
        }
    }
}
