/*
 * Builds the LiveData behind the lazily created scan mode in AlbumSetFragmentViewModel, reading
 * the album_scan_mode preference anew on each invoke.
 */
package app.albumset3;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import app.util2.ConfigPreferences;

/**
 * Supplies the stored scan mode, using 2 when none is stored.
 */
public final class ScanModeSupplier extends Lambda<MutableLiveData<Integer>> implements Function0<MutableLiveData<Integer>> {
    public static final ScanModeSupplier instance = new ScanModeSupplier();

    @Override
    public final MutableLiveData<Integer> invoke() {
        int integer = ConfigPreferences.companion.getInt("album_scan_mode", 0);
        // A stored 0 is treated like a missing value and also yields 2; 1 and 2 pass through
        // unchanged.
        if (integer == 0) {
            integer = 2;
        }
        return new MutableLiveData<>(Integer.valueOf(integer));
    }

    public ScanModeSupplier() {
        super(0);
    }

}
