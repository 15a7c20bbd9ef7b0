/*
 * Singleton holding the preview flags. Three Kotlin lazy values wrap the initializer function
 * objects, so isNotLoggedIn, canShowWpsPreview and shouldShowWpsTip each compute once on first
 * call and then return the cached result. closeWpsPreview is an ordinary static flag, set by
 * WhiteListParser.parseXml through setCloseWpsPreview.
 */
package app.util2;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import wps.snapshot.ZalvaRiaManager;

public final class WpsPreviewUtils {

    public static final WpsPreviewUtils instance;

    /**
     * 是否关闭office文件预览功能
     */
    public static boolean closeWpsPreview;

    public static final Lazy lazyNotLoggedIn;
    public static final Lazy lazyCanShowWpsPreview;
    public static final Lazy lazyShowWpsTip;

    /**
     * flag to close wps preview
     * @return whether to close wps preview
     */
    public final boolean isCloseWpsPreview() {
        return closeWpsPreview;
    }

    public final boolean isNotLoggedIn() {
        return ((Boolean)lazyNotLoggedIn.getValue()).booleanValue();
    }

    /**
     * wps preview
     * @return can show wps preview
     */
    public final boolean canShowWpsPreview() {
        // The close flag is read only on the first call, so a later setCloseWpsPreview does not
        // change this result.
        return ((Boolean)lazyCanShowWpsPreview.getValue()).booleanValue();
    }

    public final boolean shouldShowWpsTip() {
        return ((Boolean)lazyShowWpsTip.getValue()).booleanValue();
    }

    /**
     * wps installed
     * @return wps is installed
     */
    public final boolean isWpsVersionInstalled() {
        ZalvaRiaManager.ZalvaRiaFactory factory = ZalvaRiaManager.factory;
        // Delegates to the ZalvaRiaManager instance, passing a minimum version name and a package
        // id.
        return factory.getInstance().isVersionNameAtLeast("13.12.0", "cn.wps.moffice_eng");
    }

    public final void setCloseWpsPreview(boolean closeWpsPreview) {
        FileLogger.debugWithTag("Utils", Intrinsics.stringPlus("setCloseWpsPreview ", Boolean.valueOf(closeWpsPreview)));
        WpsPreviewUtils.closeWpsPreview = closeWpsPreview;
    }

    public WpsPreviewUtils() {
    }

    static {
        // instance is assigned before the lazy values; the initializers read it only when
        // evaluated, which is after this block has run.
        instance = new WpsPreviewUtils();

        lazyNotLoggedIn = LazyKt.lazy(LoginStateInitializer.instance);
        lazyCanShowWpsPreview = LazyKt.lazy(WpsPreviewInitializer.instance);
        lazyShowWpsTip = LazyKt.lazy(WpsTipInitializer.instance);
    }
}
