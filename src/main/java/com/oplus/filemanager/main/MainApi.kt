@file:JvmName("MainApiKt")

package com.oplus.filemanager.main

import action.ActionMethod
import androidx.lifecycle.ViewModel
import app.category2.MainCategoryViewModel
import app.recent.RecentCache
import app.util2.PermissionUtils
import com.oplus.filemanager.main.ui.category.MainCategoryFragment
import recent.viewmodel.MainRecentViewModel

/*
 * The "Main" component: what other parts may ask of the home screen through the action router.
 */

@ActionMethod("isMainCategoryFragment")
fun isMainCategoryFragment(obj: Any?): Boolean = obj is MainCategoryFragment

/** The category page's view model, or null for anything that is not that page. */
@ActionMethod("getMainCategoryViewModel")
fun getMainCategoryViewModel(obj: Any?): ViewModel? = (obj as? MainCategoryFragment)?.viewModel

@ActionMethod("isMainCategoryViewModel")
fun isMainCategoryViewModel(viewModel: ViewModel?): Boolean = viewModel is MainCategoryViewModel

@ActionMethod("isMainRecentViewModel")
fun isMainRecentViewModel(viewModel: ViewModel?): Boolean = viewModel is MainRecentViewModel

/** Reloads the category tiles; counts are taken only with storage permission. */
@ActionMethod("loadMainCategoryItem")
fun loadMainCategoryItem(viewModel: ViewModel?) {
    (viewModel as? MainCategoryViewModel)?.loadMainCategoryItem(PermissionUtils.hasStoragePermission())
}

@ActionMethod("pullRefreshRecentData")
fun pullRefreshRecentData(viewModel: ViewModel?) {
    (viewModel as? MainRecentViewModel)?.loadRecentFiles()
}

/** A deleted file's path joins the recent cache's invalid paths, which the next refresh drops. */
@ActionMethod("refreshRecentFileEntityCausedByDelete")
fun refreshRecentFileEntityCausedByDelete(path: String?) {
    path ?: return
    RecentCache.getInstance().invalidPaths?.add(path)
}
