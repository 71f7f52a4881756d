/*
 * Builds a Wear OS tile of tappable attribute buttons. An AddTile subclass reads its stored
 * attribute ids from the database through the injector and matches them against the controller's
 * attribute list or two built-in pseudo attributes with negative ids. It then hands the matches to
 * tileLayout, which picks a row arrangement by count, may put the first attribute on an edge
 * button and sizes the rows for the round screen. Each icon is an SVG rendered to an inline PNG,
 * and each tap launches an activity carrying the attribute id. The resources version joins a
 * process-wide timestamp with the subclass's counter.
 */
@file:JvmName("AddTileKt")

package de.ixvirex.rpdb.android.tiles

import android.util.Log
import androidx.wear.protolayout.LayoutElementBuilders
import androidx.wear.protolayout.TimelineBuilders
import androidx.wear.protolayout.material3.MaterialScope
import androidx.wear.tiles.Material3TileService
import androidx.wear.tiles.RequestBuilders
import androidx.wear.tiles.TileBuilders
import de.ixvirex.rpdb.android.shared.persistence.Database
import de.ixvirex.rpdb.shared.models.Attribute
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import app.core.AppInjectContext
import app.core.AttributeController
import app.core.LocalizedStrings
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import androidx.wear.protolayout.ActionBuilders
import androidx.wear.protolayout.DeviceParametersBuilders
import androidx.wear.protolayout.DimensionBuilders
import androidx.wear.protolayout.DimensionBuilders.dp
import androidx.wear.protolayout.DimensionBuilders.expand
import androidx.wear.protolayout.ModifiersBuilders
import androidx.wear.protolayout.ProtoLayoutScope
import androidx.wear.protolayout.ResourceBuilders
import androidx.wear.protolayout.layout.basicText
import androidx.wear.protolayout.material3.ButtonColors
import androidx.wear.protolayout.material3.icon
import androidx.wear.protolayout.material3.iconButton
import androidx.wear.protolayout.material3.iconEdgeButton
import androidx.wear.protolayout.material3.materialScope
import androidx.wear.protolayout.modifiers.LayoutModifier
import androidx.wear.protolayout.modifiers.contentDescription
import androidx.wear.protolayout.modifiers.padding
import androidx.wear.protolayout.types.layoutString
import androidx.wear.tiles.tooling.preview.TilePreviewData
import androidx.wear.tiles.tooling.preview.TilePreviewHelper
import com.caverock.androidsvg.SVG
import de.ixvirex.rpdb.R
import de.ixvirex.rpdb.android.activities.entry.DetailsActivity
import de.ixvirex.rpdb.android.activities.main.MainActivity
import java.io.ByteArrayOutputStream
import kotlin.math.sqrt

/**
 * Subclasses supply identifier, which selects the stored attribute rows, and resourceVersion,
 * which feeds the resources version string.
 */
abstract class AddTile : Material3TileService() {

    /**
     * Read on every tile request and appended to date, so changing it changes the version string
     * sent with the tile.
     */
    abstract val resourceVersion: AtomicInteger
    /**
     * Passed to tileAttributeDao.getByTile to pick which stored rows this tile shows.
     */
    abstract val identifier: Int

    companion object {
        /**
         * Set once when the companion initializes, so it stays fixed for the life of the process
         * and changes only when the process restarts.
         */
        val date = System.currentTimeMillis()
        const val ADD_TILE_1 = 0
        const val ADD_TILE_2 = 1
        /**
         * Pixel edge of every rasterized icon bitmap; getAttributeImageResource converts it to
         * Int.
         */
        const val ICON_SIZE = 200F
    }

    override fun onCreate() {
        super.onCreate()
    }

