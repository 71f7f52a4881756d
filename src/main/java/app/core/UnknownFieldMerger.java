package app.core;

/**
 * Reads unknown fields from a reader into an unknown field set.
 */
public abstract class UnknownFieldMerger {

	/**
	 * Merges the current field of the reader into the given unknown field set.
	 * Returns false when the current tag ends a group.
	 */
	public final boolean mergeField(
		Object message, Marker4 wire, int recursionLimit) throws ParseException2 {
		int tag = ((CodedReader) wire).tag;
		int fieldNumber = tag >>> 3;
		int wireType = tag & 7;
		if (wireType != 0) {
			if (wireType != 1) {
				if (wireType != 2) {
					if (wireType != 3) {
						if (wireType != 4) {
							if (wireType != 5) {
								throw ParseException2.invalidWireType();
							}
							CodedReader reader = (CodedReader) wire;
							reader.requireWireType(5);
							int value = reader.input.readFixed32();
							((UnknownFieldSetBuilder) message).storeField(5 | fieldNumber << 3, value);
							return true;
						}
						return false;
					}
					UnknownFieldSetBuilder group = UnknownFieldSetBuilder.newInstance();
					int startTag = fieldNumber << 3;
					int endGroupTag = startTag | 4;
					int depth = recursionLimit + 1;
					if (depth >= 100) {
						throw new ParseException2("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
					}
					CodedReader reader;
					do {
						reader = (CodedReader) wire;
					} while (reader.getFieldNumber() != Integer.MAX_VALUE && mergeField(group, reader, depth));
					if (endGroupTag != reader.tag) {
						throw new ParseException2("Protocol message end-group tag did not match expected tag.");
					}
					if (group.isMutable) {
						group.isMutable = false;
					}
					((UnknownFieldSetBuilder) message).storeField(startTag | 3, group);
					return true;
				}
				ByteChunk bytes = ((CodedReader) wire).readBytes();
				((UnknownFieldSetBuilder) message).storeField(fieldNumber << 3 | 2, bytes);
				return true;
			}
			CodedReader reader = (CodedReader) wire;
			reader.requireWireType(1);
			long value = reader.input.readFixed64();
			((UnknownFieldSetBuilder) message).storeField(fieldNumber << 3 | 1, value);
			return true;
		}
		CodedReader reader = (CodedReader) wire;
		reader.requireWireType(0);
		long value = reader.input.readInt64();
		((UnknownFieldSetBuilder) message).storeField(fieldNumber << 3, value);
		return true;
	}

	/**
	 * Gets the unknown fields set which will be modified.
	 *
	 * @param message message that we're building
	 * @return the modifiable unknown field set
	 */
	public abstract UnknownFieldSetBuilder getUnknownFields(Object message);

	/**
	 * Sets the unknown fields set.
	 *
	 * @param message message that we're building
	 * @param unknownFields new unknown fields set value
	 */
	public abstract void setUnknownFields(Object message, Object unknownFields);
}
