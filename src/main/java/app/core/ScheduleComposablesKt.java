/*
 * Builds the UI pieces for choosing when something happens: a date/time card around caller
 * content, a highlightable icon-and-text row, a pager of weekday and week toggles, an amount
 * display that reacts to presses and drags, a details panel, and a checkbox header. Every function
 * takes a composer and a changed mask, opens a restart group, builds a dirty mask and either runs
 * its body or skips to the group end. When a restart scope is returned, it stores a lambda holding
 * the same arguments. State is kept in remembered slots read back in call order, and much of it
 * lives in DateInfo's observable fields. DetailsSection composes IconMessage twice and
 * ValueDisplay once, passing on its own dirty bits.
 */
package app.core;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Vibrator;
import android.os.VibratorManager;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.temporal.WeekFields;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Holds only static composable entry points; being abstract, it is never instantiated, and the
 * functions share nothing except the composer passed in.
 */
public abstract class ScheduleComposablesKt {
    /**
     * Shows caller content on a surface, together with a live clock state, a selection state, a
     * dialog state and a page-count lambda rebuilt from dateInfo; all of these are handed to
     * DateTimeContentLambda, which receives the two click callbacks.
     */
    public static final void DateTimeCard(DateInfo dateInfo, ActionType onDateClick, ActionType onTimeClick, Function2 content, Composer composer, int changed) {
        // Calling getClass on each reference argument throws NullPointerException right away, so a
        // null argument fails before any group is opened on the composer.
        dateInfo.getClass();
        onDateClick.getClass();
        onTimeClick.getClass();
        content.getClass();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-766156364);
        // Each argument takes two bits, shifted three places per position (4/2, 32/16, 256/128,
        // 2048/1024), with the higher bit meaning changed. Example: if nothing changed and changed
        // is 0, dirty is 2|16|128|1024 = 1170.
        int dirty = changed | (composerImpl.changed(dateInfo) ? 4 : 2) | (composerImpl.changed(onDateClick) ? 32 : 16) | (composerImpl.changed(onTimeClick) ? 256
                : 128) | (composerImpl.changed(content) ? 2048 : 1024);
        // The body runs unless every argument reported unchanged: 1170 & 1171 equals 1170, so the
        // test is false, while a changed dateInfo gives 4|16|128|1024 = 1172, and 1172 & 1171 =
        // 1168 ≠ 1170.
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 1171) != 1170)) {
            ComposeKey key = ComposableCache.marker;
            boolean dateInfoChanged = composerImpl.changed(dateInfo);
            Object pageCountValue = composerImpl.rememberedValue();
            ComposeEmptyMarker emptyMarker = ComposeEmptyKeyHolder.EMPTY;
            // The page-count lambda is rebuilt on first composition and also whenever dateInfo
            // reports a change, so it never keeps an older DateInfo instance.
            if (dateInfoChanged || pageCountValue == emptyMarker) {
                Continuation2 pageCount = new Continuation2(5);
                pageCount.dateInfo = dateInfo;
                pageCountValue = pageCount;
                composerImpl.updateRememberedValue(pageCountValue);
            }
            // The remembered page-count lambda is passed to AnimationRemember.remember with 0, and
            // the returned collector reaches the content only through contentLambda.animation.
            AnimationCollector animation = AnimationRemember.remember(0, (ActionType) pageCountValue, composerImpl, 6, 2);
            // Reads screenHeightDp from the configuration local and flags the screen as tall when
            // EasingDefaults.compare puts it at or above 225.
            boolean isTallScreen = EasingDefaults.compare(((Configuration) composerImpl.consume(ConfigKeys.CONFIGURATION)).screenHeightDp, 225.0F) >= 0;
            Object nowValue = composerImpl.rememberedValue();
            // The clock state is seeded with LocalDateTime.now() only once, on first composition;
            // any later value has to come from outside this block, such as the effect launched
            // below, which receives this state.
            if (nowValue == emptyMarker) {
                nowValue = JobCanceller.mutableStateOf(LocalDateTime.now());
                composerImpl.updateRememberedValue(nowValue);
            }
            MutableFlag2 nowState = (MutableFlag2) nowValue;
            Object selectedValue = composerImpl.rememberedValue();
            // Starts as null, so the content lambda initially sees no selection; only the onSelect
            // lambda and the content lambda get this state.
            if (selectedValue == emptyMarker) {
                selectedValue = JobCanceller.mutableStateOf(null);
                composerImpl.updateRememberedValue(selectedValue);
            }
            MutableFlag2 selectedState = (MutableFlag2) selectedValue;
            // The formatter and the OperationState below are created again each time the body
            // runs, because neither is remembered.
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd.MM HH:mm");
            // The OperationState is new on every pass and built with fixed arguments, so nothing
            // the user does is kept in this object between recompositions.
            OperationState operationState = new OperationState(false, false, false, 0, null, false, 63, null);
            Object effectValue = composerImpl.rememberedValue();
            // The effect is created once and keyed on Unit.INSTANCE below, which never changes, so
            // it is launched a single time for as long as this card stays in the composition.
            if (effectValue == emptyMarker) {
                effectValue = new DateTimeEffect(nowState, null, 0);
                composerImpl.updateRememberedValue(effectValue);
            }
            Function2 effect = (Function2) effectValue;
            EffectHelper.launchedEffect(Unit.INSTANCE, effect, composerImpl);
            Object scopeValue = composerImpl.rememberedValue();
            // The coroutine scope is remembered once, so the onSelect lambda below keeps the same
            // scope across recompositions unless the composer reports it changed.
            if (scopeValue == emptyMarker) {
                scopeValue = EffectHelper.rememberScope(composerImpl);
                composerImpl.updateRememberedValue(scopeValue);
            }
            CoroutineScopeRef scope = (CoroutineScopeRef) scopeValue;
            Object dialogValue = composerImpl.rememberedValue();
            if (dialogValue == emptyMarker) {
                dialogValue = JobCanceller.mutableStateOf(null);
                composerImpl.updateRememberedValue(dialogValue);
            }
            MutableFlag2 dialogState = (MutableFlag2) dialogValue;
            boolean scopeChanged = composerImpl.changed(scope);
            Object onSelectValue = composerImpl.rememberedValue();
            // onSelect is rebuilt only when the scope changes; it shares the same dialogState and
            // selectedState instances that contentLambda reads, so a selection made through it is
            // seen by the content.
            if (scopeChanged || onSelectValue == emptyMarker) {
                SwitchLambda2 onSelectLambda = new SwitchLambda2(3);
                onSelectLambda.dialogState = dialogState;
                onSelectLambda.selectionState = selectedState;
                onSelectLambda.scope = scope;
                onSelectValue = onSelectLambda;
                composerImpl.updateRememberedValue(onSelectValue);
            }
            Function1 onSelect = (Function1) onSelectValue;
            // A fresh content lambda is built on every pass and wrapped by composableLambda with a
            // fixed key. That keeps the group identity stable while it picks up the current
            // callbacks and content.
            DateTimeContentLambda contentLambda = new DateTimeContentLambda();
            contentLambda.selectedState = selectedState;
            contentLambda.nowState = nowState;
            contentLambda.formatter = formatter;
            contentLambda.animation = animation;
            contentLambda.onTimeClick = onTimeClick;
            contentLambda.isTallScreen = isTallScreen;
            contentLambda.dateInfo = dateInfo;
            contentLambda.onDateClick = onDateClick;
            contentLambda.onSelect = onSelect;
            contentLambda.content = content;
            contentLambda.operationState = operationState;
            // Surface receives only the wrapped content lambda; the other arguments are nulls and
            // zeros together with fixed masks.
            CoroutineLauncher.surface(null, null, 0L, 0L, CoroutineLauncher.composableLambda(1765933061, contentLambda, composerImpl), composerImpl, 24576, 15);
        } else {
            // Reached when no argument changed and the composer allows skipping, so none of the
            // remembered slots above are touched.
            composerImpl.skipToGroupEnd();
        }
        RecomposeScope recomposeScope = composerImpl.endRestartGroup();
        // A null scope means nothing in this group can be recomposed alone; otherwise the restart
        // lambda reruns DateTimeCard with these four arguments.
        if (recomposeScope != null) {
            DateTimeCardLambda restart = new DateTimeCardLambda(1);
            restart.dateInfo = dateInfo;
            restart.onDateClick = onDateClick;
            restart.onTimeClick = onTimeClick;
            restart.content = content;
            recomposeScope.block = restart;
        }
    }

    /**
     * Draws a rounded, bordered, clickable box holding a row with a 30-size icon and a text. The
     * border color animates between HIGHLIGHT and BASE according to highlighted.
     */
    public static final void IconMessage(int iconRes, String text, boolean highlighted, ActionType onClick, Composer composer, int changed) {
        text.getClass();
        onClick.getClass();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1413891702);
        Applier applier = composerImpl.applier;
        // Slots: iconRes 4/2, text 32/16, highlighted 256/128, onClick 2048/1024; text is compared
        // with changedInstance, the other arguments with changed.
        int dirty = changed | (composerImpl.changed(iconRes) ? 4 : 2) | (composerImpl.changedInstance(text) ? 32 : 16) | (composerImpl.changed(highlighted) ? 256 : 128) | (composerImpl.changed(onClick)
                ? 2048 : 1024);
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 1171) != 1170)) {
            ComposeKey key = ComposableCache.marker;
            Object colorValue = composerImpl.rememberedValue();
            ComposeEmptyMarker emptyMarker = ComposeEmptyKeyHolder.EMPTY;
            // The starting color is picked only on first composition (HIGHLIGHT when highlighted,
            // else BASE); after that, changes of highlighted reach the color only through the
            // effect below.
            if (colorValue == emptyMarker) {
                long initialColor;
                if (highlighted) {
                    Color2.COMPANION.getClass();
                    initialColor = Color2.HIGHLIGHT;
                } else {
                    initialColor = VibrationPreset.BASE;
                }
                colorValue = Base64Tables.animatable(initialColor);
                composerImpl.updateRememberedValue(colorValue);
            }
            ColorAnimatable borderColor = (ColorAnimatable) colorValue;
            Boolean highlightKey = highlighted;
            // (dirty & 896) == 256 holds exactly when highlighted reported changed, so the effect
            // is rebuilt with the new flag value or a new animatable.
            boolean effectChanged = (dirty & 896) == 256 | composerImpl.changed(borderColor);
            Object effectValue = composerImpl.rememberedValue();
            if (effectChanged || effectValue == emptyMarker) {
                effectValue = new ContentEffect(borderColor, highlighted, null);
                composerImpl.updateRememberedValue(effectValue);
            }
            // Keyed on highlighted, so a flip cancels the running ContentEffect and starts the
            // current one, which receives the animatable and the flag.
            EffectHelper.launchedEffect(highlightKey, (Function2) effectValue, composerImpl);
            ComposeResources root = ComposeResources.INSTANCE;
            NodeChain widthModifier = ElementHelper.fillWidth(root, 0.8F);
            Easing easing = EasingDefaults.standard;
            // current() is read during composition, so each recomposition draws the border with
            // whatever color the animatable holds at that moment.
            long borderColorValue = ((Color2) borderColor.current()).value;
            CornerShape borderShape = Shapes.rounded(16.0F);
            // Order matters: width is set to 80 percent, then a 1-wide border with the animated
            // color, then a clip, all using 16-radius rounded corners.
            NodeChain clipped = ValueReducer.clip(ValueReducer.border(widthModifier, 1.0F, new ColorModifier(borderColorValue, null), borderShape), Shapes.rounded(16.0F));
            // Bits 7168 hold onClick's slot, and 2048 means it changed; the click lambda is
            // rebuilt only then or on first composition.
            boolean clickChanged = (dirty & 7168) == 2048 ? true : false;
            Object clickValue = composerImpl.rememberedValue();
            if (clickChanged || clickValue == emptyMarker) {
                IconClickLambda clickLambda = new IconClickLambda(0);
                clickLambda.onClick = onClick;
                clickValue = clickLambda;
                composerImpl.updateRememberedValue(clickValue);
            }
            // The clickable is applied to the clipped chain, so taps hit the rounded area;
            // background and 10/5 symmetric padding follow in that order.
            NodeChain rowModifier = WeightModifier.paddingSymmetric(ContentFrame.background(WeightModifier.clickable(clipped, false,
                    (ActionType) clickValue, 15), VibrationPreset.BASE, Shapes.rounded(16.0F)), 10.0F, 5.0F);
            AlignmentHolder.COMPANION.getClass();
            VectorGroup boxPolicy = Canvas.boxPolicy(Alignments.topStart, false);
            int hashCode = Long.hashCode(composerImpl.compositeKeyHash);
            LocalMap locals = composerImpl.currentCompositionLocalMap();
            NodeChain boxModifier = ContentFrame.materialize(composerImpl, rowModifier);
            ComposeNodeRef.COMPANION.getClass();
            DefaultProvider constructor = NodeSetters.CONSTRUCTOR;
            // Nodes can only be emitted with an applier; invalidApplier is called and the method
            // never goes on past it.
            if (applier == null) {
                WeightModifier.invalidApplier();
                throw null;
            }
            // Emits the outer box node: a new node is created while inserting, otherwise the
            // existing one is reused. Then the measure policy, locals, key hash and modifier are
            // set in this order.
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            ComposeLambdaSwitch setMeasurePolicy = NodeSetters.SET_MEASURE_POLICY;
            WorkResults.set(boxPolicy, setMeasurePolicy, composerImpl);
            ComposeLambdaSwitch setLocals = NodeSetters.SET_LOCALS;
            WorkResults.set(locals, setLocals, composerImpl);
            Integer integer = hashCode;
            ComposeLambdaSwitch setKeyHash = NodeSetters.SET_KEY_HASH;
            WorkResults.set(integer, setKeyHash, composerImpl);
            DispatchAction applyHash = NodeSetters.APPLY_HASH;
            WorkResults.apply(composerImpl, applyHash);
            ComposeLambdaSwitch setModifier = NodeSetters.SET_MODIFIER;
            WorkResults.set(boxModifier, setModifier, composerImpl);
            AlignmentType.Vertical centerVertically = Alignments.centerVertically;
            // The inner row spaces its children 5 apart and centers them vertically; it is a
            // second node, nested inside the box.
            BoxState rowPolicy = BoxLayout.rowPolicy(FlowArrangement.spacedBy(5.0F), centerVertically, composerImpl, 54);
            int rowHash = Long.hashCode(composerImpl.compositeKeyHash);
            LocalMap rowLocals = composerImpl.currentCompositionLocalMap();
            NodeChain rowContent = ContentFrame.materialize(composerImpl, root);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            WorkResults.set(rowPolicy, setMeasurePolicy, composerImpl);
            WorkResults.set(rowLocals, setLocals, composerImpl);
            WorkResults.set(rowHash, setKeyHash, composerImpl);
            WorkResults.apply(composerImpl, applyHash);
            WorkResults.set(rowContent, setModifier, composerImpl);
            // dirty & 14 passes iconRes's own slot bits through, so the painter lookup knows
            // whether the resource id changed.
            ImageVectorHolder painter = IconResolver.painterResource(iconRes, composerImpl, dirty & 14);
            NodeChain iconModifier = ElementHelper.size(root, 30.0F);
            JobCanceller.icon(painter, "image", iconModifier, 0L, composerImpl, 440, 8);
            // dirty >> 3 & 14 moves text's 32/16 bits into the first-parameter slot 4/2 expected
            // by the text call.
            TextBlock.text(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl, dirty >> 3 & 14,
                    0, 131070);
            // The first endNode closes the row and the second closes the box; the order has to
            // mirror the two startReusableNode calls.
            composerImpl.endNode(true);
            composerImpl.endNode(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScope recomposeScope = composerImpl.endRestartGroup();
        if (recomposeScope != null) {
            // The restart lambda stores iconRes, text, highlighted and onClick, so a restart
            // redraws the row with the same inputs.
            IconMessageLambda restart = new IconMessageLambda(0);
            restart.number = iconRes;
            restart.subject = text;
            restart.flag = highlighted;
            restart.callback = onClick;
            recomposeScope.block = restart;
        }
    }

    /**
     * Lays out a pager whose header validates and reports changes through onChange, and whose
     * pages show seven weekday toggles and week toggles labelled with computed date ranges. Toggle
     * states are seeded once from dateInfo.selectedDays and selectedWeeks.
     */
    public static final void RepeatDaysPicker(DateInfo dateInfo, OperationState operationState, Function2 onChange, Composer composer, int changed) {
        dateInfo.getClass();
        onChange.getClass();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-797482988);
        // Three arguments, so the skip test uses 147 (bits 1, 2, 16, 128) against 146, with all
        // three unchanged bits set.
        int dirty = changed | (composerImpl.changed(dateInfo) ? 4 : 2) | (composerImpl.changed(operationState) ? 32 : 16) | (composerImpl.changed(onChange) ? 256
                : 128);
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 147) != 146)) {
            ComposeKey key = ComposableCache.marker;
            Object pagerValue = composerImpl.rememberedValue();
            ComposeEmptyMarker emptyMarker = ComposeEmptyKeyHolder.EMPTY;
            // The pager state is created once with the arguments 0, 0, 2, null, and the same
            // instance is passed to both the pager and the grid lambda.
            if (pagerValue == emptyMarker) {
                pagerValue = new WeekInfo(0, 0, 2, null);
                composerImpl.updateRememberedValue(pagerValue);
            }
            WeekInfo pagerState = (WeekInfo) pagerValue;
            Context context = (Context) composerImpl.consume(ConfigKeys.CONTEXT);
            // The two error strings are resolved here and captured by the header lambda; resolving
            // them during composition lets them follow the current configuration.
            String missingTimeError = JobCanceller.stringResource(ResourceIds2.main_add_errorNoAbsoluteTime, composerImpl);
            String noSelectionError = JobCanceller.stringResource(ResourceIds2.main_add_errorNoSelected, composerImpl);
            // Labels run Monday to Sunday, so position 0 is Monday; dayStates and the grid rely on
            // this same order.
            String[] dayLabels = {JobCanceller.stringResource(ResourceIds2.main_add_monday, composerImpl),
                    JobCanceller.stringResource(ResourceIds2.main_add_tuesday, composerImpl),
                    JobCanceller.stringResource(ResourceIds2.main_add_wednesday, composerImpl),
                    JobCanceller.stringResource(ResourceIds2.main_add_thursday, composerImpl),
                    JobCanceller.stringResource(ResourceIds2.main_add_friday, composerImpl),
                    JobCanceller.stringResource(ResourceIds2.main_add_saturday, composerImpl),
                    JobCanceller.stringResource(ResourceIds2.main_add_sunday, composerImpl)};
            Object dayStatesValue = composerImpl.rememberedValue();
            // Builds seven boolean states, one for each day index 0 to 6, each true when
            // selectedDays contains that index. They are built only once, so later changes to
            // selectedDays do not reseed them.
            if (dayStatesValue == emptyMarker) {
                ArrayList initialDayStates = new ArrayList<>(7);
                dayStatesValue = initialDayStates;
                int index = 0;
                int day = 0;
                while (index < 7) {
                    String label = dayLabels[index];
                    initialDayStates.add(JobCanceller.mutableStateOf(Boolean.valueOf(dateInfo.selectedDays.contains(Integer.valueOf(day)))));
                    index++;
                    day++;
                }
                composerImpl.updateRememberedValue(dayStatesValue);
            }
            List dayStates = (List) dayStatesValue;
            ComposeUtilsHolder.INSTANCE.getClass();
            Integer integer = 0;
            ArrayList weekLabels = new ArrayList<>();
            // Day of week is 1 for Monday through 7 for Sunday (java.time), so subtracting it from
            // the day of month gives the day before this week's Monday.
            int dayOfWeek = LocalDateTime.now().getDayOfWeek().getValue();
            int dayOfMonth = LocalDateTime.now().getDayOfMonth();
            int monthValue = LocalDateTime.now().getMonthValue();
            int year = LocalDateTime.now().getYear();
            YearMonth month = YearMonth.of(year, monthValue);
            // Start from the day before this week's Monday, stepping back into the previous month if needed
            int day = dayOfMonth - dayOfWeek;
            // Example: on a Friday (5) that is the 2nd, day = -3; with a 31-day previous month
            // this becomes 28, and the loop's first step makes it 29, a Monday. A result of 0
            // needs no adjustment, since the first step gives day 1.
            if (day < 0) {
                // January has no earlier month in the same year, so that branch moves to December
                // of the year before; other months just step back one.
                if (monthValue != 1) {
                    month = YearMonth.of(year, monthValue - 1);
                    day += month.lengthOfMonth();
                    monthValue -= 1;
                } else {
                    month = YearMonth.of(year - 1, 12);
                    day += month.lengthOfMonth();
                    year -= 1;
                    monthValue = 12;
                }
            }
            // Length of the month that day currently sits in, whether that is the current month or
            // the previous one; it is reloaded each time the walk enters a new month.
            int lengthOfMonth = month.lengthOfMonth();
            // Per week: seven "yyyy-MM-dd" dates, the ISO week number, a "+index" marker and a "dd.MM - dd.MM" range
            for (int week = 0; week < 4; week++) {
                for (int weekday = 0; weekday < 7; weekday++) {
                    // Walks 28 consecutive days. Past the month's end the month increments and day
                    // resets to 1; in December the year increments and the month becomes 1
                    // instead. Example: day 30 in a 30-day month steps to 31, so it rolls to day 1
                    // of the next month.
                    if (monthValue != 12) {
                        day += 1;
                        if (day > lengthOfMonth) {
                            monthValue += 1;
                            lengthOfMonth = YearMonth.of(year, monthValue).lengthOfMonth();
                            day = 1;
                        }
                    } else {
                        day += 1;
                        if (day > lengthOfMonth) {
                            year += 1;
                            lengthOfMonth = YearMonth.of(year, 1).lengthOfMonth();
                            day = 1;
                            monthValue = 1;
                        }
                    }
                    // Pads with the Integer 0, which String.valueOf turns into "0", so month 3 and
                    // day 5 are written 03 and 05 and every date string keeps the fixed yyyy-MM-dd
                    // width.
                    Object monthPrefix = monthValue < 10 ? integer : "";
                    StringBuilder sb = new StringBuilder();
                    sb.append(year).append("-").append(String.valueOf(monthPrefix)).append(monthValue).append("-");
                    Object dayPrefix = day < 10 ? integer : "";
                    sb.append(String.valueOf(dayPrefix)).append(day);
                    weekLabels.add(sb.toString());
                }
                // Computed after the inner loop, so it uses the seventh day, the Sunday, of each
                // week to get the ISO week-of-week-based-year.
                int weekNumber = LocalDate.of(year, monthValue, day).get(WeekFields.ISO.weekOfWeekBasedYear());
                ParagraphNavigator.INSTANCE.getClass();
                // Week numbers 0 to 9 are passed to HashUtils.prefixed with "0", the range -9 to
                // -1 is negated and passed with "-0", and anything else is written plain, so week
                // 23 becomes "23".
                weekLabels.add(weekNumber >= 0 && weekNumber < 10 ? HashUtils.prefixed(weekNumber, "0")
                        : -9 <= weekNumber && weekNumber < 1 ? HashUtils.prefixed(weekNumber * -1, "-0") : String.valueOf(weekNumber));
                // Together with the seven dates, the week number and the range below, this gives
                // each week exactly ten entries, 40 for the four weeks.
                weekLabels.add("+" + week);
                // Because each week adds ten entries, week w's first date sits at 10w and its last
                // at 10w + 6; for week 2 these are indexes 20 and 26.
                int first = week * 10;
                // The substring positions assume the fixed yyyy-MM-dd layout with a four-digit
                // year: 5–7 is the month and 8–10 the day, giving a range written as dd.MM -
                // dd.MM.
                String startDay = ((String) weekLabels.get(first)).substring(8, 10);
                String startMonth = ((String) weekLabels.get(first)).substring(5, 7);
                int last = first + 6;
                String endDay = ((String) weekLabels.get(last)).substring(8, 10);
                weekLabels.add(startDay + "." + startMonth + " - " + endDay + "." + ((String) weekLabels.get(last)).substring(5, 7));
            }
            Object weekStatesValue = composerImpl.rememberedValue();
            // One boolean state per element of IntRange(0, 4), each true when selectedWeeks
            // contains its position. Like dayStates, they are seeded only on first composition.
            if (weekStatesValue == emptyMarker) {
                int index = 0;
                IntProgression range = new IntRange(0, 4);
                ArrayList initialWeekStates = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(range, 10));
                Iterator iterator = range.iterator();
                while (((IntProgressionIterator) iterator).hasNext) {
                    ((IntIterator) iterator).nextInt();
                    int next = index + 1;
                    if (index < 0) {
                        CoroutineLauncher.throwIndexOverflow();
                        throw null;
                    }
                    initialWeekStates.add(JobCanceller.mutableStateOf(Boolean.valueOf(dateInfo.selectedWeeks.contains(Integer.valueOf(index)))));
                    index = next;
                }
                composerImpl.updateRememberedValue(initialWeekStates);
                weekStatesValue = initialWeekStates;
            }
            List weekStates = (List) weekStatesValue;
            // The toggle lambda holds dateInfo and both state lists, so it is rebuilt when any of
            // them reports a change.
            boolean togglesChanged = composerImpl.changed(dateInfo) | composerImpl.changed(dayStates) | composerImpl.changed(weekStates);
            Object onToggleValue = composerImpl.rememberedValue();
            if (togglesChanged || onToggleValue == emptyMarker) {
                DayToggleLambda toggleLambda = new DayToggleLambda(3);
                toggleLambda.dateInfo = dateInfo;
                toggleLambda.primary = dayStates;
                toggleLambda.secondary = weekStates;
                onToggleValue = toggleLambda;
                composerImpl.updateRememberedValue(onToggleValue);
            }
            ActionType onToggle = (ActionType) onToggleValue;
            // The header lambda is built fresh each pass, with the context, both error messages,
            // operationState, onChange and dateInfo, and is then wrapped with a fixed key.
            ToggleLambda headerLambda = new ToggleLambda();
            headerLambda.context = context;
            headerLambda.missingTimeError = missingTimeError;
            headerLambda.operationState = operationState;
            headerLambda.noSelectionError = noSelectionError;
            headerLambda.onChange = onChange;
            headerLambda.dateInfo = dateInfo;
            ConfigSet header = CoroutineLauncher.composableLambda(-1926975027, headerLambda, composerImpl);
            Easing easing = EasingDefaults.standard;
            // Padding of 12 at the sides, 24 at the top and 35 at the bottom is passed to the
            // pager as content padding.
            ContentPadding padding = WeightModifier.contentPadding(12.0F, 24.0F, 12.0F, 35.0F);
            WeekGridLambda gridLambda = new WeekGridLambda();
            gridLambda.dayLabels = dayLabels;
            gridLambda.dayStates = dayStates;
            gridLambda.onToggle = onToggle;
            gridLambda.weekStates = weekStates;
            gridLambda.weekLabels = weekLabels;
            gridLambda.pagerState = pagerState;
            // The grid gets the weekLabels list that is rebuilt on every pass, so its ranges
            // follow the current date, while the toggle states stay remembered.
            ButtonHelper.pager(pagerState, header, null, padding, null, 0.0F, null, CoroutineLauncher.composableLambda(-379990831, gridLambda, composerImpl), composerImpl, 100663350, 244);
            ComposeKey endKey = ComposableCache.marker;
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScope recomposeScope = composerImpl.endRestartGroup();
        if (recomposeScope != null) {
            ComposeLambda restart = new ComposeLambda(2);
            restart.dateInfo = dateInfo;
            restart.operationState = operationState;
            restart.onChange = onChange;
            recomposeScope.block = restart;
        }
    }

    /**
     * Shows a row with an add or arrow icon, the current amount in a bordered box and a small
     * button. Drag and press input, a vibrator and onValue are wired through remembered lambdas,
     * and colors animate via effects keyed on the amount and showValue.
     */
    public static final void ValueDisplay(DateInfo dateInfo, boolean showValue, Function1 onValue, Composer composer, int changed) {
        dateInfo.getClass();
        // amount is read several times below: as the effect key, to seed lastValue and as the
        // displayed number.
        MutableFloatState amount = dateInfo.amount;
        onValue.getClass();
        int dirty;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1911944434);
        Applier applier = composerImpl.applier;
        // Slots: dateInfo 4/2, showValue 32/16, onValue 256/128; dateInfo and showValue are always
        // compared here.
        dirty = (composerImpl.changed(dateInfo) ? 4 : 2) | changed | (composerImpl.changed(showValue) ? 32 : 16);
        // onValue is compared only when the caller left bits 384 empty. DetailsSection fills them
        // from its own onTime bits, for example 1024 >> 3 = 128 when unchanged, so no second
        // comparison happens.
        if ((changed & 384) == 0) {
            dirty |= composerImpl.changed(onValue) ? 256 : 128;
        }
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 147) != 146)) {
            ComposeKey key = ComposableCache.marker;
            Object scopeValue = composerImpl.rememberedValue();
            ComposeEmptyMarker emptyMarker = ComposeEmptyKeyHolder.EMPTY;
            // One coroutine scope is remembered for the whole lifetime, and it is shared by the
            // press and drag lambdas.
            if (scopeValue == emptyMarker) {
                scopeValue = EffectHelper.rememberScope(composerImpl);
                composerImpl.updateRememberedValue(scopeValue);
            }
            CoroutineScopeRef scope = (CoroutineScopeRef) scopeValue;
            Object trackerValue = composerImpl.rememberedValue();
            if (trackerValue == emptyMarker) {
                // The same tracker is given to the press lambda and attached to the gesture
                // modifier, so both work with one instance.
                trackerValue = new ValueTracker();
                composerImpl.updateRememberedValue(trackerValue);
            }
            ValueTracker tracker = (ValueTracker) trackerValue;
            Object backgroundValue = composerImpl.rememberedValue();
            if (backgroundValue == emptyMarker) {
                // The starting color is ACCENT if dateInfo.now is true, otherwise BASE; it is
                // chosen once, and later updates go through the effect below.
                backgroundValue = Base64Tables.animatable(((Boolean) dateInfo.now.getValue()).booleanValue() ? VibrationPreset.ACCENT : VibrationPreset.BASE);
                composerImpl.updateRememberedValue(backgroundValue);
            }
            ColorAnimatable backgroundColor = (ColorAnimatable) backgroundValue;
            // Keying the effect on the boxed amount restarts it whenever the amount changes, for
            // example a step from 1.0 to 2.0.
            Float amountKey = amount.floatValue();
            boolean backgroundChanged = composerImpl.changed(backgroundColor) | composerImpl.changed(dateInfo);
            Object backgroundEffectValue = composerImpl.rememberedValue();
            if (backgroundChanged || backgroundEffectValue == emptyMarker) {
                backgroundEffectValue = new DateInfoEffect(backgroundColor, dateInfo, null, 12);
                composerImpl.updateRememberedValue(backgroundEffectValue);
            }
            // DateInfoEffect gets the background animatable and dateInfo (variant 12), and it is
            // rebuilt if either of them changes.
            EffectHelper.launchedEffect(amountKey, (Function2) backgroundEffectValue, composerImpl);
            Object borderValue = composerImpl.rememberedValue();
            if (borderValue == emptyMarker) {
                // The border animatable starts at BASE; only the effect keyed on showValue gets
                // it, alongside the pressed state.
                borderValue = Base64Tables.animatable(VibrationPreset.BASE);
                composerImpl.updateRememberedValue(borderValue);
            }
            ColorAnimatable borderColor = (ColorAnimatable) borderValue;
            Object pressedValue = composerImpl.rememberedValue();
            if (pressedValue == emptyMarker) {
                // The pressed flag starts false and is shared by the press, drag, release, icon,
                // value-box and button lambdas.
                pressedValue = JobCanceller.mutableStateOf(Boolean.FALSE);
                composerImpl.updateRememberedValue(pressedValue);
            }
            MutableFlag2 pressedState = (MutableFlag2) pressedValue;
            Boolean showKey = showValue;
            boolean borderChanged = composerImpl.changed(borderColor);
            Object borderEffectValue = composerImpl.rememberedValue();
            if (borderChanged || borderEffectValue == emptyMarker) {
                // Built with pressedState and the border animatable (variant 13), and keyed on
                // showValue below, so toggling showValue restarts it.
                borderEffectValue = new DateInfoEffect(pressedState, borderColor, null, 13);
                composerImpl.updateRememberedValue(borderEffectValue);
            }
            EffectHelper.launchedEffect(showKey, (Function2) borderEffectValue, composerImpl);
            Object lastValueHolder = composerImpl.rememberedValue();
            if (lastValueHolder == emptyMarker) {
                // Seeded once with the rounded starting amount; the drag lambda gets this holder
                // and can compare later values against it.
                int rounded = FloatHelper.roundToInt(amount.floatValue());
                FloatCache cache = new FloatCache(rounded);
                composerImpl.updateRememberedValue(cache);
                lastValueHolder = cache;
            }
            ValueHolder lastValue = (ValueHolder) lastValueHolder;
            // Looks up the vibrator manager service from the current context; getClass throws if
            // the service is null, so the drag handler is never built with a null vibrator.
            Object systemService = ((Context) composerImpl.consume(ConfigKeys.CONTEXT)).getSystemService("vibrator_manager");
            systemService.getClass();
            Vibrator defaultVibrator = ((VibratorManager) systemService).getDefaultVibrator();
            defaultVibrator.getClass();
            Object dragOffsetValue = composerImpl.rememberedValue();
            if (dragOffsetValue == emptyMarker) {
                // The drag offset starts at 0 and the drag start as null; both are created once
                // and only the drag lambda receives them.
                dragOffsetValue = new FloatCache2(0.0F);
                composerImpl.updateRememberedValue(dragOffsetValue);
            }
            MutableFloatState dragOffset = (MutableFloatState) dragOffsetValue;
            Object dragStartValue = composerImpl.rememberedValue();
            if (dragStartValue == emptyMarker) {
                dragStartValue = JobCanceller.mutableStateOf(null);
                composerImpl.updateRememberedValue(dragStartValue);
            }
            MutableFlag2 dragStart = (MutableFlag2) dragStartValue;
            // The press lambda is rebuilt when the scope or border animatable changes; its
            // identity then invalidates the icon, value-box and button click lambdas, which
            // compare it with changedInstance.
            boolean pressChanged = composerImpl.changed(scope) | composerImpl.changed(borderColor);
            Object onPressValue = composerImpl.rememberedValue();
            if (pressChanged || onPressValue == emptyMarker) {
                ValueLambda pressLambda = new ValueLambda(1);
                pressLambda.scope = scope;
                pressLambda.pressedState = pressedState;
                pressLambda.tracker = tracker;
                pressLambda.borderColor = borderColor;
                onPressValue = pressLambda;
                composerImpl.updateRememberedValue(onPressValue);
            }
            Function1 onPress = (Function1) onPressValue;
            AlignmentHolder.COMPANION.getClass();
            AlignmentType.Vertical centerVertically = Alignments.centerVertically;
            DefaultArrangement start = FlowArrangement.start;
            Easing easing = EasingDefaults.standard;
            Spacing spacing = FlowArrangement.spacedBy(4.0F);
            long baseColor = VibrationPreset.BASE;
            CornerShape shape = Shapes.rounded(16.0F);
            ComposeResources root = ComposeResources.INSTANCE;
            // The outer row gets a BASE background with 16-radius corners, a 1-wide border in the
            // animated background color, then 8/6 symmetric padding.
            NodeChain background = ContentFrame.background(root, baseColor, shape);
            long backgroundColorValue = ((Color2) backgroundColor.current()).value;
            CornerShape borderShape = Shapes.rounded(16.0F);
            NodeChain padded = WeightModifier.paddingSymmetric(ValueReducer.border(background, 1.0F, new ColorModifier(backgroundColorValue, null), borderShape), 8.0F, 6.0F);
            // (dirty & 896) == 256 means onValue changed; together with dateInfo, scope and
            // vibrator, this decides when the drag lambda is rebuilt.
            boolean dragChanged = composerImpl.changed(dateInfo) | composerImpl.changed(scope) | composerImpl.changed(defaultVibrator) | (dirty & 896) == 256;
            Object dragValue = composerImpl.rememberedValue();
            if (dragChanged || dragValue == emptyMarker) {
                ValueDisplayLambda dragLambda = new ValueDisplayLambda();
                dragLambda.pressedState = pressedState;
                dragLambda.dateInfo = dateInfo;
                dragLambda.dragOffset = dragOffset;
                dragLambda.dragStart = dragStart;
                dragLambda.scope = scope;
                dragLambda.lastValue = lastValue;
                dragLambda.vibrator = defaultVibrator;
                dragLambda.onValue = onValue;
                dragValue = dragLambda;
                composerImpl.updateRememberedValue(dragValue);
            }
            // pointerInput gets the drag lambda, and withTracker then attaches the shared tracker
            // to the same chain.
            NodeChain gestureModifier = ArrangementHelper.withTracker(ArrangementHelper.pointerInput(padded, (Function1) dragValue), tracker);
            Object releaseValue = composerImpl.rememberedValue();
            if (releaseValue == emptyMarker) {
                // The release handler holds only pressedState, so it is created once and never
                // rebuilt.
                ValueHolder2 releaseLambda = new ValueHolder2(2);
                releaseLambda.pressedState = pressedState;
                releaseValue = releaseLambda;
                composerImpl.updateRememberedValue(releaseValue);
            }
            Function1 onRelease = (Function1) releaseValue;
            DragLambda dragHandler = new DragLambda();
            dragHandler.handler = onRelease;
            // DragLambda wraps the release handler and is chained after the gesture modifier;
            // wrapDraggable then wraps the full chain used by the row.
            NodeChain rowModifier = FloatHelper.wrapDraggable(gestureModifier.then(dragHandler));
            BoxState rowPolicy = BoxLayout.rowPolicy(spacing, centerVertically, composerImpl, 54);
            int hashCode = Long.hashCode(composerImpl.compositeKeyHash);
            LocalMap locals = composerImpl.currentCompositionLocalMap();
            NodeChain rowContent = ContentFrame.materialize(composerImpl, rowModifier);
            ComposeNodeRef.COMPANION.getClass();
            DefaultProvider constructor = NodeSetters.CONSTRUCTOR;
            if (applier == null) {
                WeightModifier.invalidApplier();
                throw null;
            }
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            ComposeLambdaSwitch setMeasurePolicy = NodeSetters.SET_MEASURE_POLICY;
            WorkResults.set(rowPolicy, setMeasurePolicy, composerImpl);
            ComposeLambdaSwitch setLocals = NodeSetters.SET_LOCALS;
            WorkResults.set(locals, setLocals, composerImpl);
            Integer integer = hashCode;
            ComposeLambdaSwitch setKeyHash = NodeSetters.SET_KEY_HASH;
            WorkResults.set(integer, setKeyHash, composerImpl);
            DispatchAction applyHash = NodeSetters.APPLY_HASH;
            WorkResults.apply(composerImpl, applyHash);
            ComposeLambdaSwitch setModifier = NodeSetters.SET_MODIFIER;
            WorkResults.set(rowContent, setModifier, composerImpl);
            // Uses the add icon while dateInfo.addMode is true and the arrow icon otherwise; this
            // is read during composition, so a change of addMode redraws it.
            ImageVectorHolder iconPainter = IconResolver.painterResource(((Boolean) dateInfo.addMode.getValue()).booleanValue() ? ResourceIcons.baseline_add_24 : ResourceIcons.baseline_east_24, composerImpl,
                    0);
            NodeChain iconModifier = WeightModifier.paddingEachMasked(ElementHelper.size(root, 28.0F), 0.0F, 0.0F, 4.0F, 0.0F, 11);
            // Passed as the icon clickable's flag, where every other clickable in this file passes
            // false, so the icon's click setup depends on whether absoluteTime is set.
            boolean hasAbsoluteTime = dateInfo.absoluteTime.getValue() != null;
            boolean iconClickChanged = composerImpl.changed(dateInfo) | composerImpl.changedInstance(onPress);
            Object iconClickValue = composerImpl.rememberedValue();
            if (iconClickChanged || iconClickValue == emptyMarker) {
                ValueDisplayLambda2 iconClick = new ValueDisplayLambda2(0);
                iconClick.dateInfo = dateInfo;
                iconClick.pressedState = pressedState;
                iconClick.onPress = onPress;
                iconClickValue = iconClick;
                composerImpl.updateRememberedValue(iconClickValue);
            }
            // The icon has 28 size with 4 padding on one side, and its click lambda is rebuilt
            // when dateInfo or the press lambda changes.
            JobCanceller.icon(iconPainter, "Offset", WeightModifier.clickable(iconModifier, hasAbsoluteTime, (ActionType) iconClickValue, 14), 0L, composerImpl, 56, 8);
            long surfaceColor = VibrationPreset.SURFACE;
            NodeChain valueBackground = ContentFrame.background(root, surfaceColor, Shapes.rounded(10.0F));
            long borderColorValue = ((Color2) borderColor.current()).value;
            CornerShape valueShape = Shapes.rounded(10.0F);
            // The value box uses SURFACE with 10-radius corners, a 1-wide border in the animated
            // border color, a clip and a TextStyleModifier.
            NodeChain valueModifier = ValueReducer.clip(ValueReducer.border(valueBackground, 1.0F, new ColorModifier(borderColorValue, null), valueShape), Shapes.rounded(10.0F)).then(new TextStyleModifier(1.0F, true));
            // Only the press lambda's identity decides whether this click lambda is rebuilt;
            // pressedState is a remembered instance and never changes.
            boolean valueClickChanged = composerImpl.changedInstance(onPress);
            Object valueClickValue = composerImpl.rememberedValue();
            if (valueClickChanged || valueClickValue == emptyMarker) {
                TaskLambda valueClick = new TaskLambda(12);
                valueClick.first = onPress;
                valueClick.second = pressedState;
                valueClickValue = valueClick;
                composerImpl.updateRememberedValue(valueClickValue);
            }
            NodeChain valueBox = WeightModifier.clickable(valueModifier, false, (ActionType) valueClickValue, 15);
            VectorGroup boxPolicy = Canvas.boxPolicy(Alignments.topStart, false);
            int boxHash = Long.hashCode(composerImpl.compositeKeyHash);
            LocalMap boxLocals = composerImpl.currentCompositionLocalMap();
            NodeChain boxContent = ContentFrame.materialize(composerImpl, valueBox);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            WorkResults.set(boxPolicy, setMeasurePolicy, composerImpl);
            WorkResults.set(boxLocals, setLocals, composerImpl);
            WorkResults.set(boxHash, setKeyHash, composerImpl);
            WorkResults.apply(composerImpl, applyHash);
            WorkResults.set(boxContent, setModifier, composerImpl);
            // Example: an amount of 2.46 with unit "h" shows "2.5", because Locale.ENGLISH keeps
            // the dot separator on every device, while another unit shows the rounded whole
            // number.
            float value = amount.floatValue();
            String unit = (String) dateInfo.unit.getValue();
            // Hours and days are shown with one decimal, other units as whole numbers
            TextBlock.text(!ArrangementHelper.areEqual(unit, "h") && !ArrangementHelper.areEqual(unit, "d") ? String.valueOf(FloatHelper.roundToInt(value))
                    : String.format(Locale.ENGLISH, "%.1f", Arrays.copyOf(new Object[]{Float.valueOf(value)}, 1)),
                    WeightModifier.paddingSymmetricMasked(WeightModifier.paddingSymmetric(root, 6.0F, 6.0F), 2.0F, 0.0F, 2), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    null, composerImpl, 48, 0, 131068);
            // Closes the value box node; the outer row stays open for the button that follows and
            // is closed last.
            composerImpl.endNode(true);
            TextStyleHolder buttonStyle = TextStyleHolder.INSTANCE;
            // The button palette is built from SURFACE, and the button is 32 in size.
            ButtonPalette colors = TextStyleHolder.colors(surfaceColor, 0L, composerImpl, 254);
            NodeChain buttonModifier = ElementHelper.size(root, 32.0F);
            // The button's click lambda (variant 1) is rebuilt on the same triggers as the icon's
            // (variant 0): dateInfo or the press lambda changing.
            boolean buttonChanged = composerImpl.changed(dateInfo) | composerImpl.changedInstance(onPress);
            Object buttonClickValue = composerImpl.rememberedValue();
            if (buttonChanged || buttonClickValue == emptyMarker) {
                ValueDisplayLambda2 buttonClick = new ValueDisplayLambda2(1);
                buttonClick.dateInfo = dateInfo;
                buttonClick.pressedState = pressedState;
                buttonClick.onPress = onPress;
                buttonClickValue = buttonClick;
                composerImpl.updateRememberedValue(buttonClickValue);
            }
            ActionType onButtonClick = (ActionType) buttonClickValue;
            ValueDisplayLambda3 buttonContent = new ValueDisplayLambda3(1);
            buttonContent.dateInfo = dateInfo;
            // The button content lambda is new each pass and holds only dateInfo; composableLambda
            // keeps its group stable through a fixed key.
            ContentFrame.button(onButtonClick, buttonModifier, null, false, null, colors, null, null, CoroutineLauncher.composableLambda(-1328325471, buttonContent, composerImpl), composerImpl, 48, 1980);
            // Closes the outer row, matching its startReusableNode.
            composerImpl.endNode(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScope recomposeScope = composerImpl.endRestartGroup();
        if (recomposeScope != null) {
            // Unlike the other restart lambdas, this one also stores the incoming changed mask, so
            // a restart can reuse the caller's onValue bits.
            IconMessageLambda restart = new IconMessageLambda(1);
            restart.subject = dateInfo;
            restart.flag = showValue;
            restart.callback = onValue;
            restart.number = changed;
            recomposeScope.block = restart;
        }
    }

    /**
     * Draws a full-size box with a column of two IconMessage rows around a ValueDisplay, plus an
     * optional floating button at the bottom. The highlight and enabled flags come from
     * dateInfo.now, amount and absoluteTime.
     */
    public static final void DetailsSection(DateInfo dateInfo, boolean showDetails, ActionType onDate, Function1 onTime, ActionType onNow, Composer composer, int changed) {
        dateInfo.getClass();
        ReadableState absoluteTime = dateInfo.absoluteTime;
        MutableFloatState amount = dateInfo.amount;
        ReadableState now = dateInfo.now;
        onDate.getClass();
        onTime.getClass();
        onNow.getClass();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-620896685);
        Applier applier = composerImpl.applier;
        // Five arguments, in slots 4/2, 32/16, 256/128, 2048/1024 and 16384/8192; the skip test
        // compares dirty & 9363 with 9362, all five unchanged bits set.
        int dirty = changed | (composerImpl.changed(dateInfo) ? 4 : 2) | (composerImpl.changed(showDetails) ? 32 : 16) | (composerImpl.changed(onDate) ? 256
                : 128) | (composerImpl.changed(onTime) ? 2048 : 1024) | (composerImpl.changed(onNow) ? 16384 : 8192);
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 9363) != 9362)) {
            ComposeKey key = ComposableCache.marker;
            Object expandedValue = composerImpl.rememberedValue();
            ComposeEmptyMarker emptyMarker = ComposeEmptyKeyHolder.EMPTY;
            // The expanded flag starts false, and the same state goes to the now and absolute
            // click lambdas and is read as ValueDisplay's showValue.
            if (expandedValue == emptyMarker) {
                expandedValue = JobCanceller.mutableStateOf(Boolean.FALSE);
                composerImpl.updateRememberedValue(expandedValue);
            }
            ObservableState expanded = (MutableFlag2) expandedValue;
            FillModifier fill = ElementHelper.FILL_SIZE;
            AlignmentHolder.COMPANION.getClass();
            VectorGroup boxPolicy = Canvas.boxPolicy(Alignments.topStart, false);
            int hashCode = Long.hashCode(composerImpl.compositeKeyHash);
            LocalMap locals = composerImpl.currentCompositionLocalMap();
            NodeChain boxContent = ContentFrame.materialize(composerImpl, fill);
            ComposeNodeRef.COMPANION.getClass();
            DefaultProvider constructor = NodeSetters.CONSTRUCTOR;
            if (applier == null) {
                WeightModifier.invalidApplier();
                throw null;
            }
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            ComposeLambdaSwitch setMeasurePolicy = NodeSetters.SET_MEASURE_POLICY;
            WorkResults.set(boxPolicy, setMeasurePolicy, composerImpl);
            ComposeLambdaSwitch setLocals = NodeSetters.SET_LOCALS;
            WorkResults.set(locals, setLocals, composerImpl);
            Integer integer = hashCode;
            ComposeLambdaSwitch setKeyHash = NodeSetters.SET_KEY_HASH;
            WorkResults.set(integer, setKeyHash, composerImpl);
            DispatchAction applyHash = NodeSetters.APPLY_HASH;
            WorkResults.apply(composerImpl, applyHash);
            ComposeLambdaSwitch setModifier = NodeSetters.SET_MODIFIER;
            WorkResults.set(boxContent, setModifier, composerImpl);
            Easing easing = EasingDefaults.standard;
            // The column is inset 10 at the sides, 34 at the top and 12 at the bottom, and centers
            // its children with spacing of 5.
            NodeChain columnModifier = WeightModifier.paddingEach(fill, 10.0F, 34.0F, 10.0F, 12.0F);
            AlignmentType.Horizontal centerHorizontally = Alignments.centerHorizontally;
            ColumnState columnPolicy = ColumnLayout.columnPolicy(FlowArrangement.spacedBy(5.0F), centerHorizontally, composerImpl, 54);
            int columnHash = Long.hashCode(composerImpl.compositeKeyHash);
            LocalMap columnLocals = composerImpl.currentCompositionLocalMap();
            NodeChain columnContent = ContentFrame.materialize(composerImpl, columnModifier);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            WorkResults.set(columnPolicy, setMeasurePolicy, composerImpl);
            WorkResults.set(columnLocals, setLocals, composerImpl);
            WorkResults.set(columnHash, setKeyHash, composerImpl);
            WorkResults.apply(composerImpl, applyHash);
            WorkResults.set(columnContent, setModifier, composerImpl);
            int baseline_electric_bolt_24 = ResourceIcons.baseline_electric_bolt_24;
            String nowLabel = JobCanceller.stringResource(ResourceIds2.activity_details_now, composerImpl);
            // The now row is highlighted straight from dateInfo.now, read in composition so it
            // redraws when now changes.
            boolean booleanValue = (Boolean) now.getValue();
            boolean dateInfoChanged = composerImpl.changed(dateInfo);
            Object nowClickValue = composerImpl.rememberedValue();
            // The now click lambda holds dateInfo and the expanded state, and is rebuilt only when
            // dateInfo reports a change.
            if (dateInfoChanged || nowClickValue == emptyMarker) {
                TaskLambda nowClick = new TaskLambda(11);
                nowClick.first = dateInfo;
                nowClick.second = expanded;
                nowClickValue = nowClick;
                composerImpl.updateRememberedValue(nowClickValue);
            }
            IconMessage(baseline_electric_bolt_24, nowLabel, booleanValue, (ActionType) nowClickValue, composerImpl, 0);
            // dirty & 14 passes on dateInfo's bits; dirty >> 3 & 896 moves onTime's bits
            // (2048/1024) into ValueDisplay's onValue slot (256/128). showValue gets no bits, so
            // ValueDisplay compares it itself.
            ValueDisplay(dateInfo, (Boolean) expanded.getValue(), onTime, composerImpl, dirty & 14 | dirty >> 3 & 896);
            int outline_watch_later_24 = ResourceIcons.outline_watch_later_24;
            String absoluteLabel = JobCanceller.stringResource(ResourceIds2.activity_details_absolute, composerImpl);
            // Example: with now false, amount 0 and an absoluteTime set, the absolute row is
            // highlighted; any positive amount or now being true turns the highlight off.
            boolean absoluteSelected = !(Boolean) now.getValue() && amount.floatValue() == 0.0F && absoluteTime.getValue() != null;
            // (dirty & 896) == 256 means onDate changed; the absolute click lambda holds dateInfo,
            // the expanded state and onDate.
            boolean absoluteChanged = composerImpl.changed(dateInfo) | (dirty & 896) == 256;
            Object absoluteClickValue = composerImpl.rememberedValue();
            if (absoluteChanged || absoluteClickValue == emptyMarker) {
                DayToggleLambda absoluteClick = new DayToggleLambda(4);
                absoluteClick.dateInfo = dateInfo;
                absoluteClick.primary = expanded;
                absoluteClick.secondary = onDate;
                absoluteClickValue = absoluteClick;
                composerImpl.updateRememberedValue(absoluteClickValue);
            }
            IconMessage(outline_watch_later_24, absoluteLabel, absoluteSelected, (ActionType) absoluteClickValue, composerImpl, 0);
            // Closes the column, so the floating button below becomes a child of the outer box and
            // can be aligned to its bottom center.
            composerImpl.endNode(true);
            // Each branch opens its own group key, so switching showDetails replaces the button's
            // group instead of reusing it.
            if (showDetails) {
                composerImpl.startReplaceableGroup(-431112812);
                AlignmentType bottomCenter = Alignments.bottomCenter;
                NodeChain fabModifier = ArrangementHelper2.INSTANCE.align(ComposeResources.INSTANCE, bottomCenter);
                ElevationDefaults.COMPANION.getClass();
                float elevation = ElevationDefaults.ELEVATION;
                // The button is enabled when any of these is set: now is true, the amount is above
                // 0, or absoluteTime is non-null; for example, amount 0.5 alone is enough.
                boolean fabEnabled = (Boolean) now.getValue() || amount.floatValue() > 0.0F || absoluteTime.getValue() != null;
                ShapeDefaults.COMPANION.getClass();
                // dirty >> 12 & 14 shifts onNow's bits (16384/8192) down to the first-parameter
                // slot 4/2 expected by floatingButton.
                SurfaceHelper.floatingButton(onNow, fabModifier, elevation, fabEnabled, null, ShapeDefaults.DEFAULT, composerImpl, dirty >> 12 & 14 | 12582912,
                        112);
            } else {
                composerImpl.startReplaceableGroup(-445615511);
            }
            // Closes the branch group opened in either arm, then the next call closes the outer
            // box node.
            composerImpl.endNode(false);
            composerImpl.endNode(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScope recomposeScope = composerImpl.endRestartGroup();
        if (recomposeScope != null) {
            // The restart lambda stores all five arguments, so DetailsSection can be rerun without
            // its caller.
            ComposeLambda3 restart = new ComposeLambda3(0);
            restart.dateInfo = dateInfo;
            restart.showDetails = showDetails;
            restart.onDate = onDate;
            restart.onTime = onTime;
            restart.onNow = onNow;
            recomposeScope.block = restart;
        }
    }

    /**
     * Draws a 55-high row with a 26-size checkbox bound to selected and a clickable two-character
     * label. Both the checkbox and the label go through lambdas that hold selected and onClick.
     */
    public static final void SectionHeader(String text, MutableFlag2 selected, NodeChain modifier, ActionType onClick, Composer composer, int changed, int defaults) {
        text.getClass();
        selected.getClass();
        onClick.getClass();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-830274962);
        // text and selected are compared by instance, in slots 4/2 and 32/16.
        int dirty = (composerImpl.changedInstance(text) ? 4 : 2) | changed | (composerImpl.changedInstance(selected) ? 32 : 16);
        // Bit 4 of defaults means no modifier was passed; then both bits 384 are set and the real
        // default is put in place inside the body.
        int modifierDefault = defaults & 4;
        NodeChain currentModifier;
        if (modifierDefault != 0) {
            dirty |= 384;
            currentModifier = modifier;
        } else if ((changed & 384) == 0) {
            currentModifier = modifier;
            dirty |= composerImpl.changedInstance(modifier) ? 256 : 128;
        } else {
            currentModifier = modifier;
        }
        // onClick takes slot 2048/1024, which completes the four-argument mask tested against 1171
        // and 1170.
        int dirtyAll = dirty | (composerImpl.changed(onClick) ? 2048 : 1024);
        if (composerImpl.shouldExecute(dirtyAll & 1, (dirtyAll & 1171) != 1170)) {
            ComposeResources root = ComposeResources.INSTANCE;
            // The default modifier is ComposeResources.INSTANCE; currentModifier keeps the
            // caller's value otherwise and is also what the restart lambda stores.
            if (modifierDefault != 0) {
                currentModifier = root;
            }
            ComposeKey key = ComposableCache.marker;
            Easing easing = EasingDefaults.standard;
            // The row is fixed at 55 high, children are centered vertically with spacing of 4, and
            // the modifier chain starts from the caller's or the default modifier.
            NodeChain rowModifier = ElementHelper.height(currentModifier, 55.0F);
            AlignmentHolder.COMPANION.getClass();
            AlignmentType.Vertical centerVertically = Alignments.centerVertically;
            BoxState rowPolicy = BoxLayout.rowPolicy(FlowArrangement.spacedBy(4.0F), centerVertically, composerImpl, 54);
            int hashCode = Long.hashCode(composerImpl.compositeKeyHash);
            LocalMap locals = composerImpl.currentCompositionLocalMap();
            NodeChain rowContent = ContentFrame.materialize(composerImpl, rowModifier);
            ComposeNodeRef.COMPANION.getClass();
            DefaultProvider constructor = NodeSetters.CONSTRUCTOR;
            if (composerImpl.applier == null) {
                WeightModifier.invalidApplier();
                throw null;
            }
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            WorkResults.set(rowPolicy, NodeSetters.SET_MEASURE_POLICY, composerImpl);
            WorkResults.set(locals, NodeSetters.SET_LOCALS, composerImpl);
            WorkResults.set(hashCode, NodeSetters.SET_KEY_HASH, composerImpl);
            WorkResults.apply(composerImpl, NodeSetters.APPLY_HASH);
            WorkResults.set(rowContent, NodeSetters.SET_MODIFIER, composerImpl);
            // The checkbox's checked value is read from selected during composition, so toggling
            // the state redraws the row.
            boolean isSelected = (Boolean) selected.getValue();
            int selectedBits = dirtyAll & 112;
            int clickBits = dirtyAll & 7168;
            // selectedBits == 32 means selected changed and clickBits == 2048 means onClick
            // changed; either one rebuilds the checked-change lambda.
            int checkChanged = (selectedBits == 32 ? 1 : 0) | (clickBits == 2048 ? 1 : 0);
            Object onCheckedValue = composerImpl.rememberedValue();
            ComposeEmptyMarker emptyMarker = ComposeEmptyKeyHolder.EMPTY;
            if (checkChanged != 0 || onCheckedValue == emptyMarker) {
                ComposeLambdaN onCheckedLambda = new ComposeLambdaN(11);
                onCheckedLambda.selected = selected;
                onCheckedLambda.onClick = onClick;
                onCheckedValue = onCheckedLambda;
                composerImpl.updateRememberedValue(onCheckedValue);
            }
            Function1 onChecked = (Function1) onCheckedValue;
            NodeChain checkboxModifier = ElementHelper.size(root, 26.0F);
            // The checkbox's composable content holds only the text and is wrapped with a fixed
            // key.
            SectionLambda checkboxContent = new SectionLambda(0);
            checkboxContent.text = text;
            SwitchHelper.checkbox(isSelected, onChecked, checkboxModifier, false, null, null, CoroutineLauncher.composableLambda(1841532989, checkboxContent, composerImpl),
                    composerImpl, 100663680);
            // Shows the first two characters at 16 sp; substring throws
            // StringIndexOutOfBoundsException if text is shorter than two characters, so callers
            // must pass at least two.
            String label = text.substring(0, 2);
            long fontSize = ParcelReader.sp(16);
            // Same triggers as the checkbox lambda, but a separate variant (13) whose click also
            // holds selected and onClick.
            int labelClickChanged = (clickBits == 2048 ? 1 : 0) | (selectedBits == 32 ? 1 : 0);
            Object labelClickValue = composerImpl.rememberedValue();
            if (labelClickChanged != 0 || labelClickValue == emptyMarker) {
                TaskLambda labelClick = new TaskLambda(13);
                labelClick.first = selected;
                labelClick.second = onClick;
                labelClickValue = labelClick;
                composerImpl.updateRememberedValue(labelClickValue);
            }
            TextBlock.text(label, WeightModifier.clickable(root, false, (ActionType) labelClickValue, 15), 0L, fontSize, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl,
                    3072, 0, 131060);
            composerImpl.endNode(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScope recomposeScope = composerImpl.endRestartGroup();
        if (recomposeScope != null) {
            // Stores the caller's changed and defaults masks along with the arguments, so on
            // restart the default-modifier handling is applied again.
            SectionHeaderLambda restart = new SectionHeaderLambda(0);
            restart.text = text;
            restart.selected = selected;
            restart.modifier = currentModifier;
            restart.onClick = onClick;
            restart.changed = changed;
            restart.defaults = defaults;
            recomposeScope.block = restart;
        }
    }
}
