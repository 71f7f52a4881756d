/*
 * Protobuf-lite message with two 64-bit fields: startMillis as field 1 and endMillis as field 2.
 * dynamicMethod answers the runtime by index. It returns a constant byte, message info built from
 * the field names, a new instance, a builder, the shared default instance, or a lazily created
 * parser.
 */
package app.core;

public final class TimeRange extends GeneratedMessageLite implements ContentMarker {
  public static final int END_MILLIS_FIELD_NUMBER = 2;
  private static final TimeRange DEFAULT_INSTANCE;
  /**
   * Both fields start at 0, so the default instance reports 0 for each getter.
   */
  private long endMillis_;
  private long startMillis_;

  public static final int START_MILLIS_FIELD_NUMBER = 1;
  private static volatile Parser PARSER;

  public static TimeRange getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public final Object dynamicMethod(int method) {
    switch (StringFormatter.methodOf(method)) {
      case 0 -> {
        return Byte.valueOf((byte) 1);
      }
      case 1 -> {
        return null;
      }
      case 2 -> {
        // The names are listed in field-number order: start, then end.
        Object[] fieldNames = { "startMillis_", "endMillis_" };
        return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", fieldNames);
      }
      case 3 -> {
        return new TimeRange();
      }
      case 4 -> {
        return new MessageBuilder(1);
      }
      case 5 -> {
        return DEFAULT_INSTANCE;
      }
      case 6 -> {
        Parser parser = PARSER;
        // Double-checked locking: PARSER is volatile, so other threads see a fully built parser,
        // and the lock lets only one be created.
        if (parser == null) {
          synchronized (TimeRange.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      }
      default -> {
        ExceptionThrower.throwUnsupported();
        return null;
      }
    }
  }

  /**
   * Returns the same shared instance as getDefaultInstance.
   */
  public static TimeRange defaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public final long getEndMillis() {
    return endMillis_;
  }

  public final long getStartMillis() {
    return startMillis_;
  }

  static {
    DEFAULT_INSTANCE = new TimeRange();
    // Registering the instance lets the runtime look up the default instance by class.
    GeneratedMessageLite.registerDefaultInstance(TimeRange.class, DEFAULT_INSTANCE);
  }
}
