/*
 * Builds a dependency graph for a root container's children, groups linked nodes into chains, and
 * measures every widget whose size can be settled without the rest of the graph. solveSystem
 * rebuilds widgetList from the root's two dimensions and each child's runs or dimensions, resets
 * and updates them, then regroups nodes into chains through addChainMembers and collectChain.
 * resolveDimensions and resolveDependentSizes walk the children and measure through
 * applyWidgetMeasure, which reuses one MeasureRequest for every call, so measurer must be assigned
 * first or the call throws. computeOffset reads the chains built by solveSystem to find the
 * largest extent along one axis.
 */
package app.core;

import java.util.ArrayList;
import java.util.HashSet;

public class ConstraintSolver {
    /**
     * Starts true and is cleared only at the end of solveSystem, once widgetList and chains have
     * been rebuilt.
     */
    public boolean isChanged = true;
    public boolean isValid = true;
    /**
     * Every WidgetDimension built by solveSystem; it is cleared at the start of each call, so
     * nothing from an earlier pass survives.
     */
    public final ArrayList widgetList = new ArrayList<>();
    public Measurer2 measurer;
    /**
     * One request object shared by all applyWidgetMeasure calls; each call overwrites the four
     * inputs before reading the measured outputs back, so no value is kept per widget.
     */
    public final MeasureSupport.MeasureRequest measureResult;
    /**
     * Chains collected by solveSystem and read by computeOffset; rebuilt from empty on each
     * solveSystem call.
     */
    public final ArrayList chains;
    public final ConstraintWidgetContainer container;
    public final ConstraintWidgetContainer rootLayout;

    /**
     * container and rootLayout end up as the same object; measurer stays null until a caller
     * assigns it.
     */
    public ConstraintSolver(ConstraintWidgetContainer rootWidget) {
        new ArrayList<>();
        measurer = null;
        measureResult = new MeasureSupport.MeasureRequest();
        chains = new ArrayList<>();
        container = rootWidget;
        rootLayout = rootWidget;
    }

    /**
     * Depth-first walk that puts a node's widget, and every widget reachable from it through start
     * and end targets and references, into one ChainRun. With orientation 1 (the vertical axis, as
     * solveSystem passes it) a Barrier's baseline links are followed too. A widget whose chain is
     * already set ends the walk, so cycles terminate and each widget joins at most one chain. With
     * chain null a new ChainRun is started with this widget as firstWidget and appended to chains.
     * Every recursive call passes that same chain down.
     */
    public final void collectChain(DependencyNode node, int orientation, ArrayList chains, ChainRun chain) {
        WidgetDimension widget = node.widget;
        // A non-null chain acts as the visited mark for this walk.
        if (widget.chain != null) {
            return;
        }
        ConstraintWidgetContainer parent = container;
        // The root's own dimensions are compared by identity and are never placed in a chain.
        if (widget == parent.horizontalDimension || widget == parent.verticalDimension) {
            return;
        }
        if (chain == null) {
            chain = new ChainRun();
            chain.firstWidget = null;
            chain.widgets = new ArrayList<>();
            chain.firstWidget = widget;
            chains.add(chain);
        }
        // The mark is set before recursing, so a link that leads back to this widget returns at
        // once.
        widget.chain = chain;
        chain.widgets.add(widget);
        ArrayList startTargets = widget.startAnchor.targets;
        int length = startTargets.size();
        for (int i4 = 0; i4 < length; i4++) {
            // Targets that are not DependencyNode instances are skipped here.
            Observer2 child = (Observer2) startTargets.get(i4);
            if (child instanceof DependencyNode) {
                collectChain((DependencyNode) child, orientation, chains, chain);
            }
        }
        ArrayList endTargets = widget.endAnchor.targets;
        int size2 = endTargets.size();
        for (int i5 = 0; i5 < size2; i5++) {
            Observer2 child = (Observer2) endTargets.get(i5);
            if (child instanceof DependencyNode) {
                collectChain((DependencyNode) child, orientation, chains, chain);
            }
        }
        if (orientation == 1 && widget instanceof Barrier) {
            ArrayList baselineTargets = ((Barrier) widget).baseline.targets;
            int size3 = baselineTargets.size();
            for (int i6 = 0; i6 < size3; i6++) {
                Observer2 child = (Observer2) baselineTargets.get(i6);
                if (child instanceof DependencyNode) {
                    collectChain((DependencyNode) child, orientation, chains, chain);
                }
            }
        }
        // References are cast straight to DependencyNode, unlike targets, so these lists must hold
        // only DependencyNode entries.
        ArrayList startReferences = widget.startAnchor.references;
        int size4 = startReferences.size();
        for (int i7 = 0; i7 < size4; i7++) {
            collectChain((DependencyNode) startReferences.get(i7), orientation, chains, chain);
        }
        ArrayList endReferences = widget.endAnchor.references;
        int size5 = endReferences.size();
        for (int i8 = 0; i8 < size5; i8++) {
            collectChain((DependencyNode) endReferences.get(i8), orientation, chains, chain);
        }
        if (orientation == 1 && widget instanceof Barrier) {
            ArrayList baselineReferences = ((Barrier) widget).baseline.references;
            int size6 = baselineReferences.size();
            for (int i9 = 0; i9 < size6; i9++) {
                collectChain((DependencyNode) baselineReferences.get(i9), orientation, chains, chain);
            }
        }
    }

