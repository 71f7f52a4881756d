/*
 * A change operation that moves the applier up one level and then inserts the node found at a slot
 * anchor, at the position given by the integer argument.
 */
package app.core;

public final class LoadArgumentInstruction extends ChangeOperation {

    public static final LoadArgumentInstruction INSTANCE;

    static {
        // One shared instance serves every use, since the operation keeps no state of its own.
        INSTANCE = new LoadArgumentInstruction(1, 1, null);
    }

    public LoadArgumentInstruction(int retSlots, int consumedSlots, DefaultArgsMarker marker) {
        super(retSlots, consumedSlots, marker);
    }

    @Override
    public final void execute(ChangeOperations.Cursor arguments, NodeApplier buffer, SlotTableWriter kind, RememberTracker llvmType, ErrorContext arrayLength) {
        SlotAnchor anchor = (SlotAnchor) arguments.getObject(0);
        int argLength = arguments.getInt(0);
        buffer.up();
        anchor.getClass();
        // The getClass call throws on a null anchor before the lookup, which goes from anchor to
        // slot index to node.
        buffer.insert(argLength, kind.nodeAt(kind.anchorIndex(anchor)));
    }

    @Override
    public final SlotAnchor getFirstArgument(ChangeOperations.Cursor arguments) {
        return (SlotAnchor) arguments.getObject(0);
    }
}
