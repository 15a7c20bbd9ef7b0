/*
 * Passes each value straight to upstream. On subscription it runs action against a SafeCollector
 * around upstream, then repeats this down nested instances. Both lateinit fields must be set
 * first.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.flow

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlin.coroutines.coroutineContext

internal class SubscribedFlowCollector<T> : FlowCollector<T> {

    lateinit var upstream: FlowCollector<T>

    lateinit var action: suspend (FlowCollector<T>) -> Unit

    override suspend fun emit(value: T) {
        upstream.emit(value)
    }

    suspend fun onSubscription() {
        val safeCollector = SafeCollector(upstream, coroutineContext)
        try {
            action(safeCollector)
        } finally {
            // Runs in finally, so it also happens when action throws.
            safeCollector.releaseIntercepted()
        }
        // A nested subscribed collector runs its own subscription action as well
        val current = upstream
        if (current is SubscribedFlowCollector<*>) current.onSubscription()
    }
}
