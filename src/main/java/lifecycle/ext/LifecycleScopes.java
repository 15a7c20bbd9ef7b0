package lifecycle.ext;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;

import app.timeout.b1_2;
import app.timeout.n2_2;

import kotlin.jvm.internal.Intrinsics;

public final class LifecycleScopes {
    public static final CoroutineScopeBase getLifecycleScope(Lifecycle lifecycle) {
        Intrinsics.checkNotNullParameter(lifecycle, "<this>");
        // Keeps one scope per lifecycle. If another thread installs a scope first, compareAndSet
        // fails and the loop returns that scope instead. Only the thread that wins registers.
        while (true) {
            LifecycleCoroutineScopeImpl lifecycleCoroutineScopeImpl = (LifecycleCoroutineScopeImpl) lifecycle.mInternalScopeRef.get();
            if (lifecycleCoroutineScopeImpl != null) {
                return lifecycleCoroutineScopeImpl;
            }
            LifecycleCoroutineScopeImpl lifecycleCoroutineScopeImpl2 = new LifecycleCoroutineScopeImpl(lifecycle, n2_2.b(null, 1, null).plus(b1_2.c().b0()));
            if (lifecycle.mInternalScopeRef.compareAndSet(null, lifecycleCoroutineScopeImpl2)) {
                lifecycleCoroutineScopeImpl2.register();
                return lifecycleCoroutineScopeImpl2;
            }
        }
    }
}
