/*
 * Keeps one LoaderController for the view model's lifetime. getCache creates it on the first call
 * and returns that same instance afterwards. onCleared calls destroyAll on it when the view model
 * is cleared.
 */
package app.keymove;

import app.selection2.BaseViewModel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ui.loader.LoaderController;

public final class MediaViewModel extends BaseViewModel {
    private LoaderController cache;

    static {
        new Companion(null);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public final LoaderController getCache() {
        if (this.cache == null) {
            this.cache = new LoaderController();
        }
        LoaderController loaderController = this.cache;
        Intrinsics.checkNotNull(loaderController);
        return loaderController;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // If getCache was never called the field is still null and there is nothing to destroy.
        LoaderController loaderController = this.cache;
        if (loaderController != null) {
            loaderController.destroyAll();
        }
    }
}
