/*
 * Supplies the initializer that MainCategoryBridge wraps in a Lazy: invoke asks RequestRouterKt
 * whether "Main" is resolvable, and the Lazy keeps that first answer.
 */
package app.category3;

import app.router.RequestRouterKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * 判断是否支持Main功能
 */
public final class MainFeatureFlag extends Lambda<Boolean> implements Function0<Boolean> {
    public static final MainFeatureFlag INSTANCE = new MainFeatureFlag();

    public MainFeatureFlag() {
        super(0);
    }

    @Override
    public final Boolean invoke() {
        return RequestRouterKt.isComponentResolvable("Main");
    }
}
