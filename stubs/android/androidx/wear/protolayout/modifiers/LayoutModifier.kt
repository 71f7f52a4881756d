// Stands for the unserved androidx.wear.protolayout library: only the members the app's tile calls,
// own code written from those callers, building the served protolayout-proto 1.4.2 messages.
package androidx.wear.protolayout.modifiers

import androidx.wear.protolayout.proto.DimensionProto
import androidx.wear.protolayout.proto.ModifiersProto
import androidx.wear.protolayout.proto.TypesProto

/**
 * A chain of element modifiers; `LayoutModifier` itself is the empty chain. Each link writes its
 * part into the element's Modifiers message.
 */
interface LayoutModifier {
    val parts: List<(ModifiersProto.Modifiers.Builder) -> Unit>

    companion object : LayoutModifier {
        override val parts: List<(ModifiersProto.Modifiers.Builder) -> Unit> = emptyList()
    }
}

private class ModifierChain(override val parts: List<(ModifiersProto.Modifiers.Builder) -> Unit>) : LayoutModifier

private fun LayoutModifier.then(part: (ModifiersProto.Modifiers.Builder) -> Unit): LayoutModifier = ModifierChain(parts + part)

/** Writes the chain into a Modifiers builder (the material helpers add their own parts to it). */
fun LayoutModifier.applyTo(builder: ModifiersProto.Modifiers.Builder): ModifiersProto.Modifiers.Builder {
    parts.forEach { it(builder) }
    return builder
}

fun LayoutModifier.contentDescription(staticValue: String): LayoutModifier = then { builder ->
    builder.setSemantics(
        builder.semantics.toBuilder().setContentDescription(TypesProto.StringProp.newBuilder().setValue(staticValue).build()).build()
    )
}

fun LayoutModifier.padding(start: Float, top: Float, end: Float, bottom: Float, rtlAware: Boolean = true): LayoutModifier = then { builder ->
    fun dp(value: Float) = DimensionProto.DpProp.newBuilder().setValue(value).build()
    builder.setPadding(
        ModifiersProto.Padding.newBuilder()
            .setStart(dp(start)).setTop(dp(top)).setEnd(dp(end)).setBottom(dp(bottom))
            .setRtlAware(TypesProto.BoolProp.newBuilder().setValue(rtlAware).build())
            .build()
    )
}
