/*
 * Keeps a scan mode as LiveData, saved per scanKey in ConfigPreferences, and owns a
 * LoaderController that is destroyed when the ViewModel is cleared. The mode flips between 1 and
 * 2, and each flip is reported as a statistics event and then saved.
 */
package app.superlist;

import android.content.Context;

import androidx.annotation.NonNull;

import app.selection2.BaseViewModel;
import app.util2.ConfigPreferences;
import app.util2.StatisticsUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import lifecycle.ext.MutableLiveDataCompat;

import ui.loader.LoaderController;

import java.util.Map;

public final class ScanModeManager extends BaseViewModel {
    public LoaderController dataHolder;

    /**
     * Built on first access by loadScanMode, which reads the key with the scanKey current at that
     * moment. A later setScanKey changes nothing until resetScanMode reloads the value.
     */
    public final Lazy modeState = LazyKt.lazy(() -> new MutableLiveDataCompat<>(loadScanMode()));

    public String scanKey = "";

    @NonNull
    public final LoaderController getDataHolder() {
        if (dataHolder == null) {
            dataHolder = new LoaderController();
        }
        final LoaderController result = dataHolder;
        assert result != null;
        return result;
    }

    public final MutableLiveDataCompat<Integer> getModeState() {
        return (MutableLiveDataCompat) modeState.getValue();
    }

    public final String getScanKey() {
        return scanKey;
    }

    public static void toggleOtherSwitchWithDefaults(ScanModeManager manager, Context context, int mask, Object ignore) {
        // When bit 1 of mask is set, the given context is dropped and null is passed instead.
        manager.toggleOtherSwitch((mask & 1) != 0 ? null : context);
    }

    public final void toggleOtherSwitch(Context context) {
        Integer value = getModeState().getValue();
        int other = 0;
        // Null or any value other than 1 becomes 1 and is reported as "1"; a value of 1 becomes 2
        // and is reported as "0".
        if (value == null || value != 1) {
            getModeState().setValue(1);
            other = 1;
        } else {
            getModeState().setValue(2);
        }
        Map<String, String> params = MapsKt.mapOf(TuplesKt.to("other_switch", String.valueOf(other)));
        String event = "other_switch";
        StatisticsUtils.reportEventWithParams(context, event, params);
        value = getModeState().getValue();
        if (value != null) {
            ConfigPreferences.companion.putInt("super_scan_mode" + getScanKey(), value);
        }
    }

    public final int loadScanMode() {
        int mode = ConfigPreferences.companion.getInt("super_scan_mode" + scanKey, 0);
        // A stored 0, or no stored value, reads as mode 2.
        return 0 == mode ? 2 : mode;
    }

    public final void resetScanMode() {
        getModeState().setValue(loadScanMode());
    }

    public final void setScanKey(String value) {
        scanKey = value;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        LoaderController controller = dataHolder;
        if (controller != null) {
            controller.destroyAll();
        }
    }
}
