/*
 * String-valued flag whose a method passes a raw value through only if it is a String and maps
 * anything else, including null, to null.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.m1_2;

public final class StringFlag extends m1_2 {
    public StringFlag(FlagFactory flagFactory, String str, String str2) {
        super(flagFactory, str, str2, true, null);
    }

    @Override
    public final Object a(Object obj) {
        if (obj instanceof String) {
            return (String) obj;
        }
        return null;
    }
}
