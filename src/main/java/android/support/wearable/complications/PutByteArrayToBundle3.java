/*
 * Bound reference that puts a byte array into its Bundle receiver when invoked with a key and a
 * value.
 */
package android.support.wearable.complications;

import android.os.Bundle;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class PutByteArrayToBundle3 extends FunctionReferenceImpl implements Function2 {
    @Override
    public final Object invoke(Object rawKey, Object rawValue) {
        String key = (String) rawKey;
        byte[] value = (byte[]) rawValue;
        ((Bundle) this.receiver).putByteArray(key, value);
        return Unit.INSTANCE;
    }

    /**
     * Arguments go unchanged to FunctionReferenceImpl, which keeps the receiver that invoke casts
     * to Bundle on every call.
     */
    public PutByteArrayToBundle3(int arity, Object receiver, Class owner, String name,
                                 String signature, int kParameter) {
        super(arity, receiver, owner, name, signature, kParameter);
    }
}
