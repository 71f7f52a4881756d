/*
 * Protobuf-lite message holding either a Variation (field 1) or a Feature (field 2) in one shared
 * slot. innerCase_ records which one inner_ holds: 1 for Variation, 2 for Feature, and 0, as set
 * at construction, when it holds neither. The getters fall back to default instances, so the has
 * methods are the way to tell which case is present.
 */
package app.core;

public final class VariantConfig extends GeneratedMessageLite implements ContentMarker {
    public static final int FEATURE_FIELD_NUMBER = 2;
    private static volatile Parser PARSER;
    public static final int VARIATION_FIELD_NUMBER = 1;
    private static final VariantConfig DEFAULT_INSTANCE = new VariantConfig();
    private Object inner_;
    private int innerCase_ = 0;

    static {
        GeneratedMessageLite.registerDefaultInstance(VariantConfig.class, DEFAULT_INSTANCE);
    }

    public static VariantConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final boolean hasVariation() {
        return this.innerCase_ == 1;
    }

    @Override
    public final Object i(int method) {
        switch (StringFormatter.switchIndex(method)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // inner_ and innerCase_ come first, followed by the two classes the slot can hold,
                // in field-number order.
                Object[] fields = {"inner_", "innerCase_", Variation.class, Feature.class};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", fields);
            case 3:
                return new VariantConfig();
            case 4:
                // Builder requests get an ArrayBuilder created with 28.
                return new ArrayBuilder(28);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                // Double-checked locking keeps a single shared parser even when threads race on
                // first use.
                if (parser == null) {
                    synchronized (VariantConfig.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.a(DEFAULT_INSTANCE);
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

    public final Feature getFeature() {
        // Returns Feature's default instance unless innerCase_ is 2, so a stored Variation is
        // never cast to Feature.
        return this.innerCase_ == 2 ? (Feature) this.inner_ : Feature.getDefaultInstance();
    }

    public final Variation getVariation() {
        return this.innerCase_ == 1 ? (Variation) this.inner_ : Variation.getDefaultInstance();
    }

    public final boolean hasFeature() {
        return this.innerCase_ == 2;
    }
}
