/*
 * Holder for one result with value equality: two holders are equal when their values are equal,
 * null included, and a null value hashes to 0 so equal holders hash alike.
 */
package app.core;

import java.lang.invoke.VarHandle;

import kotlin.jvm.internal.Intrinsics;

public final class AsyncTypefaceResult {
    public Object value;

    public static final AsyncTypefaceResult of(Object result) {
            AsyncTypefaceResult value = new AsyncTypefaceResult();
            value.value=result;
            // The fence orders the write of value before the new object is returned and shared
            // with other threads.
            VarHandle.storeStoreFence();
            return value;

    }

    @Override
    public final boolean equals(Object other) {
        Object current = this.value;
        if (other instanceof AsyncTypefaceResult) {
            AsyncTypefaceResult typefaceResult = (AsyncTypefaceResult) other;
            return Intrinsics.areEqual(current, typefaceResult.value);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return this.value == null ? 0 : this.value.hashCode();
    }

    @Override
    public final String toString() {
        return "AsyncTypefaceResult(result=" + this.value + ')';
    }
}
