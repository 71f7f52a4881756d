// Stands for the unserved androidx.wear.protolayout library: only the members the app's tile calls,
// own code written from those callers, building the served protolayout-proto 1.4.2 messages.
package androidx.wear.protolayout

/**
 * Collects the images a layout uses while it is built, so the tile service can answer the host's
 * resources request for the same version without the layout naming ids itself.
 */
class ProtoLayoutScope {
    internal val images = LinkedHashMap<String, ResourceBuilders.ImageResource>()

    /** Registers an image and returns its id; equal images share one id. */
    internal fun register(image: ResourceBuilders.ImageResource): String {
        val id = "image_" + Integer.toHexString(image.proto.hashCode())
        images.putIfAbsent(id, image)
        return id
    }

    internal fun toResources(version: String): ResourceBuilders.Resources {
        val builder = ResourceBuilders.Resources.Builder().setVersion(version)
        images.forEach { (id, image) -> builder.addIdToImageMapping(id, image) }
        return builder.build()
    }
}
