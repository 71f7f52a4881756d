/*
 * Mutable button node state made of an init state and active and handled flags.
 */
package app.core;

public final class ButtonState extends StateNode {
    public InitState initState;
    public boolean active;
    public boolean handled;

    public ButtonState(InitState initState, boolean active, boolean handled, int mask, DefaultArgsMarker defaultArgsMarker) {
        // Each set mask bit (1, 2, 4) swaps initState, active or handled for its default; mask 7,
        // as passed by the no-argument constructor, defaults all three.
        this((mask & 1) != 0 ? InitState.NotInitialized : initState, (mask & 2) != 0 ? false : active, (mask & 4) != 0 ? false : handled);
    }

    public ButtonState(InitState initState, boolean active, boolean handled) {
        this.initState = initState;
        this.active = active;
        this.handled = handled;
    }

    public ButtonState() {
        this(null, false, false, 7, null);
    }
}
