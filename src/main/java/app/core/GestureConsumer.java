/*
 * Passes each gesture to callback as just the stored gestureId; the event is cast to GestureEvent
 * but not passed on, and both fields must be set before accept runs.
 */
package app.core;

import com.google.wear.input.GestureEvent;

import java.util.function.Consumer;

public final class GestureConsumer implements Consumer
{
    public ActionHandler callback;
    public int gestureId;
    
    @Override
    public final void accept(final Object o) {
        final ActionHandler callback = this.callback;
        final int gestureId = this.gestureId;
        final GestureEvent event = (GestureEvent) o;
        callback.invoke(gestureId);
    }
}