    /**
     * First sizing pass over the container's children. It settles each axis's match mode from
     * weight and ratio, then measures and resolves both dimension nodes for any widget whose size
     * needs nothing from the rest of the graph, setting resolved. Widgets measured only
     * provisionally get a fixedValue and stay unresolved, and widgets whose size hangs on the
     * parent or on anchors are left for resolveDependentSizes. Every measurement goes through
     * applyWidgetMeasure.
     */
    public final void resolveDimensions(ConstraintWidgetContainer container) {
        ArrayList children = container.children;
        int size = children.size();
        for (int i = 0; i < size; i++) {
            ConstraintWidget constraintWidget = (ConstraintWidget) children.get(i);
            DimensionBehaviour[] dimensionBehaviourArr = constraintWidget.dimensionBehaviours;
            ConstraintAnchor[] anchorArr = constraintWidget.anchors;
            ConstraintAnchor bottomAnchor = constraintWidget.bottomAnchor;
            ConstraintAnchor topAnchor = constraintWidget.topAnchor;
            ConstraintAnchor rightAnchor = constraintWidget.rightAnchor;
            ConstraintAnchor leftAnchor = constraintWidget.leftAnchor;
            DimensionBehaviour horizontal = dimensionBehaviourArr[0];
            DimensionBehaviour vertical = dimensionBehaviourArr[1];
            // Widgets with visibility 8 are marked resolved without being measured.
            if (constraintWidget.visibility == 8) {
                constraintWidget.resolved = true;
                continue;
            }
            float horizontalWeight = constraintWidget.horizontalWeight;
            DimensionBehaviour matchConstraint = DimensionBehaviour.MATCH_CONSTRAINT;
            // A weight below 1 on a match-constraint axis selects mode 2, which later sizes that
            // axis as weight times the container's size; with weight 0.5 and container width 400,
            // the widget gets (int)(0.5 * 400 + 0.5) = 200.
            if (horizontalWeight < 1.0f && horizontal == matchConstraint) {
                constraintWidget.horizontalMatchMode = 2;
            }
            float verticalWeight = constraintWidget.verticalWeight;
            if (verticalWeight < 1.0f && vertical == matchConstraint) {
                constraintWidget.verticalMatchMode = 2;
            }
            DimensionBehaviour wrapContent = DimensionBehaviour.WRAP_CONTENT;
            DimensionBehaviour fixed = DimensionBehaviour.FIXED;
            // A positive ratio picks mode 3 on the match-constraint axis when the other axis wraps
            // or is fixed; when both axes are match-constraint, only axes still at mode 0 switch
            // to 3.
            if (constraintWidget.dimensionRatio > 0.0f) {
                if (horizontal == matchConstraint && (vertical == wrapContent || vertical == fixed)) {
                    constraintWidget.horizontalMatchMode = 3;
                } else if (vertical == matchConstraint && (horizontal == wrapContent || horizontal == fixed)) {
                    constraintWidget.verticalMatchMode = 3;
                } else if (horizontal == matchConstraint && vertical == matchConstraint) {
                    if (constraintWidget.horizontalMatchMode == 0) {
                        constraintWidget.horizontalMatchMode = 3;
                    }
                    if (constraintWidget.verticalMatchMode == 0) {
                        constraintWidget.verticalMatchMode = 3;
                    }
                }
            }
            // Mode 1 on an axis missing either of its two anchor targets is treated as wrap
            // content for this pass; only the local value and the dimension's behavior change, not
            // the widget's dimensionBehaviours array.
            if (horizontal == matchConstraint && constraintWidget.horizontalMatchMode == 1 && (leftAnchor.target == null || rightAnchor.target == null)) {
                horizontal = wrapContent;
            }
            if (vertical == matchConstraint && constraintWidget.verticalMatchMode == 1 && (topAnchor.target == null || bottomAnchor.target == null)) {
                vertical = wrapContent;
            }
            constraintWidget.horizontalDimension.behavior = horizontal;
            // The modes are captured after the weight and ratio adjustments above, so the branches
            // below see the updated values.
            int horizontalMode = constraintWidget.horizontalMatchMode;
            constraintWidget.horizontalDimension.dimensionMode = horizontalMode;
            constraintWidget.verticalDimension.behavior = vertical;
            int verticalMode = constraintWidget.verticalMatchMode;
            constraintWidget.verticalDimension.dimensionMode = verticalMode;
            DimensionBehaviour matchParent = DimensionBehaviour.MATCH_PARENT;
            // True when at least one axis has a behaviour other than MATCH_PARENT, FIXED or
            // WRAP_CONTENT; otherwise both axes are measurable directly in the final branch.
            if (horizontal != matchParent && horizontal != fixed && horizontal != wrapContent
                    || vertical != matchParent && vertical != fixed && vertical != wrapContent) {
                if (horizontal == matchConstraint && (vertical == wrapContent || vertical == fixed)) {
                    // With a wrapping height, a first measure finds that height. Width is then
                    // height times ratio, rounded: height 100 and ratio 1.5 give (int)(150 + 0.5)
                    // = 150.
                    if (horizontalMode == 3) {
                        if (vertical == wrapContent) {
                            applyWidgetMeasure(constraintWidget, wrapContent, 0, wrapContent, 0);
                        }
                        int height = constraintWidget.getHeight();
                        applyWidgetMeasure(constraintWidget, fixed, (int) (height * constraintWidget.dimensionRatio + 0.5f), fixed, height);
                        constraintWidget.horizontalDimension.dimension.resolve(constraintWidget.getWidth());
                        constraintWidget.verticalDimension.dimension.resolve(constraintWidget.getHeight());
                        constraintWidget.resolved = true;
                        continue;
                    }
                    // The wrap width is stored only as fixedValue, and the widget stays unresolved
                    // for later passes.
                    if (horizontalMode == 1) {
                        applyWidgetMeasure(constraintWidget, wrapContent, 0, vertical, 0);
                        constraintWidget.horizontalDimension.dimension.fixedValue = constraintWidget.getWidth();
                        continue;
                    }
                    if (horizontalMode == 2) {
                        DimensionBehaviour parentHorizontal = container.dimensionBehaviours[0];
                        // Mode 2 resolves only when the parent's horizontal size is fixed or
                        // match-parent; otherwise control falls through to the vertical checks and
                        // the widget stays unresolved.
                        if (parentHorizontal == fixed || parentHorizontal == matchParent) {
                            applyWidgetMeasure(constraintWidget, fixed, (int) (horizontalWeight * container.getWidth() + 0.5f), vertical, constraintWidget.getHeight());
                            constraintWidget.horizontalDimension.dimension.resolve(constraintWidget.getWidth());
                            constraintWidget.verticalDimension.dimension.resolve(constraintWidget.getHeight());
                            constraintWidget.resolved = true;
                            continue;
                        }
                    } else if (anchorArr[0].target == null || anchorArr[1].target == null) {
                        applyWidgetMeasure(constraintWidget, wrapContent, 0, vertical, 0);
                        constraintWidget.horizontalDimension.dimension.resolve(constraintWidget.getWidth());
                        constraintWidget.verticalDimension.dimension.resolve(constraintWidget.getHeight());
                        constraintWidget.resolved = true;
                        continue;
                    }
                }
                if (vertical == matchConstraint && (horizontal == wrapContent || horizontal == fixed)) {
                    if (verticalMode == 3) {
                        if (horizontal == wrapContent) {
                            applyWidgetMeasure(constraintWidget, wrapContent, 0, wrapContent, 0);
                        }
                        int width = constraintWidget.getWidth();
                        float f = constraintWidget.dimensionRatio;
                        // A ratio side of -1 inverts the ratio: width 200 and ratio 2 give height
                        // (int)(200 * 0.5 + 0.5) = 100, or 400 for any other side.
                        if (constraintWidget.dimensionRatioSide == -1) {
                            f = 1.0f / f;
                        }
                        applyWidgetMeasure(constraintWidget, fixed, width, fixed, (int) (width * f + 0.5f));
                        constraintWidget.horizontalDimension.dimension.resolve(constraintWidget.getWidth());
                        constraintWidget.verticalDimension.dimension.resolve(constraintWidget.getHeight());
                        constraintWidget.resolved = true;
                        continue;
                    }
                    // Mirrors the horizontal mode-1 case: height is kept as fixedValue and the
                    // widget stays unresolved.
                    if (verticalMode == 1) {
                        applyWidgetMeasure(constraintWidget, horizontal, 0, wrapContent, 0);
                        constraintWidget.verticalDimension.dimension.fixedValue = constraintWidget.getHeight();
                        continue;
                    }
                    if (verticalMode == 2) {
                        DimensionBehaviour parentVertical = container.dimensionBehaviours[1];
                        // Resolves only under a fixed or match-parent parent height, as on the
                        // horizontal axis.
                        if (parentVertical == fixed || parentVertical == matchParent) {
                            applyWidgetMeasure(constraintWidget, horizontal, constraintWidget.getWidth(), fixed, (int) (verticalWeight * container.getHeight() + 0.5f));
                            constraintWidget.horizontalDimension.dimension.resolve(constraintWidget.getWidth());
                            constraintWidget.verticalDimension.dimension.resolve(constraintWidget.getHeight());
                            constraintWidget.resolved = true;
                            continue;
                        }
                    } else if (anchorArr[2].target == null || anchorArr[3].target == null) {
                        applyWidgetMeasure(constraintWidget, wrapContent, 0, vertical, 0);
                        constraintWidget.horizontalDimension.dimension.resolve(constraintWidget.getWidth());
                        constraintWidget.verticalDimension.dimension.resolve(constraintWidget.getHeight());
                        constraintWidget.resolved = true;
                        continue;
                    }
                }
                if (horizontal == matchConstraint && vertical == matchConstraint) {
                    // Both axes match-constraint: if neither is mode 1, the widget resolves only
                    // when both use mode 2 and the parent is fixed on both axes; otherwise it
                    // stays for later passes.
                    if (horizontalMode != 1 && verticalMode != 1) {
                        if (verticalMode == 2 && horizontalMode == 2) {
                            DimensionBehaviour[] parentBehaviours = container.dimensionBehaviours;
                            if (parentBehaviours[0] == fixed && parentBehaviours[1] == fixed) {
                                applyWidgetMeasure(constraintWidget, fixed, (int) (horizontalWeight * container.getWidth() + 0.5f), fixed, (int) (verticalWeight * container.getHeight() + 0.5f));
                                constraintWidget.horizontalDimension.dimension.resolve(constraintWidget.getWidth());
                                constraintWidget.verticalDimension.dimension.resolve(constraintWidget.getHeight());
                                constraintWidget.resolved = true;
                            }
                        }
                    } else {
                        // At least one axis is mode 1, so both sides are measured as wrap content
                        // and kept only as fixedValue, unresolved.
                        applyWidgetMeasure(constraintWidget, wrapContent, 0, wrapContent, 0);
                        constraintWidget.horizontalDimension.dimension.fixedValue = constraintWidget.getWidth();
                        constraintWidget.verticalDimension.dimension.fixedValue = constraintWidget.getHeight();
                    }
                }
            } else {
                // Both axes are directly measurable. Match-parent becomes fixed at the container
                // size minus both margins: container width 500 with margins 16 and 24 gives 460.
                int width = constraintWidget.getWidth();
                if (horizontal == matchParent) {
                    width = container.getWidth() - leftAnchor.margin - rightAnchor.margin;
                    horizontal = fixed;
                }
                int height = constraintWidget.getHeight();
                if (vertical == matchParent) {
                    height = container.getHeight() - topAnchor.margin - bottomAnchor.margin;
                    vertical = fixed;
                }
                applyWidgetMeasure(constraintWidget, horizontal, width, vertical, height);
                constraintWidget.horizontalDimension.dimension.resolve(constraintWidget.getWidth());
                constraintWidget.verticalDimension.dimension.resolve(constraintWidget.getHeight());
                constraintWidget.resolved = true;
            }
        }
    }

