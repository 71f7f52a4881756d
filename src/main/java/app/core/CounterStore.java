/*
 * Holds one public HashMap of entries, created empty by the constructor.
 */
package app.core;

import android.util.SparseIntArray;

import java.util.HashMap;

public class CounterStore {
    public final HashMap entries;

    public CounterStore() {
        new SparseIntArray();
        entries = new HashMap<>();
    }
}
