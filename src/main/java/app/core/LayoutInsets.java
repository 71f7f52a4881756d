/*
 * Message holding four GapSizeMessage sides (end, start, top, bottom) and a SettingValue rtlAware
 * flag, with field numbers 1 to 5 in that order. Presence is tracked in bitField0_. The static
 * setters reject null, store the value and set its bit, and the has methods test that bit. The
 * getters never return null, because an unset field falls back to its type's default instance.
 * dynamicMethod answers the message runtime's requests for new instances, builders, field info and
 * a shared parser.
 */
package app.core;

public final class LayoutInsets extends LiteMessage implements ContentMarker {
    public static final int BOTTOM_FIELD_NUMBER = 4;
    private static final LayoutInsets DEFAULT_INSTANCE;
    public static final int END_FIELD_NUMBER = 1;
    private static volatile MessageParser PARSER = null;
    public static final int RTL_AWARE_FIELD_NUMBER = 5;
    public static final int START_FIELD_NUMBER = 2;
    public static final int TOP_FIELD_NUMBER = 3;
    /**
     * Presence bits: end 1, start 2, top 4, bottom 8, rtlAware 16. Bits are only ever set here,
     * never cleared.
     */
    private int bitField0_;
    private GapSizeMessage bottom_;
    private GapSizeMessage end_;
    private SettingValue rtlAware_;
    private GapSizeMessage start_;
    private GapSizeMessage top_;

    static {
        // Registered at class load so that lookups by class find this shared empty instance.
        LayoutInsets startTag = new LayoutInsets();
        DEFAULT_INSTANCE = startTag;
        LiteMessage.registerDefaultInstance(LayoutInsets.class, startTag);
    }

    public static void setBottom(LayoutInsets anchor, GapSizeMessage motor) {
        // The getClass calls throw NullPointerException for a null message or a null value, before
        // anything is changed.
        anchor.getClass();
        motor.getClass();
        anchor.bottom_ = motor;
        anchor.bitField0_ |= 8;
    }

    public static void setRtlAware(LayoutInsets anchor, SettingValue motor) {
        anchor.getClass();
        motor.getClass();
        anchor.rtlAware_ = motor;
        anchor.bitField0_ |= 16;
    }

    public static LayoutInsets getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Builder obtained from the shared default instance and cast to ScopedBinder.
     */
    public static ScopedBinder newBuilder() {
        return (ScopedBinder) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Returns the same object as getDefaultInstance.
     */
    public static LayoutInsets defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setEnd(LayoutInsets anchor, GapSizeMessage motor) {
        anchor.getClass();
        motor.getClass();
        anchor.end_ = motor;
        anchor.bitField0_ |= 1;
    }

    public static void setStart(LayoutInsets anchor, GapSizeMessage motor) {
        anchor.getClass();
        motor.getClass();
        anchor.start_ = motor;
        anchor.bitField0_ |= 2;
    }

    public static void setTop(LayoutInsets anchor, GapSizeMessage motor) {
        anchor.getClass();
        motor.getClass();
        anchor.top_ = motor;
        anchor.bitField0_ |= 4;
    }

    public final GapSizeMessage getBottom() {
        GapSizeMessage bottom = this.bottom_;
        // An unset side reads as the default GapSizeMessage, so use hasBottom to tell unset apart
        // from a default value.
        return bottom == null ? GapSizeMessage.getDefaultInstance() : bottom;
    }

    public final GapSizeMessage getEnd() {
        GapSizeMessage end = this.end_;
        return end == null ? GapSizeMessage.getDefaultInstance() : end;
    }

    public final SettingValue getRtlAware() {
        SettingValue rtlAware = this.rtlAware_;
        return rtlAware == null ? SettingValue.getDefaultInstance() : rtlAware;
    }

    public final GapSizeMessage getStart() {
        GapSizeMessage start = this.start_;
        return start == null ? GapSizeMessage.getDefaultInstance() : start;
    }

    public final GapSizeMessage getTop() {
        GapSizeMessage top = this.top_;
        return top == null ? GapSizeMessage.getDefaultInstance() : top;
    }

    public final boolean hasBottom() {
        return (bitField0_ & 8) != 0;
    }

    public final boolean hasEnd() {
        return (bitField0_ & 1) != 0;
    }

    public final boolean hasRtlAware() {
        return (bitField0_ & 16) != 0;
    }

    public final boolean hasStart() {
        return (bitField0_ & 2) != 0;
    }

    public final boolean hasTop() {
        return (bitField0_ & 4) != 0;
    }

    @Override
    public final Object dynamicMethod(int method) {
        switch (StringFormatter.getMethodToInvoke(method)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // Field names are passed in this order together with the default instance to build
                // the message info.
                Object[] data = {"bitField0_", "end_", "start_", "top_", "bottom_", "rtlAware_"};
                return LiteMessage.newMessageInfo(DEFAULT_INSTANCE, "", data);
            case 3:
                return new LayoutInsets();
            case 4:
                return new ScopedBinder(defaultInstance());
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked lazy creation. The volatile read avoids locking once a parser
                // exists, and the second check inside the class lock means only one parser is ever
                // stored.
                MessageParser fb = PARSER;
                if (fb == null) {
                    synchronized (LayoutInsets.class) {
                        fb = PARSER;
                        if (fb == null) {
                            fb = new LiteMessage.ParserHolder(DEFAULT_INSTANCE);
                            PARSER = fb;
                        }
                    }
                }
                return fb;
            default:
                ExceptionThrower.throwUnsupported();
                return null;
        }
    }
}
