/*
 * Parcelable that pairs an int position with a ParcelFileDescriptor, written as a framed object of
 * numbered fields.
 */
package app.core;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

public final class FileDescriptorParcel extends ParcelableBase {

    public static final Parcelable.Creator<FileDescriptorParcel> CREATOR = new FileDescriptorParcelCreator();

    public final int position;
    public final ParcelFileDescriptor descriptor;

    public FileDescriptorParcel(int position, ParcelFileDescriptor descriptor) {
        this.position = position;
        this.descriptor = descriptor;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The position n returned here is passed to finishObjectHeader after every field is
        // written, closing the object begun here.
        int n = ParcelWriter.beginObjectHeader(dest, 20293);
        // The header for field 2 declares size 4, matching the single int written next; the
        // descriptor goes in field 3.
        ParcelWriter.writeHeader(dest, 2, 4);
        dest.writeInt(this.position);
        ParcelWriter.writeParcelable(dest, 3, this.descriptor, flags);
        ParcelWriter.finishObjectHeader(dest, n);
    }
}
