// Stands for the unserved androidx.wear.protolayout library: only the members the app's tile calls,
// own code written from those callers, building the served protolayout-proto 1.4.2 messages.
package androidx.wear.protolayout

import androidx.wear.protolayout.proto.ModifiersProto

object ModifiersBuilders {
    class Modifiers internal constructor(val proto: ModifiersProto.Modifiers) {
        class Builder {
            private val builder = ModifiersProto.Modifiers.newBuilder()
            fun setPadding(padding: Padding): Builder = apply { builder.setPadding(padding.proto) }
            fun setClickable(clickable: Clickable): Builder = apply { builder.setClickable(clickable.proto) }
            fun build(): Modifiers = Modifiers(builder.build())
        }
    }

    class Padding internal constructor(val proto: ModifiersProto.Padding) {
        class Builder {
            private val builder = ModifiersProto.Padding.newBuilder()
            fun setTop(value: DimensionBuilders.DpProp): Builder = apply { builder.setTop(value.toProto()) }

            /** The same padding on all four sides. */
            fun setAll(value: DimensionBuilders.DpProp): Builder = apply {
                builder.setStart(value.toProto()).setTop(value.toProto()).setEnd(value.toProto()).setBottom(value.toProto())
            }

            fun build(): Padding = Padding(builder.build())
        }
    }

    class Clickable internal constructor(val proto: ModifiersProto.Clickable) {
        class Builder {
            private val builder = ModifiersProto.Clickable.newBuilder()
            fun setOnClick(action: ActionBuilders.Action): Builder = apply { builder.setOnClick(action.toActionProto()) }
            fun build(): Clickable = Clickable(builder.build())
        }
    }
}
