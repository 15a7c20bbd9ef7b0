package lifecycle.ext;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleKt;

import kotlin.jvm.internal.Intrinsics;

public final class LifecycleScopes {
    public static final LifecycleCoroutineScope getLifecycleScope(Lifecycle lifecycle) {
        Intrinsics.checkNotNullParameter(lifecycle, "<this>");
        // Keeps one scope per lifecycle: androidx installs it once in the lifecycle (its field is
        // package-private) and registers it on the main dispatcher.
        return LifecycleKt.getCoroutineScope(lifecycle);
    }
}
