/*
 * Holds a newly created state record and a click handler built with a fixed integer argument.
 */
package app.core;

public final class StateHolder2 {
    public final StateRecord record;
    public final OnClickHandler clickHandler;

    public StateHolder2() {
        this.record = StateRecords.create();
        this.clickHandler = new OnClickHandler(-156449821);
    }
}
