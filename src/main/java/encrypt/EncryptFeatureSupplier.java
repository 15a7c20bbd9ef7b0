/*
 * A no-argument Kotlin lambda that, on each invoke, asks the router whether the encrypt component
 * name resolves; EncryptStitchBridge wraps it in a lazy flag.
 */
package encrypt;

import app.router.RequestRouterKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * 加密组件可用性探测。
 */
public final class EncryptFeatureSupplier extends Lambda<Boolean> implements Function0<Boolean> {
    public static final EncryptFeatureSupplier INSTANCE = new EncryptFeatureSupplier();
    
    public EncryptFeatureSupplier() {
        // Arity 0 matches Function0.
        super(0);
    }
    
    @Override
    public final Boolean invoke() {
        return RequestRouterKt.isComponentResolvable("NAME_COMPONENT_ENCRYPT_FACTOR");
    }
}
