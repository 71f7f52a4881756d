/*
 * Wraps a copy of a long array in a LongArrayList, so later changes to the caller's array never
 * reach the list.
 */
package app.core;

import java.util.Arrays;

public final class LongListBuilder {
    public final LongArrayList elements;

    public LongListBuilder(long[] longs) {
        LongArrayList list;
        if (longs != null) {
            long[] data = Arrays.copyOf(longs, longs.length);

            list = new LongArrayList(data.length);
            // The copied values are inserted at the current end of the new list
            int insertAt = list.size;
            // A negative size cannot be an insertion point. The throw after throwIllegalIndex ends
            // the path in case that call returns.
            if (insertAt < 0) {
                Preconditions.throwIllegalIndex("");
                throw null;
            }
            if (data.length != 0) {
                int requiredSize = data.length + insertAt;
                long[] content = list.content;
                // Grows capacity by at least half. For example, capacity 4 needing 5 becomes
                // max(5, 6) = 6.
                if (content.length < requiredSize) {
                    list.content = Arrays.copyOf(content, Math.max(requiredSize, content.length * 3 / 2));
                }
                long[] target = list.content;
                int size = list.size;
                // Existing elements at or after insertAt are moved right by data.length only when
                // the insertion is not at the end.
                if (insertAt != size) {
                    ArrayUtils.copyInto(target, target, data.length + insertAt, insertAt, size);
                }
                ArrayUtils.copyInto(data, target, insertAt, 0, data.length);
                list.size += data.length;
            }
        } else {
            // A null array yields a list from the three-argument constructor instead of a copy.
            list = new LongArrayList(0, 1, null);
        }
        this.elements = list;
    }
}