    /**
     * Rebuilds widgetList and chains for the root layout. Guidelines add a fresh GuidelineRun.
     * Other children add either their cached WidgetRun or their plain dimension per axis, plus a
     * CompositeRun for CompositeLayout. All entries are reset, those not owned by the root are
     * updated, and chains are regrown from the root's horizontal then vertical dimension.
     */
    public final void solveSystem() {
        ArrayList arrayList = widgetList;
        arrayList.clear();
        ConstraintWidgetContainer constraintWidgetContainer = rootLayout;
        // The root's dimensions are reset and added first, so they always sit at indexes 0 and 1.
        constraintWidgetContainer.horizontalDimension.resetState();
        constraintWidgetContainer.verticalDimension.resetState();
        arrayList.add(constraintWidgetContainer.horizontalDimension);
        arrayList.add(constraintWidgetContainer.verticalDimension);
        ArrayList arrayList2 = constraintWidgetContainer.children;
        int size = arrayList2.size();
        HashSet hashSet = null;
        for (int i = 0; i < size; i++) {
            ConstraintWidget constraintWidget = (ConstraintWidget) arrayList2.get(i);
            // A guideline contributes only its new GuidelineRun; its own dimensions are reset but
            // not added to the list.
            if (constraintWidget instanceof Guideline) {
                Guideline guideline = (Guideline) constraintWidget;
                WidgetDimension run = new GuidelineRun(guideline);
                guideline.horizontalDimension.resetState();
                guideline.verticalDimension.resetState();
                run.orientation = guideline.orientation;
                arrayList.add(run);
                continue;
            }
            // The run is created lazily and reused across passes. The set makes a run appear once
            // even if it is reached twice.
            if (constraintWidget.hasHorizontalRun()) {
                if (constraintWidget.horizontalRun == null) {
                    constraintWidget.horizontalRun = new WidgetRun(constraintWidget, 0);
                }
                if (hashSet == null) {
                    hashSet = new HashSet<>();
                }
                hashSet.add(constraintWidget.horizontalRun);
            } else {
                arrayList.add(constraintWidget.horizontalDimension);
            }
            if (constraintWidget.hasVerticalRun()) {
                if (constraintWidget.verticalRun == null) {
                    constraintWidget.verticalRun = new WidgetRun(constraintWidget, 1);
                }
                if (hashSet == null) {
                    hashSet = new HashSet<>();
                }
                hashSet.add(constraintWidget.verticalRun);
            } else {
                arrayList.add(constraintWidget.verticalDimension);
            }
            if (constraintWidget instanceof CompositeLayout) {
                arrayList.add(new CompositeRun(constraintWidget));
            }
        }
        if (hashSet != null) {
            // Runs from the set are appended after all child dimensions, in the set's iteration
            // order rather than child order.
            arrayList.addAll(hashSet);
        }
        int size2 = arrayList.size();
        // Every entry is reset in this separate loop before any updateDimension call in the next.
        for (int i = 0; i < size2; i++) {
            ((WidgetDimension) arrayList.get(i)).resetState();
        }
        int size3 = arrayList.size();
        for (int i = 0; i < size3; i++) {
            WidgetDimension run = (WidgetDimension) arrayList.get(i);
            // Runs owned by the root container are not updated here.
            if (run.parentWidget != constraintWidgetContainer) {
                run.updateDimension();
            }
        }
        ArrayList chains = this.chains;
        chains.clear();
        ConstraintWidget root = container;
        // Horizontal chains are collected first with orientation 0, then vertical ones with
        // orientation 1.
        addChainMembers(root.horizontalDimension, 0, chains);
        addChainMembers(root.verticalDimension, 1, chains);
        isChanged = false;
    }

