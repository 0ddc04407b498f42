/*
 * Memoizes one ExperimentFlagsReader built from an ExperimentFlagsFactory passed to u1_2.
 * isLoggingEnabled is a static shortcut that reads the reader's isEnabled through the shared
 * INSTANCE.
 */
package app.measurement;

/** Holder for static singleton {@link ExperimentFlagsReader}. */
public final class ScreenFlagsHolder implements Supplier {
    public static ScreenFlagsHolder INSTANCE = new ScreenFlagsHolder();
    public final Supplier<ExperimentFlagsReader> flagsProvider;

    public ScreenFlagsHolder() {
        ExperimentFlagsFactory factory = new ExperimentFlagsFactory();
        com.google.android.gms.internal.measurement.u1_2 supplier = new com.google.android.gms.internal.measurement.u1_2<>(factory);
        flagsProvider = Suppliers.memoize(supplier);
    }

    public static boolean isLoggingEnabled() {
        // Goes through INSTANCE, so every caller sees the same memoized reader.
        return ((ExperimentFlagsReader)INSTANCE.get()).isEnabled();
    }

    @Override
    public final Object get() {
        return (ExperimentFlagsReader) flagsProvider.get();
    }
}
