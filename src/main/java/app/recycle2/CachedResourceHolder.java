/*
 * Holds one LoaderController that getCache creates on first use and then reuses, and destroys all
 * of its loaders when the view model is cleared.
 */
package app.recycle2;

import app.selection2.BaseViewModel;

import kotlin.jvm.internal.Intrinsics;

import ui.loader.LoaderController;

public final class CachedResourceHolder extends BaseViewModel {
    public LoaderController cache;

    public final LoaderController getCache() {
        if (this.cache == null) {
            this.cache = new LoaderController();
        }

        final LoaderController cache = this.cache;
        Intrinsics.checkNotNull(cache);
        return cache;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // The field is read directly, so nothing is created or destroyed if getCache was never
        // called.
        final LoaderController cache = this.cache;
        if (cache != null) {
            cache.destroyAll();
        }
    }
}