    /**
     * Returns the largest extent any chain needs along the given axis, truncated to int; 0 when
     * there are no chains or none match. A chain counts only when its first widget fits the
     * orientation. A WidgetRun compares its orientation field; otherwise orientation 0 needs a
     * HorizontalRun and any other value needs a Barrier. The extent depends on whether the first
     * widget's start and end nodes reference the container's start and end.
     */
    public final int computeOffset(ConstraintWidgetContainer container, int orientation) {
        ArrayList arrayList = chains;
        int size = arrayList.size();
        long offset = 0L;
        for (int i = 0; i < size; i++) {
            WidgetDimension run = ((ChainRun) arrayList.get(i)).firstWidget;
            long j3;
            boolean isOrientationMismatch = run instanceof WidgetRun
                    ? ((WidgetRun) run).orientation != orientation
                    : orientation == 0 ? !(run instanceof HorizontalRun) : !(run instanceof Barrier);
            if (isOrientationMismatch) {
                j3 = 0L;
            } else {
                DependencyNode containerStart = (orientation == 0 ? container.horizontalDimension : container.verticalDimension).startAnchor;
                DependencyNode containerEnd = (orientation == 0 ? container.horizontalDimension : container.verticalDimension).endAnchor;
                DependencyNode start = run.startAnchor;
                DependencyNode end = run.endAnchor;
                // A link to the container is detected by the container node appearing in the
                // widget node's references.
                boolean startLinked = start.references.contains(containerStart);
                boolean endLinked = end.references.contains(containerEnd);
                long resolvedSize = run.getResolvedSize();
                // Linked at both ends: the slack on each side is combined through the parent's
                // bias for this axis. A bias that is not positive, including -1 for an orientation
                // other than 0 or 1, makes total 0.
                if (startLinked && endLinked) {
                    long computeStart = ChainRun.computeStart(start, 0L);
                    long computeEnd = ChainRun.computeEnd(end, 0L);
                    long j4 = computeStart - resolvedSize;
                    int endMargin = end.margin;
                    if (j4 >= -endMargin) {
                        j4 += (long) endMargin;
                    }
                    long j5 = -computeEnd - resolvedSize;
                    long startMargin = start.margin;
                    long j7 = j5 - startMargin;
                    if (j7 >= startMargin) {
                        j7 -= startMargin;
                    }
                    ConstraintWidget parentWidget = run.parentWidget;
                    float f;
                    if (orientation == 0) {
                        f = parentWidget.horizontalBias;
                    } else if (orientation == 1) {
                        f = parentWidget.verticalBias;
                    } else {
                        f = -1.0f;
                    }
                    float total = f > 0.0f ? (long) (j4 / (1.0f - f) + j7 / f) : 0L;
                    long j8 = (long) (total * f + 0.5f);
                    long j9 = j8 + resolvedSize + (long) Outlines.computeAdjust(1.0f, f, total, 0.5f);
                    j3 = start.margin + j9 - end.margin;
                } else if (startLinked) {
                    // Start-linked only: the result is never below start margin plus size, so
                    // margin 8 and size 100 give at least 108.
                    j3 = Math.max(ChainRun.computeStart(start, start.margin), start.margin + resolvedSize);
                } else if (endLinked) {
                    j3 = Math.max(-ChainRun.computeEnd(end, end.margin), -end.margin + resolvedSize);
                } else {
                    // Unlinked chains need their size plus start margin minus end margin: 120 + 8
                    // - 4 = 124.
                    long startMargin = start.margin;
                    j3 = run.getResolvedSize() + startMargin - end.margin;
                }
            }
            offset = Math.max(offset, j3);
        }
        return (int) offset;
    }

