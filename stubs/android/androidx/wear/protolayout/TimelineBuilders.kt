// Stands for the unserved androidx.wear.protolayout library: only the members the app's tile calls,
// own code written from those callers, building the served protolayout-proto 1.4.2 messages.
package androidx.wear.protolayout

import androidx.wear.protolayout.proto.TimelineProto

object TimelineBuilders {
    class TimelineEntry internal constructor(val proto: TimelineProto.TimelineEntry) {
        class Builder {
            private val builder = TimelineProto.TimelineEntry.newBuilder()
            fun setLayout(layout: LayoutElementBuilders.Layout): Builder = apply { builder.setLayout(layout.proto) }
            fun build(): TimelineEntry = TimelineEntry(builder.build())
        }
    }

    class Timeline internal constructor(val proto: TimelineProto.Timeline) {
        class Builder {
            private val builder = TimelineProto.Timeline.newBuilder()
            fun addTimelineEntry(entry: TimelineEntry): Builder = apply { builder.addTimelineEntries(entry.proto) }
            fun build(): Timeline = Timeline(builder.build())
        }
    }
}
