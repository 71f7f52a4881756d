/*
 * Models one axis of a constraint-layout widget as a small dependency graph: a dimension node plus
 * start and end anchor nodes. Each node lists what it depends on in targets and what depends on it
 * in dependents, and connect and connectAnchors wire those links both ways. getTargetAnchor maps a
 * widget anchor to the matching node on the other widget. Once both target anchors are resolved,
 * resolveDimension fixes the size by dimensionMode and places the anchors by bias.
 */
package app.core;

public abstract class WidgetDimension implements Observer2 {
    /**
     * Read by resolveDimension only for MATCH_CONSTRAINT runs: 0 fills the available space, 1
     * takes the smaller of the wrap size and that space, 2 scales the chain head's size, and 3
     * follows the widget's dimension ratio.
     */
    public int dimensionMode;
    public RunCluster baseline;
    public SizeBehaviour behavior;
    public final DimensionNode dimension = new DimensionNode(this);
    public int wrapValue = 0;
    public boolean resolved = false;
    public final AnchorNode startAnchor = new AnchorNode(this);
    public final AnchorNode endAnchor = new AnchorNode(this);
    public int resolutionState = 1;
    public LayoutWidget parentWidget;

    public abstract void applyConstraints();

    public abstract void resetState();

    public abstract void updateDimension();

    public abstract boolean isDependent();

    public WidgetDimension(LayoutWidget parentWidget) {
        this.parentWidget = parentWidget;
    }

    /**
     * node lists target and this run's dimension as targets, while target and reference record
     * node as a dependent, so a change in either can reach it; offset and reference are stored on
     * node.
     */
    public final void connectAnchors(AnchorNode node, AnchorNode target, int offset, DimensionNode reference) {
        node.targets.add(target);
        node.targets.add(this.dimension);
        node.offset = offset;
        node.reference = reference;
        target.dependents.add(node);
        reference.dependents.add(node);
    }

    public static void connect(AnchorNode node, AnchorNode target, int margin) {
        node.targets.add(target);
        node.margin = margin;
        target.dependents.add(node);
    }

    public static AnchorNode getTargetAnchor(WidgetAnchor anchor) {
        WidgetAnchor target = anchor.target;
        if (target == null) {
            return null;
        }
        LayoutWidget owner = target.owner;
        // Side ordinals 1 to 4 pick the owner's horizontal or vertical start or end node, and 5
        // picks the vertical baseline node. Any other ordinal, including 0, gives null.
        int ordinal = target.side.ordinal();
        if (ordinal == 1) {
            return owner.horizontal.startAnchor;
        }
        if (ordinal == 2) {
            return owner.vertical.startAnchor;
        }
        if (ordinal == 3) {
            return owner.horizontal.endAnchor;
        }
        if (ordinal == 4) {
            return owner.vertical.endAnchor;
        }
        if (ordinal != 5) {
            return null;
        }
        return owner.vertical.baselineAnchor;
    }

    public static AnchorNode getTargetAnchorForSide(WidgetAnchor anchor, int orientation) {
        WidgetDimension run;
        WidgetAnchor target = anchor.target;
        if (target == null) {
            return null;
        }
        LayoutWidget owner = target.owner;
        // Orientation 0 picks the horizontal run and anything else the vertical one. Ordinals 1
        // and 2 then give its start node, 3 and 4 give its end node, and the rest give null.
        if (orientation == 0) {
            run = owner.horizontal;
        } else {
            run = owner.vertical;
        }
        int ordinal = target.side.ordinal();
        if (ordinal != 1 && ordinal != 2) {
            if (ordinal != 3 && ordinal != 4) {
                return null;
            }
            return run.endAnchor;
        }
        return run.startAnchor;
    }

