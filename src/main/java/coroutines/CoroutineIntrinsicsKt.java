package coroutines;

import kotlinx.coroutines.CompletedExceptionally;
import app.timeout.StateKt;
import app.timeout.StorageFeature;
import kotlinx.coroutines.TimeoutCancellationException;

import kotlin.Result;
import base.ResultUtils;

import kotlinx.coroutines.AbstractCoroutine;
import kotlinx.coroutines.internal.StackTraceRecoveryKt;
import kotlinx.coroutines.internal.ThreadContextKt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import debug.CoroutineDebug;
import kotlin.coroutines.jvm.internal.CoroutineStackFrame;

import kotlin.jvm.functions.Function2;

public final class CoroutineIntrinsicsKt {
    /**
     * Runs fn on the calling thread with completion's context installed and no dispatch. A thrown
     * exception or a direct result resumes the probed completion. A suspension marker leaves
     * resuming to fn.
     */
    public static final <R, T> void startCoroutineUndispatched(Function2<? super R, ? super Continuation<? super T>, ? extends Object> fn, R r, Continuation<? super T> completion) {
        Continuation completion2 = CoroutineDebug.probeCoroutineCreated(completion);
        Object result;
        try {
            CoroutineContext context = completion.getContext();
            // Restored in finally, so the thread context is reset even when fn throws.
            Object oldValue = ThreadContextKt.updateThreadContext(context, null);
            try {
                result = ((Function2) fn).invoke(r, completion2);
            } finally {
                ThreadContextKt.restoreThreadContext(context, oldValue);
            }
        } catch (Throwable exception) {
            completion2.resumeWith(Result.wrap(ResultUtils.createFailure(exception)));
            return;
        }
        if (result != CoroutineSingletons.getCoroutineSuspended()) {
            completion2.resumeWith(Result.wrap(result));
        }
    }

    /**
     * Calls fn directly with coroutine as its continuation and returns fn's value or the
     * suspension marker. Exceptions are wrapped in CompletedExceptionally so makeCompletion sees
     * them as a failed result.
     */
    public static final <T, R> Object invokeSuspendOrReturn(AbstractCoroutine<? super T> coroutine, R receiver, Function2<? super R, ? super Continuation<? super T>, ? extends Object> fn) {
        try {
            Object result;
            try {
                result = ((Function2) fn).invoke(receiver, coroutine);
            } catch (Throwable ex) {
                result = new CompletedExceptionally(ex, false, 2, null);
            }
            Object state;
            if (result == CoroutineSingletons.getCoroutineSuspended()) {
                state = CoroutineSingletons.getCoroutineSuspended();
            } else {
                Object makeCompletion = coroutine.makeCompletion(result);
                // RETRY_MARKER is reported to the caller as a suspension.
                if (makeCompletion == StateKt.RETRY_MARKER) {
                    state = CoroutineSingletons.getCoroutineSuspended();
                } else {
                    if (makeCompletion instanceof CompletedExceptionally) {
                        Throwable cause = ((CompletedExceptionally) makeCompletion).cause;
                        Continuation<? super T> continuation = coroutine.continuation;
                        // The stack trace is recovered only when recovery is enabled and the
                        // continuation is a stack frame. Otherwise cause is thrown as is.
                        throw StorageFeature.isStackTraceRecoveryEnabled() && continuation instanceof CoroutineStackFrame ? StackTraceRecoveryKt.recoverStackTrace(cause, (CoroutineStackFrame) continuation) : cause;
                    }
                    state = StateKt.unboxState(makeCompletion);
                }
            }
            return state;
        } catch (Throwable undeclared$) {
            throw rethrow(undeclared$);
        }
    }

    /**
     * Like invokeSuspendOrReturn, except when completion failed with this coroutine's own
     * TimeoutCancellationException. In that case fn's own exception is thrown if fn failed, and
     * otherwise fn's raw value is returned.
     */
    public static final <T, R> Object invokeSuspendOrReturnTrampoline(AbstractCoroutine<? super T> coroutine, R receiver, Function2<? super R, ? super Continuation<? super T>, ? extends Object> fn) {
        try {
            Object result;
            try {
                result = ((Function2) fn).invoke(receiver, coroutine);
            } catch (Throwable ex) {
                result = new CompletedExceptionally(ex, false, 2, null);
            }
            if (result == CoroutineSingletons.getCoroutineSuspended()) {
                result = CoroutineSingletons.getCoroutineSuspended();
            } else {
                Object makeCompletion = coroutine.makeCompletion(result);
                if (makeCompletion == StateKt.RETRY_MARKER) {
                    result = CoroutineSingletons.getCoroutineSuspended();
                } else if (makeCompletion instanceof CompletedExceptionally) {
                    Throwable cause = ((CompletedExceptionally) makeCompletion).cause;
                    // 只有本协程自身的超时异常才被忽略
                    if (!(cause instanceof TimeoutCancellationException) || ((TimeoutCancellationException) cause).coroutine != coroutine) {
                        Continuation<? super T> continuation = coroutine.continuation;
                        throw StorageFeature.isStackTraceRecoveryEnabled() && continuation instanceof CoroutineStackFrame ? StackTraceRecoveryKt.recoverStackTrace(cause, (CoroutineStackFrame) continuation) : cause;
                    }
                    // Own timeout, but fn itself threw, so fn's exception is thrown instead of the
                    // timeout.
                    if (result instanceof CompletedExceptionally) {
                        Throwable originalException = ((CompletedExceptionally) result).cause;
                        Continuation<? super T> continuation = coroutine.continuation;
                        throw StorageFeature.isStackTraceRecoveryEnabled() && continuation instanceof CoroutineStackFrame ? StackTraceRecoveryKt.recoverStackTrace(originalException, (CoroutineStackFrame) continuation) : originalException;
                    }
                } else {
                    result = StateKt.unboxState(makeCompletion);
                }
            }
            // On the own-timeout path result is fn's value, returned without unboxState.
            return result;
        } catch (Throwable undeclared$) {
            throw rethrow(undeclared$);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
