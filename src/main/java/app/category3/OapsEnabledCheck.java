/*
 * Zero-argument function used as the lazy initializer for OapsBridge's enabled flag; it asks the
 * router whether the "Oaps" component name resolves.
 */
package app.category3;

import app.router.RequestRouterKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OapsEnabledCheck extends Lambda<Boolean> implements Function0<Boolean> {
    public static final OapsEnabledCheck INSTANCE = new OapsEnabledCheck();

    public OapsEnabledCheck() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Boolean invoke() {
        return Boolean.valueOf(RequestRouterKt.isComponentResolvable("Oaps"));
    }
}
