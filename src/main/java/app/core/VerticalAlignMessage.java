/*
 * Message that carries one vertical alignment, stored as the raw int value_. Its operation method
 * i supplies the layout description, instances, the z12 builder, the default instance and a lazily
 * built parser. getVerticalAlign turns the stored number into an s22 constant.
 */
package app.core;

import app.core.gi2;
import app.core.ou;
import app.core.rf1;
import app.core.s22;
import app.core.si1;
import app.core.v43;
import app.core.z12;

public final class VerticalAlignMessage
    extends si1
    implements gi2
{
    public static final int VALUE_FIELD_NUMBER = 1;
    /**
     * Raw number; getVerticalAlign maps only 0, 1 and 2 to named constants.
     */
    private int value_;

    // Dispatches on the requested message operation.
    @Override
    public final Object i(int method) {
        switch (ou.z(method)) {
            case 0: {
                return (byte) 1;
            }
            case 1: {
                return null;
            }
            case 2: {
                Object[] objects = {"value_"};
                return si1.p(DEFAULT_INSTANCE, "", objects);
            }
            case 3: {
                return new VerticalAlignMessage();
            }
            case 4: {
                return new z12(7);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                // Built once, on the first request. The locked second read of the volatile PARSER
                // keeps two threads from installing different parsers.
                v43 parser = PARSER;
                if (parser == null) {
                    synchronized (VerticalAlignMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new si1.a(
                                            DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            default: {
                rf1.p();
                return null;
            }
        }
    }

    public final s22 getVerticalAlign() {
      s22 result;
      // Any other value, for example 7 or -1, takes the default branch and becomes UNRECOGNIZED,
      // so the method does not return null.
      switch (value_) {
        case 0:
          result = s22.SPAN_VERTICAL_ALIGN_UNDEFINED;
          break;
        case 1:
          result = s22.SPAN_VERTICAL_ALIGN_BOTTOM;
          break;
        case 2:
          result = s22.SPAN_VERTICAL_ALIGN_TEXT_BASELINE;
          break;
        default:
          result = null;
          break;
      }
      return result == null ? s22.UNRECOGNIZED : result;
    }

    public static VerticalAlignMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static final VerticalAlignMessage DEFAULT_INSTANCE;
    static {
      // Created and registered with si1.t during class initialisation, before any
      // getDefaultInstance call can see it.
      VerticalAlignMessage defaultInstance = new VerticalAlignMessage();
      DEFAULT_INSTANCE = defaultInstance;
      si1.t(
        VerticalAlignMessage.class, defaultInstance);
    }

    public static VerticalAlignMessage getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

    private static volatile v43 PARSER;
}