    /**
     * Blocks the caller on the IO dispatcher twice, once for the controller and once for the
     * tile's stored rows, and keeps stored order. A negative id is matched against the pseudo
     * attributes and any other id against the controller's full list. Ids with no match are
     * dropped without error. For example, stored ids -5, 12, 99 with only 12 known give the add
     * pseudo attribute followed by attribute 12.
     */
    private fun getAttributes(): ArrayList<Attribute> {
        // runBlocking holds the calling thread until the IO-dispatched lookup returns. Kotlin reads
        // AppInjectContext.Companion as the nested class, so a Companion instance makes the call.
        val app = runBlocking { withContext(Dispatchers.IO) { AppInjectContext.Companion().getController() } }
        // The controller lookup and the attribute list read run on the calling thread, outside the
        // IO context.
        val allAttributes = (app.injector.resolve(AttributeController::class.java, null, false, null) as AttributeController).getProvider().attributes
        val addTileAttributes = runBlocking {
            withContext(Dispatchers.IO) {
                (app.injector.resolve(Database::class.java, null, false, null) as Database)
                    .tileAttributeDao
                    .getByTile(identifier)
            }
        }
        val attributes = arrayListOf<Attribute>()
        // No stored rows returns an empty list, and tileLayout shows the no-attributes message for
        // that.
        if (addTileAttributes.isNotEmpty()) {
            addTileAttributes.forEach { attr ->
                if (attr.attribute < 0) {
                    // Rebuilt, along with its localized names, for each negative row. Only -6 and
                    // -5 exist, so any other negative id is dropped.
                    val pseudoAttributeList = arrayListOf(
                        Attribute(
                            -6, LocalizedStrings.get("attribute_action_overview", false)
                        ).apply {
                            // Colors are given as currentColor so getAttributeImageResource can
                            // substitute the theme color before rendering.
                            icon =
                                """<svg viewBox="0 0 24 24" fill="none" xmlns="http://www.w3.org/2000/svg"><path fill-rule="evenodd" clip-rule="evenodd" d="M6.30147 15.5771C4.77832 14.2684 3.6904 12.7726 3.18002 12C3.6904 11.2274 4.77832 9.73158 6.30147 8.42294C7.87402 7.07185 9.81574 6 12 6C14.1843 6 16.1261 7.07185 17.6986 8.42294C19.2218 9.73158 20.3097 11.2274 20.8201 12C20.3097 12.7726 19.2218 14.2684 17.6986 15.5771C16.1261 16.9282 14.1843 18 12 18C9.81574 18 7.87402 16.9282 6.30147 15.5771ZM12 4C9.14754 4 6.75717 5.39462 4.99812 6.90595C3.23268 8.42276 2.00757 10.1376 1.46387 10.9698C1.05306 11.5985 1.05306 12.4015 1.46387 13.0302C2.00757 13.8624 3.23268 15.5772 4.99812 17.0941C6.75717 18.6054 9.14754 20 12 20C14.8525 20 17.2429 18.6054 19.002 17.0941C20.7674 15.5772 21.9925 13.8624 22.5362 13.0302C22.947 12.4015 22.947 11.5985 22.5362 10.9698C21.9925 10.1376 20.7674 8.42276 19.002 6.90595C17.2429 5.39462 14.8525 4 12 4ZM10 12C10 10.8954 10.8955 10 12 10C13.1046 10 14 10.8954 14 12C14 13.1046 13.1046 14 12 14C10.8955 14 10 13.1046 10 12ZM12 8C9.7909 8 8.00004 9.79086 8.00004 12C8.00004 14.2091 9.7909 16 12 16C14.2092 16 16 14.2091 16 12C16 9.79086 14.2092 8 12 8Z" fill="currentColor"/></svg>"""
                        },
                        Attribute(
                            -5, LocalizedStrings.get("attribute_action_add", false)
                        ).apply {
                            icon =
                                """<svg viewBox="0 0 24 24" fill="none" xmlns="http://www.w3.org/2000/svg"> <path d="M4 12H20M12 4V20" stroke="currentColor" stroke-width="2" stroke-linecap="round" stroke-linejoin="round"/> </svg>"""
                        },
                    )
                    val foundPseudoAttribute =
                        pseudoAttributeList.firstOrNull { it.id == attr.attribute }
                    if (foundPseudoAttribute != null) {
                        attributes.add(foundPseudoAttribute)
                    }
                } else {
                    val foundAttribute = allAttributes.firstOrNull { it.id == attr.attribute }
                    if (foundAttribute != null) {
                        attributes.add(foundAttribute)
                    }
                }
            }
        }
        return attributes
    }

