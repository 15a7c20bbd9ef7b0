/*
 * Zero-argument function that asks the router whether the component named "FeedBack" resolves;
 * FeedBackLauncher wraps the shared instance in a lazy value so the lookup runs once.
 */
package app.category3;

import app.router.RequestRouterKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * FeedBack 组件是否可用。
 */
public final class FeedBackEnabled extends Lambda<Boolean> implements Function0<Boolean> {

    public static final FeedBackEnabled instance = new FeedBackEnabled();

    public FeedBackEnabled() {
        super(0);
    }

    @Override
    public Boolean invoke() {
        return RequestRouterKt.isComponentResolvable("FeedBack");
    }
}
