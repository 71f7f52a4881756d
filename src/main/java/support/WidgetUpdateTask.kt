package support

import android.app.Activity
import android.content.Intent
import androidx.glance.appwidget.GlanceAppWidgetManager
import de.ixvirex.rpdb.android.shared.models.WidgetAttributeConfiguration
import de.ixvirex.rpdb.android.widget.AttributeWidgetConfiguration
import kotlinx.coroutines.CoroutineScope

/**
 * Run on the configuration screen's lifecycle scope after saving: redraws the widget with the
 * saved [configurations], reports RESULT_OK with the widget id to the launcher and closes the screen.
 */
class WidgetUpdateTask(
    private val manager: GlanceAppWidgetManager,
    private val activity: AttributeWidgetConfiguration,
    private val configurations: List<WidgetAttributeConfiguration>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val glanceId = manager.getGlanceIdBy(activity.getAppWidgetId())
        AttributeWidget().update(activity, glanceId)
        activity.setResult(Activity.RESULT_OK, Intent().putExtra("appWidgetId", activity.getAppWidgetId()))
        activity.finish()
    }
}
