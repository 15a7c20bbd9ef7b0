/*
 * Java-callable form of androidx's lifecycle scope extension: it returns the coroutine scope tied
 * to the owner's Lifecycle, so work launched in it is cancelled when that lifecycle is destroyed.
 */
package lifecycle.ext;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleKt;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.Intrinsics;

public final class LifecycleOwnerScopes {
    public static final LifecycleCoroutineScope getLifecycleOwnerScope(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "<this>");
        Lifecycle lifecycle = owner.getLifecycle();
        Intrinsics.checkNotNullExpressionValue(lifecycle, "lifecycle");
        return LifecycleKt.getCoroutineScope(lifecycle);
    }
}
