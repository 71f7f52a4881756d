// Stands for the unserved androidx.wear.protolayout library: only the members the app's tile calls,
// own code written from those callers, building the served protolayout-proto 1.4.2 messages.
package androidx.wear.protolayout

import androidx.wear.protolayout.proto.DeviceParametersProto

object DeviceParametersBuilders {
    /** The screen the tile host renders on; the host fills it in the tile request. */
    class DeviceParameters internal constructor(val proto: DeviceParametersProto.DeviceParameters) {
        val screenWidthDp: Int get() = proto.screenWidthDp
        val screenHeightDp: Int get() = proto.screenHeightDp

        class Builder {
            private val builder = DeviceParametersProto.DeviceParameters.newBuilder()
            fun setScreenWidthDp(width: Int): Builder = apply { builder.setScreenWidthDp(width) }
            fun setScreenHeightDp(height: Int): Builder = apply { builder.setScreenHeightDp(height) }
            fun setScreenDensity(density: Float): Builder = apply { builder.setScreenDensity(density) }
            fun build(): DeviceParameters = DeviceParameters(builder.build())
        }
    }
}
