/*
 * Immutable value pairing a tile number with a Long attribute.
 */
package de.ixvirex.rpdb.android.shared.models

data class TileAttribute(val tile: Int, val attribute: Long)
