package app.flow.internal

import app.flow.FlowCollector
import kotlin.coroutines.CoroutineContext

/**
 * The collector that AbstractFlow hands to its implementation: each value goes on to the caller's
 * collector. collectContext is the context of the coroutine that started the collection.
 */
class SafeCollector<T>(
    private val collector: FlowCollector<T>,
    val collectContext: CoroutineContext
) : FlowCollector<T> {
    /**
     * Each value goes straight through on the emitting coroutine. collectContext is only kept for
     * the caller to read.
     */
    override suspend fun emit(value: T) {
        collector.emit(value)
    }

    /**
     * Called once collection ends; this collector keeps no continuation, so nothing is held.
     */
    fun releaseIntercepted() {}
}
