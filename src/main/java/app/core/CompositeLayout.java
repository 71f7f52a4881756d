/*
 * A ConstraintWidget that keeps child widgets in an array that doubles as needed. It can copy
 * another container's children through an old-to-new widget map and queue all children for a
 * solver pass before resolving each one.
 */
package app.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * A {@link ConstraintWidget} that can contain other widgets.
 */
public class CompositeLayout extends ConstraintWidget {

	/**
	 * Only the first childCount entries are live; slots past that may hold stale references.
	 */
	public ConstraintWidget[] children = new ConstraintWidget[4];

	public int childCount = 0;

	public void onReset() {}

	public final void addChild(final ConstraintWidget widget) {
		// Null and the container itself are ignored; duplicates are not checked.
		if (widget != null && widget != this) {
			if (this.childCount + 1 > this.children.length) {
				// Capacity doubles when full, for example 4 to 8 on the fifth child.
				this.children = Arrays.copyOf(this.children, this.children.length * 2);
			}
			this.children[this.childCount] = widget;
			this.childCount += 1;
		}
	}

	@Override
	public void copyFrom(final ConstraintWidget object, final HashMap map) {
		super.copyFrom(object, map);
		final CompositeLayout widgetContainer = (CompositeLayout) object;
		// The count is reset but old entries are not cleared. Children with no mapping come back
		// as null and are dropped by addChild.
		this.childCount = 0;
		for (int i = 0; i < widgetContainer.childCount; i += 1) {
			this.addChild((ConstraintWidget) map.get(widgetContainer.children[i]));
		}
	}

	/**
	 * The first loop puts every child in the shared pending list once, using a contains check. The
	 * second loop then resolves each child, so all children are pending before any is resolved.
	 */
	public final void addDependents(final int n, final ArrayList dst, final SolverState wrapMeasure) {
		int i;
		for (i = 0; i < this.childCount; i += 1) {
			final ConstraintWidget widget = this.children[i];
			final ArrayList contextMods = wrapMeasure.pending;
			if (!contextMods.contains(widget)) {
				contextMods.add(widget);
			}
		}
		for (i = 0; i < this.childCount; i += 1) {
			ConstraintSolverUtils.resolveRun(this.children[i], n, dst, wrapMeasure);
		}
	}
}
