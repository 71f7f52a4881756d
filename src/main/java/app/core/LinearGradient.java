/*
 * Builds the text form of a linear gradient read from GradientSpec: each color stop is wrapped for
 * display, and each of the four coordinates is shown through ConstraintsHelper.wrap when set, or
 * as null when not.
 */
package app.core;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.Collections;

public final class LinearGradient implements GradientInfo {

    public GradientSpec data;

    @Override
    public final String toString() {
        Object endY = null;
        GradientSpec spec = this.data;
        StringBuilder builder = new StringBuilder("LinearGradient{colorStops=");
        ArrayList stops = new ArrayList<>();
        for (ColorStopProto stopProto : (Iterable<ColorStopProto>) spec.getColorStops()) {
            ValueWrapper stop = new ValueWrapper(21, false);
            stop.value = stopProto;
            // The fence orders the write of the stop into the wrapper before the wrapper is added
            // to the list.
            VarHandle.storeStoreFence();
            stops.add(stop);
        }
        // The stops are printed through an unmodifiable view of the list.
        StringBuilder result = builder.append(Collections.unmodifiableList(stops)).append(", startX=");
        Object startX;
        if (spec.hasStartX()) {
            startX = ConstraintsHelper.wrap(spec.getStartX());
        } else {
            startX = null;
        }

        result = result.append(startX).append(", startY=");
        Object startY;
        if (spec.hasStartY()) {
            startY = ConstraintsHelper.wrap(spec.getStartY());
        } else {
            startY = null;
        }

        result = result.append(startY).append(", endX=");
        Object endX;
        if (spec.hasEndX()) {
            endX = ConstraintsHelper.wrap(spec.getEndX());
        } else {
            endX = null;
        }

        result = result.append(endX).append(", endY=");
        if (spec.hasEndY()) {
            endY = ConstraintsHelper.wrap(spec.getEndY());
        }

        // Example: a spec with no stops and only startX set prints LinearGradient{colorStops=[],
        // startX=..., startY=null, endX=null, endY=null}.
        return result.append(endY).append("}").toString();
    }
}
