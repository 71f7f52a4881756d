package de.ixvirex.rpdb.android.tiles

import android.util.Log
import androidx.wear.protolayout.LayoutElementBuilders
import androidx.wear.protolayout.TimelineBuilders
import androidx.wear.protolayout.material3.MaterialScope
import androidx.wear.tiles.Material3TileService
import androidx.wear.tiles.RequestBuilders
import androidx.wear.tiles.TileBuilders
import de.ixvirex.rpdb.android.shared.persistence.Database
import de.ixvirex.rpdb.shared.models.Attribute
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import app.core.AppInjectContext
import app.core.AttributeController
import app.core.LocalizedStrings

abstract class AddTile : Material3TileService() {

    /**
     * Read on each tileResponse; its current value is appended to the version string.
     */
    abstract val resourceVersion: AtomicInteger
    /**
     * Key passed to getByTile; selects which stored attribute rows this tile shows.
     */
    abstract val identifier: Int

    companion object {
        /**
         * Captured once when the companion is first initialised, so it stays fixed for the process
         * lifetime and prefixes every version string.
         */
        val date = System.currentTimeMillis()
        const val ADD_TILE_1 = 0
        const val ADD_TILE_2 = 1
        const val ICON_SIZE = 200F
    }

    override fun onCreate() {
        super.onCreate()
    }

    private fun getAttributes(): ArrayList<Attribute> {
        // runBlocking holds the calling thread until the IO-dispatched lookup returns. Kotlin reads
        // AppInjectContext.Companion as the nested class, so a Companion instance makes the call.
        val app = runBlocking { withContext(Dispatchers.IO) { AppInjectContext.Companion().getController() } }
        val allAttributes = (app.injector.resolve(AttributeController::class.java, null, false, null) as AttributeController).getProvider().attributes
        val addTileAttributes = runBlocking {
            withContext(Dispatchers.IO) {
                (app.injector.resolve(Database::class.java, null, false, null) as Database)
                    .tileAttributeDao
                    .getByTile(identifier)
            }
        }
        val attributes = arrayListOf<Attribute>()
        if (addTileAttributes.isNotEmpty()) {
            // Output keeps the stored row order; rows whose id resolves to nothing are dropped
            // without notice.
            addTileAttributes.forEach { attr ->
                if (attr.attribute < 0) {
                    val pseudoAttributeList = arrayListOf(
                        Attribute(
                            -6, LocalizedStrings.get("attribute_action_overview", false)
                        ).apply {
                            icon =
                                """<svg viewBox="0 0 24 24" fill="none" xmlns="http://www.w3.org/2000/svg"><path fill-rule="evenodd" clip-rule="evenodd" d="M6.30147 15.5771C4.77832 14.2684 3.6904 12.7726 3.18002 12C3.6904 11.2274 4.77832 9.73158 6.30147 8.42294C7.87402 7.07185 9.81574 6 12 6C14.1843 6 16.1261 7.07185 17.6986 8.42294C19.2218 9.73158 20.3097 11.2274 20.8201 12C20.3097 12.7726 19.2218 14.2684 17.6986 15.5771C16.1261 16.9282 14.1843 18 12 18C9.81574 18 7.87402 16.9282 6.30147 15.5771ZM12 4C9.14754 4 6.75717 5.39462 4.99812 6.90595C3.23268 8.42276 2.00757 10.1376 1.46387 10.9698C1.05306 11.5985 1.05306 12.4015 1.46387 13.0302C2.00757 13.8624 3.23268 15.5772 4.99812 17.0941C6.75717 18.6054 9.14754 20 12 20C14.8525 20 17.2429 18.6054 19.002 17.0941C20.7674 15.5772 21.9925 13.8624 22.5362 13.0302C22.947 12.4015 22.947 11.5985 22.5362 10.9698C21.9925 10.1376 20.7674 8.42276 19.002 6.90595C17.2429 5.39462 14.8525 4 12 4ZM10 12C10 10.8954 10.8955 10 12 10C13.1046 10 14 10.8954 14 12C14 13.1046 13.1046 14 12 14C10.8955 14 10 13.1046 10 12ZM12 8C9.7909 8 8.00004 9.79086 8.00004 12C8.00004 14.2091 9.7909 16 12 16C14.2092 16 16 14.2091 16 12C16 9.79086 14.2092 8 12 8Z" fill="currentColor"/></svg>"""
                        },
                        Attribute(
                            -5, LocalizedStrings.get("attribute_action_add", false)
                        ).apply {
                            icon =
                                """<svg viewBox="0 0 24 24" fill="none" xmlns="http://www.w3.org/2000/svg"> <path d="M4 12H20M12 4V20" stroke="currentColor" stroke-width="2" stroke-linecap="round" stroke-linejoin="round"/> </svg>"""
                        },
                    )
                    // Matched per row, so a repeated stored id yields a repeated entry.
                    val foundPseudoAttribute =
                        pseudoAttributeList.firstOrNull { it.id == attr.attribute }
                    if (foundPseudoAttribute != null) {
                        attributes.add(foundPseudoAttribute)
                    }
                } else {
                    val foundAttribute = allAttributes.firstOrNull { it.id == attr.attribute }
                    if (foundAttribute != null) {
                        attributes.add(foundAttribute)
                    }
                }
            }
        }
        return attributes
    }

    /**
     * Nests the layout into a timeline entry, the entry into a timeline, then sets version and
     * timeline on the tile.
     */
    override suspend fun MaterialScope.tileResponse(requestParams: RequestBuilders.TileRequest): TileBuilders.Tile {
        val attributes = getAttributes()
        Log.d("RPdb-Logger", "Starting to build tile (having ${attributes.size} attributes)")
        val uiData = UiData()
        val builder = TimelineBuilders.Timeline.Builder()
        val layoutBuilder = TimelineBuilders.TimelineEntry.Builder()
        val timelineBuilder = LayoutElementBuilders.Layout.Builder()
        timelineBuilder.setRoot(tileLayout(uiData, attributes))
        val layout = timelineBuilder.build()

        // Timeline entry holding the layout
        val entry = layoutBuilder.setLayout(layout).build()

        // Timeline holding the entry
        val timeline = builder.addTimelineEntry(entry).build()

        // Tile with its resources version and timeline
        val tileBuilder = TileBuilders.Tile.Builder()
        // No separator: date 1700000000000 with resourceVersion 3 gives "v17000000000003".
        val version = "v$date${resourceVersion.get()}"
        return tileBuilder.setResourcesVersion(version).setTileTimeline(timeline).build()
    }
}
