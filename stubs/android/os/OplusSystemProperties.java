// Stands in for the vendor's android.os.OplusSystemProperties: reads the host's system
// properties.
package android.os;

public class OplusSystemProperties {

    public static String get(String key, String def) {
        return SystemProperties.get(key, def);
    }
}
