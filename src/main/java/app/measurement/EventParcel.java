/*
 * Immutable value holding a start and end time, an enabled bit, three strings and a Bundle,
 * written to a Parcel as numbered fields. writeToParcel opens a header, writes fields 1 to 7 in a
 * fixed order, then closes the header at the position that beginHeader returned. Reading back goes
 * through CREATOR.
 */
package app.measurement;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class EventParcel extends safeparcel.ParcelableBase {
    public static final Parcelable.Creator<EventParcel> CREATOR = new EventParcelCreator();

    public final long startTime;
    public final long endTime;
    public final boolean enabled;
    public final String name;
    public final String origin;
    public final String value;
    public final Bundle params;

    public EventParcel(long startTime, long endTime, boolean enabled,
                       String name, String origin, String value, Bundle params) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.enabled = enabled;
        this.name = name;
        this.origin = origin;
        this.value = value;
        this.params = params;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = parcelio.ParcelWriter.beginHeader(parcel, 20293);

        long startTime = this.startTime;
        // Fixed-size fields get an explicit header of field id and size: 8 for each long and 4 for
        // the boolean, which is written as the int 1 or 0.
        parcelio.ParcelWriter.writeHeader(parcel, 1, 8);
        parcel.writeLong(startTime);
        long endTime = this.endTime;
        parcelio.ParcelWriter.writeHeader(parcel, 2, 8);
        parcel.writeLong(endTime);
        boolean enabled = this.enabled;
        parcelio.ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(enabled ? 1 : 0);
        // Strings and the Bundle use writer helpers that emit their own header under ids 4 to 7.
        parcelio.ParcelWriter.writeString(parcel, 4, name, false);
        parcelio.ParcelWriter.writeString(parcel, 5, origin, false);
        parcelio.ParcelWriter.writeString(parcel, 6, value, false);
        parcelio.ParcelWriter.writeBundle(parcel, 7, params, false);

        // Must be the final call, because it closes the header opened at start; any field written
        // after it would fall outside the header.
        parcelio.ParcelWriter.finishHeader(parcel, start);
    }
}
