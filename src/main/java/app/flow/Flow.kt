/*
 * Declares a source that delivers its values by calling emit on the collector passed to collect.
 */
package app.flow

interface Flow<out T> {
    suspend fun collect(collector: FlowCollector<T>)
}
