/*
 * Function1 wrapper around a Bundle receiver that looks up an int by key and returns an Integer
 * object.
 */
package android.support.wearable.complications;

import android.os.Bundle;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function1;

public final class GetIntFromBundle2 extends FunctionReferenceImpl implements Function1 {
    @Override
    public final Object invoke(Object rawKey) {
        // A non-String argument throws ClassCastException here, before the Bundle is read.
        String key = (String) rawKey;
        return Integer.valueOf(((Bundle) this.receiver).getInt(key));
    }

    public GetIntFromBundle2(int arity, Object receiver, Class owner, String name,
                             String signature, int kParameter) {
        super(arity, receiver, owner, name, signature, kParameter);
    }
}
