/*
 * Bound reference that writes a Parcelable into its Bundle receiver, keyed by a String.
 */
package android.support.wearable.complications;

import android.os.Bundle;
import android.os.Parcelable;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class PutParcelableToBundle3 extends FunctionReferenceImpl implements Function2 {
    @Override
    public final Object invoke(Object rawKey, Object rawValue) {
        String key = (String) rawKey;
        // A value that is not Parcelable throws ClassCastException before the Bundle is changed.
        Parcelable value = (Parcelable) rawValue;
        ((Bundle) this.receiver).putParcelable(key, value);
        return Unit.INSTANCE;
    }

    public PutParcelableToBundle3(int arity, Object receiver, Class owner, String name,
                                  String signature, int kParameter) {
        super(arity, receiver, owner, name, signature, kParameter);
    }
}
