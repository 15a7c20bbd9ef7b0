/*
 * Reads OPlus and OPPO system properties for PropertyCompat.OsPropertyProvider, and asks an OTA
 * content provider whether local updates apply. Each property getter goes through
 * getOplusPropertyDefault or getSystemProperty into getProperty. getProperty runs a reader
 * function (OplusPropertyReader or SystemPropertyReader) and logs the outcome, and its strict flag
 * decides whether reader failures reach the caller. Region lookups chain several keys, each tried
 * only when the previous result is empty. The class keeps no mutable state, and callers share the
 * single INSTANCE.
 */
package app.camera;

import android.annotation.SuppressLint;
import android.content.ContentProviderClient;
import android.os.Bundle;

import com.oplus.os.OplusBuild;

import app.resources.AppContext;

import kotlin.text.StringsKt;

import app.util2.FileLogger;

import app.flags.PropertyCompat;

import kotlin.Unit;

import org.json.JSONObject;

import storage.StorageConfig;

import kotlin.jdk7.AutoCloseableKt;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public final class OPlusPropertyCompat implements PropertyCompat.OsPropertyProvider {
    /**
     * Shared instance and the only field, so calls on it need no particular order.
     */
    public static final OPlusPropertyCompat INSTANCE = new OPlusPropertyCompat();

    /**
     * Tries three sources in order, each used only when the previous one gave an empty string:
     * ro.oppo.regionmark (strict read, errors caught here), ro.vendor.oplus.regionmark (lenient
     * read), then PropertyCompat.getDeviceCode().
     */
    @Override
    public String getBuildVersion() {
        String oplusPropertyDefault;
        try {
            oplusPropertyDefault = getOplusPropertyDefault(this, "ro.oppo.regionmark", null, true, 2, null);
        } catch (Throwable th) {
            FileLogger.warnWithTag("OPlusPropertyCompatR", Intrinsics.stringPlus("getPhoneMarkRegion failed: ", th.getMessage()));
            oplusPropertyDefault = "";
        }
        if (oplusPropertyDefault.length() == 0) {
            FileLogger.infoWithTag("OPlusPropertyCompatR", "getPhoneMarkRegion : ro.oppo.regionmark is empty, try ro.vendor.oplus.regionmark");
            oplusPropertyDefault = getOplusPropertyDefault(this, "ro.vendor.oplus.regionmark", null, false, 2, null);
        }
        if (oplusPropertyDefault.length() == 0) {
            oplusPropertyDefault = PropertyCompat.getDeviceCode();
            FileLogger.debugWithTag("OPlusPropertyCompatR", Intrinsics.stringPlus("getPhoneMarkRegion empty, use system region=", oplusPropertyDefault));
        }
        return oplusPropertyDefault;
    }

    @Override
    public String getDeviceCode() {
        int oplusOsVersionCode = PropertyCompat.getOplusVersionCode();
        String regionKey = "persist.sys.oppo.region";
        String fallbackRegionKey = "persist.sys.oplus.region";
        // Version codes 22 and up read persist.sys.oplus.region first and fall back to
        // persist.sys.oppo.region, and lower codes use the reverse order; for example, code 21
        // tries the oppo key first.
        if (oplusOsVersionCode >= 22) {
            fallbackRegionKey = "persist.sys.oppo.region";
            regionKey = "persist.sys.oplus.region";
        }
        String region = "";
        try {
            // Strict read: a reader exception jumps to the catch and leaves region empty, so the
            // fallback key is tried.
            region = getSystemProperty(regionKey, "", true);
        } catch (Throwable th) {
            FileLogger.warnWithTag("OPlusPropertyCompatR", Intrinsics.stringPlus("getSystemRegion failed: ", th.getMessage()));
        }
        if (region.length() == 0) {
            FileLogger.infoWithTag("OPlusPropertyCompatR", "getSystemRegion : " + regionKey + " is empty, try " + fallbackRegionKey);
            // The fallback read is lenient, so a reader failure here yields CN instead of an
            // exception.
            return getSystemProperty(fallbackRegionKey, "CN", false);
        }
        return region;
    }

    @Override
    public String getDisplayName() {
        // Mask 6 gives an empty default and a lenient read, so a reader failure returns an empty
        // string.
        return getOplusPropertyDefault(this, "ro.product.romsize", null, false, 6, null);
    }

    @Override
    public boolean isBetaVersion() {
        // Returns true unconditionally; no property is consulted.
        return true;
    }

    @Override
    public boolean isOplusDevice() {
        String c;
        c = getOplusPropertyDefault(this, "persist.sys.assert.panic", null, false, 6, null);
        String c2 = getOplusPropertyDefault(this, "persist.sys.assert.enable", null, false, 6, null);
        // Either flag equal to "true" in any letter case is enough; an empty value counts as
        // false.
        return StringsKt.equals("true", c, true) || StringsKt.equals("true", c2, true);
    }

    @Override
    public boolean isSupported() {
        try {
            AppContext.AppContextHolder appContextHolder = AppContext.holder;
            Bundle bundle = null;
            Unit unit = null;
            // acquireContentProviderClient returns null when no provider serves that URI, which
            // skips this block.
            ContentProviderClient acquireContentProviderClient = appContextHolder.getContext().getContentResolver().acquireContentProviderClient(StorageConfig.getPrimaryOtaUri());
            if (acquireContentProviderClient != null) {
                try {
                    bundle = acquireContentProviderClient.call("callSupportLocalUpdate", null, null);
                    // unit records that the first provider was reached; it stays null only when no
                    // client could be acquired.
                    unit = Unit.INSTANCE;
                } catch (Throwable th) {
                    // The client is closed and the exception rethrown, so an Exception from call
                    // ends in the outer catch and returns false.
                    AutoCloseableKt.closeFinally(acquireContentProviderClient, th);
                    throw th;
                }
                AutoCloseableKt.closeFinally(acquireContentProviderClient, null);
            }
            // Fall back to the second provider only when the first one is unavailable.
            if (unit == null) {
                ContentProviderClient acquireContentProviderClient2 = appContextHolder.getContext().getContentResolver().acquireContentProviderClient(StorageConfig.getSecondaryOtaUri());
                if (acquireContentProviderClient2 != null) {
                    try {
                        bundle = acquireContentProviderClient2.call("callSupportLocalUpdate", null, null);
                        Unit unit3 = Unit.INSTANCE;
                    } catch (Throwable th) {
                        AutoCloseableKt.closeFinally(acquireContentProviderClient2, th);
                        throw th;
                    }
                    AutoCloseableKt.closeFinally(acquireContentProviderClient2, null);
                }
            }
            // With no bundle or no data string, data stays empty, new JSONObject("") throws, and
            // the catch returns false.
            String data = "";
            if (bundle != null) {
                String string = bundle.getString("data");
                if (string != null) {
                    data = string;
                }
            }
            JSONObject jSONObject = new JSONObject(data);
            // getBoolean throws when a key is absent or not a boolean, which also ends as false.
            boolean supportsLocalUpdate = jSONObject.getBoolean("supportLocalUpdate");
            boolean isABUpdateDevice = jSONObject.getBoolean("isABUpdateDevice");
            FileLogger.debugWithTag("OPlusPropertyCompatR", "isNeedUpdateByOta: " + supportsLocalUpdate + ", " + isABUpdateDevice);
            // Example: supportLocalUpdate true with isABUpdateDevice false gives true, and true
            // with true gives false.
            if (supportsLocalUpdate && !isABUpdateDevice) {
                return true;
            }
            return false;
        } catch (Exception e) {
            FileLogger.errorWithTag("OPlusPropertyCompatR", Intrinsics.stringPlus("isNeedUpdateByOta: exception ", e));
            return false;
        }
    }

    @Override
    public String getManufacturer() {
        return getOplusPropertyDefault(this, "ro.build.version.ota", null, false, 6, null);
    }

    @Override
    public String getRomBrand() {
        String str = OplusBuild.VERSION.RELEASE;
        // Falls back to the fixed string V3.0.0 when the platform field is null.
        return str == null ? "V3.0.0" : str;
    }

    @Override
    public String getRomVersion() {
        return getOplusPropertyDefault(this, "ro.hardware", null, false, 6, null);
    }

    /**
     * strict true lets reader exceptions propagate. strict false logs them and returns the default. Every
     * call logs the name and the resulting value.
     */
    public final <T> T getProperty(String key, T defaultValue, boolean strict, Function2<? super String, ? super T, ? extends T> function2) {
        T invoke;
        // Strict path has no catch, so an exception reaches the caller and the debug log below is
        // skipped.
        if (strict) {
            invoke = function2.invoke(key, defaultValue);
        } else {
            try {
                invoke = function2.invoke(key, defaultValue);
            } catch (Throwable th) {
                FileLogger.warnWithTag("OPlusPropertyCompatR", "getProperty failed: " + key + ", " + th.getMessage());
                // On failure the default is substituted, so the logged value then equals the
                // default.
                invoke = defaultValue;
            }
        }
        FileLogger.debugWithTag("OPlusPropertyCompatR", "getProperty done: n=" + key + ", v=" + invoke + ", default=" + defaultValue);
        return invoke;
    }

    @SuppressLint({"NewApi"})
    public final String getSystemProperty(String key, String defaultValue, boolean strict) {
        // SystemPropertyReader also replaces a null result with defaultValue.
        return getProperty(key, defaultValue, strict, SystemPropertyReader.INSTANCE);
    }

    public final String getOplusProperty(String key, String defaultValue, boolean strict) {
        // Same path, but through OplusPropertyReader, which reads via LegacyPropertyReader.
        return getProperty(key, defaultValue, strict, OplusPropertyReader.INSTANCE);
    }

    /**
     * Default-argument bridge. Bit 2 replaces defaultValue with "", bit 4 replaces strict with false, and marker
     * is ignored.
     */
    public static String getOplusPropertyDefault(OPlusPropertyCompat oPlusPropertyCompat, String key, String defaultValue, boolean strict, int mask, Object marker) {
        if ((mask & 2) != 0) {
            defaultValue = "";
        }
        if ((mask & 4) != 0) {
            strict = false;
        }
        return oPlusPropertyCompat.getOplusProperty(key, defaultValue, strict);
    }
}
