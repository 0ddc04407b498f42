/*
 * A factory for lazy values, memoized functions, caches and concurrent maps; each factory method
 * receives the computation the result wraps.
 */
package app.storage

interface Sink {
    fun <T> createLazy(computable: () -> T): Lazy<T>

    fun <K : Any, V : Any> createConcurrentMap(): ConcurrentMap<K, V>

    /**
     * Besides the computation, it takes a fallback for recursive calls that receives a Boolean,
     * and a hook that receives the computed value.
     */
    fun <T> createNullableLazyWithPostCompute(
        computable: () -> T,
        onRecursiveCall: (Boolean) -> T,
        postCompute: (T) -> Unit
    ): NullableLazy<T>

    fun <K, V> createNullableMemoizedFunction(compute: (K) -> V): NullableMemoizedFunction<K, V>

    fun <K : Any, V : Any> createCache(): Cache<K, V>

    fun <T> createNullableLazy(computable: () -> T): NullableLazy<T>

    /**
     * The default value is passed with the computation; how it is used is up to the
     * implementation.
     */
    fun <T> createNullableLazyWithDefault(computable: () -> T, defaultValue: T): NullableLazy<T>

    fun <K, V> createMemoizedFunction(compute: (K) -> V): MemoizedFunction<K, V>
}
