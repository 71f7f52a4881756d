// Stands for the unserved androidx.wear.tiles tooling-preview library (IDE previews only): just the
// two members the app's preview function names, so its source compiles; no preview runs here.
package androidx.wear.tiles.tooling.preview

import androidx.wear.protolayout.LayoutElementBuilders
import androidx.wear.protolayout.TimelineBuilders
import androidx.wear.tiles.RequestBuilders
import androidx.wear.tiles.TileBuilders

/** A preview: how to build the tile for a request. */
class TilePreviewData(val onTileRequest: (RequestBuilders.TileRequest) -> TileBuilders.Tile)

object TilePreviewHelper {
    /** A tile builder whose timeline has one entry with [layout] as root. */
    @JvmStatic
    fun singleTimelineEntryTileBuilder(layout: LayoutElementBuilders.LayoutElement): TileBuilders.Tile.Builder =
        TileBuilders.Tile.Builder().setTileTimeline(
            TimelineBuilders.Timeline.Builder()
                .addTimelineEntry(
                    TimelineBuilders.TimelineEntry.Builder()
                        .setLayout(LayoutElementBuilders.Layout.Builder().setRoot(layout).build())
                        .build()
                )
                .build()
        )
}
