/*
 * Describes a time space nested in a parent: it converts parent time to local time and local time
 * to milliseconds or frames, and measures offset, distance and delta against another source.
 */
package app.core;

public interface TimelineSource {
    long getTimeOffset();

    TimelineSource getParentSpace();

    boolean isValid();

    ResultValue getIntersection(TimelineSource parent, boolean strict);

    long toLocalTime(long parentTime);

    long toMillis(long localTime);

    long toFrames(long localTime);

    long getDistance(TimelineSource other, long timeMs);

    long getDelta(TimelineSource other, long timeMs);
}