    /**
     * Loads attributes on every request, although getAttributes blocks inside this suspend
     * function. The layout becomes a single timeline entry with no validity window set, and the
     * tile is stamped with the resources version.
     */
    override suspend fun MaterialScope.tileResponse(requestParams: RequestBuilders.TileRequest): TileBuilders.Tile {
        val attributes = getAttributes()
        Log.d("RPdb-Logger", "Starting to build tile (having ${attributes.size} attributes)")
        // The default UiData supplies the buttonSize and iconSizeRate that the layout code uses
        // for sizing.
        val uiData = UiData()
        val builder = TimelineBuilders.Timeline.Builder()
        val layoutBuilder = TimelineBuilders.TimelineEntry.Builder()
        // Despite its name, this builds the Layout; builder is the one that builds the Timeline.
        val timelineBuilder = LayoutElementBuilders.Layout.Builder()
        timelineBuilder.setRoot(tileLayout(uiData, attributes))
        val layout = timelineBuilder.build()

        // Timeline entry holding the layout
        val entry = layoutBuilder.setLayout(layout).build()

        // Timeline holding the entry
        val timeline = builder.addTimelineEntry(entry).build()

        // Tile with its resources version and timeline
        val tileBuilder = TileBuilders.Tile.Builder()
        // The parts join with no separator; for example, date 1000 and counter 3 give "v10003".
        val version = "v$date${resourceVersion.get()}"
        return tileBuilder.setResourcesVersion(version).setTileTimeline(timeline).build()
    }
}

/**
 * Preview entry point that renders through the same tileLayout with placeholder attributes and no
 * database access.
 */
fun addTilePreview(context: Context): TilePreviewData = TilePreviewData { request ->
    addTilePreviewLayout(context, request)
}

private fun addTilePreviewLayout(context: Context, request: androidx.wear.tiles.RequestBuilders.TileRequest): androidx.wear.tiles.TileBuilders.Tile {
    // Six attributes select the 5-and-6 branch of tileLayout, so the preview shows that
    // arrangement.
    val attributes = (0..5).map { Attribute(it.toLong(), "") }

    val rawLayout = tileLayout(
        context,
        request.scope,
        request.deviceConfiguration,
        UiData(),
        attributes
    )

    return TilePreviewHelper.singleTimelineEntryTileBuilder(rawLayout).build()
}

/**
 * Places the first attribute on the bottom edge button with a fixed 36dp icon and the same click
 * action as the row buttons.
 */
private fun MaterialScope.attributeEdgeButton(attribute: Attribute): LayoutElementBuilders.LayoutElement {
    return iconEdgeButton(
        onClick = getClickAction(attribute),
        modifier = LayoutModifier.contentDescription("Attribut " + attribute.id),
        colors = ButtonColors(colorScheme.primary, colorScheme.onPrimary)
    ) {
        attributeIcon(attribute, dp(36f), dp(36f))
    }
}

/**
 * f is the width computed by attributeRow, and the height is buttonSize times the row's
 * multiplier. The icon edge is iconSizeRate times the smaller of the two, so it fits both. For
 * example, buttonSize 40, multiplier 1.3 and f 60 give height 52 and size 52, and a rate of 0.5
 * makes a 26dp icon.
 */
private fun MaterialScope.attributeElement(data: UiData, attribute: Attribute, f: Float, heightMultiplier: Float = 1f): LayoutElementBuilders.LayoutElement {
    val height = data.buttonSize * heightMultiplier
    val size = minOf(f, height)
    val iconSize = data.iconSizeRate * size
    // Content padding of zero lets the icon box fill the button by iconSize alone.
    return iconButton(
        onClick = getClickAction(attribute),
        iconContent = {
            LayoutElementBuilders.Box.Builder()
                .setWidth(dp(iconSize))
                .setHeight(dp(iconSize))
                .setVerticalAlignment(LayoutElementBuilders.VERTICAL_ALIGN_CENTER)
                .setHorizontalAlignment(LayoutElementBuilders.HORIZONTAL_ALIGN_CENTER)
                .addContent(attributeIcon(attribute, dp(iconSize), dp(iconSize)))
                .build()
        },
        width = dp(f),
        height = dp(height),
        colors = ButtonColors(colorScheme.primary, colorScheme.onPrimary),
        contentPadding = ModifiersBuilders.Padding.Builder().setAll(dp(0f)).build()
    )
}

