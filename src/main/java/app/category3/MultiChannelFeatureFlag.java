/*
 * Provides the initializer for MultiChannelAds.enabledFlag: invoke reports whether the router can
 * resolve "MultiChannel", and the Lazy there caches that first answer.
 */
package app.category3;

import app.router.RequestRouterKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * 判断是否支持MultiChannel功能
 */
public final class MultiChannelFeatureFlag extends Lambda<Boolean> implements Function0<Boolean> {
    public static final MultiChannelFeatureFlag INSTANCE = new MultiChannelFeatureFlag();

    public MultiChannelFeatureFlag() {
        super(0);
    }

    @Override
    public final Boolean invoke() {
        return RequestRouterKt.isComponentResolvable("MultiChannel");
    }
}
