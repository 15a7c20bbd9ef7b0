package app.util2;

import android.os.Build;

import app.resources.AppContext;

/**
 * Build and platform checks. This build runs on stock Android: the vendor MediaStore, vendor OS
 * and the special, custom, ace and foldable flavours are absent, so their checks answer false.
 */
public final class BuildFlavor {
    private BuildFlavor() {
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static int getVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static boolean isAndroidQOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static boolean isAndroidROrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    public static boolean isAndroidROrAbove() {
        return isAndroidROrLater();
    }

    public static boolean isAndroid11OrAbove() {
        return isAndroidROrLater();
    }

    public static boolean isScopedStorage() {
        return isAndroidQOrLater();
    }

    public static boolean isLegacyBuild() {
        return !isAndroidQOrLater();
    }

    /** "export" builds are overseas; "domestic" ones are not. */
    public static boolean isOverseas() {
        return !"domestic".equals(AppContext.getFlavorRegion());
    }

    /** Vendor MediaStore (own media types, files kept in step): not on stock Android. */
    public static boolean isEnabled() {
        return StorageFeature.isOplusStorage();
    }

    public static boolean isFlavorEnabled() {
        return StorageFeature.isOplusStorage();
    }

    public static boolean isFeatureEnabled() {
        return StorageFeature.isOplusStorage();
    }

    public static boolean useQueryFilter() {
        return StorageFeature.isOplusStorage();
    }

    public static boolean isOplus() {
        return false;
    }

    public static boolean isAtLeastOS12() {
        return false;
    }

    public static boolean isSpecialFlavor() {
        return false;
    }

    public static boolean isCustomFlavor() {
        return false;
    }

    public static boolean isQuarilorSupported() {
        return false;
    }

    public static boolean isFoldableBuild() {
        return false;
    }

    public static boolean usePathSelection() {
        return false;
    }

    public static boolean usesEmulatedMultiAppDir() {
        return true;
    }

    public static boolean usesAceMultiAppDir() {
        return StorageFeature.isAceStorage();
    }

    /** Content uris come from androidx FileProvider. */
    public static boolean isFileProviderSupported() {
        return true;
    }
}