/**
 * Id -6, the overview pseudo attribute, opens MainActivity, and every other id, including -5,
 * opens DetailsActivity. Both receive the id as the long extra CREATE_ATTRIBUTE_ID. A null id
 * throws through the !! operator.
 */
private fun MaterialScope.getClickAction(attribute: Attribute): ModifiersBuilders.Clickable {
    val clazz = when (attribute.id) {
        -6L -> MainActivity::class.java
        else -> DetailsActivity::class.java
    }
    // An Intent built from a context and a class always has a component, so !! holds here; only
    // its package and class names are used.
    val component = Intent(context, clazz).component!!
    return ModifiersBuilders.Clickable.Builder()
        .setOnClick(
            ActionBuilders.LaunchAction.Builder()
                .setAndroidActivity(
                    ActionBuilders.AndroidActivity.Builder()
                        .addKeyToExtraMapping(
                            "CREATE_ATTRIBUTE_ID", ActionBuilders.AndroidLongExtra.Builder()
                                .setValue(attribute.id!!)
                                .build()
                        )
                        .setClassName(component.className)
                        .setPackageName(component.packageName)
                        .build()
                )
                .build()
        )
        .build()
}

/**
 * Lays out the attributes from index min up to max, stopping at the list end. Each element's width
 * is the screen width minus the row padding, minus 16 more when biggerBorders is set, minus the
 * gaps and a 10dp margin, split evenly. For example, a 192dp screen with row padding 0, no bigger
 * borders and 3 items gives (192 - 8 - 10) / 3 = 58.
 */
private fun MaterialScope.attributeRow(data: UiData, attributes: List<Attribute>, min: Int, max: Int, config: DisplayConfig, rowConfig: RowConfig): LayoutElementBuilders.Row {
    val paddingDp: Float = if (config.biggerBorders) 7.5f else 5f
    // Only a row that starts at index 0 has no top padding, so later rows sit 5 or 7.5dp below the
    // row above.
    val firstRowOffset = if (min == 0) 0f else paddingDp
    val row = LayoutElementBuilders.Row.Builder()
        .setModifiers(
            ModifiersBuilders.Modifiers.Builder()
                .setPadding(ModifiersBuilders.Padding.Builder().setTop(toPropDb(firstRowOffset)).build())
                .build()
        )

    val gapSize = if (config.biggerBorders) 3.5f else 2f
    val gap = LayoutElementBuilders.Spacer.Builder().setWidth(dp(gapSize)).build()

    // Counts only the items that exist; for example, 5 items with min 3 and max 6 give 2. When min
    // is at or past the end, the loop adds nothing, so the width below is never used.
    val attributeCount = if (max >= attributes.size) attributes.size - min else max - min
    val availableWidth = deviceConfiguration.screenWidthDp - rowConfig.padding // Row padding
    val singleGap = if (config.biggerBorders) 16f else 0f
    val elementWidth = (availableWidth - singleGap - ((attributeCount * gapSize * 2) - (gapSize * 2)) - 10f) / attributeCount

    // Each element gets a gap before it unless it comes first, and one after it unless its slot is
    // max - 1. Neighbors are therefore two gaps apart, matching the 2 * (count - 1) gaps
    // subtracted in the width. An element cut short by the list end still gets a trailing gap.
    for (attributeIdx in min until max step 1) {
        if (attributeIdx >= attributes.size) break
        if (attributeIdx != min) {
            row.addContent(gap)
        }
        row.addContent(attributeElement(data, attributes[attributeIdx], elementWidth, rowConfig.heightMultiplier))
        if (attributeIdx + 1 != max) {
            row.addContent(gap)
        }
    }
    return row.build()
}

/**
 * Wraps the rasterized image in a Material icon tinted with onPrimary.
 */
private fun MaterialScope.attributeIcon(attribute: Attribute, rp: DimensionBuilders.ImageDimension, rp1: DimensionBuilders.ImageDimension): LayoutElementBuilders.LayoutElement {
    return icon(getAttributeImageResource(attribute), rp, rp1, colorScheme.onPrimary)
}

