/*
 * Holds a name and an enabled flag as an immutable parcelable value. equals and hashCode both use
 * the two fields, so equal instances hash alike.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class NamedFlag extends ParcelableBase {
    public NamedFlag(String name, boolean flag) {
        this.name = name;
        this.enabled = flag;
    }

    public final String name;
    public final boolean enabled;

    @Override
    public final boolean equals(Object t) {
        if (this == t) return true;
        if (!(t instanceof NamedFlag)) {
            return false;
        }
        // Equality depends on name and enabled. Two null names compare equal.
        return (this.name == null ? ((NamedFlag) t).name == null : this.name.equals(((NamedFlag) t).name))
                && this.enabled == ((NamedFlag) t).enabled;
    }

    @Override
    public final int hashCode() {
        // Hashes name and then enabled; a null name is allowed and contributes 0 to the array
        // hash.
        return Arrays.hashCode(new Object[]{this.name, this.enabled});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        var j = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, this.name);
        // A header for field 2 precedes the boolean, which is stored as an int, 1 for true and 0
        // for false.
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.enabled ? 1 : 0);
        // finishObjectHeader takes the position returned by beginObjectHeader, so the two calls
        // must enclose all field writes.
        ParcelWriter.finishObjectHeader(parcel, j);
    }

    public static final Parcelable.Creator<NamedFlag> CREATOR = new NamedFlagCreator();

}
