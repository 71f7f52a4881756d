/*
 * Observable that is handed an Event through onSnapshotChanged.
 */
package app.core;

public interface StateListener extends Observable {

    public void onSnapshotChanged(Event event);

}