/**
 * Replaces the quoted "currentColor" with onPrimary as #RRGGBB, renders the SVG to a 200 by 200
 * bitmap and inlines it as PNG bytes. An attribute with no icon gets a plain gray square. For
 * example, onPrimary 0xFF1A2B3C masks to 0x1A2B3C and formats as #1A2B3C, dropping alpha.
 * Single-quoted currentColor is not replaced.
 */
private fun MaterialScope.getAttributeImageResource(attribute: Attribute): ResourceBuilders.ImageResource {
    val size = AddTile.ICON_SIZE.toInt()

    val iconBitmap: Bitmap
    if (!attribute.icon.isNullOrEmpty()) {
        val hexColor = String.format("#%06X", colorScheme.onPrimary.staticArgb and 0xFFFFFF)
        val attributeIcon = SVG.getFromString(attribute.icon!!.replace("\"currentColor\"", "\"${hexColor}\""))
        // Setting both document dimensions to the bitmap size makes renderToPicture scale the
        // viewBox to fill the full 200 by 200 bitmap.
        attributeIcon.documentWidth = size.toFloat()
        attributeIcon.documentHeight = attributeIcon.documentWidth
        val picture = attributeIcon.renderToPicture()
        iconBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        picture.draw(Canvas(iconBitmap))
    } else {
        iconBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        Canvas(iconBitmap).drawColor(Color.GRAY)
    }

    return ResourceBuilders.ImageResource.Builder()
        .setInlineResource(
            ResourceBuilders.InlineImageResource.Builder()
                .setWidthPx(size)
                .setHeightPx(size)
                .setData(iconBitmap.toByteArray())
                .build()
        )
        .build()
}

/**
 * Opens a Material scope with dynamic theming for callers outside one, such as the preview, then
 * hands off to the scoped overload.
 */
fun tileLayout(
    context: Context,
    scope: ProtoLayoutScope,
    deviceConfiguration: DeviceParametersBuilders.DeviceParameters,
    data: UiData,
    attributes: List<Attribute>
): LayoutElementBuilders.LayoutElement {
    return materialScope(context, deviceConfiguration, protoLayoutScope = scope, allowDynamicTheme = true) {
        tileLayout(data, attributes)
    }
}

/**
 * Picks a DisplayConfig by attribute count, setting bigger borders, whether attribute 0 becomes
 * the edge button, and per-row slot counts, padding and height multipliers. Rows take attributes
 * in order. Attributes past the last slot are not drawn; for example, 12 attributes in the
 * three-row fallback show only the first 10.
 */
