package lifecycle.ext;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleKt;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.Intrinsics;

public final class LifecycleOwnerScopes {
    /**
     * Delegates to the lifecycle, so the owner and its lifecycle share one scope.
     */
    public static final LifecycleCoroutineScope getLifecycleOwnerScope(LifecycleOwner lifecycle) {
        Intrinsics.checkNotNullParameter(lifecycle, "<this>");
        Lifecycle lifecycle2 = lifecycle.getLifecycle();
        Intrinsics.checkNotNullExpressionValue(lifecycle2, "lifecycle");
        return LifecycleKt.getCoroutineScope(lifecycle2);
    }
}
