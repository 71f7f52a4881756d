/*
 * Function2 wrapper that writes an int into the Bundle held as receiver, keyed by a String.
 */
package android.support.wearable.complications;

import android.os.Bundle;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class PutIntToBundle2 extends FunctionReferenceImpl implements Function2 {
    @Override
    public final Object invoke(Object rawKey, Object rawValue) {
        String key = (String) rawKey;
        // A Double 2.9 is truncated toward zero by intValue and stored as 2.
        int value = ((Number) rawValue).intValue();
        ((Bundle) this.receiver).putInt(key, value);
        return Unit.INSTANCE;
    }

    public PutIntToBundle2(int arity, Object receiver, Class owner, String name, String signature,
                           int kParameter) {
        super(arity, receiver, owner, name, signature, kParameter);
    }
}
