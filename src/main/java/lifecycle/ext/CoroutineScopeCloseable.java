package lifecycle.ext;

import app.timeout.m0_2;
import app.timeout.x1_2;

import java.io.Closeable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Exposes a context as a Closeable; close hands that context to x1_2.d.
 */
public final class CoroutineScopeCloseable implements Closeable, m0_2 {
    public final oe.g_2 context;

    public CoroutineScopeCloseable(oe.g_2 context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @Override
    public oe.g_2 p() {
        return this.context;
    }

    @Override
    public void close() {
        x1_2.d(p(), null, 1, null);
    }
}
