/*
 * Composable content for a time row: a centered label, a spacer, a ClockPanel of four time fields
 * and a trailing spacer. On each executed pass it measures the time's digits and am/pm labels with
 * tabular figures, and it turns those sizes, the screen width and the density into a ClockMetrics
 * of heights, paddings, box widths and period texts. That metrics object stays in the composer's
 * remembered slot and is rebuilt only when its keyed inputs change. The current selection picks
 * the label, and a null label selects a different semantics modifier. Inputs arrive through the
 * public fields, which must be set before invoke.
 */
package app.core;

import android.content.res.Configuration;

import java.lang.invoke.VarHandle;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;

public final class TimeDisplayContent implements Function2 {
    public ActionType fourthAction;
    public MutableFlag2 selection;
    public ComputedState periodVisible;
    public int displayMode;
    public TimeSpec timeSpec;
    public String defaultLabel;
    public String primaryLabel;
    public String secondaryLabel;
    public String tertiaryLabel;
    public float labelWidth;
    public ClockColors colors;
    public int maxLines;
    public Function1 onSelect;
    public TimeField firstField;
    public TimeField secondField;
    public TimeField thirdField;
    public TimeField fourthField;
    public ActionType firstAction;
    public ActionType secondAction;
    public ActionType thirdAction;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int displayMode = this.displayMode;
        TimeSpec timeSpec = this.timeSpec;
        // timeSpec is dereferenced before the skip check, so it must be non-null even on passes
        // that skip.
        String digits = timeSpec.digits;
        String label = this.defaultLabel;
        String primaryLabel = this.primaryLabel;
        String secondaryLabel = this.secondaryLabel;
        String tertiaryLabel = this.tertiaryLabel;
        float labelWidth = this.labelWidth;
        ClockColors colors = this.colors;
        int maxLines = this.maxLines;
        Function1 onSelect = this.onSelect;
        TimeField firstField = this.firstField;
        TimeField secondField = this.secondField;
        TimeField thirdField = this.thirdField;
        TimeField fourthField = this.fourthField;
        ActionType firstAction = this.firstAction;
        ActionType secondAction = this.secondAction;
        ActionType thirdAction = this.thirdAction;
        ActionType fourthAction = this.fourthAction;
        StateValue selection = this.selection;
        ComputedState periodVisible = this.periodVisible;
        ComposableOwner owner = (ComposableOwner) obj;
        // The second argument is a change bitmask: flags of 2 or 6 (low bits 10) make changedFlag
        // false, and shouldExecute then weighs bit 0 to choose between running the body and
        // skipToGroupEnd.
        int flags = (Integer) obj2;
        boolean changedFlag = (flags & 3) != 2;
        int forceBit = flags & 1;
        ComposerRuntime composerVar = (ComposerRuntime) owner;
        if (composerVar.shouldExecute(forceBit, changedFlag)) {
            ComposeKey composeKey = ComposableCache.current;
            NodeLink measurer = CoroutineRunner.rememberMeasurer(composerVar);
            ConstraintCallback densityScope = (ConstraintCallback) composerVar.consume(DispatcherHolder.localDensity);
            // Configuration.screenWidthDp is an int in dp, widened to float for the fit check
            // below.
            float screenWidth = ((Configuration) composerVar.consume(AndroidLocals.configuration)).screenWidthDp;
            Easing dpCompanion = EasingDefaults.companion;
            boolean expanded = JobCanceller.isExpanded(composerVar);
            // expanded selects the large or small title and body styles here, and further down it
            // also selects the taller height range, the paddings and the spacing.
            TextStyleSpec titleStyle = TextStyles.resolve(expanded ? ClockTypography.largeTitle : ClockTypography.smallTitle, composerVar);
            TextStyleSpec bodyStyle = TextStyles.resolve(expanded ? ClockTypography.largeBody : ClockTypography.smallBody, composerVar);
            TextAlignment.companion.getClass();
            // digitStyle is the body style with the "tnum" setting (OpenType tabular figures, so
            // every digit has the same advance) and centered text; all measurement below uses it.
            TextStyleSpec digitStyle = TextStyleSpec.copy(bodyStyle, 0L, null, null, "tnum", 0L, TextAlignment.center, 0L, null, null, null, 16744383);
            float density = densityScope.getDensity();
            FontLoader fontLoader = (FontLoader) composerVar.consume(TextStyles.styleKey);
            // The non-short-circuit | makes every changed call run, so each input's stored copy is
            // updated on each pass. Metrics are rebuilt when displayMode, timeSpec, screen width,
            // density or font loader differ, or on the first pass while the slot holds the empty
            // marker.
            boolean inputsChanged = composerVar.changed(displayMode) | composerVar.changed(timeSpec) | composerVar.changed(screenWidth) | composerVar.changed(density) | composerVar.changed(fontLoader);
            Object remembered = composerVar.rememberedValue();
            ComposeEmptyMarker composeEmptyMarker = ComposeEmptyKeyHolder.empty;
            if (inputsChanged || remembered == composeEmptyMarker) {
                Pair heightRange;
                // Expanded rows clamp their height between 46 and 58; compact rows clamp between
                // 36 and 48.
                if (expanded) {
                    heightRange = new Pair(EasingDefaults.of(46.0f), EasingDefaults.of(58.0f));
                } else {
                    heightRange = new Pair(EasingDefaults.of(36.0f), EasingDefaults.of(48.0f));
                }
                float minHeight = ((EasingDefaults) heightRange.first).value;
                float maxHeight = ((EasingDefaults) heightRange.second).value;
                float verticalPadding = expanded ? 6.0f : 4.0f;
                DisplayModeCompanion modeCompanion = DisplayMode.companion;
                modeCompanion.getClass();
                float horizontalPadding;
                // Mode 0 counts as standard. Horizontal padding is 12 for standard expanded, 8 for
                // standard compact, 0 for dense expanded, 6 for any other expanded mode and 2 for
                // everything else, dense compact included.
                if ((displayMode == 0 || displayMode == DisplayMode.standard) && expanded) {
                    horizontalPadding = 12.0f;
                } else {
                    modeCompanion.getClass();
                    if ((displayMode == 0 || displayMode == DisplayMode.standard) && !expanded) {
                        horizontalPadding = 8.0f;
                    } else {
                        modeCompanion.getClass();
                        if (displayMode == DisplayMode.dense && expanded) {
                            horizontalPadding = 0.0f;
                        } else if (expanded) {
                            horizontalPadding = 6.0f;
                        } else {
                            horizontalPadding = 2.0f;
                        }
                    }
                }
                String pmLabel = timeSpec.pmLabel;
                String amLabel = timeSpec.amLabel;
                // One label per line, so that each line can be measured on its own.
                TextLayout stacked = NodeLink.measure(measurer, digits + "\n" + amLabel + "\n" + pmLabel + "\nAM\nPM", digitStyle, densityScope);
                // This single-line layout supplies the line height and first baseline used for the
                // row's vertical metrics.
                TextLayout inline = NodeLink.measure(measurer, digits + amLabel + pmLabel + "AMPM", digitStyle, densityScope);
                // Takes the widest bounding box over all digit characters; character i of the
                // stacked text is digit i because the digits open the text. An empty digits string
                // takes the noSuchElement path.
                Iterator it = Ranges.until(0, digits.length()).iterator();
                IntProgressionIterator progress = (IntProgressionIterator) it;
                if (!progress.hasMore) {
                    CollectionErrors.noSuchElement();
                    return null;
                }
                IntIterator ints = (IntIterator) it;
                ResultValue box = stacked.boundingBox(ints.nextInt());
                float digitWidth = box.right - box.left;
                while (progress.hasMore) {
                    ResultValue nextBox = stacked.boundingBox(ints.nextInt());
                    digitWidth = Math.max(digitWidth, nextBox.right - nextBox.left);
                }
                // The widest digit doubled; a widest glyph of 18 px gives 36 px.
                float twoDigitWidth = digitWidth * 2.0f;
                Iterator it_2 = new StateReader(1, 2).iterator();
                IntProgressionIterator progress_2 = (IntProgressionIterator) it_2;
                if (!progress_2.hasMore) {
                    CollectionErrors.noSuchElement();
                    return null;
                }
                IntIterator ints_2 = (IntIterator) it_2;
                int line = ints_2.nextInt();
                float localeWidth = stacked.lineRight(line) - stacked.lineLeft(line);
                while (progress_2.hasMore) {
                    int nextLine = ints_2.nextInt();
                    localeWidth = Math.max(localeWidth, stacked.lineRight(nextLine) - stacked.lineLeft(nextLine));
                }
                Iterator it_3 = new StateReader(3, 4).iterator();
                IntProgressionIterator progress_3 = (IntProgressionIterator) it_3;
                if (!progress_3.hasMore) {
                    CollectionErrors.noSuchElement();
                    return null;
                }
                IntIterator ints_3 = (IntIterator) it_3;
                int periodLine = ints_3.nextInt();
                float periodWidth = stacked.lineRight(periodLine) - stacked.lineLeft(periodLine);
                while (progress_3.hasMore) {
                    int nextLine = ints_3.nextInt();
                    periodWidth = Math.max(periodWidth, stacked.lineRight(nextLine) - stacked.lineLeft(nextLine));
                }
                float lineHeight = inline.lineBottom(0) - inline.lineTop(0);
                float baseline = inline.firstBaseline();
                // Each width is converted to dp and gains 1 dp; for example, 36 px at density 2
                // becomes 19.
                float digitsDp = densityScope.toDp(twoDigitWidth) + 1.0f;
                float localeDp = densityScope.toDp(localeWidth) + 1.0f;
                float periodDp = densityScope.toDp(periodWidth) + 1.0f;
                float lineDp = densityScope.toDp(lineHeight);
                EasingDefaults height = EasingDefaults.of(lineDp);
                EasingDefaults minimum = EasingDefaults.of(minHeight);
                EasingDefaults maximum = EasingDefaults.of(maxHeight);
                // Clamps lineDp into [minHeight, maxHeight]: in the compact range 36–48, a 30 dp
                // line gives 36 and a 52 dp line gives 48.
                if (minimum.compareTo(maximum) > 0) {
                    String message = "Cannot coerce value to an empty range: maximum " + maximum + " is less than minimum " + minimum + ".";
                    throw new IllegalArgumentException(message);
                }
                if (height.compareTo(minimum) < 0) {
                    height = minimum;
                } else if (height.compareTo(maximum) > 0) {
                    height = maximum;
                }
                float clampedHeight = height.value;
                // A line taller than maxHeight shifts up by half the overflow (52 against 48 gives
                // roundToPx(-2)). A shorter line moves down by half its gap to minHeight (30
                // against 36 gives roundToPx(3)), and an in-range line adds 0. The first baseline
                // is then added and the sum truncated to int.
                int baselineOffset = (int) ((EasingDefaults.compare(lineDp, maxHeight) > 0
                        ? densityScope.roundToPx(Math.min(0.0f, (maxHeight - lineDp) / 2.0f))
                        : densityScope.roundToPx(Math.max(0.0f, (minHeight - lineDp) / 2.0f))) + baseline);
                // Fall back to "AM"/"PM" when the localized labels do not fit beside the digits.
                int useLatinPeriod;
                // The room for labels is the screen width minus two copies of (2·padding +
                // separatorWidth) and two digit widths; width 360, padding 8 and digitsDp 40 leave
                // 248 − 2·separatorWidth.
                if (EasingDefaults.compare(localeDp, screenWidth - (horizontalPadding * 2.0f + ClockPanel.separatorWidth) * 2.0f - 2.0f * digitsDp) > 0) {
                    useLatinPeriod = 1;
                } else {
                    useLatinPeriod = 0;
                }
                // Keeps only the period width that matches the chosen texts.
                float chosenPeriodWidth = useLatinPeriod != 0 ? periodDp : localeDp;
                String amText = useLatinPeriod != 0 ? "AM" : amLabel;
                String pmText = useLatinPeriod != 0 ? "PM" : pmLabel;
                float minSize = TouchTarget.minSize;
                // Digit and period boxes never go below TouchTarget.minSize.
                float digitBoxWidth = Math.max(digitsDp, minSize);
                float periodBoxWidth = Math.max(chosenPeriodWidth, minSize);
                float spacing = expanded ? 6.0f : 4.0f;
                ClockMetrics metrics = new ClockMetrics();
                metrics.titleStyle = titleStyle;
                metrics.digitStyle = digitStyle;
                metrics.digitWidth = digitBoxWidth;
                metrics.periodWidth = periodBoxWidth;
                metrics.height = clampedHeight;
                metrics.baselineOffset = baselineOffset;
                metrics.verticalPadding = verticalPadding;
                metrics.horizontalPadding = horizontalPadding;
                metrics.spacing = spacing;
                metrics.amText = amText;
                metrics.pmText = pmText;
                // The fence orders every metrics field write before the object goes into the slot
                // that later passes read.
                VarHandle.storeStoreFence();
                composerVar.updateRememberedValue(metrics);
                remembered = metrics;
            }
            ClockMetrics metrics = (ClockMetrics) remembered;
            ComposeKey composeKey2 = ComposableCache.current;
            // Selection 0 keeps defaultLabel. Primary and secondary pick their labels, tertiary
            // picks its label only while periodVisible is true and otherwise gives the empty
            // string, and any other value gives null.
            int selected = ((SelectionType) selection.getValue()).value;
            SelectionType.companion.getClass();
            if (selected != 0) {
                if (selected == SelectionType.primary) {
                    label = primaryLabel;
                } else if (selected == SelectionType.secondary) {
                    label = secondaryLabel;
                } else if (selected == SelectionType.tertiary) {
                    if ((Boolean) periodVisible.getValue()) {
                        label = tertiaryLabel;
                    } else {
                        label = "";
                    }
                } else {
                    label = null;
                }
            }
            // A null label still renders as empty text, but it switches the semantics branch
            // below.
            String text = label == null ? "" : label;
            FontSpec bodyFont = ((ThemeTypography) composerVar.consume(ThemeLocals.typography)).body;
            ComposeResources composeResources = ComposeResources.instance;
            NodeChain base = SizeModifiers.fillWidth(ArrayIterators.scroll(SizeModifiers.width(composeResources, labelWidth), ScrollStates.rememberScroll(0, composerVar), 0.0f, 2), 1.0f);
            Alignments.companion.getClass();
            AlignmentSpec.Vertical centerVertical = AlignmentValues.centerVertical;
            NodeChain aligned = base.then(new AlignModifier(centerVertical));
            NodeChain semantics;
            // Each branch runs in its own replace group with a distinct key, so the objects
            // remembered inside stay apart when the label flips between null and non-null.
            if (label != null) {
                composerVar.startReplaceGroup(1330812650);
                Object cached = composerVar.rememberedValue();
                // Created once and reused on later passes through this group.
                if (cached == composeEmptyMarker) {
                    cached = new Error(28);
                    composerVar.updateRememberedValue(cached);
                }
                semantics = SemanticsModifiers.mergedSemantics(composeResources, true, (Function1) cached);
                composerVar.endGroup(false);
            } else {
                composerVar.startReplaceGroup(1330946384);
                Object cached = composerVar.rememberedValue();
                if (cached == composeEmptyMarker) {
                    cached = new Error(29);
                    composerVar.updateRememberedValue(cached);
                }
                // Two remembered slots are read in a fixed order, the properties function and then
                // the ClockLambdas handler; keeping that order lets each pass read back the same
                // slots.
                NodeChain withProperties = ArrayIterators.withProperties(composeResources, (Function1) cached);
                Object cachedHandler = composerVar.rememberedValue();
                if (cachedHandler == composeEmptyMarker) {
                    cachedHandler = new ClockLambdas(0);
                    composerVar.updateRememberedValue(cachedHandler);
                }
                Function1 handler = (Function1) cachedHandler;
                AtomicInteger lastId = SemanticsModifiers.lastId;
                semantics = withProperties.then(new SemanticsElement(handler));
                composerVar.endGroup(false);
            }
            NodeChain modifier = aligned.then(semantics);
            long textColor = colors.textColor;
            // The label is drawn in the remembered titleStyle, centered and limited to maxLines.
            TextStyleSpec labelStyle = metrics.titleStyle;
            float spacing = metrics.spacing;
            TextAlignment.companion.getClass();
            MiscUtilsKt.renderText(text, bodyFont, modifier, textColor, labelStyle, maxLines, TextAlignment.of(TextAlignment.center), composerVar, 0);
            // Spacers of metrics.spacing (6 expanded, 4 compact) sit between the label and the
            // panel and after the panel.
            Spacers.spacer(composerVar, SizeModifiers.width(composeResources, spacing));
            ClockPanel.render(((SelectionType) selection.getValue()).value, onSelect, firstField, secondField, thirdField, fourthField, firstAction, secondAction, thirdAction, fourthAction, colors, timeSpec, metrics, composerVar, 0);
            Spacers.spacer(composerVar, SizeModifiers.width(composeResources, spacing));
        } else {
            // When shouldExecute declines, the composer skips to the end of this group without
            // running the content.
            composerVar.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
