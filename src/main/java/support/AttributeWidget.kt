/*
 * Builds the home-screen widget's content. provideGlance first loads, on the IO dispatcher, the
 * widget's stored item configurations and the app's attributes, and pairs each configuration with
 * the attribute of the same id. Only then does it compose a column with one row per pair.
 * WidgetItem turns each pair into a clickable row whose intent depends on the item's mode.
 * iconBitmap rasterizes the attribute's SVG at ICON_SIZE dp for the screen density so Glance can
 * show it as a tinted image.
 */
package support

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.glance.ColorFilter
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.action.clickable
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.action.actionStartActivity
import androidx.glance.appwidget.provideContent
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import app.core.AppInjectContext
import app.core.AttributeController
import com.caverock.androidsvg.SVG
import de.ixvirex.rpdb.android.shared.models.WidgetAttributeConfiguration
import de.ixvirex.rpdb.android.shared.models.WidgetType
import de.ixvirex.rpdb.android.shared.persistence.Database
import de.ixvirex.rpdb.android.widget.AttributeWidgetCreate
import de.ixvirex.rpdb.shared.models.Attribute
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The home-screen widget: one row per stored item of the widget (its attribute's icon tinted in
 * the item's icon colour, and its text). A CREATE item opens AttributeWidgetCreate with the item's
 * id; an OPEN_UI item opens the entry screen for its attribute.
 */
class AttributeWidget : GlanceAppWidget() {
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        // Glance's GlanceId is mapped to the platform's integer widget id because the stored
        // configurations are queried by that int.
        val appWidgetId = GlanceAppWidgetManager(context).getAppWidgetId(id)
        val items = withContext(Dispatchers.IO) {
            // Kotlin reads AppInjectContext.Companion as the nested class, so an instance makes the call.
            val controller = AppInjectContext.Companion().getController()
            val database = controller.injector.lookup(Database::class.java) as Database
            val attributes = (controller.injector.resolve(AttributeController::class.java, null, false, null) as AttributeController).getProvider().attributes
            // firstOrNull pairs each configuration with the first attribute of equal id. With no
            // match the pair carries null, which later drops the icon but keeps the row.
            database.widgetDao().getConfigurations(appWidgetId).map { configuration ->
                configuration to attributes.firstOrNull { it.id == configuration.attributeId }
            }
        }
        // provideContent only receives the finished list, so no database or controller work runs
        // during composition.
        provideContent {
            Column(GlanceModifier.fillMaxSize().padding(8.dp)) {
                items.forEach { (configuration, attribute) -> WidgetItem(context, configuration, attribute) }
            }
        }
    }

    @Composable
    private fun WidgetItem(context: Context, configuration: WidgetAttributeConfiguration, attribute: Attribute?) {
        // The mode is compared with WidgetType.CREATE's id; any other mode value, not only
        // OPEN_UI's, takes the else branch.
        val intent = if (configuration.mode == WidgetType.CREATE.id) {
            // AttributeWidgetCreate receives the configuration's own id under "widget_id", not the
            // attribute id.
            Intent(context, AttributeWidgetCreate::class.java).putExtra("widget_id", configuration.id)
        } else {
            // The entry screen is addressed by class name through a ComponentName built with this
            // context; the attribute id travels as CREATE_ATTRIBUTE_ID.
            Intent().setComponent(ComponentName(context, ENTRY_SCREEN))
                .putExtra("CREATE_ATTRIBUTE_ID", configuration.attributeId)
        }
        // The whole row, icon and text together, is the click target.
        Row(GlanceModifier.padding(vertical = 4.dp).clickable(actionStartActivity(intent)),
            verticalAlignment = Alignment.CenterVertically) {
            // A missing attribute or icon string gives neither image nor spacer, so the text then
            // starts at the row's left edge.
            val icon = attribute?.icon?.let { iconBitmap(context, it) }
            if (icon != null) {
                // parseColor reads the stored "#RRGGBB" or "#AARRGGBB" string; a string it cannot
                // parse makes it throw IllegalArgumentException.
                Image(ImageProvider(icon), attribute.name, GlanceModifier.size(ICON_SIZE.dp),
                    colorFilter = ColorFilter.tint(ColorProvider(Color(android.graphics.Color.parseColor(configuration.iconColor)))))
                Spacer(GlanceModifier.width(8.dp))
            }
            // A null text shows as an empty string; the text colour goes through the same
            // parseColor conversion as the icon tint.
            Text(configuration.text ?: "",
                style = TextStyle(color = ColorProvider(Color(android.graphics.Color.parseColor(configuration.textColor)))))
        }
    }

    /** The attribute's SVG drawn white, so the tint gives it the item's colour. */
    private fun iconBitmap(context: Context, svg: String): Bitmap {
        // Only the quoted value currentColor is replaced, so parts drawn with it become white,
        // while colours written directly in the SVG stay untouched.
        val icon = SVG.getFromString(svg.replace("\"currentColor\"", "\"#FFFFFF\""))
        // Example: ICON_SIZE 32 at density 2.625 gives 84.0, an 84 by 84 bitmap; at density 1.33
        // it gives 42.56, which toInt truncates to 42.
        val size = ICON_SIZE * context.resources.displayMetrics.density
        // The document size is set to the bitmap's pixel size so that renderToCanvas draws into
        // the whole square.
        icon.setDocumentWidth(size)
        icon.setDocumentHeight(size)
        val bitmap = Bitmap.createBitmap(size.toInt(), size.toInt(), Bitmap.Config.ARGB_8888)
        icon.renderToCanvas(Canvas(bitmap))
        return bitmap
    }

    private companion object {
        /**
         * Icon edge in dp, used both for the Glance image size and for the pixel size of the
         * rendered bitmap.
         */
        const val ICON_SIZE = 32
        /** DetailsActivity, the app's entry screen (CREATE_ATTRIBUTE_ID opens it for a new entry). */
        const val ENTRY_SCREEN = "de.ixvirex.rpdb.android.activities.entry.DetailsActivity"
    }
}
