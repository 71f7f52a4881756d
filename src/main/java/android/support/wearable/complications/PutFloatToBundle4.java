/*
 * Bound two-argument function reference that stores a float under a String key in its Bundle
 * receiver.
 */
package android.support.wearable.complications;

import android.os.Bundle;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class PutFloatToBundle4 extends FunctionReferenceImpl implements Function2 {
    @Override
    public final Object invoke(Object rawKey, Object rawValue) {
        String key = (String) rawKey;
        // Accepting Number rather than Float lets Integer or Double arguments through, each
        // converted by floatValue.
        float value = ((Number) rawValue).floatValue();
        ((Bundle) this.receiver).putFloat(key, value);
        return Unit.INSTANCE;
    }

    public PutFloatToBundle4(int arity, Object receiver, Class owner, String name,
                             String signature, int kParameter) {
        super(arity, receiver, owner, name, signature, kParameter);
    }
}
