/*
 * Shared singleton that lazily provides one ExperimentFlags object. The constructor builds an
 * ExperimentFlagsImpl, hands it to u1_2 and memoizes the result. After that, get returns the
 * memoized value cast to ExperimentFlags.
 */
package app.measurement;

public final class ExperimentFlagsSupplier implements Supplier {
    public static ExperimentFlagsSupplier INSTANCE = new ExperimentFlagsSupplier();
    public final Supplier<ExperimentFlags> flagsProvider;

    public ExperimentFlagsSupplier() {
        ExperimentFlagsImpl flags = new ExperimentFlagsImpl();
        com.google.android.gms.internal.measurement.u1_2 supplier = new com.google.android.gms.internal.measurement.u1_2<>(flags);
        flagsProvider = Suppliers.memoize(supplier);
    }

    @Override
    public final Object get() {
        return (ExperimentFlags) flagsProvider.get();
    }
}
