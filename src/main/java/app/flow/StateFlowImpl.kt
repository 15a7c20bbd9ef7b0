package app.flow

import app.flow.internal.AbstractSharedFlow
import app.flow.internal.Symbols
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlin.coroutines.coroutineContext

public class StateFlowImpl<T>(
    initialState: Any?
) : AbstractSharedFlow<StateFlowSlot>(), MutableStateFlow<T> {

    /**
     * Even means no update is signalling slots; odd means one is. Each overlapping update adds 2,
     * which keeps it odd.
     */
    @JvmField
    var sequence = 0

    // null values are stored as Symbols.NONE
    @Volatile
    private var _state: Any? = initialState

    @Suppress("UNCHECKED_CAST")
    override var value: T
        get() {
            val state = _state
            return (if (state === Symbols.NONE) null else state) as T
        }
        set(value) {
            // A null expected state makes the set unconditional.
            updateState(null, value ?: Symbols.NONE)
        }

    /**
     * A null expect is mapped to NONE so it is not read as "no expectation".
     */
    override fun compareAndSet(expect: T, update: T): Boolean =
        updateState(expect ?: Symbols.NONE, update ?: Symbols.NONE)

    override fun createSlot(): StateFlowSlot = StateFlowSlot()
    override fun createSlotArray(size: Int): Array<StateFlowSlot?> = arrayOfNulls(size)

    fun updateState(expectedState: Any?, newState: Any): Boolean {
        var curSequence: Int
        var curSlots: Array<StateFlowSlot?>? = slots // benign race, we will not use it
        synchronized(this) {
            val oldState = _state
            // States are compared with equals, not identity.
            if (expectedState != null && oldState != expectedState) return false // CAS support
            if (oldState == newState) return true // Don't do anything if value is not changing, but CAS -> true
            _state = newState
            // Get a snapshot of slots to signal
            curSequence = sequence
            if (curSequence and 1 == 0) { // even sequence means quiescent state
                curSequence++ // make it odd
                sequence = curSequence
            } else {
                // update is already in process, notify it, and return
                sequence = curSequence + 2 // change sequence to notify, keep it odd
                return true // updated
            }
            curSlots = slots // read current reference to collectors under lock
        }
        /*
           Fire value signal outside of the lock to reduce contention.
        */
        while (true) {
            // Signal all slots
            curSlots?.forEach { it?.makePending() }
            // check if the value was updated again while we were updating the old one
            synchronized(this) {
                val sequenceCurrent = sequence
                // For example, the signaller starts at 1 and another update raises the sequence to
                // 3. The loop signals again with 3, then stores 4.
                if (sequenceCurrent == curSequence) { // current sequence is the same as we started with
                    sequence = curSequence + 1 // done updating, make sequence even
                    return true
                }
                // reread everything for the next loop under the lock
                curSequence = sequenceCurrent
                curSlots = slots
            }
        }
    }

    override suspend fun emit(value: T) {
        // Never suspends; rapid emits conflate to the latest value.
        this.value = value
    }

    /**
     * Never returns normally; it ends only by cancellation or an exception, and the slot is freed
     * either way.
     */
    override suspend fun collect(collector: FlowCollector<T>): Nothing {
        val slot = allocateSlot()
        try {
            // The slot is allocated first, so updates made during the subscription action mark it
            // pending and are not missed.
            if (collector is SubscribedFlowCollector<*>) collector.onSubscription()
            val collectorJob = coroutineContext[Job]
            // A null oldState makes the first pass always emit.
            var oldState: Any? = null
            while (true) {
                // Use the most recent state
                val newState = _state
                collectorJob?.ensureActive()
                // Equal consecutive states are emitted once, and intermediate states may be
                // skipped.
                if (oldState == null || oldState != newState) {
                    @Suppress("UNCHECKED_CAST")
                    collector.emit((if (newState === Symbols.NONE) null else newState) as T)
                    oldState = newState
                }
                // Awaits for signal from update or cancellation
                if (!slot.takePending()) {
                    slot.awaitPending() // only await pending state
                }
            }
        } finally {
            freeSlot(slot)
        }
    }
}
