/*
 * The memoized function type that Sink makes when results may be null.
 */
package app.storage

interface NullableMemoizedFunction<P, R> : (P) -> R
