package compress;

import android.content.Context;

import app.selection2.BaseViewModel;
import app.util2.ConfigPreferences;

import lifecycle.ext.MutableLiveDataCompat;

import ui.loader.LoaderController;

/**
 * The archive screen's own view model: the loader controller its tab pages load through, and the
 * list (1) or grid (2) mode they share, kept in the preferences.
 */
public final class CategoryCompressViewModel extends BaseViewModel {
    private final LoaderController loaderController = new LoaderController();
    private MutableLiveDataCompat<Integer> scanMode;

    public final LoaderController getLoaderController() {
        return loaderController;
    }

    public final MutableLiveDataCompat<Integer> getScanModeLiveData() {
        if (scanMode == null) {
            int stored = ConfigPreferences.companion.getInt("compress_scan_mode", 0);
            scanMode = new MutableLiveDataCompat<>(stored == 0 ? 1 : stored);
        }
        return scanMode;
    }

    /** Flips between list and grid; anything but list becomes list. */
    public final void switchScanMode(Context context) {
        Integer mode = getScanModeLiveData().getValue();
        int next = mode == null || mode != 1 ? 1 : 2;
        getScanModeLiveData().setValue(next);
        ConfigPreferences.companion.putInt("compress_scan_mode", next);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        loaderController.destroyAll();
    }
}
