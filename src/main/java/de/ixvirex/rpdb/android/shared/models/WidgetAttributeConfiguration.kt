/*
 * Holds one widget's link to an attribute with its colors, mode and response flag, plus parameter
 * values attached after construction.
 */
package de.ixvirex.rpdb.android.shared.models

data class WidgetAttributeConfiguration(
    val id: String,
    val widgetId: Int,
    val attributeId: Long,
    val iconColor: String,
    val mode: Int = WidgetType.CREATE.id,
    val showResponse: Int,
    val text: String? = null,
    val textColor: String = "#000000",
) {
    /**
     * Declared outside the primary constructor, so the data class equals, hashCode, toString and
     * copy all ignore it.
     */
    var parameter: MutableList<WidgetParameter> = mutableListOf()
}
