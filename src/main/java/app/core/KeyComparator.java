package app.core;

import java.util.Comparator;

/**
 * Orders SortedEntry objects by a key pulled from each entry's value, comparing the keys with
 * compareNullable. keyExtractor must really be a StateCollector, or compare throws
 * ClassCastException.
 */
public final class KeyComparator implements Comparator {
	public final KeyExtractor keyExtractor;

	public KeyComparator(KeyExtractor keyExtractor) {
		this.keyExtractor = keyExtractor;
	}

	@Override
	public int compare(Object o1, Object o2) {
    return ScreenUtils.compareNullable(((StateCollector) this.keyExtractor).extract(((SortedEntry) o1).value), ((StateCollector) this.keyExtractor).extract(((SortedEntry) o2).value));
  }
}
