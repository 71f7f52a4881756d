/*
 * Base for measuring positions in a text. Subclasses supply measureStart and measureEnd, and
 * makeRange packs a start and an end into one reused array.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public abstract class TextMeasure {
    public final int[] range = new int[2];
    public String text;

    public abstract int[] measureEnd(int n);

    public abstract int[] measureStart(int n);

    /**
     * Rejects negative or equal positions with null. A valid pair such as (2, 5) overwrites the
     * shared array, so an earlier result changes as well.
     */
    public final int[] makeRange(int i, int i2) {
        if (i < 0 || i2 < 0 || i == i2) {
            return null;
        }
        int[] iArr = this.range;
        iArr[0] = i;
        iArr[1] = i2;
        return iArr;
    }

    public final String getText() {
        String str = this.text;
        if (str != null) {
            return str;
        }
        Intrinsics.throwUninitializedPropertyAccessException("text");
        throw null;
    }
}