    /**
     * Seeds collectChain from every node the given dimension's start and end nodes target, passing
     * null so each not-yet-visited entry starts its own chain. A WidgetDimension target is entered
     * through its matching start or end node. With orientation 1 the dimension is cast to Barrier
     * to follow baseline targets, so callers passing 1 must pass a Barrier.
     */
    public final void addChainMembers(WidgetDimension dimension, int orientation, ArrayList chains) {
        DependencyNode startAnchor = dimension.startAnchor;
        DependencyNode endAnchor = dimension.endAnchor;
        ArrayList startTargets = startAnchor.targets;
        int size = startTargets.size();
        for (int i = 0; i < size; i++) {
            Observer2 obj = (Observer2) startTargets.get(i);
            if (obj instanceof DependencyNode) {
                collectChain((DependencyNode) obj, orientation, chains, null);
            } else if (obj instanceof WidgetDimension) {
                collectChain(((WidgetDimension) obj).startAnchor, orientation, chains, null);
            }
        }
        ArrayList endTargets = endAnchor.targets;
        int size2 = endTargets.size();
        for (int i2 = 0; i2 < size2; i2++) {
            Observer2 obj = (Observer2) endTargets.get(i2);
            if (obj instanceof DependencyNode) {
                collectChain((DependencyNode) obj, orientation, chains, null);
            } else if (obj instanceof WidgetDimension) {
                collectChain(((WidgetDimension) obj).endAnchor, orientation, chains, null);
            }
        }
        if (orientation == 1) {
            ArrayList baselineTargets = ((Barrier) dimension).baseline.targets;
            int size3 = baselineTargets.size();
            for (int i3 = 0; i3 < size3; i3++) {
                Observer2 obj = (Observer2) baselineTargets.get(i3);
                if (obj instanceof DependencyNode) {
                    collectChain((DependencyNode) obj, orientation, chains, null);
                }
            }
        }
    }