    public final void resolveDimension(WidgetAnchor startSource, WidgetAnchor endSource, int orientation) {
        // Both sources need targets, since the returned nodes are dereferenced without a null
        // check; nothing is set until both are resolved.
        AnchorNode targetAnchor = getTargetAnchor(startSource);
        AnchorNode targetAnchor2 = getTargetAnchor(endSource);
        if (targetAnchor.resolved) {
            if (targetAnchor2.resolved) {
                // For example, targets at 0 and 200 with margins of 10 each give start 10, end 190
                // and 180 of available space.
                int start = targetAnchor.value + startSource.getMargin();
                int end = targetAnchor2.value - endSource.getMargin();
                int available = end - start;
                DimensionNode dimensionNode = this.dimension;
                if (!dimensionNode.resolved && this.behavior == SizeBehaviour.MATCH_CONSTRAINT) {
                    int mode = this.dimensionMode;
                    if (mode != 0) {
                        if (mode != 1) {
                            if (mode != 2) {
                                if (mode == 3) {
                                    LayoutWidget widget = this.parentWidget;
                                    WidgetDimension horizontal = widget.horizontal;
                                    WidgetDimension vertical;
                                    // The ratio is skipped when both axes use ratio mode;
                                    // otherwise the other axis's resolved size drives this one.
                                    // For example, width 160 and ratio 2 give height (int)(160 / 2
                                    // + 0.5) = 80, and on the horizontal axis height 80 gives
                                    // width 160.
                                    if (horizontal.behavior != SizeBehaviour.MATCH_CONSTRAINT || horizontal.dimensionMode != 3
                                            || (vertical = widget.vertical).behavior != SizeBehaviour.MATCH_CONSTRAINT
                                            || vertical.dimensionMode != 3) {
                                        DimensionNode otherDimension = (orientation == 0 ? widget.vertical : horizontal).dimension;
                                        if (otherDimension.resolved) {
                                            float ratio = widget.dimensionRatio;
                                            int otherValue = otherDimension.value;
                                            dimensionNode.setValue(orientation == 1
                                                    ? (int) (otherValue / ratio + 0.5f)
                                                    : (int) (ratio * otherValue + 0.5f));
                                        }
                                    }
                                }
                            } else {
                                LayoutWidget widget = this.parentWidget;
                                LayoutWidget chainHead = widget.chainHead;
                                if (chainHead != null) {
                                    DimensionNode headDimension = (orientation == 0 ? chainHead.horizontal : chainHead.vertical).dimension;
                                    if (headDimension.resolved) {
                                        // Takes a percent of the chain head's size on this axis,
                                        // rounded half up; for example, 400 × 0.25 gives 100
                                        // before clamping.
                                        float percent = orientation == 0 ? widget.horizontalRatio : widget.verticalRatio;
                                        dimensionNode.setValue(clampDimension((int) (headDimension.value * percent + 0.5f), orientation));
                                    }
                                }
                            }
                        } else {
                            dimensionNode.setValue(Math.min(clampDimension(dimensionNode.wrapDimension, orientation), available));
                        }
                    } else {
                        dimensionNode.setValue(clampDimension(available, orientation));
                    }
                }
                if (dimensionNode.resolved) {
                    int size = dimensionNode.value;
                    // A size equal to the space pins the anchors to start and end, and any other
                    // size is placed by bias. For example, size 100 between 10 and 190 at bias 0.5
                    // gives start (int)(80 × 0.5 + 10.5) = 50 and end 150.
                    if (size == available) {
                        this.startAnchor.setValue(start);
                        this.endAnchor.setValue(end);
                        return;
                    }
                    float bias = orientation == 0 ? this.parentWidget.horizontalCenterBias : this.parentWidget.verticalCenterBias;
                    // When both sides point at the same anchor, the margins are dropped and bias
                    // is forced to 0.5, centring the size on that anchor.
                    if (targetAnchor == targetAnchor2) {
                        start = targetAnchor.value;
                        end = targetAnchor2.value;
                        bias = 0.5f;
                    }
                    this.startAnchor.setValue((int) ((end - start - size) * bias + (start + 0.5f)));
                    this.endAnchor.setValue(this.startAnchor.value + dimensionNode.value);
                }
            }
        }
    }

    public final int clampDimension(int value, int orientation) {
        LayoutWidget widget = this.parentWidget;
        // Orientation 0 uses the widget's width limits and any other orientation its height
        // limits. A max of zero or less counts as unset, so only the min applies; for example, min
        // 50 and value 30 give 50.
        if (orientation == 0) {
            int maxWidth = widget.maxWidth;
            int max = Math.max(widget.minWidth, value);
            if (maxWidth > 0) {
                max = Math.min(maxWidth, value);
            }
            if (max != value) {
                value = max;
            }
        } else {
            int maxHeight = widget.maxHeight;
            int max2 = Math.max(widget.minHeight, value);
            if (maxHeight > 0) {
                max2 = Math.min(maxHeight, value);
            }
            if (max2 != value) {
                value = max2;
            }
        }
        return value;
    }

    /**
     * Returns 0 until the dimension is resolved.
     */
    public long getResolvedSize() {
        DimensionNode dimension = this.dimension;
        if (dimension.resolved) {
            return dimension.value;
        }
        return 0L;
    }

    @Override
    public void onUpdate(Observer2 dependency) {
    }
}
