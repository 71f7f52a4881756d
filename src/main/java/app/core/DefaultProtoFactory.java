/*
 * Builder that starts from the default instance of a protocol message type chosen by an integer
 * code. createDefault maps the code to that message, which is handed to MessageBuilder, so the
 * builder's message type is fixed at construction. GradientProto's dispatch requests code 14 when
 * the runtime asks it for a builder.
 */
package app.core;

public final class DefaultProtoFactory extends MessageBuilder implements ContentMarker {
    public DefaultProtoFactory(int n) {
        super(createDefault(n));
    }

    /**
     * Codes 1 through 29 each select one message type. Any other value, including 0 and negatives,
     * falls back to BoolValue's default. For example, 13 yields GradientSpec's default and 14
     * yields GradientProto's. The numbering must stay in step with callers that pass fixed codes,
     * such as GradientProto.dispatch passing 14.
     */
    private static GeneratedMessageLite createDefault(int n) {
        switch (n) {
            case 1: {
                return ActivityAction.getDefaultInstance();
            }
            case 2: {
                return ActivityExtra.getDefaultValue();
            }
            case 3: {
                return DoubleExtra.getDefaultInstance();
            }
            case 4: {
                return IntExtra.getDefaultInstance();
            }
            case 5: {
                return PendingIntentActionMessage.getDefaultInstance();
            }
            case 6: {
                return LaunchAction.getDefaultInstance();
            }
            case 7: {
                return LoadAction.getDefaultInstance();
            }
            case 8: {
                return HorizontalAlignmentProp.getDefaultInstance();
            }
            case 9: {
                return VerticalAlignmentProp.getDefaultInstance();
            }
            case 10: {
                return TextAlignmentProp.getDefaultInstance();
            }
            case 11: {
                return ArcAnchorTypeProp.getDefaultInstance();
            }
            case 12: {
                return ColorOffsetMessage.getDefaultInstance();
            }
            case 13: {
                return GradientSpec.getDefaultInstance();
            }
            case 14: {
                return GradientProto.getDefaultInstance();
            }
            case 15: {
                return ContainerDimension.getDefaultInstance();
            }
            case 16: {
                return DegreesProp.getDefaultInstance();
            }
            case 17: {
                return DpProp.getDefaultInstance();
            }
            case 18: {
                return DpRangeProp.getDefaultInstance();
            }
            case 19: {
                return LetterSpacingProto.getDefaultInstance();
            }
            case 20: {
                return ExpandedDimension.getDefaultInstance();
            }
            case 21: {
                return ImageDimension.getDefaultInstance();
            }
            case 22: {
                return ProportionalDimension.getDefaultInstance();
            }
            case 23: {
                return SpacerDimension.getDefaultInstance();
            }
            case 24: {
                return NodeFingerprint.getDefaultInstance();
            }
            case 25: {
                return TreeFingerprint.getDefaultInstance();
            }
            case 26: {
                return FontFeatureSetting.getDefaultInstance();
            }
            case 27: {
                return FontVariationSetting.getDefaultInstance();
            }
            case 28: {
                return FontSetting.getDefaultInstance();
            }
            case 29: {
                return ContentDescriptionProp.getDefaultInstance();
            }
            // Unmatched codes are not rejected; they quietly produce a BoolValue builder.
            default: {
                return BoolValue.defaultInstance();
            }
        }
    }
}
