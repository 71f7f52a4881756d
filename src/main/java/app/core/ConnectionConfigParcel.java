/*
 * Carries a version number and a wearable ConnectionConfiguration across a Parcel. writeToParcel
 * opens an object header, writes the version as field 2 and the configuration as field 3, then
 * closes the header with the position it got on opening.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.wearable.ConnectionConfiguration;

public final class ConnectionConfigParcel extends ParcelableBase {
    public static final Parcelable.Creator<ConnectionConfigParcel> CREATOR = new ConnectionConfigParcelCreator();
    public final ConnectionConfiguration configuration;
    public final int version;

    public ConnectionConfigParcel(int version, ConnectionConfiguration configuration) {
        this.version = version;
        this.configuration = configuration;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The value from beginHeader must be handed back to finishHeader after every field is
        // written, so the two calls bracket all field output.
        int save = ParcelWriter.beginHeader(dest, 20293);
        // Field 2 is written by hand: a field header with id 2 and size 4, the byte size of the
        // int written next.
        ParcelWriter.writeFieldHeader(dest, 2, 4);
        dest.writeInt(this.version);
        ParcelWriter.writeParcelable(dest, 3, this.configuration, flags);
        ParcelWriter.finishHeader(dest, save);
    }
}