internal fun MaterialScope.tileLayout(data: UiData, attributes: List<Attribute>): LayoutElementBuilders.LayoutElement {
    val layout = LayoutElementBuilders.Box.Builder()
        .setWidth(expand())
        .setHeight(expand())

    // Geometry
    val aspectRatio = deviceConfiguration.screenWidthDp / 192.0f
    val padding = if (aspectRatio < 1) 1f else aspectRatio

    // With no attributes, only a localized message of up to three lines is shown, with no rows and
    // no edge button.
    if (attributes.isEmpty()) {
        layout.addContent(
            LayoutElementBuilders.Box.Builder()
                .setVerticalAlignment(LayoutElementBuilders.VERTICAL_ALIGN_CENTER)
                .setHorizontalAlignment(LayoutElementBuilders.HORIZONTAL_ALIGN_CENTER)
                .setWidth(expand())
                .setHeight(expand())
                .addContent(
                    basicText(
                        context.getString(R.string.tile_add_noAttributesSelected).layoutString,
                        modifier = LayoutModifier.padding(start = 8f, top = 0f, end = 8f, bottom = 0f, rtlAware = false),
                        maxLines = 3
                    )
                )
                .build()
        )
    } else {
        val config = when (attributes.size) {
            1 -> DisplayConfig(false, true, listOf(
                RowConfig(2, 40f, 1.3f)
            ))
            2 -> DisplayConfig(false, true, listOf(
                RowConfig(2, 0f, 1.3f)
            ))
            3 -> DisplayConfig(true, true, listOf(
                RowConfig(2, 5f, 1.3f)
            ))
            4 -> DisplayConfig(true, true, listOf(
                RowConfig(1, 70f, padding),
                RowConfig(2, 5f, padding)
            ))
            5, 6 -> DisplayConfig(true, (padding > 1.1), listOf(
                RowConfig(2, requiredPadding(data.buttonSize * 1.3f), padding),
                RowConfig(3, 0f, padding)
            ))
            7 -> DisplayConfig(false, (padding > 1.1), listOf(
                RowConfig(2, requiredPadding(data.buttonSize * 1.45f * padding), padding),
                RowConfig(3, 0f, padding),
                RowConfig(2, requiredPadding(data.buttonSize * 1.45f * padding), padding)
            ))
            8 -> DisplayConfig(true, false, listOf(
                RowConfig(3, requiredPadding(data.buttonSize * 1.3f), 1.1f),
                RowConfig(4, 0f, 1f),
            ))
            else -> DisplayConfig(false, false, listOf(
                RowConfig(3, requiredPadding(data.buttonSize * 1.4f), 1f),
                RowConfig(4, 0f, 1f),
                RowConfig(3, requiredPadding(data.buttonSize * 1.4f), 1f),
            ))
        }

        val column = LayoutElementBuilders.Column.Builder()
            .setHorizontalAlignment(LayoutElementBuilders.HORIZONTAL_ALIGN_CENTER)
        // The first attribute is shown as edge button
        val displayedAttributes = if (config.edgeButton) attributes.slice(1 until attributes.size) else attributes

        // i is the running start index, so rows take consecutive windows; for example, slot counts
        // 2, 3, 2 give 0 to 2, 2 to 5 and 5 to 7.
        var i = 0
        config.rows.forEach { row ->
            column.addContent(attributeRow(data, displayedAttributes, i, row.attributeCount + i, config, row))
            i += row.attributeCount
        }
        // Spacer below the rows when the edge button is shown
        if (config.edgeButton) {
            column.addContent(
                LayoutElementBuilders.Spacer.Builder()
                    .setHeight(dp(if (config.rows.size == 1) 30f else 40f))
                    .build()
            )
        }

        // The centered column and the bottom-aligned edge button each sit in a full-size box
        // stacked inside the outer Box.
        layout.addContent(
            LayoutElementBuilders.Box.Builder()
                .setVerticalAlignment(LayoutElementBuilders.VERTICAL_ALIGN_CENTER)
                .setHorizontalAlignment(LayoutElementBuilders.HORIZONTAL_ALIGN_CENTER)
                .setWidth(expand())
                .setHeight(expand())
                .addContent(column.build())
                .build()
        )

        // Edge attribute button
        if (config.edgeButton) {
            layout.addContent(
                LayoutElementBuilders.Box.Builder()
                    .setVerticalAlignment(LayoutElementBuilders.VERTICAL_ALIGN_BOTTOM)
                    .setHorizontalAlignment(LayoutElementBuilders.HORIZONTAL_ALIGN_CENTER)
                    .setWidth(expand())
                    .setHeight(expand())
                    .addContent(attributeEdgeButton(attributes[0]))
                    .build()
            )
        }
    }
    return layout.build()
}

/**
 * PNG is lossless, so Android ignores the quality value of 100.
 */
private fun Bitmap.toByteArray(): ByteArray {
    val stream = ByteArrayOutputStream()
    compress(Bitmap.CompressFormat.PNG, 100, stream)
    return stream.toByteArray()
}

/**
 * Wraps a raw float as a DpProp, the same result dp() gives.
 */
private fun toPropDb(f: Float): DimensionBuilders.DpProp {
    return DimensionBuilders.DpProp.Builder(f).build()
}

// Width lost to the round screen at the given vertical offset from the center
fun MaterialScope.requiredPadding(y: Float): Float {
    // The chord at offset y has half-width sqrt(r² - y²), and the result is the full width minus
    // that chord. For example, width 192 and y 60 give r 96 and a half-width of about 74.9, so the
    // chord is about 149.9 and the result about 42.1. Clamping y to the radius means a larger y
    // returns the full width.
    val fullSize = deviceConfiguration.screenWidthDp.toFloat()
    val radius = fullSize / 2f
    val yOffset = y.coerceIn(-radius, radius)
    return fullSize - (sqrt((radius * radius) - yOffset * yOffset)) * 2f
}
