/*
 * Message with seven optional fields for translation, scale, rotation and pivot on two axes, each
 * tracked by its own bit in bitField0_. The static setters store a value and set its bit. The
 * getters fall back to the field type's default instance, and the has-methods test the bit. The i
 * method returns field metadata, new messages, a builder, the shared default instance or a parser
 * created once.
 */
package app.core;

import app.core.si1;
import app.core.v43;

public final class Transform extends si1 implements ContentMarker {
    private static final Transform DEFAULT_INSTANCE = new Transform();
    /**
     * Field numbers run from 1 to 7, and each field's presence bit is 1 << (number - 1); for
     * example, ROTATION at 5 uses bit 16.
     */
    public static final int PIVOT_X_FIELD_NUMBER = 6;
    public static final int PIVOT_Y_FIELD_NUMBER = 7;
    /**
     * Stays null until i is first asked for ordinal case 6, which creates the parser once.
     */
    private static volatile v43 PARSER = null;
    public static final int ROTATION_FIELD_NUMBER = 5;
    public static final int SCALE_X_FIELD_NUMBER = 3;
    public static final int SCALE_Y_FIELD_NUMBER = 4;
    public static final int TRANSLATION_X_FIELD_NUMBER = 1;
    public static final int TRANSLATION_Y_FIELD_NUMBER = 2;
    /**
     * A set bit means the setter ran, even when the stored value equals the default; nothing in
     * this class clears a bit.
     */
    private int bitField0_;
    private PivotValue pivotX_;
    private PivotValue pivotY_;
    private GapLocation rotation_;
    private DynamicFloatProto scaleX_;
    private DynamicFloatProto scaleY_;
    private GapSizeMessage translationX_;
    private GapSizeMessage translationY_;

    static {
        // Static initializers run in textual order, so DEFAULT_INSTANCE is already assigned here
        // and not null.
        t(Transform.class, DEFAULT_INSTANCE);
    }

    public static void setPivotX(Transform message, PivotValue val) {
        // Calling getClass throws NullPointerException on a null message or value before anything
        // is stored, so a null field never gets its bit set.
        message.getClass();
        val.getClass();
        message.pivotX_ = val;
        // Bit 32 is the same bit that hasPivotX tests.
        message.bitField0_ |= 32;
    }

    public static void setPivotY(Transform message, PivotValue val) {
        message.getClass();
        val.getClass();
        message.pivotY_ = val;
        message.bitField0_ |= 64;
    }

    public static Transform getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setTranslationX(Transform message, GapSizeMessage val) {
        message.getClass();
        val.getClass();
        message.translationX_ = val;
        message.bitField0_ |= 1;
    }

    /**
     * Returns the same singleton as getDefaultInstance.
     */
    public static Transform defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static TransformBuilder newBuilder() {
        return (TransformBuilder) DEFAULT_INSTANCE.h();
    }

    public static void setTranslationY(Transform message, GapSizeMessage val) {
        message.getClass();
        val.getClass();
        message.translationY_ = val;
        message.bitField0_ |= 2;
    }

    public static void setScaleX(Transform message, DynamicFloatProto val) {
        message.getClass();
        val.getClass();
        message.scaleX_ = val;
        message.bitField0_ |= 4;
    }

    public static void setScaleY(Transform message, DynamicFloatProto val) {
        message.getClass();
        val.getClass();
        message.scaleY_ = val;
        message.bitField0_ |= 8;
    }

    public static void setRotation(Transform message, GapLocation val) {
        message.getClass();
        val.getClass();
        message.rotation_ = val;
        message.bitField0_ |= 16;
    }

    /**
     * A stored default and an unset field read the same here, so callers use hasPivotX to tell
     * them apart.
     */
    public final PivotValue getPivotX() {
        PivotValue value = this.pivotX_;
        return value == null ? PivotValue.getDefaultInstance() : value;
    }

    public final PivotValue getPivotY() {
        PivotValue value = this.pivotY_;
        return value == null ? PivotValue.getDefaultInstance() : value;
    }

    public final GapLocation getRotation() {
        GapLocation value = this.rotation_;
        return value == null ? GapLocation.getDefaultInstance() : value;
    }

    public final DynamicFloatProto getScaleX() {
        DynamicFloatProto value = this.scaleX_;
        return value == null ? DynamicFloatProto.getDefaultInstanceForType() : value;
    }

    public final DynamicFloatProto getScaleY() {
        DynamicFloatProto value = this.scaleY_;
        return value == null ? DynamicFloatProto.getDefaultInstanceForType() : value;
    }

    public final GapSizeMessage getTranslationX() {
        GapSizeMessage value = this.translationX_;
        return value == null ? GapSizeMessage.getDefaultInstance() : value;
    }

    public final GapSizeMessage getTranslationY() {
        GapSizeMessage value = this.translationY_;
        return value == null ? GapSizeMessage.getDefaultInstance() : value;
    }

    public final boolean hasPivotX() {
        return (this.bitField0_ & 32) != 0;
    }

    public final boolean hasPivotY() {
        return (this.bitField0_ & 64) != 0;
    }

    public final boolean hasRotation() {
        return (this.bitField0_ & 16) != 0;
    }

    public final boolean hasScaleX() {
        return (this.bitField0_ & 4) != 0;
    }

    public final boolean hasScaleY() {
        return (this.bitField0_ & 8) != 0;
    }

    public final boolean hasTranslationX() {
        return (this.bitField0_ & 1) != 0;
    }

    public final boolean hasTranslationY() {
        return (this.bitField0_ & 2) != 0;
    }

    @Override
    public final Object i(int i) {
        switch (HashUtils.toOrdinal(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // The names list bitField0_ first, then the fields in field-number order from 1 to
                // 7, matching the NUMBER constants.
                Object[] fieldNames = new Object[]{"bitField0_", "translationX_", "translationY_", "scaleX_", "scaleY_", "rotation_", "pivotX_", "pivotY_"};
                return si1.p(DEFAULT_INSTANCE, "", fieldNames);
            case 3:
                // This is a fresh message with every field null and bitField0_ at zero.
                return new Transform();
            case 4:
                return new TransformBuilder(getDefaultInstance());
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the unlocked read skips the lock once PARSER is set. The
                // second read under the lock stops two racing threads from each creating a parser.
                v43 messageParser = PARSER;
                if (messageParser == null) {
                    synchronized (Transform.class) {
                        messageParser = PARSER;
                        if (messageParser == null) {
                            messageParser = new si1.a(DEFAULT_INSTANCE);
                            PARSER = messageParser;
                        }
                    }
                }
                return messageParser;
            default:
                Assertions.throwUnsupported();
                return null;
        }
    }
}
