/*
 * Builds nine shared ConverterPair constants, each pairing a forward and a backward
 * IndexedFunction chosen by index. The pairs use consecutive indices except pairA, which uses 6
 * and 23. createPair fills both fields of a new pair and then issues a store-store fence.
 */
package app.core;

import java.lang.invoke.VarHandle;

public abstract class FieldPairs {
    
    public static final ConverterPair pairA = createPair(new IndexedFunction(6), new IndexedFunction(23));
    
    public static final ConverterPair pairB = createPair(new IndexedFunction(7), new IndexedFunction(8));

    public static final ConverterPair pairC = createPair(new IndexedFunction(9), new IndexedFunction(10));

    public static final ConverterPair pairD = createPair(new IndexedFunction(11), new IndexedFunction(12));

    public static final ConverterPair pairE = createPair(new IndexedFunction(13), new IndexedFunction(14));

    public static final ConverterPair pairF = createPair(new IndexedFunction(15), new IndexedFunction(16));

    public static final ConverterPair pairG = createPair(new IndexedFunction(17), new IndexedFunction(18));

    public static final ConverterPair pairH = createPair(new IndexedFunction(19), new IndexedFunction(20));

    public static final ConverterPair pairI = createPair(new IndexedFunction(21), new IndexedFunction(22));

    public static final ConverterPair createPair(Function1 forwardFunction, Function1 backwardFunction) {
        ConverterPair pair = new ConverterPair();
        pair.forward = forwardFunction;
        pair.backward = backwardFunction;
        // The fence keeps the two field stores from being reordered after any later store that
        // publishes the returned pair to another thread.
        VarHandle.storeStoreFence();
        return pair;
    }
}
