/*
 * Stubs only: both accessors throw a NullPointerException through throw null on every call and
 * never return.
 */
package lifecycle.ext;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelStore;

public final class ScopeStubs {
    public static final Lifecycle.State getLifecycleState(ScopeStubs scopeState) {
        throw null;
    }

    public static final ViewModelStore getViewModelStore(ScopeStubs scopeState) {
        throw null;
    }
}
