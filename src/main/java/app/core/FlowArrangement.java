/*
 * Holds shared layout constants and computes item positions along one axis. Each arrange method
 * sums sizes, picks a starting offset, then writes each item's start into positions, which needs
 * at least sizes.length slots. With isRtl it walks from the last item, so the last item takes the
 * smallest offset.
 */
package app.core;

import java.lang.invoke.VarHandle;

public abstract class FlowArrangement {
    public static final ArrangementHelper placeholder;
    public static final ArrangementLocator noOpCallback;
    public static final ComposeEmptyMarker measureCache;
    public static final ComposeEmptyMarker layoutCache;

    static {
        placeholder = new ArrangementHelper();
        noOpCallback = new ArrangementLocator();

        measureCache = new ComposeEmptyMarker(5);
        Easing easing = EasingDefaults.DEFAULT;
        VarHandle.storeStoreFence();

        layoutCache = new ComposeEmptyMarker(6);
        VarHandle.storeStoreFence();
    }

    public static WeightModifier weight(float weight) {
        return new WeightModifier(weight, true, new CoroutineErrors(1), null);
    }

    /**
     * Free space is split equally before and after the group; e.g. totalSize 100 and sizes [20,
     * 30] give start 25 and positions [25, 45], or [55, 25] in RTL. Overflow makes the start
     * negative.
     */
    public static void arrangeCentered(int totalSize, int[] sizes, int[] positions, boolean isRtl) {
        int occupiedSpace = 0;
        for(int number:sizes){occupiedSpace+=number;}
        float currentPosition = (totalSize - occupiedSpace) / 2.0F;
        if (!isRtl) {
            int displacement = 0;
            for (int size:sizes) {
                positions[displacement] = Math.round(currentPosition);
                currentPosition += size;
                displacement++;
            }
        } else {
            for (int i = sizes.length - 1; -1 < i; --i) {
                int size = sizes[i];
                positions[i] = Math.round(currentPosition);
                currentPosition += size;
            }
        }

    }

    /**
     * Packs items from offset 0 and needs no total size; e.g. sizes [10, 20] give [0, 10], or [20,
     * 0] in RTL.
     */
    public static void arrangeStarts(int[] sizes, int[] positions, boolean isRtl) {
        int offset = 0;
        if (!isRtl) {
            int index = 0;
            for (int size:sizes) {
                positions[index] = offset;
                offset += size;
                index++;
            }
        } else {
            for(int i = sizes.length - 1; -1 < i; --i) {
                int size = sizes[i];
                positions[i] = offset;
                offset += size;
            }
        }

    }

    /**
     * Packs items against the far end; e.g. totalSize 100 and sizes [10, 20] give start 70 and
     * positions [70, 80].
     */
    public static void arrangeEnds(int totalSize, int[] sizes, int[] positions, boolean isRtl) {
        int occupiedSpace = 0;
        for(int number:sizes){occupiedSpace+=number;}
        int offset = totalSize - occupiedSpace;
        if (!isRtl) {
            int index = 0;
            for (int size:sizes) {
                positions[index] = offset;
                offset += size;
                index++;
            }
        } else {
            for(int i = sizes.length - 1; -1 < i; --i) {
                int size = sizes[i];
                positions[i] = offset;
                offset += size;
            }
        }

    }

    public static void arrangeEvenly(int totalSize, int[] sizes, int[] positions, boolean isRtl) {
        int occupiedSpace = 0;
        for(int number:sizes){occupiedSpace+=number;}
        // Free space is divided by the item count, with half a share before the first item and a
        // full share between items; the zero-length check avoids dividing by 0. E.g. totalSize 100
        // and sizes [20, 20] give spacing 30 and positions [15, 65].
        float spacing = sizes.length == 0 ? 0.0F : (float) (totalSize - occupiedSpace) / (float) sizes.length;
        float currentPosition = spacing / 2.0F;
        if (!isRtl) {
            int index = 0;
            for (int size:sizes) {
                positions[index] = Math.round(currentPosition);
                currentPosition += (float) size + spacing;
                index++;
            }
        } else {
            for (int i = sizes.length - 1; -1 < i; --i) {
                int size = sizes[i];
                positions[i] = Math.round(currentPosition);
                currentPosition += (float) size + spacing;
            }
        }
    }


}
