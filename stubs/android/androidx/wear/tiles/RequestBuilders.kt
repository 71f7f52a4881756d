// Stands for the unserved androidx.wear.tiles library: only the members the app's tile (and the
// tile host that the start plays) call, own code written from those callers.
package androidx.wear.tiles

import androidx.wear.protolayout.DeviceParametersBuilders
import androidx.wear.protolayout.ProtoLayoutScope

object RequestBuilders {
    /** The host's request for a tile's layout; each request collects its own layout resources. */
    class TileRequest internal constructor(
        val tileId: Int,
        val deviceConfiguration: DeviceParametersBuilders.DeviceParameters
    ) {
        val scope: ProtoLayoutScope = ProtoLayoutScope()

        class Builder {
            private var tileId = 0
            private var deviceConfiguration = DeviceParametersBuilders.DeviceParameters.Builder().build()
            fun setTileId(tileId: Int): Builder = apply { this.tileId = tileId }
            fun setDeviceConfiguration(deviceConfiguration: DeviceParametersBuilders.DeviceParameters): Builder =
                apply { this.deviceConfiguration = deviceConfiguration }
            fun build(): TileRequest = TileRequest(tileId, deviceConfiguration)
        }
    }

    /** The host's request for the resources (images) of one resources version. */
    class ResourcesRequest internal constructor(val tileId: Int, val version: String) {
        class Builder {
            private var tileId = 0
            private var version = ""
            fun setTileId(tileId: Int): Builder = apply { this.tileId = tileId }
            fun setVersion(version: String): Builder = apply { this.version = version }
            fun build(): ResourcesRequest = ResourcesRequest(tileId, version)
        }
    }
}
