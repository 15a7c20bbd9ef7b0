/*
 * Owns one LoaderController per view model, created on the first getHelper call, and destroys all
 * of its loaders when the view model is cleared.
 */
package app.albumset3;

import app.selection2.BaseViewModel;

import ui.loader.LoaderController;

import kotlin.jvm.internal.Intrinsics;

public final class AlbumSetBaseViewModel extends BaseViewModel {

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
        LoaderController loaderController = this.helper;
        // Null when getHelper was never called, so there is nothing to destroy.
        if (loaderController != null) {
            loaderController.destroyAll();
        }
    }
}
