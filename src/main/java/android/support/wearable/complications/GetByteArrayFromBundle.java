/*
 * Bound function reference that returns the byte array stored under a String key in its Bundle
 * receiver.
 */
package android.support.wearable.complications;

import android.os.Bundle;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function1;

public final class GetByteArrayFromBundle extends FunctionReferenceImpl implements Function1 {
    @Override
    public final Object invoke(Object rawKey) {
        String key = (String) rawKey;
        // The result is null when the key is missing or holds another type, so callers must check
        // for null.
        return ((Bundle) this.receiver).getByteArray(key);
    }

    public GetByteArrayFromBundle(int arity, Object receiver, Class owner, String name,
                                  String signature, int kParameter) {
        super(arity, receiver, owner, name, signature, kParameter);
    }
}
