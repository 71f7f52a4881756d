/*
 * Builds a Wear tile from the attribute rows stored under the subclass's identifier, resolving
 * each row's id to an attribute object before drawing the add screen.
 */
package de.ixvirex.rpdb.android.tiles

import androidx.compose.runtime.Composable
import androidx.glance.wear.tiles.GlanceTileService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

abstract class AddTileGlance : GlanceTileService() {
    companion object {
        const val ADD_TILE_1 = 0
        const val ADD_TILE_2 = 1
    }

    @Composable
    override fun Content() {
        // Content cannot suspend, so loading blocks the calling thread while the work itself runs
        // on IO.
        val app = runBlocking { withContext(Dispatchers.IO) { RpDbClientApp.getInstance() } }
        val attributes = app.attributes

        val attributesId = runBlocking { withContext(Dispatchers.IO) {
            app.database.attributeDao.getTileAttributes(getIdentifier())
        } }
        if(attributesId.isEmpty()) {
            NoAttributesConfigured()
        } else {
            // An Attribute id >= 0 is a default discovered Attribute, an id < 0 is a custom attribute
            val attributesObj = attributesId.mapNotNull {
                // Unmatched ids are dropped by mapNotNull, so the screen may receive fewer
                // attributes than rows, even none.
                if(it.attribute < 0) {
                    NewMediaTypes.getAttributes().firstOrNull { attr -> attr.id == it.attribute }
                } else {
                    attributes.firstOrNull { attr -> attr.id == it.attribute }
                }
            }
            AddTileScreen(attributesObj)
        }
    }

    /**
     * Selects which tile's rows are loaded.
     */
    abstract fun getIdentifier(): Int


}
