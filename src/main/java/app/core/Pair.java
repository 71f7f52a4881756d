/*
 * Immutable holder of two values with value equality. equals compares first and second using
 * Intrinsics.areEqual, which accepts nulls, and hashCode combines the two hashes.
 */
package app.core;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class Pair
    implements Serializable
{
    public Pair(Object obj, Object obj1)
    {
        first = obj;
        second = obj1;
    }

    @Override
    public final boolean equals(Object obj)
    {
        if(this == obj)
            return true;
        if(!(obj instanceof Pair))
            return false;
        obj = (Pair)obj;
        if(!Intrinsics.areEqual(first, ((Pair) (obj)).first))
            return false;
        return Intrinsics.areEqual(second, ((Pair) (obj)).second);
    }

    @Override
    public final int hashCode()
    {
        Object obj = first;
        int i = 0;
        int j;
        if(obj != null)
            j = obj.hashCode();
        else
            j = 0;
        obj = second;
        if(obj != null)
            i = obj.hashCode();
        // A null part counts as 0. For example, hashes 2 and 5 give 2 * 31 + 5 = 67.
        return j * 31 + i;
    }

    @Override
    public final String toString()
    {
        // Formats as (first, second), for example (a, 1).
        return (new StringBuilder("(")).append(first).append(", ").append(second).append(')').toString();
    }

    public final Object first;
    public final Object second;
}
