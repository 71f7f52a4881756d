/*
 * Adds nothing to Observable; it only marks a type as this kind of Observable.
 */
package app.core;

public interface TypedMarker extends Observable {
}
