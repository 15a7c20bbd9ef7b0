package ui.loader;

import app.selection2.Loader;

/**
 * A view model's side of a loader that LoaderController runs: it creates the loader and receives
 * its start, result, cancel and reset.
 */
public interface LoaderCompleteListener<R> {

    Loader<R> createLoader();

    void onLoadSucceeded(R result);

    default void onLoadStarted() {
    }

    default void onLoadCanceled() {
    }

    default void onLoaderReset() {
    }
}
