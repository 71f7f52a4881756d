/*
 * Parcelable request holding a required IntentSender plus an optional fill-in Intent, flags and
 * request code. The Parcel constructor and writeToParcel must keep the same field order (sender,
 * intent, flags, requestCode), or values land in the wrong fields. The mask constructor supplies
 * defaults for omitted arguments, and Builder captures the sender from either a PendingIntent or
 * an IntentSender.
 */
package app.core;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

public final class IntentSenderRequest implements Parcelable {
  public static final Parcelable.Creator<IntentSenderRequest> CREATOR;
  public final Intent intent;
  public final int flags;
  public final int requestCode;
  public final IntentSender sender;

  static {
    new Companion(null);
    // The platform uses CREATOR to rebuild instances from a Parcel.
    CREATOR = new ParcelCreator(13);
  }

  public IntentSenderRequest(Parcel parcel) {
    // Reads in exactly the order writeToParcel writes; the class loaders let the platform types be
    // unparcelled.
    this((IntentSender) parcel.readParcelable(IntentSender.class.getClassLoader()), (Intent) parcel.readParcelable(Intent.class.getClassLoader()),
        parcel.readInt(), parcel.readInt());
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int parcelFlags) {
    parcel.getClass();
    parcel.writeParcelable(sender, parcelFlags);
    parcel.writeParcelable(intent, parcelFlags);
    parcel.writeInt(flags);
    parcel.writeInt(requestCode);
  }

  public IntentSenderRequest(IntentSender sender, Intent intent, int flags, int requestCode, int mask,
      DefaultArgsMarker marker) {
    // Bits 2, 4 and 8 of mask replace intent, flags and requestCode with null, 0 and 0, while the
    // sender always passes through. Example: mask 6 clears intent and flags but keeps requestCode.
    this(sender, (mask & 2) != 0 ? null : intent, (mask & 4) != 0 ? 0 : flags,
        (mask & 8) != 0 ? 0 : requestCode);
  }

  public IntentSenderRequest(IntentSender sender, Intent intent, int flags, int requestCode) {
    // getClass() serves as a null check: a null sender throws NullPointerException before any
    // field is set.
    sender.getClass();
    this.sender = sender;
    this.intent = intent;
    this.flags = flags;
    this.requestCode = requestCode;
  }

  /**
   * Builder for an [IntentSenderRequest] from a PendingIntent or IntentSender.
   */
  public static final class Builder {
    public int flags;
    public Intent intent;
    public int requestCode;

    public final IntentSender sender;

    /**
     * Creates a builder from a PendingIntent.
     *
     * @param pendingIntent containing an intent sender to start
     */
    public Builder(PendingIntent pendingIntent) {
      pendingIntent.getClass();
      // The PendingIntent's sender is taken and null-checked; the builder's intent, flags and
      // requestCode start at null, 0 and 0.
      IntentSender intentSender = pendingIntent.getIntentSender();
      intentSender.getClass();
      sender = intentSender;
    }


    /**
     * Creates a builder from an IntentSender.
     *
     * @param sender to start
     */
    public Builder(IntentSender sender) {
      sender.getClass();
      this.sender = sender;
    }
  }

  public static final class Companion {
    public Companion(DefaultArgsMarker marker) {
    }
  }
}
