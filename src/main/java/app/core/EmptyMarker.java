/*
 * Marker implementation with no members, for use where an empty marker is needed.
 */
package app.core;

public class EmptyMarker implements Marker {
}
