/*
 * A function from parameter to result that Sink wraps around a compute function.
 */
package app.storage

interface MemoizedFunction<P, R> : (P) -> R
