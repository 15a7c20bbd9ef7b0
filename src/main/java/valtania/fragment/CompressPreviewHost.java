/*
 * View model that owns one LoaderController, created on the first getResponder call and reused
 * after that. When the view model is cleared, destroyAll is called on the controller. If
 * getResponder was never called, clearing does nothing extra.
 */
package valtania.fragment;

import app.selection2.BaseViewModel;

import ui.loader.LoaderController;

import kotlin.jvm.internal.Intrinsics;

public final class CompressPreviewHost extends BaseViewModel {
    public LoaderController responder;

    public final LoaderController getResponder() {
        if (this.responder == null) {
            this.responder = new LoaderController();
        }

        LoaderController controller = this.responder;
        Intrinsics.checkNotNull(controller);
        return controller;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        LoaderController controller = this.responder;
        if (controller != null) {
            controller.destroyAll();
        }

    }
}
