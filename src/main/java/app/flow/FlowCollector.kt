/*
 * Receives values from a Flow; emit suspends, so the producer waits while each value is handled.
 */
package app.flow

interface FlowCollector<in T> {
    suspend fun emit(value: T)
}
