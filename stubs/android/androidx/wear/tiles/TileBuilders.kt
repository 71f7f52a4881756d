// Stands for the unserved androidx.wear.tiles library: only the members the app's tile (and the
// tile host that the start plays) call, own code written from those callers.
package androidx.wear.tiles

import androidx.wear.protolayout.TimelineBuilders

object TileBuilders {
    /** A tile: its timeline and the resources version the host asks resources for. */
    class Tile internal constructor(val resourcesVersion: String, val tileTimeline: TimelineBuilders.Timeline?) {
        class Builder {
            private var resourcesVersion = ""
            private var tileTimeline: TimelineBuilders.Timeline? = null
            fun setResourcesVersion(resourcesVersion: String): Builder = apply { this.resourcesVersion = resourcesVersion }
            fun setTileTimeline(timeline: TimelineBuilders.Timeline): Builder = apply { this.tileTimeline = timeline }
            fun build(): Tile = Tile(resourcesVersion, tileTimeline)
        }
    }
}
