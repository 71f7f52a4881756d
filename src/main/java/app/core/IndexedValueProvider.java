/*
 * Supplier that returns the element at index 2 of values as an Integer; both kinds do the same
 * thing. A null element throws NullPointerException, and a list with fewer than three elements
 * throws IndexOutOfBoundsException.
 */
package app.core;

import java.util.List;
import java.util.Objects;

public final class IndexedValueProvider implements ActionType {
    public final int kind;
    public List values;

    public IndexedValueProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        int i = kind;
        List list = values;
        switch (i) {
            case 0:
                AnimationCollector.Companion companion = AnimationCollector.COMPANION;
                Object obj = list.get(2);
                Objects.requireNonNull(obj);
                return (Integer) obj;
            default:
                int i2 = SizedShape.DEFAULT_SIZE;
                Object obj2 = list.get(2);
                Objects.requireNonNull(obj2);
                return (Integer) obj2;
        }
    }
}
