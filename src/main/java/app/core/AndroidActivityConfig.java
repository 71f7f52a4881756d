/*
 * Message type with one optional ClassNameMapping field whose presence is tracked in bit 0 of
 * bitField0_. A shared default instance is made in the static block and registered with t, and
 * newBuilder, getDefaultInstance and getInstance all start from it. The dispatch method i answers
 * requests keyed through StringFormatter.toIndex by returning a new instance, a builder, the
 * default instance or a lazily built parser. setAndroidActivity, the only writer shown, stores the
 * value and sets the presence bit together.
 */
package app.core;

import app.core.gi2;
import app.core.si1;
import app.core.v43;

public final class AndroidActivityConfig extends si1 implements gi2 {
    public static final int ANDROID_ACTIVITY_FIELD_NUMBER = 1;

    private int bitField0_;

    private ClassNameMapping androidActivity_;

    private static final AndroidActivityConfig DEFAULT_INSTANCE;

    private static volatile v43 PARSER;

    public final boolean hasAndroidActivity() {
        return (this.bitField0_ & 1) != 0;
    }

    public final ClassNameMapping getAndroidActivity() {
        ClassNameMapping activity = this.androidActivity_;
        // An unset field reads as ClassNameMapping's builder default rather than null, so only
        // hasAndroidActivity tells unset apart from set-to-default.
        return activity == null ? ClassNameMapping.getDefaultInstanceForBuilder() : activity;
    }

    public static AndroidActivityConfigBuilder newBuilder() {
        return (AndroidActivityConfigBuilder) DEFAULT_INSTANCE.h();
    }

    public static AndroidActivityConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static AndroidActivityConfig getInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object i(int method) {
        switch (StringFormatter.toIndex(method)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objects = new Object[]{"bitField0_", "androidActivity_"};
                return si1.p(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new AndroidActivityConfig();
            case 4:
                return new AndroidActivityConfigBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the volatile PARSER is read once without the lock and
                // checked again inside it, so at most one parser is created even when threads race
                // on first use.
                v43 parser = PARSER;
                if (parser == null) {
                    synchronized (AndroidActivityConfig.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new si1.a(DEFAULT_INSTANCE);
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

    public static void setAndroidActivity(AndroidActivityConfig config, ClassNameMapping value) {
        // A null value throws NullPointerException here, before either the field or the presence
        // bit changes.
        value.getClass();
        config.androidActivity_ = value;
        config.bitField0_ |= 1;
    }

    static {
        AndroidActivityConfig instance = new AndroidActivityConfig();
        DEFAULT_INSTANCE = instance;
        t(AndroidActivityConfig.class, instance);
    }
}
