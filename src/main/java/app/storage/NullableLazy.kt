/*
 * A lazy value read by calling it; Sink builds it from computations whose results may be null.
 */
package app.storage

interface NullableLazy<T> : () -> T
