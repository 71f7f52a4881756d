/*
 * Moves a child group, with its slot data and anchors, earlier within the current parent in a
 * gap-buffer slot table. The group found offset siblings after the current group is moved to the
 * current position. Room is first opened ahead of the current group. The group's 5-int records and
 * its slots are then copied into that room. After that, data anchors are rebased, and position
 * anchors inside the moved range are shifted back. Finally the old slot copies are removed. Moving
 * is refused while inserting or for a negative offset, and offset 0 does nothing.
 */
package app.core;

import java.util.ArrayList;

public final class GroupMover extends SlotOperation {
    public static final GroupMover DEFAULT = new GroupMover(1, 0, 2, null);

    public GroupMover(int ints, int objects, int mask, DefaultArgsMarker marker) {
        super(ints, objects, mask, marker);
    }

    @Override
    public final void moveGroup(OperationList.Arguments args, NodeApplier applier, SlotEditor editor, RememberRegistry rememberManager, ChangeRecorder changeList) {
        int offset = args.getInt(0);
        if (editor.insertDepth != 0) {
            ComposableCache.fail("Cannot move a group while inserting");
        }
        if (offset < 0) {
            ComposableCache.fail("Parameter offset is out of bounds");
        }
        if (offset == 0) {
            return;
        }
        int current = editor.currentGroup;
        int groupEnd = editor.currentGroupEnd;
        int parent = editor.parentGroup;
        int group = current;
        // Step over `offset` sibling groups to find the group to move.
        while (offset > 0) {
            group += SlotTableUtils.groupSize(editor.groups, editor.groupAddress(group));
            if (group > groupEnd) {
                ComposableCache.fail("Parameter offset is out of bounds");
            }
            offset--;
        }
        int moveLen = SlotTableUtils.groupSize(editor.groups, editor.groupAddress(group));
        int destSlot = editor.dataIndex(editor.groups, editor.groupAddress(editor.currentGroup));
        int dataStart = editor.dataIndex(editor.groups, editor.groupAddress(group));
        int groupEndIndex = group + moveLen;
        int dataEnd = editor.dataIndex(editor.groups, editor.groupAddress(groupEndIndex));
        int moveDataLen = dataEnd - dataStart;
        // Code below reads the moved group at groupEndIndex and its data at dataStart +
        // moveDataLen, so these gap moves must run first.
        editor.moveSlotGapTo(moveDataLen, Math.max(editor.currentGroup - 1, 0));
        editor.moveGroupGapTo(moveLen);
        int[] groups = editor.groups;
        // Each group record is 5 ints. The moveLen records are copied from their shifted place
        // into the space at current.
        int moveStart = editor.groupAddress(groupEndIndex) * 5;
        SharedUtils.copyInto(editor.groupAddress(current) * 5, moveStart, (moveLen * 5) + moveStart, groups, groups);
        if (moveDataLen > 0) {
            Object[] slotArray = editor.slots;
            int sourceAddress = editor.dataAddress(dataStart + moveDataLen);
            System.arraycopy(slotArray, sourceAddress, slotArray, destSlot, editor.dataAddress(dataEnd + moveDataLen) - sourceAddress);
        }
        // Distance the moved data travelled. It is subtracted from each old data index before
        // re-encoding.
        int dataShift = (dataStart + moveDataLen) - destSlot;
        int slotsGapStart = editor.slotsGapStart;
        int slotsGapLen = editor.slotsGapLen;
        int capacity = editor.slots.length;
        int slotsGapOwner = editor.slotsGapOwner;
        // Rebase the data anchors of the moved groups onto their new slot positions.
        for (int index = current; index < moveLen + current; index++) {
            int address = editor.groupAddress(index);
            // Field 4 of a record holds its data anchor. It is decoded from the old gap layout,
            // shifted, then re-encoded against the current slot gap.
            groups[(address * 5) + 4] = SlotEditor.dataIndexToAnchor(SlotEditor.dataIndexToAnchor(editor.dataIndex(groups, address) - dataShift, slotsGapOwner < address ? 0 : slotsGapStart, slotsGapLen, capacity), editor.slotsGapStart, editor.slotsGapLen, editor.slots.length);
        }
        int moveEnd = groupEndIndex + moveLen;
        int tableSize = editor.size();
        int location = SlotTableUtils.search(editor.anchors, groupEndIndex, tableSize);
        ArrayList arrayList = new ArrayList();
        // Collect the anchors that point into the moved range.
        if (location >= 0) {
            while (location < editor.anchors.size()) {
                SlotAnchor anchor = (SlotAnchor) editor.anchors.get(location);
                int anchorIndex = editor.anchorIndex(anchor);
                if (anchorIndex < groupEndIndex || anchorIndex >= moveEnd) {
                    break;
                }
                arrayList.add(anchor);
                editor.anchors.remove(location);
            }
        }
        // Example: current 10 with the moved group at groupEndIndex 19 gives delta -9, so an
        // anchor at 20 becomes 11.
        int delta = current - groupEndIndex;
        int count = arrayList.size();
        for (int j = 0; j < count; j++) {
            SlotAnchor anchor = (SlotAnchor) arrayList.get(j);
            int newIndex = editor.anchorIndex(anchor) + delta;
            // Anchors at or past the group gap are stored as a negative distance from the table
            // end.
            if (newIndex >= editor.groupGapStart) {
                anchor.location = -(tableSize - newIndex);
            } else {
                anchor.location = newIndex;
            }
            int insertAt = SlotTableUtils.search(editor.anchors, newIndex, tableSize);
            editor.anchors.add(insertAt, anchor);
        }
        // Collection above should have emptied this range, so any removal here fails.
        if (editor.removeAnchors(groupEndIndex, moveLen)) {
            ComposableCache.fail("Unexpectedly removed anchors");
        }
        editor.fixParentAnchors(parent, editor.currentGroupEnd, current);
        // The old slot copies, now after the moved data, are removed.
        if (moveDataLen > 0) {
            editor.removeSlots(dataStart + moveDataLen, moveDataLen, groupEndIndex - 1);
        }
    }
}
