/*
 * Final collect wraps the caller's collector in a SafeCollector bound to the calling coroutine's
 * context, passes that wrapper to the subclass's collectImpl, then releases it.
 */
package app.flow

import app.flow.internal.SafeCollector
import kotlin.coroutines.coroutineContext

abstract class AbstractFlow<T> : Flow<T> {
    final override suspend fun collect(collector: FlowCollector<T>) {
        val safeCollector = SafeCollector(collector, coroutineContext)
        try {
            collectImpl(safeCollector)
        } finally {
            // Released whether collection completes or fails
            safeCollector.releaseIntercepted()
        }
    }
    /**
     * Subclasses emit here; the collector they receive is the SafeCollector wrapper, not the
     * caller's original collector.
     */
    abstract suspend fun collectImpl(collector: FlowCollector<T>)
}
