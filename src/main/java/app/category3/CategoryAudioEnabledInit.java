/*
 * Reports once, through the Lazy in CategoryAudioEntry, whether the "CategoryAudioVideo" component
 * resolves; both of its open calls return early when this is false.
 */
package app.category3;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.router.RequestRouterKt;

public final class CategoryAudioEnabledInit extends Lambda<Boolean> implements Function0<Boolean> {
    public static final CategoryAudioEnabledInit INSTANCE = new CategoryAudioEnabledInit();

    public CategoryAudioEnabledInit() {
        super(0);
    }

    @Override
    public final Boolean invoke() {
        return Boolean.valueOf(RequestRouterKt.isComponentResolvable("CategoryAudioVideo"));
    }
}
