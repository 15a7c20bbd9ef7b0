/*
 * withTimeout and withTimeoutOrNull run a suspending block inside a TimeoutCoroutine built from
 * the caller's uninterceptable continuation. runTimeoutCoroutine registers a timeout callback with
 * the delay found in the caller's context, ties that registration to the coroutine's completion,
 * then starts the block. A time of zero or less never starts the block: one variant throws and the
 * other returns null.
 */
package app.timeout

import coroutines.CoroutineIntrinsicsKt
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

fun timeoutException(timeMillis: Long, job: Job?): TimeoutCancellationException {
    return TimeoutCancellationException("Timed out waiting for " + timeMillis + " ms", job);
}

fun <U, T : U> runTimeoutCoroutine(coroutine: TimeoutCoroutine<U, in T>, block: suspend CoroutineScope.() -> T): Any? {
    // The handle from invokeOnTimeout is passed to disposeOnCompletion before the block starts, so
    // the registration exists before any of the block's code runs.
    CoroutineUtils.disposeOnCompletion(coroutine, DelayKt.getDelay(coroutine.uCont.context).invokeOnTimeout(coroutine.timeoutMillis, coroutine, coroutine.context));
    return CoroutineIntrinsicsKt.invokeSuspendOrReturnTrampoline(coroutine, coroutine, block);
}

suspend fun <T> withTimeout(timeMillis: Long, block: suspend CoroutineScope.() -> T): T {
    // For example withTimeout(0) throws here without running the block.
    if (timeMillis <= 0L) {
        throw TimeoutCancellationException("Timed out immediately");
    }
    return suspendCoroutineUninterceptedOrReturn { uCont ->
        val coroutine = TimeoutCoroutine<T, T>(timeMillis, uCont);
        runTimeoutCoroutine(coroutine, block);
    };
}

suspend fun <T> withTimeoutOrNull(timeMillis: Long, block: suspend CoroutineScope.() -> T): T? {
    // For example withTimeoutOrNull(-5) returns null without running the block.
    if (timeMillis <= 0L) return null;
    var timeoutCoroutine: TimeoutCoroutine<T?, T?>? = null;
    return try {
        suspendCoroutineUninterceptedOrReturn { uCont ->
            val coroutine = TimeoutCoroutine<T?, T?>(timeMillis, uCont)
            // Kept so the catch below can compare by identity against the exception's coroutine.
            timeoutCoroutine = coroutine
            runTimeoutCoroutine(coroutine, block);
        }
    } catch (e: TimeoutCancellationException) {
        // Only a timeout raised by this call's own coroutine turns into null
        if (e.coroutine !== timeoutCoroutine) {
            // A timeout from another coroutine, such as a nested withTimeout, propagates
            // unchanged.
            throw e;
        }
        null;
    }
}
