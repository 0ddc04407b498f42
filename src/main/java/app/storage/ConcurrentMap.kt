/*
 * Marker type for concurrent maps made by Sink; it declares no operations, and keys and values
 * must be non-null.
 */
package app.storage

interface ConcurrentMap<K : Any, V : Any>
