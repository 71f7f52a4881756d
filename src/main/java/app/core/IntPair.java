/*
 * A Parcelable pair of ints written in a tagged object layout. writeToParcel writes each int after
 * a header carrying its id, 2 or 3, and the position taken from beginObjectHeader must be handed
 * to finishObjectHeader to close the object. CREATOR supplies the reading side.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class IntPair extends ParcelableBase {
    public static final Parcelable.Creator<IntPair> CREATOR = new IntPairCreator();
    public final int first;
    public final int second;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int headerPosition = ParcelWriter.beginObjectHeader(dest, 20293);
        ParcelWriter.writeHeader(dest, 2, 4);
        dest.writeInt(this.first);
        ParcelWriter.writeHeader(dest, 3, 4);
        dest.writeInt(this.second);
        ParcelWriter.finishObjectHeader(dest, headerPosition);
    }
}
