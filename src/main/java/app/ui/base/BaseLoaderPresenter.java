/*
 * Connects a loader's callbacks to a view model and a shared loading-state value. The no-argument
 * createLoader builds the loader from the view model through the subclass and records it. Start,
 * success and cancel each post a state code, and success also hands the result to handleResult.
 * onLoaderReset sets both loader and view model to null, so later callbacks see null.
 */
package app.ui.base;

import app.selection2.BaseViewModel;
import app.selection2.Loader;
import lifecycle.ext.MutableLiveDataCompat;
import ui.loader.LoaderCompleteListener;

public abstract class BaseLoaderPresenter<VM extends BaseViewModel, LOADER extends Loader<RESULT>, RESULT>
        implements LoaderCompleteListener<RESULT> {
    public final MutableLiveDataCompat<Integer> loadingState;
    public VM viewModel;
    public LOADER loader;

    public BaseLoaderPresenter(VM viewModel, MutableLiveDataCompat<Integer> mLoadingState) {
        this.loadingState = mLoadingState;
        this.viewModel = viewModel;
    }

    public abstract LOADER createLoader(VM viewModel);

    public abstract void handleResult(VM viewModel, RESULT result);

    @Override
    public final void onLoadStarted() {
        // State codes: 0 started, 1 succeeded, 2 cancelled.
        this.loadingState.setValue(0);
    }

    @Override
    public final void onLoadSucceeded(final RESULT result) {
        // The state is set before handleResult runs, so observers see success even if handling
        // throws.
        this.loadingState.setValue(1);
        handleResult(this.viewModel, result);
    }

    @Override
    public final void onLoadCanceled() {
        this.loadingState.setValue(2);
    }

    @Override
    public final LOADER createLoader() {
        // Stored so that getLoader can return it later.
        this.loader = createLoader(this.viewModel);
        return loader;
    }

    @Override
    public void onLoaderReset() {
        this.loader = null;
        this.viewModel = null;
    }

    public final LOADER getLoader() {
        return loader;
    }
}
