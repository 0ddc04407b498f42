/*
 * MessageSchemaInfo in which every method throws NoSuchMethodError, so any caller asking it for a
 * tag count, an extensions flag or a default instance fails.
 */
package app.measurement;

public final class UnsupportedMessageInfo implements MessageSchemaInfo {
    @Override // measurement.MessageSchemaInfo
    public final int getTagCount() {
        throw new NoSuchMethodError();
    }

    @Override // measurement.MessageSchemaInfo
    public final boolean hasExtensions() {
        throw new NoSuchMethodError();
    }

    @Override // measurement.MessageSchemaInfo
    public final com.google.android.gms.internal.measurement.x2_2 getDefaultInstance() {
        throw new NoSuchMethodError();
    }
}
