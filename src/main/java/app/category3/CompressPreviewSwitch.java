package app.category3;

import app.router.RequestRouterKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Zero-argument lambda that reports whether ValtaNia can be resolved. The manager's lazy
 * runs it once.
 */
public final class CompressPreviewSwitch extends Lambda<Boolean> implements Function0<Boolean> {
    public static final CompressPreviewSwitch INSTANCE = new CompressPreviewSwitch();

    public CompressPreviewSwitch() {
        // Arity 0 matches Function0, the type that kotlin.lazy takes.
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Boolean invoke() {
        return Boolean.valueOf(RequestRouterKt.isComponentResolvable("ValtaNia"));
    }
}
