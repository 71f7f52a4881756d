package android.support.wearable.complications;

import android.os.Bundle;

import app.core.BoundFunctionReference;
import app.core.Function2;
import app.core.Unit;

public final class PutBooleanToBundle extends BoundFunctionReference implements Function2 {
    @Override
    public final Object invoke(Object rawKey, Object rawValue) {
        String key = (String) rawKey;
        // Only a Boolean is accepted: a Number throws ClassCastException and null throws
        // NullPointerException on unboxing.
        boolean value = ((Boolean) rawValue).booleanValue();
        ((Bundle) this.receiver).putBoolean(key, value);
        return Unit.INSTANCE;
    }

    public PutBooleanToBundle(int arity, Object receiver, Class owner, String name,
                              String signature, int kParameter) {
        super(arity, receiver, owner, name, signature, kParameter);
    }
}
