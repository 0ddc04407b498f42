package app.measurement;

/**
 * A call that gives a value and may throw an unchecked exception, such as a SecurityException
 * that ProcessUtils.runWithClearedIdentity retries.
 */
public interface ThrowingSupplier<V> {
    /**
     * May throw an unchecked exception. Whether to retry is left to the caller.
     */
    V get();
}
