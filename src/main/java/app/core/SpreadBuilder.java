/*
 * Collects single items and the contents of arrays, collections, iterables or iterators into one
 * list, in call order.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

public class SpreadBuilder {
    public final ArrayList items;

    public SpreadBuilder(int i) {
        this.items = new ArrayList(i);
    }

    public final void addItem(Object obj) {
        this.items.add(obj);
    }

    public final void spread(Object obj) {
        // Null is ignored. An unsupported type throws UnsupportedOperationException that names its
        // class.
        if (obj != null) {
            boolean isArray = obj instanceof Object[];
            ArrayList arrayList = this.items;
            if (!isArray) {
                // Collections are added in one call. They are tested before Iterable because every
                // Collection is also Iterable.
                if (obj instanceof Collection) {
                    arrayList.addAll((Collection) obj);
                    return;
                }
                if (obj instanceof Iterable) {
                    Iterator it = ((Iterable) obj).iterator();
                    while (it.hasNext()) {
                        arrayList.add(it.next());
                    }
                    return;
                } else {
                    if (!(obj instanceof Iterator)) {
                        throw new UnsupportedOperationException("Don't know how to spread " + obj.getClass());
                    }
                    // The iterator is consumed to its end, so the caller cannot reuse it.
                    Iterator it2 = (Iterator) obj;
                    while (it2.hasNext()) {
                        arrayList.add(it2.next());
                    }
                    return;
                }
            }
            // Only object arrays reach here; primitive arrays are not Object[] and fall through to
            // the exception.
            Object[] objArr = (Object[]) obj;
            if (objArr.length > 0) {
                // Capacity is grown once before copying. An empty array adds nothing.
                arrayList.ensureCapacity(arrayList.size() + objArr.length);
                Collections.addAll(arrayList, objArr);
            }
        }
    }
}
