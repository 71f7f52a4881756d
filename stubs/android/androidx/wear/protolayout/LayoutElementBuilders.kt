// Stands for the unserved androidx.wear.protolayout library: only the members the app's tile calls,
// own code written from those callers, building the served protolayout-proto 1.4.2 messages.
package androidx.wear.protolayout

import androidx.wear.protolayout.proto.AlignmentProto
import androidx.wear.protolayout.proto.LayoutElementProto

/**
 * Wraps each protolayout proto message in a small builder: the Builder fills the message, the
 * built element only holds it, and toLayoutElementProto puts it into the LayoutElement union for
 * its parent. Unlike the library's element builders, these keep no fingerprint beside the message.
 */
object LayoutElementBuilders {
    const val HORIZONTAL_ALIGN_CENTER = AlignmentProto.HorizontalAlignment.HORIZONTAL_ALIGN_CENTER_VALUE
    const val VERTICAL_ALIGN_CENTER = AlignmentProto.VerticalAlignment.VERTICAL_ALIGN_CENTER_VALUE
    const val VERTICAL_ALIGN_BOTTOM = AlignmentProto.VerticalAlignment.VERTICAL_ALIGN_BOTTOM_VALUE

    interface LayoutElement {
        fun toLayoutElementProto(): LayoutElementProto.LayoutElement
    }

    private fun horizontal(value: Int) = AlignmentProto.HorizontalAlignmentProp.newBuilder().setValueValue(value).build()
    private fun vertical(value: Int) = AlignmentProto.VerticalAlignmentProp.newBuilder().setValueValue(value).build()

    class Box internal constructor(val proto: LayoutElementProto.Box) : LayoutElement {
        override fun toLayoutElementProto(): LayoutElementProto.LayoutElement =
            LayoutElementProto.LayoutElement.newBuilder().setBox(proto).build()

        class Builder {
            private val builder = LayoutElementProto.Box.newBuilder()
            fun setWidth(width: DimensionBuilders.ContainerDimension): Builder = apply { builder.setWidth(width.toContainerDimensionProto()) }
            fun setHeight(height: DimensionBuilders.ContainerDimension): Builder = apply { builder.setHeight(height.toContainerDimensionProto()) }
            fun setHorizontalAlignment(alignment: Int): Builder = apply { builder.setHorizontalAlignment(horizontal(alignment)) }
            fun setVerticalAlignment(alignment: Int): Builder = apply { builder.setVerticalAlignment(vertical(alignment)) }
            fun setModifiers(modifiers: ModifiersBuilders.Modifiers): Builder = apply { builder.setModifiers(modifiers.proto) }
            fun addContent(content: LayoutElement): Builder = apply { builder.addContents(content.toLayoutElementProto()) }
            fun build(): Box = Box(builder.build())
        }
    }

    class Row internal constructor(val proto: LayoutElementProto.Row) : LayoutElement {
        override fun toLayoutElementProto(): LayoutElementProto.LayoutElement =
            LayoutElementProto.LayoutElement.newBuilder().setRow(proto).build()

        class Builder {
            private val builder = LayoutElementProto.Row.newBuilder()
            fun setModifiers(modifiers: ModifiersBuilders.Modifiers): Builder = apply { builder.setModifiers(modifiers.proto) }
            fun addContent(content: LayoutElement): Builder = apply { builder.addContents(content.toLayoutElementProto()) }
            fun build(): Row = Row(builder.build())
        }
    }

    class Column internal constructor(val proto: LayoutElementProto.Column) : LayoutElement {
        override fun toLayoutElementProto(): LayoutElementProto.LayoutElement =
            LayoutElementProto.LayoutElement.newBuilder().setColumn(proto).build()

        class Builder {
            private val builder = LayoutElementProto.Column.newBuilder()
            fun setHorizontalAlignment(alignment: Int): Builder = apply { builder.setHorizontalAlignment(horizontal(alignment)) }
            fun addContent(content: LayoutElement): Builder = apply { builder.addContents(content.toLayoutElementProto()) }
            fun build(): Column = Column(builder.build())
        }
    }

    class Spacer internal constructor(val proto: LayoutElementProto.Spacer) : LayoutElement {
        override fun toLayoutElementProto(): LayoutElementProto.LayoutElement =
            LayoutElementProto.LayoutElement.newBuilder().setSpacer(proto).build()

        class Builder {
            private val builder = LayoutElementProto.Spacer.newBuilder()
            fun setWidth(width: DimensionBuilders.SpacerDimension): Builder = apply { builder.setWidth(width.toSpacerDimensionProto()) }
            fun setHeight(height: DimensionBuilders.SpacerDimension): Builder = apply { builder.setHeight(height.toSpacerDimensionProto()) }
            fun build(): Spacer = Spacer(builder.build())
        }
    }

    /** Any element already in proto form (text, image), as the layout and material helpers build them. */
    internal class ProtoElement(private val proto: LayoutElementProto.LayoutElement) : LayoutElement {
        override fun toLayoutElementProto(): LayoutElementProto.LayoutElement = proto
    }

    /** The root of one timeline entry. */
    class Layout internal constructor(val proto: LayoutElementProto.Layout) {
        class Builder {
            private val builder = LayoutElementProto.Layout.newBuilder()
            fun setRoot(root: LayoutElement): Builder = apply { builder.setRoot(root.toLayoutElementProto()) }
            fun build(): Layout = Layout(builder.build())
        }
    }
}
