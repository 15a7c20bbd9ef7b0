/*
 * Starts coroutines through their interceptor with a cancellable resume of Unit. Any exception
 * thrown during start goes to a given continuation as a failure and is then rethrown.
 */
package coroutines;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

import kotlinx.coroutines.internal.DispatchedContinuationKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CoroutineUtilsKt {
    public static final <R, T> void startCoroutineCancellable(Function2<? super R, ? super Continuation<? super T>, ? extends Object> fn, R r, Continuation<? super T> continuation, Function1<? super Throwable, Unit> onCancellation) {
        try {
            DispatchedContinuationKt.resumeCancellableWith(IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(fn, r, continuation)), Unit.INSTANCE, onCancellation);
        } catch (Throwable e) {
            resumeWithFailure(continuation, e);
        }
    }

    /**
     * Applies a default: when bit value 4 is set in mask, onCancellation is replaced with null. So
     * mask 4 or 5 drops the handler, while mask 0 keeps it.
     */
    public static void startCoroutineCancellableDefault(Function2 fn, Object r, Continuation continuation, Function1 onCancellation, int mask, Object marker) {
        if ((mask & 4) != 0) {
            onCancellation = null;
        }
        startCoroutineCancellable(fn, r, continuation, onCancellation);
    }

    public static final void startCoroutineSafely(Continuation<? super Unit> continuation, Continuation<?> continuation1) {
        try {
            // No cancellation handler is passed; a throw from interception or dispatch goes to
            // continuation1, not to the started continuation.
            DispatchedContinuationKt.resumeCancellableWith(IntrinsicsKt.intercepted(continuation), Unit.INSTANCE, null);
        } catch (Throwable e) {
            resumeWithFailure(continuation1, e);
        }
    }

    /**
     * Resumes the continuation with a failed Result and then throws the same failure, so the
     * caller sees it too; if resumeWith itself throws, that exception propagates instead.
     */
    public static final void resumeWithFailure(Continuation<?> continuation, Throwable failure) {
        try {
            continuation.resumeWith(ResultKt.createFailure(failure));
            throw failure;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
