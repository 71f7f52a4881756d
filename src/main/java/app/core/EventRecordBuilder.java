/*
 * Builds a tile event message for a tile id, stamped with the current wall-clock time in epoch
 * milliseconds and carrying either an empty enter or an empty leave sub-message. The builder stays
 * reachable through the public event field, and every setter call on its instance is preceded by
 * copyOnWrite on the builder.
 */
package app.core;

import java.time.Instant;

public final class EventRecordBuilder {
    public final TileEventBuilder event;

    public EventRecordBuilder(int tileId, int eventType) {
        TileEventBuilder newBuilder = TileEvent.newBuilder();
        this.event = newBuilder;
        newBuilder.copyOnWrite();
        TileEvent.setTileId((TileEvent) newBuilder.instance, tileId);
        long epochMilli = Instant.now().toEpochMilli();
        newBuilder.copyOnWrite();
        TileEvent.setTimestampEpochMillis((TileEvent) newBuilder.instance, epochMilli);
        if (eventType == 1) {
            EnterEvent enterEvent = (EnterEvent) EnterEvent.newBuilder().build();
            newBuilder.copyOnWrite();
            TileEvent.setEnter((TileEvent) newBuilder.instance, enterEvent);
        } else {
            // Type 1 selects enter and type 2 selects leave; any other value goes to the failure
            // call with the type in the message.
            if (eventType != 2) {
                CoroutineErrors.fail(StringFormatter.concatInt(eventType, "Event type not supported: "));
                throw null;
            }
            LeaveEvent leaveEvent = (LeaveEvent) LeaveEvent.newBuilder().build();
            newBuilder.copyOnWrite();
            TileEvent.setLeave((TileEvent) newBuilder.instance, leaveEvent);
        }
    }
}
