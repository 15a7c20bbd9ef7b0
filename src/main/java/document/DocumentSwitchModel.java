/*
 * Holds the document screen's scan mode and its loader controller. toggleDocSwitch flips the mode
 * between 1 and 2, records a "doc_switch" event and saves the new mode. That saved value is the
 * one ScanModeFactory reads when the lazy LiveData is first created. The controller is created on
 * first access and destroyed when the view model is cleared.
 */
package document;

import android.content.Context;

import app.selection2.BaseViewModel;
import app.util2.ConfigPreferences;
import app.util2.StatisticsUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;

import lifecycle.ext.MutableLiveDataCompat;

import kotlin.collections.MapsKt;

import ui.loader.LoaderController;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DocumentSwitchModel extends BaseViewModel {

    static {
        new Companion(null);
    }

    public LoaderController repository;

    /**
     * Created on first read by ScanModeFactory, which starts it from the saved preference.
     */
    public final Lazy scanMode = LazyKt.lazy(ScanModeFactory.INSTANCE);

    /**
     * A null mode or any mode other than 1 becomes 1, and the event value is "1"; a mode of 1
     * becomes 2, and the event value is "0". The new mode is then saved under "doc_scan_mode".
     */
    public final void toggleDocSwitch(Context context) {
        Integer currentMode = getScanMode().getValue();
        if (currentMode == null || currentMode.intValue() != 1) {
            getScanMode().setValue(1);
            StatisticsUtils.onEvent(context, "doc_switch", MapsKt.mapOf(TuplesKt.to("doc_switch", "1")));
        } else {
            getScanMode().setValue(2);
            StatisticsUtils.onEvent(context, "doc_switch", MapsKt.mapOf(TuplesKt.to("doc_switch", "0")));
        }
        Integer newMode = getScanMode().getValue();
        if (newMode != null) {
            ConfigPreferences.companion.putInt("doc_scan_mode", newMode);
        }
    }

    /**
     * Creates the controller on first call and returns the same one afterwards.
     */
    public final LoaderController getRepository() {
        if (this.repository == null) {
            this.repository = new LoaderController();
        }
        LoaderController loaderController = this.repository;
        Intrinsics.checkNotNull(loaderController);
        return loaderController;
    }

    public final MutableLiveDataCompat<Integer> getScanMode() {
        return (MutableLiveDataCompat) this.scanMode.getValue();
    }

    @Override
    public void onCleared() {
        super.onCleared();
        LoaderController loaderController = this.repository;
        // Destroys loaders only if getRepository was ever called.
        if (loaderController != null) {
            loaderController.destroyAll();
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
