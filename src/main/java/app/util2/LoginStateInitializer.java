/*
 * Zero-argument Kotlin function object that WpsPreviewUtils wraps in a lazy value. The region flag
 * is therefore read once, on first use, and the result is cached.
 */
package app.util2;

import app.flags.FeatureFlags;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LoginStateInitializer extends Lambda<Boolean> implements Function0<Boolean> {

    public static final LoginStateInitializer instance;

    public LoginStateInitializer() {
        super(0);
    }

    /**
     * Read once through lazyNotLoggedIn; true exactly when FeatureFlags.isOverseasRegion() is
     * false.
     */
    @Override
    public final Boolean invoke() {
        return !FeatureFlags.isOverseasRegion();
    }

    static {
        instance = new LoginStateInitializer();
    }
}
