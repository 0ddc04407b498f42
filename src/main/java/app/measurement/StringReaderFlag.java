/*
 * Reports string-reader support as always present, while whether it is enabled comes from a
 * boolean flag created once at class load with a default of true.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.m1_2;

public final class StringReaderFlag implements StringReaderSupport {
    public static final m1_2<Boolean> STRING_READER_ENABLED = new FlagFactory(BaseBinding.forPackage("com.google.android.gms.measurement")).getBoolean("measurement.client.string_reader", true);

    @Override // measurement.StringReaderSupport
    public final boolean isStringReaderEnabled() {
        return STRING_READER_ENABLED.d().booleanValue();
    }

    @Override // measurement.StringReaderSupport
    public final boolean isSupported() {
        return true;
    }
}
