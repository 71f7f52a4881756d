// Stands for the unserved androidx.wear.protolayout library: only the members the app's tile calls,
// own code written from those callers, building the served protolayout-proto 1.4.2 messages.
package androidx.wear.protolayout.types

import androidx.wear.protolayout.proto.ColorProto
import androidx.wear.protolayout.proto.TypesProto

/** A fixed text for a layout. */
class LayoutString(val staticValue: String) {
    fun toProto(): TypesProto.StringProp = TypesProto.StringProp.newBuilder().setValue(staticValue).build()
}

val String.layoutString: LayoutString
    get() = LayoutString(this)

/** A fixed colour (ARGB) for a layout. */
class LayoutColor(val staticArgb: Int) {
    fun toProto(): ColorProto.ColorProp = ColorProto.ColorProp.newBuilder().setArgb(staticArgb).build()
}
