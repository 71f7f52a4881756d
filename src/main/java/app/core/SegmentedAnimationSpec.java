/*
 * Builds one animation out of segments, each a pair of a start time and the AnimationSpec that
 * runs from that time. Value and velocity are delegated to the segment chosen by findSegment, with
 * play time made relative to that segment's start. The duration is the last segment's start plus
 * that spec's own duration. segments must be non-empty, since both the first and the last element
 * are read.
 */
package app.core;

import java.util.ArrayList;
import java.util.ListIterator;

public final class SegmentedAnimationSpec implements AnimationSpec {
    /**
     * Scanned from the end, so the start times are expected in ascending order for the match to be
     * the latest segment.
     */
    public ArrayList segments; // Pair(start time, AnimationSpec) entries

    @Override
    public final long getDuration(Tracker initialValue, Tracker targetValue, Tracker initialVelocity) {
        // Uses the last segment in list order; with segments at 0 and 300, the result is 300 plus
        // the second spec's duration.
        Pair lastSegment = (Pair) CollectionUtils.last(segments);
        long delay = ((Number) lastSegment.first).longValue();
        AnimationSpec spec = (AnimationSpec) lastSegment.second;
        return delay + spec.getDuration(initialValue, targetValue, initialVelocity);
    }

    @Override
    public final Tracker getValue(long playTimeNanos, Tracker initialValue, Tracker targetValue, Tracker initialVelocity) {
        Pair segment = findSegment(playTimeNanos);
        long delayTime = ((Number) segment.first).longValue();
        AnimationSpec spec = (AnimationSpec) segment.second;
        // Segments at 0 (A) and 300 (B) with a play time of 450 ask B for 150; a play time of 100
        // asks A for 100.
        return spec.getValue(playTimeNanos - delayTime, initialValue, targetValue, initialVelocity);
    }

    @Override
    public final Tracker getVelocity(long playTimeNanos, Tracker initialValue, Tracker targetValue, Tracker initialVelocity) {
        Pair segment = findSegment(playTimeNanos);
        long delayTime = ((Number) segment.first).longValue();
        AnimationSpec spec = (AnimationSpec) segment.second;
        return spec.getVelocity(playTimeNanos - delayTime, initialValue, targetValue, initialVelocity);
    }

    // Latest segment starting at or before the given time; the first segment otherwise.
    public final Pair findSegment(long playTimeNanos) {
        ArrayList list = this.segments;
        // The iterator starts past the last element, so previous() walks the list from its end.
        ListIterator iterator = list.listIterator(list.size());
        Pair match = null;
        while (true) {
            if (!iterator.hasPrevious()) {
                break;
            }
            Object element = iterator.previous();
            Pair pair = (Pair) element;
            long startTime = ((Number) pair.first).longValue();
            if (startTime <= playTimeNanos) {
                match = pair;
                break;
            }
        }
        if (match != null) {
            return match;
        }
        // Reached when every start time is later than the play time; the first segment then
        // receives a negative offset, such as -50 for a start of 100 and a time of 50.
        return (Pair) CollectionUtils.first(list);
    }
}
