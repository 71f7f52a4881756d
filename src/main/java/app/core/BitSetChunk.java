/*
 * Stores an unbounded bit set as a chain of chunks, each holding 64 bits in a long and passing
 * higher indexes, minus 64, down the chain. Reading, setting or inserting past the end grows the
 * chain, but clearing a bit past it does not. Insert and remove shift every later bit by one place
 * and carry the edge bit between neighbouring chunks.
 */
package app.core;

/**
 * Bit set stored in 64-bit chunks; bits past index 63 live in the next chunk.
 */
public final class BitSetChunk
{
	public long bits = 0;
	public BitSetChunk nextChunk = null;

	public final void ensureNext()
	{
		if(nextChunk == null) nextChunk = new BitSetChunk();
	}

	public final boolean get(int index)
	{
		if(index >= 64) {
			ensureNext();
			return nextChunk.get(index - 64);
		}
		return 0 != (bits & (1L << index));
	}

	public final void set(int index)
	{
		if(index >= 64) {
			ensureNext();
			nextChunk.set(index - 64);
		} else {
			bits |= 1L << index;
		}
	}

	public final void insert(int index, boolean ix)
	{
		if(index >= 64) {
			ensureNext();
			nextChunk.insert(index - 64, ix);
			return;
		}
		// Bit 63 is saved before the shift pushes it out, then carried into index 0 of the next
		// chunk; e.g. bits 0b1011 with index 2 keep 0b11 below and move 0b1000 up to 0b10000,
		// giving 0b10011 before bit 2 is written.
		boolean last = (bits & (1L << 63)) != 0;
		long underflowMask = (1L << index) - 1;
		bits = (bits & underflowMask) | ((bits & ~underflowMask) << 1);
		if(ix)
			set(index);
		else
			clearBit(index);
		// The carry goes on when the lost bit was set or a next chunk already exists, so the bits
		// there move up too.
		if(last || nextChunk != null) {
			ensureNext();
			nextChunk.insert(0, last);
		}
	}

	public final boolean remove(int index)
	{
		if(index >= 64) {
			ensureNext();
			return this.nextChunk.remove(index - 64);
		}
		final long mask = (1L << index);
		boolean ix = (bits & mask) != 0;
		// Clearing the removed bit first makes the rotation drop a zero into bit 63, which the
		// next chunk's bit 0 then fills.
		bits &= ~mask;
		long underflowMask = mask - 1;
		bits = (bits & underflowMask) | Long.rotateRight(bits & ~underflowMask, 1);
		if(nextChunk != null) {
			if(this.nextChunk.get(0))
				set(63);
			this.nextChunk.remove(0);
		}
		return ix;
	}

	public final void clear()
	{
		bits = 0;
		if(nextChunk != null)
			nextChunk.clear();
	}

	public final void clearBit(int index)
	{
		if(index >= 64) {
			if(nextChunk != null) {
				nextChunk.clearBit(index - 64);
			}
		} else {
			bits &= ~(1L << index);
		}
	}

	/**
	 * Counts set bits below index across the chain; e.g. index 70 adds this chunk's full count to
	 * the next chunk's count below 6.
	 */
	public final int countBitsBefore(int index)
	{
		if(nextChunk == null)
		{
			if(index >= 64)
			{
				return Long.bitCount(bits);
			}
			long mask = (1L << index) - 1;
			return Long.bitCount(bits & mask);
		}

		if(index < 64)
		{
			long mask = (1L << index) - 1;
			return Long.bitCount(bits & mask);
		}
		return nextChunk.countBitsBefore(index - 64) + Long.bitCount(bits);
	}

	/**
	 * A human-readable representation for the BitSet, useful for debugging
	 *
	 * @return a string where 0 is not set, and 1 is set, with the last digit on the left
	 */
	@Override
    public final String toString()
	{
		if(nextChunk == null)
		{
			return Long.toBinaryString(bits);
		}
		return nextChunk.toString() + "xx" + Long.toBinaryString(bits);
	}

}
