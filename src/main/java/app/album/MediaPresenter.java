/*
 * Holds a LoaderController for the view model's lifetime, creating it on first getHelper call and
 * destroying all its loaders when the view model is cleared.
 */
package app.album;

import app.selection2.BaseViewModel;

import ui.loader.LoaderController;

import kotlin.jvm.internal.Intrinsics;

public final class MediaPresenter extends BaseViewModel {
    public LoaderController helper;

    public final LoaderController getHelper() {
        if (this.helper == null) {
            this.helper = new LoaderController();
        }
        LoaderController loaderController = this.helper;
        Intrinsics.checkNotNull(loaderController);
        return loaderController;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Reads the field directly instead of calling getHelper, so a controller is never created
        // just to be destroyed.
        LoaderController loaderController = this.helper;
        if (loaderController != null) {
            loaderController.destroyAll();
        }
    }
}
