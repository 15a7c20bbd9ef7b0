package lifecycle.ext;

import androidx.lifecycle.Lifecycle;

/**
 * Both methods always throw NullPointerException, so callers must not reach them.
 */
public final class ScopeStubs {
    public static final Lifecycle.State getLifecycleState(ScopeStubs scopeState) {
        throw null;
    }

    public static final ViewModelStoreRef getViewModelStore(ScopeStubs scopeState) {
        throw null;
    }
}
