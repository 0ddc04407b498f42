/*
 * Shared singleton that lazily provides one ScreenFlags object. The constructor wraps a
 * ScreenFlagsImpl in u1_2 and memoizes it, and get returns the memoized value cast to ScreenFlags.
 */
package app.measurement;

public final class ScreenFlagsSupplier implements Supplier {
    public static ScreenFlagsSupplier INSTANCE = new ScreenFlagsSupplier();
    public final Supplier<ScreenFlags> flagsProvider;

    public ScreenFlagsSupplier() {
        ScreenFlagsImpl impl = new ScreenFlagsImpl();
        com.google.android.gms.internal.measurement.u1_2 supplier = new com.google.android.gms.internal.measurement.u1_2<>(impl);
        flagsProvider = Suppliers.memoize(supplier);
    }

    @Override
    public final Object get() {
        return (ScreenFlags) flagsProvider.get();
    }
}
