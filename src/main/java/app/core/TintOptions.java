/*
 * Defines a protobuf-lite message with one optional TintColor field, number 1, whose presence is
 * tracked in bit 1 of bitField0_. A single default instance is registered when the class loads and
 * backs newBuilder, getDefault and getDefaultInstance. dynamicMethod answers the runtime's
 * requests for message info, new instances, builders and the shared parser.
 */
package app.core;

public final class TintOptions extends GeneratedMessageLite
    implements ContentMarker {

  public static final int TINT_FIELD_NUMBER = 1;

  private static final TintOptions DEFAULT_INSTANCE;

  private static volatile Parser PARSER;

  private int bitField0_;

  private TintColor tint_;

  static {
    TintOptions defaultInstance = new TintOptions();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(TintOptions.class, defaultInstance);
  }

  public static TintOptionsBuilder newBuilder() {
    return (TintOptionsBuilder) DEFAULT_INSTANCE.createBuilder();
  }

  public static TintOptions getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static void setTint(TintOptions tintOptions, TintColor tint) {
    // A null message or tint throws NullPointerException before anything is stored; after the
    // store, the field is marked present.
    tintOptions.getClass();
    tint.getClass();
    tintOptions.tint_ = tint;
    tintOptions.bitField0_ |= 1;
  }

  public static TintOptions getDefault() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public final Object dynamicMethod(int i) {
    // Dispatches on the ordinal StringFormatter computes for i; unknown ordinals go to
    // ExceptionThrower.throwUnsupported.
    switch (StringFormatter.ordinal(i)) {
      case 0:
        return (byte) 1;
      case 1:
        return null;
      case 2:
        Object[] fields = {
          "bitField0_",
          "tint_",
        };
        return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", fields);
      case 3:
        return new TintOptions();
      case 4:
        return new TintOptionsBuilder(getDefaultInstance());
      case 5:
        return DEFAULT_INSTANCE;
      case 6:
        Parser parser = PARSER;
        // Double-checked locking on the volatile PARSER creates only one ParserHolder, even when
        // the first calls run concurrently.
        if (parser == null) {
          synchronized (TintOptions.class) {
            Parser current = PARSER;
            parser = current;
            if (current == null) {
              parser = new GeneratedMessageLite.ParserHolder(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      default:
        ExceptionThrower.throwUnsupported();
        return null;
    }
  }

  public final TintColor getTint() {
    TintColor tint = tint_;
    // An unset tint reads as TintColor's default instance, never null; use hasTint to tell an
    // absent tint apart.
    if (tint == null) {
      return TintColor.getDefaultInstance();
    }
    return tint;
  }

  public final boolean hasTint() {
    return (bitField0_ & 1) != 0;
  }
}
