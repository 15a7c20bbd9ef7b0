/*
 * Function object behind WpsPreviewUtils.shouldShowWpsTip. It is evaluated once and gives true
 * only when isNotLoggedIn is true, the ZalvaRiaManager factory is not enabled and its instance
 * reports canUseWps.
 */
package app.util2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import wps.snapshot.ZalvaRiaManager;

public final class WpsTipInitializer extends Lambda<Boolean> implements Function0<Boolean> {

    public static final WpsTipInitializer instance;

    public WpsTipInitializer() {
        super(0);
    }

    @Override
    public final Boolean invoke() {
        boolean result = WpsPreviewUtils.instance.isNotLoggedIn()
                && !ZalvaRiaManager.factory.isEnabled()
                && ZalvaRiaManager.factory.getInstance().canUseWps();
        return result;
    }

    static {
        instance = new WpsTipInitializer();
    }
}
