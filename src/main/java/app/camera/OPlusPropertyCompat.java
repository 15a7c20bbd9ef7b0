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
        String str = "persist.sys.oppo.region";
        String str2 = "persist.sys.oplus.region";
        if (oplusOsVersionCode >= 22) {
            str2 = "persist.sys.oppo.region";
            str = "persist.sys.oplus.region";
        }
        String str3 = "";
        try {
            str3 = getSystemProperty(str, "", true);
        } catch (Throwable th) {
            FileLogger.warnWithTag("OPlusPropertyCompatR", Intrinsics.stringPlus("getSystemRegion failed: ", th.getMessage()));
        }
        if (str3.length() == 0) {
            FileLogger.infoWithTag("OPlusPropertyCompatR", "getSystemRegion : " + str + " is empty, try " + str2);
            // The fallback read is lenient and yields "CN" when the property is unset or
            // unreadable.
            return getSystemProperty(str2, "CN", false);
        }
        return str3;
    }

    @Override
    public String getDisplayName() {
        // Mask 6 applies both defaults, so an empty default and a lenient read are used whatever
        // is passed.
        return getOplusPropertyDefault(this, "ro.product.romsize", null, false, 6, null);
    }

    @Override
    public boolean isBetaVersion() {
        return true;
    }

    @Override
    public boolean isOplusDevice() {
        String c;
        c = getOplusPropertyDefault(this, "persist.sys.assert.panic", null, false, 6, null);
        String c2 = getOplusPropertyDefault(this, "persist.sys.assert.enable", null, false, 6, null);
        return StringsKt.equals("true", c, true) || StringsKt.equals("true", c2, true);
    }

    /**
     * Returns true only when supportLocalUpdate is true and isABUpdateDevice is false. A missing
     * bundle, missing "data" or missing key makes the JSON parse throw, which returns false.
     */
    @Override
    public boolean isSupported() {
        try {
            AppContext.AppContextHolder appContextHolder = AppContext.holder;
            Bundle bundle = null;
            Unit unit = null;
            ContentProviderClient acquireContentProviderClient = appContextHolder.getContext().getContentResolver().acquireContentProviderClient(StorageConfig.getPrimaryOtaUri());
            if (acquireContentProviderClient != null) {
                try {
                    bundle = acquireContentProviderClient.call("callSupportLocalUpdate", null, null);
                    // unit is set only when the first client was acquired and its call returned.
                    unit = Unit.INSTANCE;
                } catch (Throwable th) {
                    // Closes the client on the failure path too before rethrowing. An Exception
                    // then reaches the outer catch, and the second provider is not tried.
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
            String data = "";
            if (bundle != null) {
                String string = bundle.getString("data");
                if (string != null) {
                    data = string;
                }
            }
            JSONObject jSONObject = new JSONObject(data);
            boolean z = jSONObject.getBoolean("supportLocalUpdate");
            boolean z2 = jSONObject.getBoolean("isABUpdateDevice");
            FileLogger.debugWithTag("OPlusPropertyCompatR", "isNeedUpdateByOta: " + z + ", " + z2);
            if (z && !z2) {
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
        // Falls back to "V3.0.0" when the release field is null.
        return str == null ? "V3.0.0" : str;
    }

    @Override
    public String getRomVersion() {
        return getOplusPropertyDefault(this, "ro.hardware", null, false, 6, null);
    }

    /**
     * z true lets reader exceptions propagate. z false logs them and returns the default. Every
     * call logs the name and the resulting value.
     */
    public final <T> T getProperty(String str, T t, boolean z, Function2<? super String, ? super T, ? extends T> function2) {
        T invoke;
        if (z) {
            invoke = function2.invoke(str, t);
        } else {
            try {
                invoke = function2.invoke(str, t);
            } catch (Throwable th) {
                FileLogger.warnWithTag("OPlusPropertyCompatR", "getProperty failed: " + str + ", " + th.getMessage());
                invoke = t;
            }
        }
        FileLogger.debugWithTag("OPlusPropertyCompatR", "getProperty done: n=" + str + ", v=" + invoke + ", default=" + t);
        return invoke;
    }

    @SuppressLint({"NewApi"})
    public final String getSystemProperty(String str, String str2, boolean z) {
        return getProperty(str, str2, z, SystemPropertyReader.INSTANCE);
    }

    public final String getOplusProperty(String str, String str2, boolean z) {
        return getProperty(str, str2, z, OplusPropertyReader.INSTANCE);
    }

    /**
     * Default-argument bridge. Bit 2 replaces str2 with "", bit 4 replaces z with false, and obj
     * is ignored.
     */
    public static String getOplusPropertyDefault(OPlusPropertyCompat oPlusPropertyCompat, String str, String str2, boolean z, int i, Object obj) {
        if ((i & 2) != 0) {
            str2 = "";
        }
        if ((i & 4) != 0) {
            z = false;
        }
        return oPlusPropertyCompat.getOplusProperty(str, str2, z);
    }
}
