/*
 * Protobuf-lite message with a single enum field, value_, at field number 1, exposed as a
 * TextOverflow. One default instance is created and registered when the class loads. The method i
 * answers the runtime's requests by index, returning message info, new instances, a builder, the
 * default instance or a shared parser created on first use.
 */
package app.core;

public final class TextOverflowMessage extends GeneratedMessageLite implements ContentMarker
{
	private static volatile Parser PARSER;
	public static final int VALUE_FIELD_NUMBER = 1;
	private static final TextOverflowMessage DEFAULT_INSTANCE;

	private int value_;

	/**
	 * Numbers 0 to 4 map to their constants. Any other stored number, such as 9, gives
	 * UNRECOGNIZED instead of null.
	 */
	public final TextOverflow getOverflow() {
	  return(switch(value_){
			case 0 -> TextOverflow.TEXT_OVERFLOW_UNDEFINED;
			case 1 -> TextOverflow.TEXT_OVERFLOW_TRUNCATE;
			case 2 -> TextOverflow.TEXT_OVERFLOW_ELLIPSIZE_END;
			case 3 -> TextOverflow.TEXT_OVERFLOW_MARQUEE;
			case 4 -> TextOverflow.TEXT_OVERFLOW_ELLIPSIZE;
			default -> null;
		} == null)?
		  TextOverflow.UNRECOGNIZED:
		  switch(value_){
				case 0 -> TextOverflow.TEXT_OVERFLOW_UNDEFINED;
				case 1 -> TextOverflow.TEXT_OVERFLOW_TRUNCATE;
				case 2 -> TextOverflow.TEXT_OVERFLOW_ELLIPSIZE_END;
				case 3 -> TextOverflow.TEXT_OVERFLOW_MARQUEE;
				case 4 -> TextOverflow.TEXT_OVERFLOW_ELLIPSIZE;
				default -> null;
		  };
	}

	static {
		DEFAULT_INSTANCE = new TextOverflowMessage();
		GeneratedMessageLite.registerDefaultInstance(TextOverflowMessage.class, DEFAULT_INSTANCE);
	}

	public static TextOverflowMessage getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	/**
	 * Returns the same shared default instance as getDefaultInstance, not a new copy.
	 */
	public static TextOverflowMessage getDefaultInstanceCopy() {
		return DEFAULT_INSTANCE;
	}

	@Override
	public final Object i(int request){
		// The index from StringFormatter.methodIndex selects the answer, and an unknown index ends
		// in throwUnsupported.
		return(switch(StringFormatter.methodIndex(request)){
			case 0 -> Byte.valueOf((byte) 1);
			case 1 -> null;
			// The message info lists value_ as the only stored field.
			case 2 -> GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"value_"});
			case 3 -> new TextOverflowMessage();
			case 4 -> new ValueWrapper(10);
			case 5 -> DEFAULT_INSTANCE;
			case 6 -> {
				var parser = PARSER;
				// The volatile PARSER is read again under the class lock, so only one parser is
				// created and published even with concurrent callers.
				if(parser==null){
					synchronized(TextOverflowMessage.class){
						var current = PARSER;
						parser = current;
						if(current==null){
							parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
							PARSER = (Parser)parser;
						}
					}
				}
				yield parser;
			}
			default -> {
				ExceptionThrower.throwUnsupported();
				yield null;
			}
		});
	}
}