    /**
     * Fills the shared measureResult with the two behaviours and values and hands it to measurer.
     * It then copies measuredWidth, measuredHeight, the baseline flag and the baseline distance
     * from that same request onto the widget. Callers read the new size through getWidth and
     * getHeight right after.
     */
    public final void applyWidgetMeasure(ConstraintWidget widget, DimensionBehaviour widthBehavior, int widthValue, DimensionBehaviour heightBehavior, int heightValue) {
        MeasureSupport.MeasureRequest measure = measureResult;
        measure.horizontalBehavior = widthBehavior;
        measure.verticalBehavior = heightBehavior;
        measure.horizontalValue = widthValue;
        measure.verticalValue = heightValue;
        ((androidx.constraintlayout.widget.d) measurer).b(widget, measure);
        widget.setWidth(measure.measuredWidth);
        widget.setHeight(measure.measuredHeight);
        widget.baselineFlag = measure.measuredHasBaseline;
        widget.setBaselineDistance(measure.measuredBaseline);
    }

    /**
     * Second sizing pass over children still unresolved, using dimension nodes that other parts of
     * the graph have resolved. Both nodes resolved: measure at both positions and resolve. One
     * resolved and the other wrapping (wrap content or match-constraint mode 1): measure the other
     * as wrap content. A match-constraint axis only gets fixedValue and stays unresolved; a
     * wrap-content axis resolves. Widgets resolved here then apply their vertical offset anchor,
     * if any, with offsetValue.
     */
    public final void resolveDependentSizes() {
        ArrayList arrayList = container.children;
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            ConstraintWidget constraintWidget = (ConstraintWidget) arrayList.get(i);
            if (!constraintWidget.resolved) {
                DimensionBehaviour dimensionBehaviour = constraintWidget.dimensionBehaviours[0];
                DimensionBehaviour dimensionBehaviour2 = constraintWidget.dimensionBehaviours[1];
                int i2 = constraintWidget.horizontalMatchMode;
                int i3 = constraintWidget.verticalMatchMode;
                DimensionBehaviour dimensionBehaviour3 = DimensionBehaviour.MATCH_CONSTRAINT;
                DimensionBehaviour dimensionBehaviour4 = DimensionBehaviour.WRAP_CONTENT;
                // Horizontal counts as wrapping for plain wrap content or for match-constraint in
                // mode 1; the next line is the vertical equivalent.
                boolean z = dimensionBehaviour == dimensionBehaviour4 || (dimensionBehaviour == dimensionBehaviour3 && i2 == 1);
                boolean z2 = dimensionBehaviour2 == dimensionBehaviour4 || (dimensionBehaviour2 == dimensionBehaviour3 && i3 == 1);
                DependencyNode dependencyNode = constraintWidget.horizontalDimension.dimension;
                boolean z3 = dependencyNode.resolved;
                DependencyNode dependencyNode2 = constraintWidget.verticalDimension.dimension;
                boolean z4 = dependencyNode2.resolved;
                DimensionBehaviour dimensionBehaviour5 = DimensionBehaviour.FIXED;
                if (z3 && z4) {
                    applyWidgetMeasure(constraintWidget, dimensionBehaviour5, dependencyNode.position, dimensionBehaviour5, dependencyNode2.position);
                    constraintWidget.resolved = true;
                } else if (z3 && z2) {
                    // The vertical position is passed as the value but with wrap-content
                    // behaviour, so the measured height decides the result.
                    applyWidgetMeasure(constraintWidget, dimensionBehaviour5, dependencyNode.position, dimensionBehaviour4, dependencyNode2.position);
                    WidgetDimension run = constraintWidget.verticalDimension;
                    if (dimensionBehaviour2 == dimensionBehaviour3) {
                        run.dimension.fixedValue = constraintWidget.getHeight();
                    } else {
                        run.dimension.resolve(constraintWidget.getHeight());
                        constraintWidget.resolved = true;
                    }
                } else if (z4 && z) {
                    applyWidgetMeasure(constraintWidget, dimensionBehaviour4, dependencyNode.position, dimensionBehaviour5, dependencyNode2.position);
                    WidgetDimension run2 = constraintWidget.horizontalDimension;
                    if (dimensionBehaviour == dimensionBehaviour3) {
                        run2.dimension.fixedValue = constraintWidget.getWidth();
                    } else {
                        run2.dimension.resolve(constraintWidget.getWidth());
                        constraintWidget.resolved = true;
                    }
                }
                // Only widgets resolved in this call reach the offset step, because
                // already-resolved widgets skip the whole body.
                if (constraintWidget.resolved) {
                    OffsetAnchor offsetAnchor = constraintWidget.verticalDimension.offsetAnchor;
                    if (offsetAnchor != null) {
                        offsetAnchor.apply(constraintWidget.offsetValue);
                    }
                }
            }
        }
    }
}
