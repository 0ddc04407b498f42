/*
 * Client proxy over an IBinder that passes the binder and the IStringProvider descriptor to its
 * superclass.
 */
package app.measurement;

import android.os.IBinder;

public final class StringProviderProxy extends com.google.android.gms.internal.measurement.a_2 implements StringProvider {
    public StringProviderProxy(IBinder binder) {
        super(binder, "com.google.android.gms.measurement.api.internal.IStringProvider");
    }
}
