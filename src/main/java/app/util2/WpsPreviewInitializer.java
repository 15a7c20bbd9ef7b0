/*
 * Function object behind WpsPreviewUtils.lazyCanShowWpsPreview; it is evaluated once and gives
 * true only when isNotLoggedIn is true and isCloseWpsPreview is false.
 */
package app.util2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class WpsPreviewInitializer extends Lambda<Boolean> implements Function0<Boolean> {

    public static final WpsPreviewInitializer instance;

    public WpsPreviewInitializer() {
        super(0);
    }

    @Override
    public final Boolean invoke() {
        return WpsPreviewUtils.instance.isNotLoggedIn() && !WpsPreviewUtils.instance.isCloseWpsPreview();
    }

    static {
        instance = new WpsPreviewInitializer();
    }
}
