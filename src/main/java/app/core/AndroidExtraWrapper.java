/*
 * Wraps one Android extra value, a bool, double, int or string wrapper message, and turns it into
 * an AndroidExtraProto or a readable string. The type number given to the constructor picks the
 * kind, and each method switches on it. It must match the class of the message stored in the
 * public extra field, or the casts fail.
 */
package app.core;

public final class AndroidExtraWrapper implements AndroidExtra {
    /**
     * Must be set before toProto or toString runs: a BoolValue for type 0, a DoubleValue for 1, an
     * IntValue for 2, and a StringValue for any other type.
     */
    public GeneratedMessageLite extra;
    public final int type;

    public AndroidExtraWrapper(int type) {
        this.type = type;
    }

    @Override // app.core.AndroidExtra
    public final OnClickHandler getDescriptor() {
        // Every type, including the default, gives null here.
        switch (this.type) {
            case 0:
                return null;
            case 1:
                return null;
            case 2:
                return null;
            default:
                return null;
        }
    }

    @Override // app.core.AndroidExtra
    public final AndroidExtraProto toProto() {
        // Each branch builds a fresh proto and sets the matching field from the cast extra. A type
        // outside 0 to 2 falls to the string case, so type 7 with a StringValue gives a string
        // extra.
        switch (this.type) {
            case 0:
                ContentBase builderWrapper = AndroidExtraProto.newBuilder();
                BoolValue extra = (BoolValue) this.extra;
                // copyOnWrite runs before the setter writes builderWrapper.instance, so the setter
                // changes the builder's own message before build.
                builderWrapper.copyOnWrite();
                AndroidExtraProto.setBoolean((AndroidExtraProto) builderWrapper.instance, extra);
                return (AndroidExtraProto) builderWrapper.build();
            case 1:
                ContentBase builderWrapper2 = AndroidExtraProto.newBuilder();
                DoubleValue extra2 = (DoubleValue) this.extra;
                builderWrapper2.copyOnWrite();
                AndroidExtraProto.setDouble((AndroidExtraProto) builderWrapper2.instance, extra2);
                return (AndroidExtraProto) builderWrapper2.build();
            case 2:
                ContentBase builderWrapper3 = AndroidExtraProto.newBuilder();
                IntValue extra3 = (IntValue) this.extra;
                builderWrapper3.copyOnWrite();
                AndroidExtraProto.setInt((AndroidExtraProto) builderWrapper3.instance, extra3);
                return (AndroidExtraProto) builderWrapper3.build();
            default:
                ContentBase builderWrapper4 = AndroidExtraProto.newBuilder();
                StringValue extra4 = (StringValue) this.extra;
                builderWrapper4.copyOnWrite();
                AndroidExtraProto.setString((AndroidExtraProto) builderWrapper4.instance, extra4);
                return (AndroidExtraProto) builderWrapper4.build();
        }
    }

    @Override
    public final String toString() {
        // The label follows the same type switch as toProto, so type 2 holding 5 prints
        // AndroidIntExtra{value=5}.
        switch (this.type) {
            case 0:
                BoolValue boolValue = (BoolValue) this.extra;
                return "AndroidBooleanExtra{value=" + boolValue.getValue() + '}';
            case 1:
                DoubleValue doubleValue = (DoubleValue) this.extra;
                return "AndroidDoubleExtra{value=" + doubleValue.getValue() + '}';
            case 2:
                IntValue intValue = (IntValue) this.extra;
                return "AndroidIntExtra{value=" + intValue.getValue() + '}';
            default:
                StringValue stringValue = (StringValue) this.extra;
                return "AndroidStringExtra{value=" + stringValue.getValue() + '}';
        }
    }
}
