/*
 * Contract for a view that moves its items into and out of scan mode, refreshing their icons and
 * state. The nested DefaultImpls class holds a static bridge that calls refreshScanModeItemIcon
 * with its argument left at its default.
 */
package app.ui.base;

import java.util.ArrayList;

import app.selection2.BaseFileBean;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface ScanModeView<T extends BaseFileBean> {

    void refreshScanModeItemIcon(boolean exitScanMode);

    void updateScanModeState(boolean isScanMode, boolean liderState);

    void refreshScanModeItems(boolean isScanMode, int settleAnimDurTime, int iconMltFlag, ArrayList<T> array, Function0<Unit> iconWork);

    final class DefaultImpls {
        // Bridge for calls that leave out the default argument (false).
        public static void refreshScanModeItemIconWithDefaults(ScanModeView scanModeView, boolean exitScanMode, int defaultMask, Object superMarker) {
            // A non-null marker signals a super call, which this bridge rejects.
            if (superMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: refreshScanModeItemIcon");
            }
            // Bit 0 of the mask marks exitScanMode as omitted. Mask 1 therefore always passes
            // false, and mask 0 passes the given value.
            if ((defaultMask & 1) != 0) {
                exitScanMode = false;
            }
            scanModeView.refreshScanModeItemIcon(exitScanMode);
        }
    }
}
