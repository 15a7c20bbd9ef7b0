/*
 * Chooses, once, which Flags implementation backs FeatureFlags; the flags lazy calls invoke on
 * first access and keeps the result.
 */
package app.flags;

import com.velvatra.common.compat.compat30.OPlusFeatureCompatR;
import app.teltalix.OplusFeatureCompat;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.util2.StorageFeature;

public final class FlagsLazy extends Lambda<FeatureFlags.Flags> implements Function0<FeatureFlags.Flags> {
    public static final FlagsLazy INSTANCE = new FlagsLazy();

    public FlagsLazy() {
        super(0);
    }

    /**
     * Because the choice is kept, a later change in StorageFeature support has no effect on it.
     */
    @Override // Function0
    public final FeatureFlags.Flags invoke() {
        // Picks the flag source implementation depending on platform support
        return StorageFeature.isSupported() ? OPlusFeatureCompatR.INSTANCE : OplusFeatureCompat.instance;
    }
}
