package de.ixvirex.rpdb.android.tiles

/**
 * Sizes of the attribute buttons: [buttonSize] is the base button height in dp (a row scales it by
 * its height multiplier), [iconSizeRate] the share of the smaller button side the icon takes.
 */
data class UiData(val buttonSize: Float = 48f, val iconSizeRate: Float = 0.6f)

/**
 * How a number of attributes is laid out: whether the first one becomes the bottom edge button,
 * whether the gaps are the wider ones, and the rows from top to bottom.
 */
data class DisplayConfig(val edgeButton: Boolean, val biggerBorders: Boolean, val rows: List<RowConfig>)

/**
 * One row: how many attribute slots it has, the width in dp it gives up to the round screen edge,
 * and its button height relative to [UiData.buttonSize].
 */
data class RowConfig(val attributeCount: Int, val padding: Float, val heightMultiplier: Float)
