/*
 * Empty abstract base that only marks its subclasses as Android Parcelable.
 */
package app.core;

import android.os.Parcelable;

public abstract class AbstractParcelable implements Parcelable {
}
