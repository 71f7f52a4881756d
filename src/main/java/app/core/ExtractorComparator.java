/*
 * Comparator that orders list entries by the position StateCollector.indexOf reports for their
 * keys, so a sort follows the collector's order.
 */
package app.core;

import java.util.Comparator;
import app.core.ek0;

public final class ExtractorComparator implements Comparator {

    public final Extractor extractor;

    public ExtractorComparator(Extractor extractor) {
        this.extractor = extractor;
    }

    @Override
    public final int compare(Object a, Object b) {
        // Each argument must be a ListEntry and the extractor a StateCollector; anything else
        // fails with ClassCastException.
        Object keyA = ((ListEntry) (ListItems) a).key;
        Extractor current = this.extractor;
        Integer indexA = ((StateCollector) current).indexOf(keyA);
        Object keyB = ((ListEntry) (ListItems) b).key;
        Integer indexB = ((StateCollector) current).indexOf(keyB);
        int result = ek0.p(indexA, indexB);
        return result;
    }
}
