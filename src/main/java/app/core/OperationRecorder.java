/*
 * Records NodeApplier calls as a stream of int opcodes and their arguments, with object arguments
 * kept in a separate list, so that applyTo can replay them in order onto another applier later.
 * The opcodes are 0 up, 1 down, 2 removeNodes, 3 moveNodes, 4 clear, 5 setNodeValue, 6
 * updateNodeAt, 7 updateWith and 8 endRoot. Each recording method and its branch in applyTo must
 * agree on how many ints and operands are pushed and in what order. A successful replay empties
 * both buffers. A failed one leaves them in place and attaches them to the thrown
 * ApplyOperationException.
 */
package app.core;

import java.lang.invoke.VarHandle;

public final class OperationRecorder implements NodeApplier {
    /**
     * Each opcode is followed directly by its int arguments, if any.
     */
    public final ViewTag opCodes;
    /**
     * Object arguments, in the same order in which applyTo consumes them.
     */
    public final ObjectList operands;
    /**
     * Returned by getRoot and never recorded as an operation.
     */
    public final Object root;

    public static final class Companion {
        public Companion(DefaultArgsMarker defaultArgsMarker) {
        }
    }

    static {
        new Companion(null);
    }

    public OperationRecorder(Object obj) {
        this.root = obj;
        this.opCodes = new ViewTag(0, 1, null);
        this.operands = new ObjectList(0, 1, null);
    }

    @Override
    public final void down(Object obj) {
        this.opCodes.add(1);
        this.operands.add(obj);
    }

    @Override
    public final void clear() {
        this.opCodes.add(4);
    }

    @Override
    public final void endRoot() {
        this.opCodes.add(8);
    }

    @Override
    public final Object getRoot() {
        return this.root;
    }

    @Override
    public final void moveNodes(int i, int i2, int i3) {
        ViewTag viewTag = this.opCodes;
        viewTag.add(3);
        viewTag.add(i);
        viewTag.add(i2);
        viewTag.add(i3);
    }

    @Override
    public final void removeNodes(int i, int i2) {
        ViewTag viewTag = this.opCodes;
        viewTag.add(2);
        viewTag.add(i);
        viewTag.add(i2);
    }

    @Override
    public final void setNodeValue(int i, Object obj) {
        ViewTag viewTag = this.opCodes;
        viewTag.add(5);
        viewTag.add(i);
        this.operands.add(obj);
    }

    @Override
    public final void up() {
        this.opCodes.add(0);
    }

    @Override
    public final void updateNodeAt(int i, Object obj) {
        ViewTag viewTag = this.opCodes;
        viewTag.add(6);
        viewTag.add(i);
        this.operands.add(obj);
    }

    @Override
    public final void updateWith(Object obj, Function2 function2) {
        this.opCodes.add(7);
        ObjectList objectList = this.operands;
        // The function is pushed before the value, and applyTo reads them back in that order, so
        // swapping these two lines breaks replay.
        objectList.add(function2);
        objectList.add(obj);
    }

    public final void applyTo(NodeApplier nodeApplier, ApplyObserver applyObserver) {
        ViewTag viewTag = this.opCodes;
        // Snapshot of the opcode count taken before the loop starts.
        int i = viewTag.size;
        // Collects the root of every replayed endRoot, so the exception can report which roots
        // were already ended.
        ObjectList objectList = new ObjectList(0, 1, null);
        ObjectList objectList2 = this.operands;
        // i2 is the next opcode position, i3 the next operand position
        int i2 = 0;
        int i3 = 0;
        try {
            try {
                while (i2 < i) {
                    // Each opcode is read and then followed by its fixed number of ints; for
                    // example, moveNodes(2, 5, 1) was stored as 3, 2, 5, 1, and this branch reads
                    // all four, leaving i2 at the next opcode.
                    int i5 = viewTag.get(i2++);
                    if (i5 == 0) {
                        nodeApplier.up();
                    } else if (i5 == 1) {
                        Object obj = objectList2.get(i3);
                        nodeApplier.down(obj);
                        i3++;
                    } else if (i5 == 2) {
                        int intValue = viewTag.get(i2++);
                        nodeApplier.removeNodes(intValue, viewTag.get(i2++));
                    } else if (i5 == 3) {
                        int intValue2 = viewTag.get(i2++);
                        int intValue3 = viewTag.get(i2++);
                        nodeApplier.moveNodes(intValue2, intValue3, viewTag.get(i2++));
                    } else if (i5 == 4) {
                        nodeApplier.clear();
                    } else if (i5 == 5) {
                        int intValue4 = viewTag.get(i2++);
                        nodeApplier.setNodeValue(intValue4, objectList2.get(i3++));
                    } else if (i5 == 6) {
                        int intValue5 = viewTag.get(i2++);
                        nodeApplier.updateNodeAt(intValue5, objectList2.get(i3++));
                    } else if (i5 == 7) {
                        Object obj4 = objectList2.get(i3++);
                        // Checks that the operand is a two-argument function before the cast.
                        TypeCasts.checkFunctionArity(2, obj4);
                        Function2 function2 = (Function2) obj4;
                        nodeApplier.updateWith(objectList2.get(i3++), function2);
                    } else if (i5 == 8) {
                        Object root = nodeApplier.getRoot();
                        // Before the root is ended, forget is called on it only when it is a
                        // RememberObserver contained in the observer's set.
                        if ((root instanceof RememberObserver) && applyObserver.set.contains(root)) {
                            ((RememberObserver) root).forget();
                        }
                        objectList.add(root);
                        nodeApplier.endRoot();
                    }
                }
                // Every recorded operand must have been consumed; a remainder means opcodes and
                // operands fell out of step.
                if (i3 != objectList2.size) {
                    ComposableCache.fail("Applier operation size mismatch");
                }
                // Buffers are emptied only after a full, successful replay, so the recorder can be
                // filled again.
                objectList2.clear();
                viewTag.size = 0;
            } catch (Exception e) {
                ApplyOperationException applyOperationException = new ApplyOperationException(e);
                applyOperationException.operands = objectList2;
                applyOperationException.endedRoots = objectList;
                applyOperationException.opCodes = viewTag;
                // i2 - 1 is the last opCodes position read; for an opcode with arguments, this is
                // its last argument rather than the opcode itself.
                applyOperationException.index = i2 - 1;
                // Orders the field writes above before the exception is thrown and can be seen
                // elsewhere.
                VarHandle.storeStoreFence();
                throw applyOperationException;
            }
        } catch (Throwable th) {
            // onEndChanges runs whether the replay succeeds or fails.
            nodeApplier.onEndChanges();
            throw th;
        }
        nodeApplier.onEndChanges();
    }
}
