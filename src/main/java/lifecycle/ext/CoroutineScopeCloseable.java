/*
 * Lets a coroutine context be stored where Closeables get closed, such as the map in
 * CloseableViewModel, so clearing that holder cancels the context's work.
 */
package lifecycle.ext;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.JobKt;

import java.io.Closeable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Exposes a context as a Closeable; close hands that context to JobKt.cancel.
 */
public final class CoroutineScopeCloseable implements Closeable, CoroutineScope {
    public final kotlin.coroutines.CoroutineContext context;

    public CoroutineScopeCloseable(kotlin.coroutines.CoroutineContext context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @Override
    public kotlin.coroutines.CoroutineContext getCoroutineContext() {
        return this.context;
    }

    @Override
    public void close() {
        // Passes no cause; a context without a Job is left alone.
        JobKt.cancel(getCoroutineContext(), null);
    }
}
