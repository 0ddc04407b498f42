/*
 * Two static helpers: one calls a supplier and, on SecurityException, calls it again with the
 * Binder calling identity cleared; the other adds up the hash codes of a set's elements.
 */
package app.measurement;

import android.os.Binder;

import java.util.Set;

public final class ProcessUtils {
    public static <V> V runWithClearedIdentity(ThrowingSupplier<V> throwingSupplier) {
        try {
            return throwingSupplier.get();
        } catch (SecurityException unused) {
            // The cleared identity is restored in finally even if the retry throws, and a second
            // SecurityException propagates.
            long clearCallingIdentity = Binder.clearCallingIdentity();
            try {
                return throwingSupplier.get();
            } finally {
                Binder.restoreCallingIdentity(clearCallingIdentity);
            }
        }
    }

    public static int combinedHash(Set<?> set) {
        int i = 0;
        for (Object obj : set) {
            // sum of element hash codes, null counting as 0
            int hashCode = i + (obj != null ? obj.hashCode() : 0);
            i = ~~hashCode;
        }
        return i;
    }
}
