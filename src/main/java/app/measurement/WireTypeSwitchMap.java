/*
 * Builds two static tables that map enum ordinals to case numbers 1 to 3: one for w2_2, filled by
 * constant name, and one for u2_2, filled at fixed ordinal positions. Slots that are not filled
 * stay 0.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.u2_2;
import com.google.android.gms.internal.measurement.w2_2;

public final class WireTypeSwitchMap {
    public static final int[] $SwitchMap$com$google$android$gms$internal$measurement$w2_2 = new int[w2_2.values().length];
    public static final int[] $SwitchMap$com$google$android$gms$internal$measurement$u2_2;

    static {
        try {
            // The w2_2 entries resolve their constants by name, so a missing constant only leaves
            // its own slot 0.
            $SwitchMap$com$google$android$gms$internal$measurement$w2_2[w2_2.BYTE_STRING.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$w2_2[w2_2.MESSAGE.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$w2_2[w2_2.STRING.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        // Requires u2_2 to have at least four constants, because index 3 is written directly. An
        // out-of-range index would throw ArrayIndexOutOfBoundsException, which the
        // NoSuchFieldError handlers do not catch, and class initialization would fail.
        $SwitchMap$com$google$android$gms$internal$measurement$u2_2 = new int[u2_2.values().length];
        // indices are u2_2 ordinals
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$u2_2[3] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$u2_2[1] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$u2_2[0] = 3;
        } catch (NoSuchFieldError unused) {
        }
    }
}
