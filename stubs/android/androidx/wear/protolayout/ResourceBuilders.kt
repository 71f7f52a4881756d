// Stands for the unserved androidx.wear.protolayout library: only the members the app's tile calls,
// own code written from those callers, building the served protolayout-proto 1.4.2 messages.
package androidx.wear.protolayout

import androidx.wear.protolayout.proto.ResourceProto
import androidx.wear.protolayout.protobuf.ByteString

object ResourceBuilders {
    class InlineImageResource internal constructor(val proto: ResourceProto.InlineImageResource) {
        class Builder {
            private val builder = ResourceProto.InlineImageResource.newBuilder()
            fun setWidthPx(width: Int): Builder = apply { builder.setWidthPx(width) }
            fun setHeightPx(height: Int): Builder = apply { builder.setHeightPx(height) }

            /** Encoded image bytes (e.g. PNG). */
            fun setData(data: ByteArray): Builder = apply { builder.setData(ByteString.copyFrom(data)) }
            fun build(): InlineImageResource = InlineImageResource(builder.build())
        }
    }

    class ImageResource internal constructor(val proto: ResourceProto.ImageResource) {
        class Builder {
            private val builder = ResourceProto.ImageResource.newBuilder()
            fun setInlineResource(resource: InlineImageResource): Builder = apply { builder.setInlineResource(resource.proto) }
            fun build(): ImageResource = ImageResource(builder.build())
        }
    }

    /** The images a layout names by id, for one resources version. */
    class Resources internal constructor(val proto: ResourceProto.Resources) {
        val version: String get() = proto.version

        class Builder {
            private val builder = ResourceProto.Resources.newBuilder()
            fun setVersion(version: String): Builder = apply { builder.setVersion(version) }
            fun addIdToImageMapping(id: String, image: ImageResource): Builder = apply { builder.putIdToImage(id, image.proto) }
            fun build(): Resources = Resources(builder.build())
        }
    }
}
