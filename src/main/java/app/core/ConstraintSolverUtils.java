/*
 * Sorts constraint widgets into run groups per orientation (0 uses horizontalRunId, otherwise
 * verticalRunId), and tests whether a widget's dimensions count as unresolved. resolveRun finds or
 * creates the group for a widget. When the widget already belongs to another group, it merges a
 * passed-in group into that one. It then records the group id on the widget and hands the same
 * runs list and group to each anchor's collectRuns, so widgets reached through anchors join that
 * group. The runs list is changed in place: merged groups are removed from it and newly chosen
 * groups are appended.
 */
package app.core;

import java.util.ArrayList;

public class ConstraintSolverUtils {
    public ConstraintSolverUtils() {
    }

    /**
     * run may be null when no group is in progress; the result is the group the widget ends up in.
     */
    public static RunGroup resolveRun(ConstraintWidget widget, int orientation, ArrayList runs, RunGroup run) {
        int widgetRunId;
        if (orientation == 0) {
            widgetRunId = widget.horizontalRunId;
        } else {
            widgetRunId = widget.verticalRunId;
        }

        // Three cases: the widget is unassigned (-1) and falls through; its id equals run's id and
        // run is returned at once; or it belongs to another group, which is searched for in runs
        // by id.
        if (widgetRunId == -1 || run != null && widgetRunId == run.id) {
            if (widgetRunId != -1) {
                return run;
            }
        } else {
            for (int i = 0; i < runs.size(); ++i) {
                RunGroup candidate = (RunGroup) runs.get(i);
                if (candidate.id == widgetRunId) {
                    // The incoming run is handed over to the widget's existing group with moveTo
                    // and dropped from runs, so the existing group is used from here on.
                    if (run != null) {
                        run.moveTo(orientation, candidate);
                        ((ArrayList) runs).remove(run);
                    }

                    run = candidate;
                    break;
                }
            }
        }

        // Reached when the widget was unassigned and no run was passed, or when its id matched no
        // group in runs.
        if (run == null) {
            if (widget instanceof CompositeLayout) {
                CompositeLayout container = (CompositeLayout) widget;
                int childRunId = -1;
                int childIndex = 0;

                // For a composite, the first child in children order that already has an id in
                // this orientation supplies the id to look up. If no child has one, widgetRunId
                // ends as -1 and the lookup below is skipped.
                while (true) {
                    if (childIndex >= container.childCount) {
                        widgetRunId = childRunId;
                        break;
                    }

                    ConstraintWidget child = container.children[childIndex];
                    if (orientation == 0) {
                        childRunId = child.horizontalRunId;
                        if (childRunId != -1) {
                            widgetRunId = childRunId;
                            break;
                        }
                    }

                    if (orientation == 1) {
                        childRunId = child.verticalRunId;
                        if (childRunId != -1) {
                            widgetRunId = childRunId;
                            break;
                        }
                    }

                    ++childIndex;
                }

                if (widgetRunId != -1) {
                    int j = 0;

                    while (true) {
                        if (j >= runs.size()) {
                            break;
                        }

                        final RunGroup candidate = (RunGroup) runs.get(j);
                        if (candidate.id == widgetRunId) {
                            run = candidate;
                            break;
                        }

                        ++j;
                    }
                }
            }

            // Neither the widget nor any child led to a group, so a new group for this orientation
            // is started.
            if (run == null) {
                run = new RunGroup(orientation);
            }

            ((ArrayList) runs).add(run);
        }

        // A widget reached a second time through connected anchors is not added or walked again.
        if (run.widgets.contains(widget)) {
            return run;
        } else {
            run.widgets.add(widget);
            if (widget instanceof Guideline) {
                Guideline guideline = (Guideline) widget;
                // A guideline links across axes: for orientation 0 its anchor collects in
                // orientation 1, and any other orientation maps to 0.
                int anchorOrientation = guideline.orientation == 0 ? 1 : 0;
                WidgetLayout helper = guideline.anchor;
                helper.collectRuns(anchorOrientation, (ArrayList) runs, (RunGroup) run);
            }

            widgetRunId = run.id;
            // Horizontal runs follow the left and right anchors, and vertical runs follow top,
            // bottom and baseline; center is followed in both cases.
            if (orientation == 0) {
                widget.horizontalRunId = widgetRunId;
                widget.left.collectRuns(orientation, (ArrayList) runs, run);
                widget.right.collectRuns(orientation, (ArrayList) runs, run);
            } else {
                widget.verticalRunId = widgetRunId;
                widget.top.collectRuns(orientation, (ArrayList) runs, run);
                widget.bottom.collectRuns(orientation, (ArrayList) runs, run);
                widget.baseline.collectRuns(orientation, (ArrayList) runs, run);
            }

            widget.center.collectRuns(orientation, (ArrayList) runs, run);
            return (RunGroup) run;
        }
    }

    /**
     * True when either axis counts as unresolved. That is the case for FIXED or WRAP_CONTENT, and
     * for MATCH_PARENT only when the parent on that axis is not WRAP_CONTENT. Example: width
     * MATCH_PARENT under a WRAP_CONTENT parent, with a height that is none of the three behaviors,
     * gives false.
     */
    public static boolean hasUnresolvedDimension(DimensionBehavior parentHorizontal, DimensionBehavior parentVertical, DimensionBehavior widthBehavior, DimensionBehavior heightBehavior) {
        boolean unresolvedWidth = widthBehavior == DimensionBehavior.FIXED
                || widthBehavior == DimensionBehavior.WRAP_CONTENT
                || (widthBehavior == DimensionBehavior.MATCH_PARENT && parentHorizontal != DimensionBehavior.WRAP_CONTENT);
        boolean unresolvedHeight = heightBehavior == DimensionBehavior.FIXED
                || heightBehavior == DimensionBehavior.WRAP_CONTENT
                || (heightBehavior == DimensionBehavior.MATCH_PARENT && parentVertical != DimensionBehavior.WRAP_CONTENT);

        return unresolvedWidth || unresolvedHeight;
    }
}
