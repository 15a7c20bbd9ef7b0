/*
 * No-op string callback that NamedRunnable uses when its callback argument is defaulted; invoke
 * only checks that the tag is non-null, throwing on null, and returns Unit.
 */
package app.executor;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EmptyCallback extends Lambda implements Function1 {

    public static final EmptyCallback instance = new EmptyCallback();

    @Override
    public Object invoke(Object obj) {
        onReceive((String) obj);
        return Unit.INSTANCE;
    }

    public EmptyCallback() {
        super(1);
    }

    public final void onReceive(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
    }
}
