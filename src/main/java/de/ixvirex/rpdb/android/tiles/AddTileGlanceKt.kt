/*
 * Draws a Glance widget tile of attribute icons, and turns text into bitmaps so resource fonts can
 * be shown in Glance. AddTileScreen builds a full-size box and shows the first attribute through
 * RoundAttributeIcon. RoundAttributeIcon renders the attribute's SVG into a square bitmap. Tapping
 * that bitmap starts DetailsActivity with the attribute id. GlanceText draws its text with
 * textAsBitmap and shows the result as an image.
 */
package de.ixvirex.rpdb.android.tiles

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import android.util.TypedValue
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.createBitmap
import androidx.glance.Button
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.action.ActionParameters
import androidx.glance.action.actionParametersOf
import androidx.glance.action.actionStartActivity
import androidx.glance.action.clickable
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.padding
import androidx.glance.text.Text
import com.caverock.androidsvg.SVG
import de.ixvirex.rpdb.android.activities.entry.DetailsActivity
import de.ixvirex.rpdb.shared.models.Attribute

@Composable
fun AddTileScreen(attributes: List<Attribute>) {
    val context = LocalContext.current
    val attrSize = 50.dp

    Box(modifier = GlanceModifier.fillMaxSize().padding(top = 2.dp)) {
        // More than six attributes adds a row above the first-attribute row; with seven attributes
        // it is true, with six it is false.
        val useSecondRow = attributes.size > 6

        if (useSecondRow) {
            Row(
                modifier = GlanceModifier.padding(start = 4.dp, top = 10.dp, end = 4.dp).fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
            }
        }

        // Shows the first attribute
        Row(
            modifier = GlanceModifier.padding(start = 4.dp, top = 10.dp, end = 4.dp).fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // attributes[0] is only read when the list is not empty.
            if (attributes.isNotEmpty()) {
                RoundAttributeIcon(attributes[0], attrSize)
            }
        }
    }
}

@Composable
fun NoAttributesConfigured() {
    Box {
        Text("Click to setup", modifier = GlanceModifier.padding(10.dp))
    }
}

@Composable
fun RoundAttributeIcon(attribute: Attribute, size: Dp) {
    val context = LocalContext.current
    // The icon is drawn in white instead of the current color
    val iconSvg = SVG.getFromString(attribute.icon.replace("\"currentColor\"", "\"#FFFFFF\""))
    // Converts the dp size to pixels with the display density; for example, 50.dp at density 2.0
    // gives 100 px.
    var iconSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size.value, context.resources.displayMetrics)
    iconSvg.setDocumentWidth(iconSize)
    // Sets the height equal to the width, so the bitmap below is square.
    iconSvg.documentHeight = iconSvg.documentWidth
    val picture = iconSvg.renderToPicture()
    // The float document sizes are truncated by toInt, so 100.7 px becomes 100.
    val bmp = createBitmap(iconSvg.documentWidth.toInt(), iconSvg.documentHeight.toInt())
    picture.draw(Canvas(bmp))

    Box(contentAlignment = Alignment.Center) {
        val intent = Intent(LocalContext.current, DetailsActivity::class.java)
        // The id must be non-null, or this throws before anything is shown.
        intent.putExtra("CREATE_ATTRIBUTE_ID", attribute.id!!.toLong())
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // The class-based Intent constructor fills in the component. actionStartActivity takes
        // this component, and the id goes with it again as an action parameter under the same key.
        val component = intent.component!!

        Image(
            provider = ImageProvider(bmp),
            contentDescription = null,
            modifier = GlanceModifier.clickable(
                actionStartActivity(
                    component,
                    actionParametersOf(ActionParameters.Key<Long>("CREATE_ATTRIBUTE_ID") to attribute.id!!)
                )
            )
        )
    }
}

@Composable
fun GlanceText(
    text: String,
    font: Int,
    fontSize: TextUnit,
    modifier: GlanceModifier = GlanceModifier,
    fontColor: Color = Color.Black,
    letterSpacing: TextUnit = 0.1.sp
) {
    val context = LocalContext.current
    // Only the number of letterSpacing is passed, without its sp unit, and the paint uses it as
    // letter spacing in ems.
    val bmp = context.textAsBitmap(text, fontSize, fontColor, letterSpacing.value, font)
    Image(provider = ImageProvider(bmp), contentDescription = null, modifier = modifier)
}

fun Context.textAsBitmap(text: String, textSize: TextUnit, textColor: Color = Color.Black, letterSpacing: Float = 0.1f, font: Int): Bitmap {
    val paint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    // Converts sp to pixels with the display metrics, so font scaling applies; for example, 14.sp
    // at a scaled density of 3 gives 42 px.
    paint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize.value, resources.displayMetrics)
    paint.color = textColor.toArgb()
    paint.letterSpacing = letterSpacing
    // font is a font resource id that is resolved through ResourcesCompat.
    paint.typeface = ResourcesCompat.getFont(this, font)
    // ascent() is negative, so its negation is the distance from the top to the baseline, and
    // drawing at that y keeps ascenders inside the bitmap.
    val baseline = -paint.ascent()
    val image = (paint.measureText(text) + 0.0f).toInt()
    val height = (baseline + paint.descent() + 0.0f).toInt()
    // Both sizes are truncated to whole pixels, and empty text gives a width of 0, which bitmap
    // creation rejects.
    val bitmap = createBitmap(image, height)
    val canvas = Canvas(bitmap)
    canvas.drawText(text, 0f, baseline, paint)
    return bitmap
}
