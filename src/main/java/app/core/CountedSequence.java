/*
 * Sequence view that pairs a source with a non-negative count. drop folds further drops into that
 * count, and iterator hands the source's own iterator and the count to a SequenceIterator.
 */
package app.core;

import java.lang.invoke.VarHandle;
import java.util.Iterator;

public final class CountedSequence implements Splittable, Sequence {
  public final Splittable source;
  public final int count;

  public CountedSequence(Splittable source, int count) {
    source.getClass();
    this.source = source;
    this.count = count;
    // A negative count fails here, after both fields have already been assigned.
    if (count < 0) {
      CoroutineErrors.throwNegativeCount(count, "count must be non-negative, but was ", 46);
      throw null;
    }
  }

  @Override
  public final Splittable drop(int n) {
    // Adding to the count keeps repeated drops one wrapper deep. For example, count 3 followed by
    // drop(4) gives count 7 over the same source.
    int newCount = count + n;
    // On overflow, wrap this sequence instead of adding the counts.
    if (newCount < 0) {
      // Example: a count of Integer.MAX_VALUE plus 1 sums to a negative int, so this sequence
      // becomes the source and n becomes the count.
      return new CountedSequence(this, n);
    }
    return new CountedSequence(source, newCount);
  }

  @Override
  public final Iterator iterator() {
    SequenceIterator iterator = new SequenceIterator(2);
    iterator.delegate = source.iterator();
    iterator.remaining = count;
    // The fence orders the field writes before the iterator is returned.
    VarHandle.storeStoreFence();
    return iterator;
  }
}
