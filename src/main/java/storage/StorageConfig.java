/*
 * Storage and app constants computed once at class load: the multi-app storage root, two OTA
 * content URIs, and a lazily resolved package name, FileProvider authority and brand flag. The
 * static getters read these values. The lazy ones run their supplier on first call and reuse the
 * value afterwards, so the application context must be ready by then.
 */
package storage;

import android.net.Uri;

import com.oplus.os.OplusUsbEnvironment;

import app.util2.BuildFlavor;
import app.util2.FileLogger;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class StorageConfig {
    public static final StorageConfig INSTANCE = new StorageConfig();
    /**
     * Not final, so it can be reassigned after class load; it starts as the directory chosen in
     * the static block.
     */
    public static String storageRoot;
    public static final Uri primaryOtaUri;
    public static final Uri secondaryOtaUri;
    public static final Lazy secondaryBrandFlag;
    public static final Lazy packageNameLazy;
    public static final Lazy fileProviderAuthorityLazy;

    public static final String getPackageName() {
        return (String) packageNameLazy.getValue();
    }

    public static final String getFileProviderAuthority() {
        return (String) fileProviderAuthorityLazy.getValue();
    }

    public static final Uri getSecondaryOtaUri() {
        return secondaryOtaUri;
    }

    public static final Uri getPrimaryOtaUri() {
        return primaryOtaUri;
    }

    public static final boolean isSecondaryBrand() {
        return (Boolean) secondaryBrandFlag.getValue();
    }

    static {
        // 多开应用的存储根目录
        String root = "/storage/emulated/999";
        // The emulated path is kept when that flavor flag is set; otherwise the ace path is used
        // or the platform-reported directory is tried.
        if (!BuildFlavor.usesEmulatedMultiAppDir()) {
            if (BuildFlavor.usesAceMultiAppDir()) {
                root = "/storage/ace-999";
            } else {
                // A null directory or any exception keeps the emulated default; the exception is
                // only logged.
                try {
                    String multiAppDir = OplusUsbEnvironment.getMultiappSdDirectory();
                    if (multiAppDir != null) {
                        root = multiAppDir;
                    }
                } catch (Exception err) {
                    FileLogger.error(Intrinsics.stringPlus("getMultiappSdDirectory error -> ", err.getMessage()));
                }
            }
        }
        storageRoot = root;

        Uri uri = Uri.parse("content://com.oppo.ota");
        // A null parse result would throw here, during class initialization.
        Intrinsics.checkNotNullExpressionValue(uri, "parse(\"content://com.oppo.ota\")");
        primaryOtaUri = uri;
        uri = Uri.parse("content://com.oplus.ota");
        Intrinsics.checkNotNullExpressionValue(uri, "parse(\"content://com.oplus.ota\")");
        secondaryOtaUri = uri;
        secondaryBrandFlag = LazyKt.lazy(SecondaryBrandFlagSupplier.INSTANCE);
        packageNameLazy = LazyKt.lazy(PackageNameSupplier.INSTANCE);
        fileProviderAuthorityLazy = LazyKt.lazy(FileProviderAuthoritySupplier.INSTANCE);
    }
}
