// Stands in for the vendor's android.os.oplusdevicepolicy.OplusDevicepolicyManager, which holds
// the values an enterprise customisation sets. A plain phone has none: each key gives its default.
package android.os.oplusdevicepolicy;

public class OplusDevicepolicyManager {
    private static final OplusDevicepolicyManager INSTANCE = new OplusDevicepolicyManager();

    public static OplusDevicepolicyManager getInstance() {
        return INSTANCE;
    }

    public boolean getBoolean(String key, int type, boolean def) {
        return def;
    }
}
