/*
 * Reads system properties through LegacyPropertyReader and exposes them as
 * PropertyCompat.OsPropertyProvider values. getProperty and getBooleanProperty are the shared
 * path: a thrown failure, or for strings a null result, falls back to the caller's default, and
 * each read is logged with key, value and default. The provider methods map fixed property keys
 * onto these readers, several through getPropertyWithDefault, so an unset key gives an empty
 * string there.
 */
package app.teltalix;

import app.flags.PropertyCompat;
import app.util2.FileLogger;

import kotlin.text.StringsKt;

import system.props.LegacyPropertyReader;

public final class OplusPropertyCompat implements PropertyCompat.OsPropertyProvider {
    public static final OplusPropertyCompat instance = new OplusPropertyCompat();

    public final boolean getBooleanProperty(String key, boolean defaultValue) {
        boolean result;
        try {
            result = LegacyPropertyReader.getLegacyBooleanProperty(key, defaultValue);
        } catch (Throwable th) {
            FileLogger.warnWithTag("OPlusPropertyCompatQ", "getProperty[Boolean] failed: " + key + ", " + th.getMessage());
            result = defaultValue;
        }
        FileLogger.debugWithTag("OPlusPropertyCompatQ", "getProperty[Boolean]: n=" + key + ", value=" + result + ", default=" + defaultValue);
        return result;
    }

    public final String getProperty(String key, String defaultValue) {
        String result;
        try {
            result = LegacyPropertyReader.getLegacyProperty(key, defaultValue);
            // A null from the reader becomes the default, while an empty string passes through
            // unchanged.
            if (result == null) {
                result = defaultValue;
            }
        } catch (Throwable e) {
            FileLogger.warnWithTag("OPlusPropertyCompatQ", "getProperty[String] failed: " + key + ", " + e.getMessage());
            result = defaultValue;
        }
        FileLogger.debugWithTag("OPlusPropertyCompatQ", "getProperty[String]: n=" + key + ", value=" + result + ", default=" + defaultValue);
        return result;
    }

    @Override
    public String getBuildVersion() {
        // When the property is unset, the value from PropertyCompat.getDeviceCode() is used.
        return getProperty("ro.oppo.regionmark", PropertyCompat.getDeviceCode());
    }

    @Override
    public String getDeviceCode() {
        // An unset or unreadable property gives "CN".
        return getProperty("persist.sys.oppo.region", "CN");
    }

    @Override
    public String getDisplayName() {
        return getPropertyWithDefault(this, "ro.product.romsize", null, 2, null);
    }

    @Override
    public String getManufacturer() {
        return getPropertyWithDefault(this, "ro.build.version.ota", null, 2, null);
    }

    @Override
    public String getRomBrand() {
        String property = getProperty("ro.build.version.opporom", "V3.0.0");
        // getProperty already gives V3.0.0 when the property is unset; this check also maps a
        // property set to an empty string to V3.0.0.
        String romBrand = (property == null || property.length() == 0) ? "V3.0.0" : property;
        return romBrand;
    }

    @Override
    public String getRomVersion() {
        return getPropertyWithDefault(this, "ro.hardware", null, 2, null);
    }

    @Override
    public boolean isBetaVersion() {
        // The default is false, so an unset or unreadable property reads as false.
        return getBooleanProperty("persist.sys.filemanager.sdcard", false);
    }

    @Override
    public boolean isOplusDevice() {
        // Unset keys give "" through mask 2, which never equals "true", so the result is true only
        // when either property reads true in any letter case, such as "TRUE".
        String sAssertPanic = getPropertyWithDefault(this, "persist.sys.assert.panic", null, 2, null);
        String sAssertEnable = getPropertyWithDefault(this, "persist.sys.assert.enable", null, 2, null);
        return StringsKt.equals("true", sAssertPanic, true) || StringsKt.equals("true", sAssertEnable, true);
    }

    @Override
    public boolean isSupported() {
        return true;
    }

    // Bit 2 of the mask means the default value was omitted and "" is used instead
    public static String getPropertyWithDefault(OplusPropertyCompat oplusPropertyCompat, String key, String defaultValue, int mask, Object marker) {
        // Example: mask 2 gives 2 & 2 = 2, so "" is passed and an unset key returns ""; mask 0
        // gives 0, so defaultValue is passed on unchanged.
        return oplusPropertyCompat.getProperty(key, (mask & 2) != 0 ? "" : defaultValue);
    }
}
