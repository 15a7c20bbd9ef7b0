/*
 * Gives a view model a LoaderController that is created on the first getLoaderController call and
 * reused afterwards. When the view model is cleared, destroyAll is called on it; if the controller
 * was never requested, nothing is created just to be destroyed.
 */
package app.folderpicker;

import app.selection2.BaseViewModel;

import ui.loader.LoaderController;

import kotlin.jvm.internal.Intrinsics;

public final class ViewModelWithLoader extends BaseViewModel {
    public LoaderController loaderController;

    public final LoaderController getLoaderController() {
        if (this.loaderController == null) {
            this.loaderController = new LoaderController();
        }
        LoaderController loaderController = this.loaderController;
        Intrinsics.checkNotNull(loaderController);
        return loaderController;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        LoaderController loaderController = this.loaderController;
        if (loaderController != null) {
            loaderController.destroyAll();
        }
    }

}
