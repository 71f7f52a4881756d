/*
 * Holds one parameter's value or preset name for a widget attribute.
 */
package de.ixvirex.rpdb.android.shared.models

data class WidgetParameter(
    val widgetAttributeId: String,
    val parameterId: Long,
    val value: String? = null,
    val presetName: String? = null,
)
