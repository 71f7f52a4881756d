// Stands for the unserved androidx.wear.protolayout library: only the members the app's tile calls,
// own code written from those callers, building the served protolayout-proto 1.4.2 messages.
package androidx.wear.protolayout

import androidx.wear.protolayout.proto.DimensionProto

object DimensionBuilders {
    interface ContainerDimension {
        fun toContainerDimensionProto(): DimensionProto.ContainerDimension
    }

    interface ImageDimension {
        fun toImageDimensionProto(): DimensionProto.ImageDimension
    }

    interface SpacerDimension {
        fun toSpacerDimensionProto(): DimensionProto.SpacerDimension
    }

    /** A fixed length in dp. */
    class DpProp internal constructor(val value: Float) : ContainerDimension, ImageDimension, SpacerDimension {
        fun toProto(): DimensionProto.DpProp = DimensionProto.DpProp.newBuilder().setValue(value).build()

        override fun toContainerDimensionProto(): DimensionProto.ContainerDimension =
            DimensionProto.ContainerDimension.newBuilder().setLinearDimension(toProto()).build()

        override fun toImageDimensionProto(): DimensionProto.ImageDimension =
            DimensionProto.ImageDimension.newBuilder().setLinearDimension(toProto()).build()

        override fun toSpacerDimensionProto(): DimensionProto.SpacerDimension =
            DimensionProto.SpacerDimension.newBuilder().setLinearDimension(toProto()).build()

        class Builder(private val staticValue: Float) {
            fun build(): DpProp = DpProp(staticValue)
        }
    }

    /** Fills the space the parent leaves. */
    class ExpandedDimensionProp internal constructor() : ContainerDimension, ImageDimension, SpacerDimension {
        private fun toProto(): DimensionProto.ExpandedDimensionProp = DimensionProto.ExpandedDimensionProp.getDefaultInstance()

        override fun toContainerDimensionProto(): DimensionProto.ContainerDimension =
            DimensionProto.ContainerDimension.newBuilder().setExpandedDimension(toProto()).build()

        override fun toImageDimensionProto(): DimensionProto.ImageDimension =
            DimensionProto.ImageDimension.newBuilder().setExpandedDimension(toProto()).build()

        override fun toSpacerDimensionProto(): DimensionProto.SpacerDimension =
            DimensionProto.SpacerDimension.newBuilder().setExpandedDimension(toProto()).build()
    }

    @JvmStatic
    fun dp(value: Float): DpProp = DpProp(value)

    @JvmStatic
    fun expand(): ExpandedDimensionProp = ExpandedDimensionProp()
}
