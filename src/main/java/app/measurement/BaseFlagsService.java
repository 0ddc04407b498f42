/*
 * Abstract base that calls its superclass constructor with null and exposes a VERSION constant
 * that a static initializer sets to zero.
 */
package app.measurement;

public abstract class BaseFlagsService extends com.google.android.gms.internal.measurement.l0_2
        implements com.google.android.gms.internal.measurement.l1_2 {
    protected BaseFlagsService() {
        super(null);
    }

    static {
        VERSION = 0;
    }

    public static final int VERSION;
}
