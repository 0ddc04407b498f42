/*
 * Supplies message metadata only for subclasses of v2_2 and rejects every other class. isSupported
 * is the plain type check. messageInfoFor repeats that check, passes the class to v2_2.m, calls
 * n(3, null, null) on the result and casts it to MessageInfo. Any exception is rethrown as a
 * RuntimeException naming the class.
 */
package app.measurement;

public final class MessageInfoFactory implements MessageInfoFactoryCheck {

    public static final MessageInfoFactory INSTANCE = new MessageInfoFactory();

    @Override
    public final boolean isSupported(Class<?> cls) {
        return com.google.android.gms.internal.measurement.v2_2.class.isAssignableFrom(cls);
    }

    @Override
    public final MessageInfo messageInfoFor(Class<?> cls) {
        if (!com.google.android.gms.internal.measurement.v2_2.class.isAssignableFrom(cls)) {
            String name = cls.getName();
            // The empty-name branch yields the bare prefix, so both branches produce the same text
            // for an empty name.
            throw new IllegalArgumentException(name.length() != 0 ? "Unsupported message type: ".concat(name) : new String("Unsupported message type: "));
        }
        try {
            return (MessageInfo) com.google.android.gms.internal.measurement.v2_2.m(cls.asSubclass(com.google.android.gms.internal.measurement.v2_2.class)).n(3, null, null);
        } catch (Exception e) {
            String name2 = cls.getName();
            throw new RuntimeException(name2.length() != 0 ? "Unable to get message info for ".concat(name2) : new String("Unable to get message info for "), e);
        }
    }
}
