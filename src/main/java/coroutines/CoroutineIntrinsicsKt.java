/*
 * Runs a suspend lambda at once on the calling thread and turns its immediate outcome into a
 * resumption, a returned value or a thrown exception. startCoroutineUndispatched resumes the
 * completion itself unless the block suspended. The two invoke methods pass any outcome that did
 * not suspend to makeCompletingOnce, then return the suspension marker or the unboxed state, or
 * throw the failure. The trampoline variant differs only for a timeout raised by its own
 * coroutine.
 */
package coroutines;

import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.JobSupportKt;
import kotlinx.coroutines.DebugKt;
import kotlinx.coroutines.TimeoutCancellationException;

import kotlin.Result;
import kotlin.ResultKt;

import kotlinx.coroutines.internal.ScopeCoroutine;
import kotlinx.coroutines.internal.StackTraceRecoveryKt;
import kotlinx.coroutines.internal.ThreadContextKt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.coroutines.jvm.internal.DebugProbesKt;
import kotlin.coroutines.jvm.internal.CoroutineStackFrame;

import kotlin.jvm.functions.Function2;

public final class CoroutineIntrinsicsKt {
    /**
     * No dispatch happens: the block starts in the caller's frame, and the completion is resumed
     * here only when the block finishes without suspending.
     */
    public static final <R, T> void startCoroutineUndispatched(Function2<? super R, ? super Continuation<? super T>, ? extends Object> fn, R r, Continuation<? super T> completion) {
        Continuation probeCompletion = DebugProbesKt.probeCoroutineCreated(completion);
        Object result;
        try {
            CoroutineContext context = completion.getContext();
            Object oldValue = ThreadContextKt.updateThreadContext(context, null);
            try {
                result = ((Function2) fn).invoke(r, probeCompletion);
            } finally {
                // Sits in finally so the thread's context is put back even when the block throws,
                // before that failure is delivered below.
                ThreadContextKt.restoreThreadContext(context, oldValue);
            }
        } catch (Throwable exception) {
            // A thrown exception reaches the completion as a failed Result instead of propagating
            // to the caller.
            probeCompletion.resumeWith(ResultKt.createFailure(exception));
            return;
        }
        // The suspension marker means the block has not finished yet, so only a real value is
        // delivered here.
        if (result != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            probeCompletion.resumeWith(result);
        }
    }

    /**
     * Example: a block that returns without suspending, with no children pending, yields the state
     * makeCompletingOnce produced, which unboxState turns back into the block's value.
     */
    public static final <T, R> Object invokeSuspendOrReturn(ScopeCoroutine<? super T> coroutine, R receiver, Function2<? super R, ? super Continuation<? super T>, ? extends Object> fn) {
        try {
            Object result;
            try {
                result = ((Function2) fn).invoke(receiver, coroutine);
            } catch (Throwable ex) {
                // Recorded as a CompletedExceptionally so that a throwing block takes the same
                // completion path as a normal return.
                result = new CompletedExceptionally(ex, false);
            }
            Object state;
            if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                state = IntrinsicsKt.getCOROUTINE_SUSPENDED();
            } else {
                // The checks below act on the state makeCompletingOnce returns, not on the block's
                // raw result.
                Object makeCompletion = coroutine.makeCompletingOnce$kotlinx_coroutines_core(result);
                // Waiting for children is reported to the caller as a suspension.
                if (makeCompletion == JobSupportKt.COMPLETING_WAITING_CHILDREN) {
                    state = IntrinsicsKt.getCOROUTINE_SUSPENDED();
                } else {
                    if (makeCompletion instanceof CompletedExceptionally) {
                        Throwable cause = ((CompletedExceptionally) makeCompletion).cause;
                        Continuation<? super T> continuation = coroutine.uCont;
                        // With stack-trace recovery on and a caller continuation that is a stack
                        // frame, the cause is rethrown with recovered frames; otherwise it is
                        // thrown unchanged.
                        throw DebugKt.getRECOVER_STACK_TRACES() && continuation instanceof CoroutineStackFrame ? StackTraceRecoveryKt.recoverStackTrace(cause, continuation) : cause;
                    }
                    state = JobSupportKt.unboxState(makeCompletion);
                }
            }
            return state;
        } catch (Throwable throwable) {
            // The catch only passes an undeclared Throwable through rethrow unchanged.
            throw rethrow(throwable);
        }
    }

    /**
     * Example: if the block returns 7 but the coroutine completes with its own timeout, 7 is
     * returned; if the block threw E, then E is thrown instead of the timeout.
     */
    public static final <T, R> Object invokeSuspendOrReturnTrampoline(ScopeCoroutine<? super T> coroutine, R receiver, Function2<? super R, ? super Continuation<? super T>, ? extends Object> fn) {
        try {
            Object result;
            try {
                result = ((Function2) fn).invoke(receiver, coroutine);
            } catch (Throwable ex) {
                result = new CompletedExceptionally(ex, false);
            }
            if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                result = IntrinsicsKt.getCOROUTINE_SUSPENDED();
            } else {
                Object makeCompletion = coroutine.makeCompletingOnce$kotlinx_coroutines_core(result);
                if (makeCompletion == JobSupportKt.COMPLETING_WAITING_CHILDREN) {
                    result = IntrinsicsKt.getCOROUTINE_SUSPENDED();
                } else if (makeCompletion instanceof CompletedExceptionally) {
                    Throwable cause = ((CompletedExceptionally) makeCompletion).cause;
                    // 只有本协程自身的超时异常才被忽略
                    if (!(cause instanceof TimeoutCancellationException) || ((TimeoutCancellationException) cause).coroutine != coroutine) {
                        Continuation<? super T> continuation = coroutine.uCont;
                        throw DebugKt.getRECOVER_STACK_TRACES() && continuation instanceof CoroutineStackFrame ? StackTraceRecoveryKt.recoverStackTrace(cause, continuation) : cause;
                    }
                    // The block's own exception wins over the timeout; a value the block returned
                    // normally skips this and is returned as is.
                    if (result instanceof CompletedExceptionally) {
                        Throwable originalException = ((CompletedExceptionally) result).cause;
                        Continuation<? super T> continuation = coroutine.uCont;
                        throw DebugKt.getRECOVER_STACK_TRACES() && continuation instanceof CoroutineStackFrame ? StackTraceRecoveryKt.recoverStackTrace(originalException, continuation) : originalException;
                    }
                } else {
                    result = JobSupportKt.unboxState(makeCompletion);
                }
            }
            return result;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Generic sneaky throw: the cast to the erased T is unchecked, so any Throwable leaves without
     * a throws clause. The RuntimeException return type only lets callers write throw rethrow(e);
     * the method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
