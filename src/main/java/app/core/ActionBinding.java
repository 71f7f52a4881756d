/*
 * Holds a binding's count, index, map and two callbacks in public fields and reports them through
 * BindingSpec; getInitializer hands back onEnter, and run passes the snapshot's current value to
 * onExit.
 */
package app.core;

import java.util.Map;

public final class ActionBinding implements BindingSpec {
    public int count;
    public ActionSnapshot snapshot;
    public int index;
    public Function1 onEnter;
    public Map map;
    public Function1 onExit;

    @Override
    public final int getCount() {
        return count;
    }

    @Override
    public final int getIndex() {
        return index;
    }

    @Override
    public final Map getMap() {
        return map;
    }

    @Override
    public final Function1 getInitializer() {
        return onEnter;
    }

    @Override
    public final void run() {
        onExit.invoke(snapshot.value);
    }
}
