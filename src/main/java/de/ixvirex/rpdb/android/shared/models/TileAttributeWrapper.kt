/*
 * Bundles a tile id with its attribute list; entries' tile fields are unchecked.
 */
package de.ixvirex.rpdb.android.shared.models

data class TileAttributeWrapper(val tileId: Int, val attributes: List<TileAttribute>)
