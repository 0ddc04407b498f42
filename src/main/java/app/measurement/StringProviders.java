/*
 * Holds one shared supplier that memoizes StringProviderFactory.INSTANCE.
 */
package app.measurement;

public final class StringProviders {
    public static final Supplier<Optional<String, String>> STRING_PROVIDER = Suppliers.
            memoize(StringProviderFactory.INSTANCE);
}
