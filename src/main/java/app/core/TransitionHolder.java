/*
 * Mutable holder for one transition's value, callback, scope, handle, sink and status flags.
 */
package app.core;

public final class TransitionHolder {
    public Object value;
    public Function2 callback;
    public SetVisitor scope;
    public boolean active;
    public boolean completed;
    public TransitionHandle handle;
    public TransitionSink sink;
    public boolean ready;
}
