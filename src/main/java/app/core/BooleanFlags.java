package app.core;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class BooleanFlags {
	// Bits set in defaults replace the matching argument with its default value.
	public BooleanFlags(boolean first, boolean second, boolean third, int defaults,
	                    DefaultConstructorMarker marker) {
		// A default for the third argument takes the resolved second value, not false.
		this((defaults & 1) != 0 ? false : first, (defaults & 2) != 0 ? false : second,
				(defaults & 4) != 0 ? ((defaults & 2) != 0 ? false : second) : third);
	}

	public BooleanFlags(boolean first, boolean second, boolean third) {
	}

	public BooleanFlags() {
		// Defaults mask 7 resets all three flags to false.
		this(false, false, false, 7, null);
	}
}
