/*
 * Holds the APK scan mode as observable state and a lazily created loader controller. The mode is
 * read from the "apk_scan_mode" preference on first access, with the stored default 0 mapped to 1.
 * toggleApkSwitch flips the mode between 1 and 2, reports the switch as an event, and writes the
 * new mode back to the preference. The controller is created on first request and destroyed in
 * onCleared.
 */
package apk.viewmodel;

import android.content.Context;

import app.selection2.BaseViewModel;
import app.util2.ActionLogger;
import app.util2.ConfigPreferences;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;

import lifecycle.ext.MutableLiveDataCompat;

import kotlin.collections.MapsKt;

import ui.loader.LoaderController;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ApkScanViewModel extends BaseViewModel {
    public LoaderController scanner;
    /**
     * The preference is read only on the first getScanModeState call, not when the view model is
     * built.
     */
    public final Lazy scanModeLazy = LazyKt.lazy(ScanModeInitializer.INSTANCE);

    private static final class ScanModeInitializer extends Lambda<MutableLiveDataCompat<Integer>>
            implements Function0<MutableLiveDataCompat<Integer>> {
        public static final ScanModeInitializer INSTANCE = new ScanModeInitializer();

        public ScanModeInitializer() {
            super(0);
        }

        @Override
        public final MutableLiveDataCompat<Integer> invoke() {
            ConfigPreferences.Accessor configPreferences = ConfigPreferences.companion;
            int storedMode = configPreferences.getInt("apk_scan_mode", 0);
            // 0 is the preference default when nothing was stored, so a fresh install starts in
            // mode 1.
            if (storedMode == 0) {
                storedMode = 1;
            }
            return new MutableLiveDataCompat<>(Integer.valueOf(storedMode));
        }
    }

    /**
     * Null or any mode other than 1 becomes 1 and reports "1"; mode 1 becomes 2 and reports "0".
     * The value read back is then persisted.
     */
    public final void toggleApkSwitch(Context context) {
        Integer currentMode = getScanModeState().getValue();
        if (currentMode == null || currentMode != 1) {
            getScanModeState().setValue(1);
            ActionLogger.reportEventWithParams(context, "apk_switch",
                    MapsKt.mapOf(TuplesKt.to("apk_switch", "1")));
        } else {
            getScanModeState().setValue(2);
            ActionLogger.reportEventWithParams(context, "apk_switch",
                    MapsKt.mapOf(TuplesKt.to("apk_switch", "0")));
        }
        Integer newMode = getScanModeState().getValue();
        if (newMode != null) {
            ConfigPreferences.companion.putInt("apk_scan_mode", newMode);
        }
    }

    /**
     * Created on first call; onCleared destroys it only if it was ever created.
     */
    public final LoaderController getScanner() {
        if (scanner == null) {
            scanner = new LoaderController();
        }
        LoaderController controller = scanner;
        Intrinsics.checkNotNull(controller);
        return controller;
    }

    public final MutableLiveDataCompat<Integer> getScanModeState() {
        return (MutableLiveDataCompat) scanModeLazy.getValue();
    }

    @Override
    public void onCleared() {
        super.onCleared();
        LoaderController controller = scanner;
        if (controller != null) {
            controller.destroyAll();
        }
    }
}
