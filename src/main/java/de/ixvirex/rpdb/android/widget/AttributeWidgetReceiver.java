/*
 * A home-screen widget receiver whose getGlanceAppWidget returns the one AttributeWidget created
 * with this receiver.
 */
package de.ixvirex.rpdb.android.widget;

import androidx.glance.appwidget.GlanceAppWidgetReceiver;

import support.AttributeWidget;

public final class AttributeWidgetReceiver extends GlanceAppWidgetReceiver {
    public final AttributeWidget glanceWidget = new AttributeWidget();

    @Override
    public final AttributeWidget getGlanceAppWidget() {
        return this.glanceWidget;
    }
}
