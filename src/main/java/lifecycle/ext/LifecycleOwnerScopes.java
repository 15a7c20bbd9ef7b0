package lifecycle.ext;

import androidx.lifecycle.Lifecycle;

import ye.k_2;

public final class LifecycleOwnerScopes {
    /**
     * Delegates to the lifecycle, so the owner and its lifecycle share one scope.
     */
    public static final CoroutineScopeBase getLifecycleOwnerScope(LifecycleHolder lifecycle) {
        k_2.e(lifecycle, "<this>");
        Lifecycle lifecycle2 = lifecycle.getLifecycle();
        k_2.d(lifecycle2, "lifecycle");
        return LifecycleScopes.getLifecycleScope(lifecycle2);
    }
}
