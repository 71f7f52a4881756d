package app.core;

/**
 * Four states declared as HIDING, HIDDEN, SHOWING, SHOWN; this order fixes their ordinals as 0 to
 * 3.
 */
public enum VisibilityState {
	HIDING,
	HIDDEN,
	SHOWING,
	SHOWN;

	VisibilityState() {
	}

}
