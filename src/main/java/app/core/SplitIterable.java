/*
 * Sequence whose iterator type depends on which constructor built it. The char-sequence form
 * returns a SplitSpliterator whose start and search positions are set from the input length, and
 * the other form returns a SplitListIterator. Both get this object as owner and their own starting
 * state before being returned.
 */
package app.core;

import java.lang.invoke.VarHandle;
import java.util.Iterator;

// Mode 0 iterates over a char sequence, mode 1 over values produced by the two functions.
public final class SplitIterable implements ItemSequence {
  
  public final Object input;
  public final DelimiterMatcher separator;
  public final int mode;

  public SplitIterable(final CharSequence input, final PairFunction separator) {
    this.mode = 0;
    this.input = input;
    this.separator = separator;
  }

  public SplitIterable(final ActionType input, final SingleFunction separator) {
    this.mode = 1;
    this.input = input;
    this.separator = separator;
  }
  
  @Override
  public final Iterator iterator() {
    switch (this.mode) {
      case 0: {
        SplitSpliterator iterator = new SplitSpliterator();
        iterator.owner = this;
        iterator.state = -1;
        // The current start index and the next search index both begin at the same clamped value,
        // computed from 0 and the input length.
        iterator.nextSearchIndex = iterator.currentStartIndex = Ranges.clamp(0, 0, ((CharSequence) this.input).length());
        // Keeps the field stores above from being reordered after later stores, such as the store
        // that publishes the returned iterator.
        VarHandle.storeStoreFence();
        return iterator;
      } default: {
        SplitListIterator iterator = new SplitListIterator(0);
        iterator.owner = this;
        iterator.state = -2;
        VarHandle.storeStoreFence();
        return iterator;
      }
    }
  }
}
