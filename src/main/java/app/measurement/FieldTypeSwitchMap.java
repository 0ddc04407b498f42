/*
 * Builds two static lookup tables that turn enum ordinals into small consecutive case numbers: 1
 * to 18 for the m3_2 constants and 1 to 9 for the n3_2 constants. Switch code elsewhere can then
 * branch on a table entry instead of on the constant itself. Each array is sized from
 * values().length, so every ordinal present at run time has a slot, and any slot not filled below
 * stays 0, which matches no case. Both tables are filled once in the static initializer, before
 * any reader can see them.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.m3_2;
import com.google.android.gms.internal.measurement.n3_2;

public final class FieldTypeSwitchMap {
    /**
     * The index is an m3_2 ordinal and the value is its case number; for example, the slot at
     * m3_2.STRING.ordinal() holds 11, while a constant not listed here reads 0.
     */
    public static final int[] $SwitchMap$com$google$android$gms$internal$measurement$m3_2 = new int[m3_2.values().length];
    public static final int[] $SwitchMap$com$google$android$gms$internal$measurement$n3_2;

    static {
        // Each assignment sits in its own try, so a constant missing from m3_2 at run time raises
        // NoSuchFieldError only for that entry. The error is caught and leaves that slot 0, and
        // the remaining entries and the class initializer carry on.
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$m3_2[m3_2.DOUBLE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$m3_2[m3_2.FLOAT.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$m3_2[m3_2.INT64.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$m3_2[m3_2.UINT64.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$m3_2[m3_2.INT32.ordinal()] = 5;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$m3_2[m3_2.FIXED64.ordinal()] = 6;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$m3_2[m3_2.FIXED32.ordinal()] = 7;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$m3_2[m3_2.BOOL.ordinal()] = 8;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$m3_2[m3_2.GROUP.ordinal()] = 9;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$m3_2[m3_2.MESSAGE.ordinal()] = 10;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$m3_2[m3_2.STRING.ordinal()] = 11;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$m3_2[m3_2.BYTES.ordinal()] = 12;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$m3_2[m3_2.UINT32.ordinal()] = 13;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$m3_2[m3_2.SFIXED32.ordinal()] = 14;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$m3_2[m3_2.SFIXED64.ordinal()] = 15;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$m3_2[m3_2.SINT32.ordinal()] = 16;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$m3_2[m3_2.SINT64.ordinal()] = 17;
        } catch (NoSuchFieldError unused) {
        }
        try {
            // ENUM is the last m3_2 entry, so the case numbers for this table run from 1 to 18
            // with no gaps.
            $SwitchMap$com$google$android$gms$internal$measurement$m3_2[m3_2.ENUM.ordinal()] = 18;
        } catch (NoSuchFieldError unused) {
        }
        // The n3_2 table is allocated only after all m3_2 entries are set and follows the same
        // scheme; for example, n3_2.BYTE_STRING maps to 7 and n3_2.MESSAGE to 9.
        $SwitchMap$com$google$android$gms$internal$measurement$n3_2 = new int[n3_2.values().length];
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$n3_2[n3_2.INT.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$n3_2[n3_2.LONG.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$n3_2[n3_2.FLOAT.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$n3_2[n3_2.DOUBLE.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$n3_2[n3_2.BOOLEAN.ordinal()] = 5;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$n3_2[n3_2.STRING.ordinal()] = 6;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$n3_2[n3_2.BYTE_STRING.ordinal()] = 7;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$n3_2[n3_2.ENUM.ordinal()] = 8;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$n3_2[n3_2.MESSAGE.ordinal()] = 9;
        } catch (NoSuchFieldError unused) {
        }
    }
}
