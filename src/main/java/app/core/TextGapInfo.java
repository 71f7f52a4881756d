/*
 * Message with a gap size submessage and a list of gap locations. Whether the size is set is
 * tracked by bit 0 of bitField0_, and the list starts as the shared mf3.m value. The operation
 * method i returns the layout description, new instances, an fy0 builder, the default instance and
 * a lazily built parser.
 */
package app.core;

import app.core.fq0;
import app.core.fy0;
import app.core.gi2;
import app.core.hq0;
import app.core.hu1;
import app.core.mf3;
import app.core.ou;
import app.core.rf1;
import app.core.si1;
import app.core.v43;

public final class TextGapInfo
    extends si1
    implements gi2
{
    public static final int GAP_SIZE_FIELD_NUMBER = 1;
    private hq0 gapSize_;
    public static final int GAP_LOCATIONS_FIELD_NUMBER = 2;
    /**
     * Every instance, including the default one, starts with the same mf3.m object.
     */
    private hu1 gapLocations_ = mf3.m;

    private int bitField0_;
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
                // Field names and enum class describing the message layout.
                Object[] objects = {"bitField0_", "gapSize_", "gapLocations_", fq0.class};
                return si1.p(DEFAULT_INSTANCE,
                        "", objects);
            }
            case 3: {
                return new TextGapInfo();
            }
            case 4: {
                return new fy0(25);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                // Double-checked locking: the second read inside the lock keeps two threads from
                // each building a parser.
                v43 parser = PARSER;
                if (parser == null) {
                    synchronized (TextGapInfo.class) {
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

    public final boolean hasGapSize() {
      return ((bitField0_ & 1) != 0);
    }

    public final hq0 getGapSize() {
      // A null gapSize_ yields hq0.y() instead of null. hasGapSize reports bit 0 separately.
      return gapSize_ == null ? hq0.y() : gapSize_;
    }

    public final hu1
        getGapLocations() {
      return gapLocations_;
    }

    public static TextGapInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static final TextGapInfo DEFAULT_INSTANCE;
    static {
      // The default instance is registered with si1.t under this class when the class loads.
      TextGapInfo defaultInstance = new TextGapInfo();
      DEFAULT_INSTANCE = defaultInstance;
      si1.t(
        TextGapInfo.class, defaultInstance);
    }

    public static TextGapInfo getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

    private static volatile v43 PARSER;
}
