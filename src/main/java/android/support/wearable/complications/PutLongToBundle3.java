/*
 * Bound reference that puts a long into its Bundle receiver and returns Unit to satisfy Function2.
 */
package android.support.wearable.complications;

import android.os.Bundle;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class PutLongToBundle3 extends FunctionReferenceImpl implements Function2 {
    @Override
    public final Object invoke(Object rawKey, Object rawValue) {
        String key = (String) rawKey;
        // A null value throws NullPointerException and a non-Number throws ClassCastException
        // before the Bundle is changed.
        long value = ((Number) rawValue).longValue();
        ((Bundle) this.receiver).putLong(key, value);
        return Unit.INSTANCE;
    }

    public PutLongToBundle3(int arity, Object receiver, Class owner, String name, String signature,
                            int kParameter) {
        super(arity, receiver, owner, name, signature, kParameter);
    }
}
