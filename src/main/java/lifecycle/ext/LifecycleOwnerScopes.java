package lifecycle.ext;

import androidx.lifecycle.Lifecycle;

import kotlin.jvm.internal.Intrinsics;

public final class LifecycleOwnerScopes {
    /**
     * Delegates to the lifecycle, so the owner and its lifecycle share one scope.
     */
    public static final CoroutineScopeBase getLifecycleOwnerScope(LifecycleHolder lifecycle) {
        Intrinsics.checkNotNullParameter(lifecycle, "<this>");
        Lifecycle lifecycle2 = lifecycle.getLifecycle();
        Intrinsics.checkNotNullExpressionValue(lifecycle2, "lifecycle");
        return LifecycleScopes.getLifecycleScope(lifecycle2);
    }
}
