/*
 * Static entry points, each tagged with an action name, that check for or load through the
 * album-set view model and open the album-set screen. View model arguments arrive as Object and
 * are type-checked before use.
 */
package app.albumset;

import android.app.Activity;
import android.content.Intent;

import app.albumset3.AlbumSetFragmentViewModel;

import com.oplus.filemanager.category.albumset.ui.AlbumSetActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AlbumSetNavigationKt {
    static {
        new AlbumSetNavigationKt();
    }

    @action.ActionMethod("isAlbumSetFragmentViewModel")
    public static final boolean isAlbumSetFragmentViewModel(Object arg) {
        return arg instanceof AlbumSetFragmentViewModel;
    }

    @action.ActionMethod("loadData")
    public static final void loadData(Object arg, boolean forceReload) {
        // Any argument that is not an AlbumSetFragmentViewModel, including null, makes this a
        // no-op.
        AlbumSetFragmentViewModel viewModel = arg instanceof AlbumSetFragmentViewModel ? (AlbumSetFragmentViewModel) arg : null;
        if (viewModel != null) {
            if (forceReload) {
                // With forceReload true a load is scheduled through the static default-argument
                // helper; with false the view model's reload is called instead.
                AlbumSetFragmentViewModel.scheduleLoadWithDefaults(viewModel, 0L, 1, null);
            } else {
                viewModel.reload();
            }
        }
    }

    @action.ActionMethod("startCategoryAlbumSetActivity")
    public static final void startCategoryAlbumSetActivity(Activity activity) {
        // A null activity throws here, before any intent is built.
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intent intent = new Intent(activity, AlbumSetActivity.class);
        // The extra holds the photos string resource id, not text, so the receiving screen must
        // resolve it.
        intent.putExtra("TITLE_RES_ID", StringResources.string_photos);
        activity.startActivity(intent);
    }
}
