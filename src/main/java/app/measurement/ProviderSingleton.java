/*
 * Shared FlagValue supplier: INSTANCE wraps a FlagValueSupplier in u1_2 and passes it once through
 * Suppliers.memoize at construction, and get casts whatever that yields to FlagValue.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.u1_2;

public final class ProviderSingleton implements ValueSupplier {
    public static ProviderSingleton INSTANCE = new ProviderSingleton();
    public final ValueSupplier<FlagValue> supplier;

    public ProviderSingleton() {
        u1_2 wrappedSupplier = new u1_2(new FlagValueSupplier());
        this.supplier = Suppliers.memoize(wrappedSupplier);
    }

    @Override // measurement.ValueSupplier
    public final Object get() {
        return (FlagValue) this.supplier.get();
    }
}
