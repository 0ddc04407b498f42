/*
 * Marker type for caches made by Sink; it declares no operations, and keys and values must be
 * non-null.
 */
package app.storage

interface Cache<K : Any, V : Any>
