// Stands for the unserved androidx.wear.protolayout material3 library: only the members the app's
// tile calls, own code written from those callers, building the served protolayout-proto 1.4.2 messages.
package androidx.wear.protolayout.material3

import android.content.Context
import android.os.Build
import androidx.wear.protolayout.DeviceParametersBuilders
import androidx.wear.protolayout.LayoutElementBuilders
import androidx.wear.protolayout.ProtoLayoutScope
import androidx.wear.protolayout.types.LayoutColor

/** The colours the material components draw with. */
class ColorScheme(val primary: LayoutColor, val onPrimary: LayoutColor)

/** Container (background) and icon colour of a button. */
class ButtonColors(val containerColor: LayoutColor, val iconColor: LayoutColor)

/** What the material components need while a layout is built: screen, theme and resource collection. */
class MaterialScope internal constructor(
    val context: Context,
    val deviceConfiguration: DeviceParametersBuilders.DeviceParameters,
    internal val protoLayoutScope: ProtoLayoutScope,
    val colorScheme: ColorScheme
)

/** Builds a layout in a material scope. */
fun materialScope(
    context: Context,
    deviceConfiguration: DeviceParametersBuilders.DeviceParameters,
    protoLayoutScope: ProtoLayoutScope,
    allowDynamicTheme: Boolean = true,
    layout: MaterialScope.() -> LayoutElementBuilders.LayoutElement
): LayoutElementBuilders.LayoutElement =
    createMaterialScope(context, deviceConfiguration, protoLayoutScope, allowDynamicTheme).layout()

/**
 * With a dynamic theme allowed (Android 12 and later) the scheme follows the system accent
 * palette, else a fixed dark scheme is used.
 */
internal fun createMaterialScope(
    context: Context,
    deviceConfiguration: DeviceParametersBuilders.DeviceParameters,
    protoLayoutScope: ProtoLayoutScope,
    allowDynamicTheme: Boolean
): MaterialScope {
    val colorScheme = if (allowDynamicTheme && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        ColorScheme(
            LayoutColor(context.getColor(android.R.color.system_accent1_200)),
            LayoutColor(context.getColor(android.R.color.system_accent1_800))
        )
    } else {
        ColorScheme(LayoutColor(0xFFA8C7FA.toInt()), LayoutColor(0xFF0B2F62.toInt()))
    }
    return MaterialScope(context, deviceConfiguration, protoLayoutScope, colorScheme)
}
