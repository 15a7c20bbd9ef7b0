/*
 * Offers three static entry points, each tagged with an ActionMethod name. They test whether an
 * object is a GlobalSearchFragment, fetch that fragment's view model, or open GlobalSearchActivity
 * through its companion.
 */
package app.drawable;

import android.app.Activity;

import com.oplus.filemanager.category.globalsearch.ui.GlobalSearchActivity;

import action.ActionMethod;

import androidx.lifecycle.ViewModel;

import app.fileaction.GlobalSearchFragment;
import app.fileaction.GlobalSearchFragmentViewModel;
import search.ListViewModel;

public final class GlobalSearchKt {
    static {
        new GlobalSearchKt();
    }

    @ActionMethod("getGlobalSearchFragmentViewModel")
    public static final ViewModel getGlobalSearchFragmentViewModel(Object obj, boolean excludeListViewModel) {
        // Any other object, including null, yields null here instead of failing on a cast.
        GlobalSearchFragment globalSearchFragment = obj instanceof GlobalSearchFragment ? (GlobalSearchFragment) obj : null;
        GlobalSearchFragmentViewModel viewModel = globalSearchFragment != null ? globalSearchFragment.getFragmentViewModel() : null;
        if (viewModel == null) {
            return null;
        }
        // With excludeListViewModel true and a view model that is a ListViewModel, null is
        // returned; with false, the same view model is returned unchanged.
        return (excludeListViewModel && (((ViewModel) viewModel) instanceof ListViewModel)) ? null : viewModel;
    }

    @ActionMethod("isGlobalSearchFragment")
    public static final boolean isGlobalSearchFragment(Object obj) {
        return obj instanceof GlobalSearchFragment;
    }

    /**
     * The tag is startGlobalSearch, which differs from the method's own name.
     */
    @ActionMethod("startGlobalSearch")
    public static final void startGlobalSearchActivity(Activity activity, int type, String from) {
        GlobalSearchActivity.Companion.enterSearchActivity(activity, type, from);
    }
}
