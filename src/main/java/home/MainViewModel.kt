package home

import androidx.lifecycle.ViewModel
import ui.loader.LoaderController

/**
 * Activity-scoped model of the home screen. It owns the loader controller that MainActivity hands
 * to its pages as their presenter, and tears its loaders down when the activity is finished.
 */
class MainViewModel : ViewModel() {
    val mLoaderController = LoaderController()

    override fun onCleared() {
        super.onCleared()
        mLoaderController.destroyAll()
    }
}
