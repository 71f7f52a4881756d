// Stands for the unserved androidx.wear.protolayout library: only the members the app's tile calls,
// own code written from those callers, building the served protolayout-proto 1.4.2 messages.
package androidx.wear.protolayout.layout

import androidx.wear.protolayout.LayoutElementBuilders
import androidx.wear.protolayout.modifiers.LayoutModifier
import androidx.wear.protolayout.modifiers.applyTo
import androidx.wear.protolayout.proto.LayoutElementProto
import androidx.wear.protolayout.proto.ModifiersProto
import androidx.wear.protolayout.proto.TypesProto
import androidx.wear.protolayout.types.LayoutString

/** A plain text element without a typography style. */
fun basicText(
    text: LayoutString,
    modifier: LayoutModifier = LayoutModifier,
    maxLines: Int = 1
): LayoutElementBuilders.LayoutElement {
    val proto = LayoutElementProto.Text.newBuilder()
        .setText(text.toProto())
        .setMaxLines(TypesProto.Int32Prop.newBuilder().setValue(maxLines).build())
        .setModifiers(modifier.applyTo(ModifiersProto.Modifiers.newBuilder()).build())
        .build()
    return LayoutElementBuilders.ProtoElement(LayoutElementProto.LayoutElement.newBuilder().setText(proto).build())
}
