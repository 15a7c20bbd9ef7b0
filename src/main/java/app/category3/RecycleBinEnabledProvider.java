/*
 * A no-argument Kotlin function that reports whether the router can resolve the "RecycleBin"
 * component; RecycleBinBridge wraps it in a lazy so the check runs once.
 */
package app.category3;

import app.router.RequestRouterKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RecycleBinEnabledProvider extends Lambda<Boolean> implements Function0<Boolean> {
    public static final RecycleBinEnabledProvider INSTANCE = new RecycleBinEnabledProvider();

    public RecycleBinEnabledProvider() {
        super(0);
    }

    @Override
    public final Boolean invoke() {
        return Boolean.valueOf(RequestRouterKt.isComponentResolvable("RecycleBin"));
    }
}
