/*
 * Comparator that runs keyExtractor on both elements and compares the two keys, cast to
 * Comparable, through ek0.p.
 */
package app.core;

import java.util.Comparator;
import app.core.dh1;
import app.core.ek0;

public final class KeyComparator2 implements Comparator {

    public final dh1 keyExtractor;

    public KeyComparator2(dh1 keyExtractor) {
        this.keyExtractor = keyExtractor;
    }

    @Override
    public final int compare(Object a, Object b) {
        // The extractor runs once per side on each compare, and its results must be Comparable or
        // the cast throws.
        return ek0.p((Comparable) keyExtractor.invoke(a), (Comparable) keyExtractor.invoke(b));
    }
}
