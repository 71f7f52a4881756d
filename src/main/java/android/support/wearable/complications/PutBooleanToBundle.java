/*
 * Bound two-argument function reference that stores a boolean under a String key in its Bundle
 * receiver and returns Unit.
 */
package android.support.wearable.complications;

import android.os.Bundle;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class PutBooleanToBundle extends FunctionReferenceImpl implements Function2 {
    @Override
    public final Object invoke(Object rawKey, Object rawValue) {
        String key = (String) rawKey;
        // A null value throws NullPointerException when unboxed and a non-Boolean throws
        // ClassCastException, in both cases before the Bundle is changed.
        boolean value = ((Boolean) rawValue).booleanValue();
        ((Bundle) this.receiver).putBoolean(key, value);
        return Unit.INSTANCE;
    }

    public PutBooleanToBundle(int arity, Object receiver, Class owner, String name,
                              String signature, int kParameter) {
        super(arity, receiver, owner, name, signature, kParameter);
    }
}
