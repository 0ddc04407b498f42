/*
 * Flow built from a lambda: collection runs the block with AbstractFlow's wrapped collector as
 * receiver, so emits inside go through it.
 */
package app.flow

class SafeFlow<T>(@JvmField val block: (suspend FlowCollector<T>.() -> Unit)) : AbstractFlow<T>() {
    override suspend fun collectImpl(collector: FlowCollector<T>) {
        collector.block()
    }
}
