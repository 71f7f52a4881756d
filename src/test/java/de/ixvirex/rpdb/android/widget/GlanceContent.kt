package de.ixvirex.rpdb.android.widget

import android.content.Context
import android.widget.RemoteViews
import androidx.glance.ExperimentalGlanceApi
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.compose
import kotlinx.coroutines.runBlocking
import support.AttributeWidget

/** What the launcher gets from the widget: one Glance composition of it, as RemoteViews. */
object GlanceContent {
    @OptIn(ExperimentalGlanceApi::class)
    @JvmStatic
    fun of(context: Context, appWidgetId: Int): RemoteViews = runBlocking {
        AttributeWidget().compose(context, GlanceAppWidgetManager(context).getGlanceIdBy(appWidgetId))
    }
}
