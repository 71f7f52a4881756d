// Stands for the unserved androidx.wear.protolayout material3 library: only the members the app's
// tile calls, own code written from those callers, building the served protolayout-proto 1.4.2 messages.
package androidx.wear.protolayout.material3

import androidx.wear.protolayout.DimensionBuilders
import androidx.wear.protolayout.LayoutElementBuilders
import androidx.wear.protolayout.ModifiersBuilders
import androidx.wear.protolayout.ResourceBuilders
import androidx.wear.protolayout.modifiers.LayoutModifier
import androidx.wear.protolayout.modifiers.applyTo
import androidx.wear.protolayout.proto.AlignmentProto
import androidx.wear.protolayout.proto.DimensionProto
import androidx.wear.protolayout.proto.LayoutElementProto
import androidx.wear.protolayout.proto.ModifiersProto
import androidx.wear.protolayout.proto.TypesProto
import androidx.wear.protolayout.types.LayoutColor
import kotlin.math.sqrt

private const val EDGE_BUTTON_HEIGHT = 46f
private const val EDGE_BUTTON_BOTTOM_MARGIN = 3f
private const val EDGE_BUTTON_SIDE_MARGIN = 8f

/** An image from a registered resource, tinted with one colour. */
fun MaterialScope.icon(
    resource: ResourceBuilders.ImageResource,
    width: DimensionBuilders.ImageDimension,
    height: DimensionBuilders.ImageDimension,
    tintColor: LayoutColor
): LayoutElementBuilders.LayoutElement {
    val id = protoLayoutScope.register(resource)
    val image = LayoutElementProto.Image.newBuilder()
        .setResourceId(TypesProto.StringProp.newBuilder().setValue(id).build())
        .setWidth(width.toImageDimensionProto())
        .setHeight(height.toImageDimensionProto())
        .setColorFilter(LayoutElementProto.ColorFilter.newBuilder().setTint(tintColor.toProto()).build())
        .build()
    return LayoutElementBuilders.ProtoElement(LayoutElementProto.LayoutElement.newBuilder().setImage(image).build())
}

/** A clickable button showing only an icon; fully rounded when its size is fixed. */
fun MaterialScope.iconButton(
    onClick: ModifiersBuilders.Clickable,
    iconContent: MaterialScope.() -> LayoutElementBuilders.LayoutElement,
    modifier: LayoutModifier = LayoutModifier,
    width: DimensionBuilders.ContainerDimension,
    height: DimensionBuilders.ContainerDimension,
    colors: ButtonColors,
    contentPadding: ModifiersBuilders.Padding
): LayoutElementBuilders.LayoutElement {
    val w = (width as? DimensionBuilders.DpProp)?.value
    val h = (height as? DimensionBuilders.DpProp)?.value
    val radius = if (w != null && h != null) minOf(w, h) / 2f else EDGE_BUTTON_HEIGHT / 2f
    return buttonBox(onClick, modifier, width, height, colors, radius, contentPadding.proto, iconContent())
}

/**
 * A button hugging the bottom edge of the round screen: as wide as the circle allows at its top
 * edge (less a side margin), with an icon in the middle.
 */
fun MaterialScope.iconEdgeButton(
    onClick: ModifiersBuilders.Clickable,
    modifier: LayoutModifier = LayoutModifier,
    colors: ButtonColors,
    iconContent: MaterialScope.() -> LayoutElementBuilders.LayoutElement
): LayoutElementBuilders.LayoutElement {
    val radius = deviceConfiguration.screenWidthDp / 2f
    val topOffset = radius - EDGE_BUTTON_HEIGHT - EDGE_BUTTON_BOTTOM_MARGIN
    val width = 2f * sqrt(radius * radius - topOffset * topOffset) - 2f * EDGE_BUTTON_SIDE_MARGIN
    val button = buttonBox(
        onClick, modifier, DimensionBuilders.dp(width), DimensionBuilders.dp(EDGE_BUTTON_HEIGHT),
        colors, EDGE_BUTTON_HEIGHT / 2f, null, iconContent()
    )
    return bottomAligned(button)
}

/** The button with the bottom margin below it, centred. */
private fun bottomAligned(button: LayoutElementBuilders.LayoutElement): LayoutElementBuilders.LayoutElement =
    LayoutElementBuilders.Column.Builder()
        .setHorizontalAlignment(LayoutElementBuilders.HORIZONTAL_ALIGN_CENTER)
        .addContent(button)
        .addContent(LayoutElementBuilders.Spacer.Builder().setHeight(DimensionBuilders.dp(EDGE_BUTTON_BOTTOM_MARGIN)).build())
        .build()

private fun buttonBox(
    onClick: ModifiersBuilders.Clickable,
    modifier: LayoutModifier,
    width: DimensionBuilders.ContainerDimension,
    height: DimensionBuilders.ContainerDimension,
    colors: ButtonColors,
    cornerRadius: Float,
    contentPadding: ModifiersProto.Padding?,
    content: LayoutElementBuilders.LayoutElement
): LayoutElementBuilders.LayoutElement {
    val modifiers = modifier.applyTo(ModifiersProto.Modifiers.newBuilder())
        .setClickable(onClick.proto)
        .setBackground(
            ModifiersProto.Background.newBuilder()
                .setColor(colors.containerColor.toProto())
                .setCorner(
                    ModifiersProto.Corner.newBuilder()
                        .setRadius(DimensionProto.DpProp.newBuilder().setValue(cornerRadius).build())
                        .build()
                )
                .build()
        )
    if (contentPadding != null) modifiers.setPadding(contentPadding)
    val box = LayoutElementProto.Box.newBuilder()
        .setWidth(width.toContainerDimensionProto())
        .setHeight(height.toContainerDimensionProto())
        .setHorizontalAlignment(
            AlignmentProto.HorizontalAlignmentProp.newBuilder()
                .setValueValue(LayoutElementBuilders.HORIZONTAL_ALIGN_CENTER).build()
        )
        .setVerticalAlignment(
            AlignmentProto.VerticalAlignmentProp.newBuilder()
                .setValueValue(LayoutElementBuilders.VERTICAL_ALIGN_CENTER).build()
        )
        .setModifiers(modifiers.build())
        .addContents(content.toLayoutElementProto())
        .build()
    return LayoutElementBuilders.ProtoElement(LayoutElementProto.LayoutElement.newBuilder().setBox(box).build())
}
