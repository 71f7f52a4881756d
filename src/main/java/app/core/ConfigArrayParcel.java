/*
 * Writes a version int as field 2 and an array of connection configurations as field 3, inside one
 * header-delimited parcel block.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.wearable.ConnectionConfiguration;

public final class ConfigArrayParcel extends ParcelableBase {
    public static final Parcelable.Creator<ConfigArrayParcel> CREATOR = new ConfigArrayParcelCreator();
    public final int version;
    public final ConnectionConfiguration[] configs;

    public ConfigArrayParcel(int version, ConnectionConfiguration[] configs) {
        this.version = version;
        this.configs = configs;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int startPos = ParcelWriter.beginHeader(out, 20293);
        ParcelWriter.writeFieldHeader(out, 2, 4);
        out.writeInt(this.version);
        // The write flags are passed on to the array's elements as they are written.
        ParcelWriter.writeParcelableArray(out, 3, this.configs, flags);
        ParcelWriter.finishHeader(out, startPos);
    }
}
