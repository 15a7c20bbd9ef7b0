/*
 * Supplies the initial scan-mode LiveData for DocumentSwitchModel's lazy property. It reads the
 * saved "doc_scan_mode" value, using 0 when the value is absent.
 */
package document;

import app.util2.ConfigPreferences;

import lifecycle.ext.MutableLiveDataCompat;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ScanModeFactory extends Lambda<MutableLiveDataCompat<Integer>> implements Function0<MutableLiveDataCompat<Integer>> {
    public static final ScanModeFactory INSTANCE = new ScanModeFactory();

    public ScanModeFactory() {
        super(0);
    }

    @Override
    public final MutableLiveDataCompat<Integer> invoke() {
        // A stored 2 is used as it is; 0 means no value was saved.
        int mode = ConfigPreferences.companion.getInt("doc_scan_mode", 0);
        // an unset mode falls back to 1
        return new MutableLiveDataCompat<>(Integer.valueOf(mode == 0 ? 1 : mode));
    }
}
