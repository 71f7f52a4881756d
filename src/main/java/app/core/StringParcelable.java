/*
 * Parcelable wrapper around one string, written as field 1 inside a header block and created from
 * a parcel through CREATOR.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringParcelable extends ParcelableBase {
  
  public final String text;
  
  public static final Parcelable.Creator<StringParcelable> CREATOR = new StringParcelableCreator();
  
  public StringParcelable(final String text) {
    this.text = text;
  }
  
  @Override
  public final void writeToParcel(final Parcel dest, final int flags) {
    // finishHeader needs the start position returned by beginHeader to close the block, so field
    // writes must come between the two calls.
    int start = ParcelWriter.beginHeader(dest, 20293);
    ParcelWriter.writeString(dest, 1, this.text);
    ParcelWriter.finishHeader(dest, start);
  }
}
