/*
 * Static helpers used across the app: color math that turns sRGB channels and lightness values
 * into linear or packed ARGB values through the XYZ matrices held here, coroutine context, channel
 * and delay helpers, a WorkManager cancellation routine, and composable functions for an attribute
 * sheet, a box-like picker container, composition-local providers and a wheel-style date picker.
 * The composables drive a ComposeRecorder by hand. Each opens a restart group, folds parameter
 * change checks into a dirty bitmask, and reads and writes remembered slots in a fixed order. When
 * a scope comes back from endRestartGroup, each installs a restarter object so the scope can run
 * again with the same arguments. Objects handed to other code are filled field by field and
 * followed by VarHandle.storeStoreFence before they are published. The static state read here is
 * the lazily filled feature caches.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EdgeEffect;
import android.widget.TextView;

import androidx.work.impl.WorkDatabase;

import de.ixvirex.rpdb.shared.models.Attribute;

import java.io.Closeable;
import java.lang.invoke.VarHandle;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;

public abstract class ComposeUtils {
    public static boolean flag;
    public static int counter;
    public static Boolean watchFeatureCache;
    /**
     * Filled on the first isWatchDevice call and reused after that; null means the feature has not
     * been queried yet.
     */
    public static Boolean cnGoogleFeatureCache;
    public static Boolean thirdFeatureCache;
    public static Boolean fourthFeatureCache;
    public static final int[] vectorDrawableAttrs = {android.R.attr.name, android.R.attr.tint, android.R.attr.height,
            android.R.attr.width, android.R.attr.alpha, android.R.attr.autoMirrored, android.R.attr.tintMode,
            android.R.attr.viewportWidth, android.R.attr.viewportHeight};
    public static final int[] vectorGroupAttrs = {android.R.attr.name, android.R.attr.pivotX, android.R.attr.pivotY,
            android.R.attr.scaleX, android.R.attr.scaleY, android.R.attr.rotation, android.R.attr.translateX,
            android.R.attr.translateY};
    public static final int[] vectorPathAttrs = {android.R.attr.name, android.R.attr.fillColor, android.R.attr.pathData,
            android.R.attr.strokeColor, android.R.attr.strokeWidth, android.R.attr.trimPathStart,
            android.R.attr.trimPathEnd, android.R.attr.trimPathOffset, android.R.attr.strokeLineCap,
            android.R.attr.strokeLineJoin, android.R.attr.strokeMiterLimit, android.R.attr.strokeAlpha,
            android.R.attr.fillAlpha, android.R.attr.fillType};
    public static final int[] vectorClipPathAttrs = {android.R.attr.name, android.R.attr.pathData};
    /**
     * Maps XYZ into the CAM16 cone-response space, and cam16RgbToXyz below is its inverse:
     * multiplying the first row of one by the first column of the other gives about 1.0, and
     * off-diagonal products give about 0.0.
     */
    public static final float[][] xyzToCam16Rgb = {{0.401288F, 0.650173F, -0.051461F}, {-0.250268F, 1.204414F, 0.045854F},
            {-0.002079F, 0.048952F, 0.953127F}};
    public static final float[][] cam16RgbToXyz = {{1.8620678F, -1.0112547F, 0.14918678F}, {0.38752654F, 0.62144744F, -0.00897398F},
            {-0.0158415F, -0.03412294F, 1.0499644F}};
    /**
     * The reference white is scaled so that Y is 100, so the color helpers here work on a 0 to 100
     * range and linearToSrgbChannel divides by 100 first.
     */
    public static final float[] whitePointD65 = {95.047F, 100.0F, 108.883F};
    /**
     * Converts linear sRGB to XYZ, and xyzToSrgbMatrix is its inverse, applied row by row in
     * labToArgb; the middle row 0.2126, 0.7152, 0.0722 yields luminance Y.
     */
    public static final double[][] srgbToXyzMatrix = {{0.41233895, 0.35762064, 0.18051042}, {0.2126, 0.7152, 0.0722},
            {0.01932141, 0.11916382, 0.95034478}};
    public static final double[][] xyzToSrgbMatrix = {{3.2413774792388685, -1.5376652402851851, -0.49885366846268053},
            {-0.9691452513005321, 1.8758853451067872, 0.04156585616912061},
            {0.05562093689691305, -0.20395524564742123, 1.0571799111220335}};
    public static final SizedCache defaultCache = new SizedCache(7);
    public static final StackTraceElement[] emptyStackTrace = new StackTraceElement[0];
    public static final int[] transitionAttrs = {
        android.R.attr.interpolator, android.R.attr.duration, android.R.attr.startDelay,
                android.R.attr.matchOrder
    };
    public static final int[] changeClipBoundsAttrs = {android.R.attr.resizeClip};
    public static final int[] visibilityModeAttrs = {android.R.attr.transitionVisibilityMode};
    public static final int[] fadingModeAttrs = {android.R.attr.fadingMode};
    public static final int[] transitionOrderingAttrs = {android.R.attr.transitionOrdering};
    public static final Object LOCK = new Object();

    public static final boolean isSupportedShape(int i) {
        return i == ShapeKind.PRIMARY_KIND || i == ShapeKind.SECONDARY_KIND;
    }

    public static boolean isWatchDevice(Context context) {
        PackageManager packageManager = context.getPackageManager();
        // PackageManager is queried only while a cache field is still null; later calls return the
        // stored Boolean.
        if (watchFeatureCache == null) {
            watchFeatureCache = packageManager.hasSystemFeature("android.hardware.type.watch");
        }
        watchFeatureCache.booleanValue();
        if (cnGoogleFeatureCache == null) {
            cnGoogleFeatureCache = Boolean.valueOf(context.getPackageManager().hasSystemFeature("cn.google"));
        }
        // Only the cn.google feature decides the result.
        return cnGoogleFeatureCache.booleanValue();
    }

    /**
     * Converts one sRGB channel from 0 to 255 into linear light on a 0 to 100 scale. Normalized
     * values at or below 0.04045 use the linear segment and the rest use the 2.4 power curve.
     * Example: 255 gives f 1.0 and so 100; 128 gives f 0.502, (0.502+0.055)/1.055 is 0.528, and
     * that raised to 2.4 is about 0.216, which gives about 21.6.
     */
    public static float channelToLinearPercent(int i) {
        float f = i / 255.0f;
        return 100.0f * (f <= 0.04045f ? f / 12.92f : (float) Math.pow((f + 0.055f) / 1.055f, 2.4000000953674316d));
    }

    /**
     * Reads fields of the implementation class, so any other LayoutInfo implementation makes the
     * cast throw ClassCastException.
     */
    public static final int getTotalSize(LayoutInfo layoutInfo) {
        return ((LayoutInfoImpl) layoutInfo).leadingSize + ((LayoutInfoImpl) layoutInfo).trailingSize;
    }

    /**
     * Removing a key from a single element gives the empty context when the key matches, and
     * otherwise gives the element unchanged.
     */
    public static CoroutineCtx withoutKey(CoroutineElement element, CoroutineKey key) {
        return areEqual(element.getKey(), key) ? EmptyCoroutineCtx.INSTANCE : element;
    }

    public static void walkToRootView(InputConnection inputConnection, EditorInfo editorInfo, TextView textView) {
        if (inputConnection != null && editorInfo.hintText == null) {
            for (ViewParent parent = textView.getParent(); parent instanceof View; parent = parent.getParent()) {}
        }
    }

    /**
     * The fence keeps the callback store from being reordered after the store that publishes the
     * element through then; the B and C variants below follow the same pattern with a handler and
     * a listener.
     */
    public static final UiModifier wrapWithCallbackA(UiModifier modifier, Callback1 callback) {
        CallbackElement element = new CallbackElement();
        element.callback = callback;
        VarHandle.storeStoreFence();
        return modifier.then(element);
    }

    public static final UiModifier wrapWithCallbackB(UiModifier modifier, EventHandler handler) {
        HandlerElement element = new HandlerElement();
        element.handler = handler;
        VarHandle.storeStoreFence();
        return modifier.then(element);
    }

    public static final UiModifier wrapWithCallbackC(UiModifier modifier, Callback1 listener) {
        ListenerElement element = new ListenerElement();
        element.listener = listener;
        VarHandle.storeStoreFence();
        return modifier.then(element);
    }

    /**
     * Adding to the empty context returns the element itself; otherwise context.fold starts from
     * element and lets FoldOperation combine each entry, so the result depends on that operation.
     */
    public static CoroutineCtx addElement(CoroutineCtx context, CoroutineElement element) {
        return context == EmptyCoroutineCtx.INSTANCE ? element : (CoroutineCtx) context.fold(element, new FoldOperation(20));
    }

    /**
     * A FailedState stored as a plain value becomes a failure result carrying its cause; any other
     * object, null included, passes through unchanged.
     */
    public static final Object unboxResult(Object obj) {
        if (obj instanceof FailedState) {
            return ResultFactory.createFailure(((FailedState) obj).cause);
        }
        return obj;
    }

    /**
     * Drops every frame up to and including the last one whose class name equals str. Example:
     * frames [Caller, ComposeUtils, ComposeUtils, Outer] with str ComposeUtils give a last index
     * of 2, so only [Outer] remains; with no match, lastIndex becomes 0 and the whole trace is
     * kept. str must not be null, or equals throws.
     */
    public static void trimStackTraceAbove(RuntimeException runtimeException, String str) {
        StackTraceElement[] stackTrace = runtimeException.getStackTrace();
        int length = stackTrace.length;
        int lastIndex = -1;
        // Scans every frame instead of stopping at the first hit, so when the class appears more
        // than once the last match wins.
        for (int index = 0; index < length; index++) {
            if (str.equals(stackTrace[index].getClassName())) {
                lastIndex = index;
            }
        }
        // Steps past the matched frame; this also turns the no-match value -1 into 0.
        lastIndex++;
        runtimeException.setStackTrace(Arrays.copyOfRange(stackTrace, lastIndex, length));
    }

    /**
     * Returns a new stop list with one more entry at the end, holding offset and a size of
     * DpValue.UNSPECIFIED; existing entries keep their order.
     */
    public static StopListImpl withStopOffsets(StopList stops, float offset) {
        float unspecified = DpValue.UNSPECIFIED;
        StopEntry entry = new StopEntry();
        entry.offset = offset;
        entry.size = unspecified;
        VarHandle.storeStoreFence();
        List entries;
        // The shared empty value is recognized before the cast, because only a StopListImpl has an
        // entries field to read; any other non-empty StopList would fail the cast below.
        if (areEqual(stops, Singletons.emptyStops)) {
            entries = EmptyListHolder.INSTANCE;
        } else {
            entries = ((StopListImpl) stops).entries;
        }
        ArrayList list = ListUtils.plus(entries, entry);
        return new StopListImpl(list);
    }

    /**
     * Builds the lateinit message and trims this class's frames from the trace so it starts at the
     * caller; it always throws.
     */
    public static void throwUninitialized(String str) {
        String message = Strings.concat("lateinit property ", str, " has not been initialized");
        LateinitException exception = new LateinitException(message);
        trimStackTraceAbove(exception, ComposeUtils.class.getName());
        throw exception;
    }

    /**
     * The low six bits of value hold a color space id from 0 to 63. Ids 0 to 15 come back
     * unchanged. The converted space always goes to sRGB, and the API-gated space goes to sRGB
     * only below SDK 36. Any other id is written back one lower.
     */
    public static final long roundDurationUnit(long value) {
        long spaceBits = 0x3fL & value;
        int spaceId = (int) spaceBits;
        if (spaceId <= 15) {
            return value;
        }
        if (spaceId == ColorSpaceSet.convertedSpace.id) {
            return MiscUtils.convertToSrgb(value);
        }
        if (spaceId != ColorSpaceSet.skippedSpaceOne.id) {
            int ignoredId = ColorSpaceSet.skippedSpaceTwo.id;
        }
        if (spaceId == ColorSpaceSet.apiGatedSpace.id && Build.VERSION.SDK_INT < 36) {
            return MiscUtils.convertToSrgb(value);
        }
        // Clears the six id bits and writes id minus one, leaving the rest of the value alone; for
        // example, id 20 that matches no special space becomes 19.
        return value & ~0x3fL | spaceBits - 1L;
    }

    /**
     * Zero and negative inputs give 0. A positive input first has 999999 nanoseconds, one short of
     * a millisecond, added before it is turned into milliseconds.
     */
    public static final long toMillisClamped(long j) {
        int i;
        if (j > 0L) {
            i = 1;
        } else {
            i = 0;
        }
        if (i == 1) {
            long rounded = DurationOps.plus(j, MiscUtils.toDuration(999999L, DurationUnitKind.NANOSECONDS));
            // When the low bit of the sum is set and the sum is not infinite, the sum shifted
            // right by one is returned directly; every other sum goes through DurationOps.toLong
            // in milliseconds.
            if (((int) rounded & 1) == 1 && !DurationOps.isInfinite(rounded)) {
                return rounded >> 1;
            }
            return DurationOps.toLong(rounded, DurationUnitKind.MILLISECONDS);
        }
        // i is only ever assigned 0 or 1 above, so the call after this branch is not reached.
        if (i == 0) {
            return 0L;
        }
        Unreachable.noWhenBranchMatched();
        return 0L;
    }

    /**
     * Values in the API-gated space or in either linear space are first converted to targetSpace;
     * every value then goes through roundDurationUnit for its id handling.
     */
    public static final long convertToSupportedSpace(long value) {
        int spaceId = (int) (0x3fL & value);
        if (spaceId != ColorSpaceSet.apiGatedSpace.id && spaceId != ColorSpaceSet.linearSpaceOne.id
                && spaceId != ColorSpaceSet.linearSpaceTwo.id) {
            return roundDurationUnit(value);
        }
        return roundDurationUnit(ColorConverter.convert(value, ColorSpaceSet.targetSpace));
    }

    /**
     * With no stops list, at least two colors are required; with stops, both lists must have the
     * same size. A single color with a single stop passes. Each failure is reported through
     * Errors.illegalArgument.
     */
    public static final void validateColorStops(List list, List list2) {
        if (list2 == null) {
            if (list.size() < 2) {
                Errors.illegalArgument("colors must have length of at least 2 if colorStops is omitted.");
                return;
            }
            return;
        }
        if (list.size() != list2.size()) {
            Errors.illegalArgument("colors and colorStops arguments must have equal length.");
        }
    }

    /**
     * Shows an attribute in a sheet. Two remembered state lists hold the loaded values and the
     * current selection. A loader built from attribute, state and showValues fills them and runs
     * both directly and from an effect keyed on state.values. The title and dialog content are
     * rendered through SheetLayout, and onValueSelected reaches only the dialog content.
     */
    public static final void AttributeEditor(boolean showValues, AttributeEditorState state, Attribute attribute,
            Callback1 onValueSelected, ComposeHandle composerHandle, int changed) {
        ComposeRecorder composer = (ComposeRecorder) composerHandle;
        composer.startRestartGroup(-901086038);
        // Each parameter has a three-bit slot in dirty: 4, 32, 256 and 2048 mark a changed value,
        // and 2, 16, 128 and 1024 mark an unchanged one. showValues and onValueSelected are
        // compared only when the caller left their slot bits at zero in changed, while state and
        // attribute are always compared.
        int dirty = ((changed & 6) == 0 ? (composer.changedBoolean(showValues) ? 4 : 2) | changed : changed)
                | (composer.changedInstance(state) ? 32 : 16) | (composer.changedInstance(attribute) ? 256 : 128);
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changedInstance(onValueSelected) ? 2048 : 1024;
        }
        // (dirty & 0x493) equals 1170 only when bit 0 is clear and all four slots hold their
        // unchanged pattern (2, 16, 128, 1024); only then is the second argument false and the
        // body may be skipped through skipToGroupEnd.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            Context context = (Context) composer.consume(AndroidLocals.LOCAL_CONTEXT);
            // Remembered slots are read in the same order on every composition, with the value
            // list first and the selection list second; adding or removing a rememberedValue call
            // before another one would hand back the wrong cached object.
            Object cachedValues = composer.rememberedValue();
            EmptyMarker empty = ComposerConst.EMPTY;
            if (cachedValues == empty) {
                cachedValues = new StateList();
                composer.updateRememberedValue(cachedValues);
            }
            StateList values = (StateList) cachedValues;
            Object cachedSelected = composer.rememberedValue();
            if (cachedSelected == empty) {
                cachedSelected = new StateList();
                composer.updateRememberedValue(cachedSelected);
            }
            StateList selected = (StateList) cachedSelected;
            boolean inputsChanged = composer.changedInstance(attribute) | composer.changedInstance(state);
            int showValuesBits = dirty & 0xe;
            // showValuesBits == 4 means showValues changed, so the loader is rebuilt whenever
            // attribute or state is a different instance or the flag flipped, and it never keeps
            // old captures.
            boolean loaderChanged = inputsChanged | showValuesBits == 4;
            Object cachedLoader = composer.rememberedValue();
            if (loaderChanged || cachedLoader == empty) {
                AttributeLoader loader = new AttributeLoader();
                cachedLoader = loader;
                loader.values = values;
                loader.selected = selected;
                loader.attribute = attribute;
                loader.state = state;
                loader.showValues = showValues;
                VarHandle.storeStoreFence();
                composer.updateRememberedValue(cachedLoader);
            }
            Callback0 load = (Callback0) cachedLoader;
            StateList stateValues = state.values;
            boolean loadChanged = composer.changed(load);
            Object cachedEffect = composer.rememberedValue();
            if (loadChanged || cachedEffect == empty) {
                cachedEffect = new EffectTask(load, null, 0);
                composer.updateRememberedValue(cachedEffect);
            }
            // The effect task wraps the same load callback and is keyed on state.values, and the
            // task is rebuilt when load itself changes.
            Effects.launched(stateValues, (Callback2) cachedEffect, composer);
            // load also runs directly on every execution of this body, not only through the
            // effect.
            load.invoke();
            float height;
            // The height is 32 only when values are shown and at least one has been loaded;
            // showValues false or an empty list gives 50.
            if (showValues && !values.isEmpty()) {
                height = 32.0F;
            } else {
                height = 50.0F;
            }
            HeaderContent header = new HeaderContent(0);
            header.state = state;
            VarHandle.storeStoreFence();
            ComposableBlock title = SharedUtils.composableLambda(1416757553, header, composer);
            // The content is rebuilt when showValues or onValueSelected changed (slot values 4 and
            // 2048) or when context or attribute is a different instance; values and selected are
            // the remembered lists, so they keep their identity.
            boolean contentChanged = showValuesBits == 4 | (dirty & 0x1c00) == 2048 | composer.changedInstance(context)
                    | composer.changedInstance(attribute);
            Object cachedContent = composer.rememberedValue();
            if (contentChanged || cachedContent == empty) {
                AttributeDialogContent dialogContent = new AttributeDialogContent(0);
                cachedContent = dialogContent;
                dialogContent.showValues = showValues;
                dialogContent.values = values;
                dialogContent.selected = selected;
                dialogContent.onValueSelected = onValueSelected;
                dialogContent.context = context;
                dialogContent.attribute = attribute;
                VarHandle.storeStoreFence();
                composer.updateRememberedValue(cachedContent);
            }
            SheetLayout.render(height, 0.0F, 0.0F, title, null, (Callback2) cachedContent, composer, 24576, 46);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope scope = composer.endRestartGroup();
        // The restarter captures all five arguments, including the original changed flags, so a
        // restart repeats this exact call.
        if (scope != null) {
            AttributeEditorRestarter restarter = new AttributeEditorRestarter();
            restarter.showValues = showValues;
            restarter.state = state;
            restarter.attribute = attribute;
            restarter.onValueSelected = onValueSelected;
            restarter.changed = changed;
            VarHandle.storeStoreFence();
            scope.block = restarter;
        }
    }

    /**
     * Lays out content through LayoutHost with a measure policy built from Alignments.DEFAULT and
     * propagateMinConstraints. Bit 4 of defaults means propagateMinConstraints was not supplied,
     * and it is then taken as false.
     */
    public static final void PickerContainer(UiModifier modifier, ContentAlignment alignment, boolean propagateMinConstraints,
            ComposableBlock content, ComposeHandle composerHandle, int changed, int defaults) {
        ComposeRecorder composer = (ComposeRecorder) composerHandle;
        composer.startRestartGroup(380139498);
        int dirtyBase;
        if ((changed & 6) == 0) {
            dirtyBase = (composer.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirtyBase = changed;
        }
        // The alignment slot is always marked 0x30 and is never compared.
        int dirty = dirtyBase | 0x30;
        int propagateDefault = defaults & 4;
        if (propagateDefault != 0) {
            // 0x1b0 also marks the propagateMinConstraints slot with both bits, so a defaulted
            // flag is not compared.
            dirty = dirtyBase | 0x1b0;
        } else if ((changed & 0x180) == 0) {
            dirty |= composer.changedBoolean(propagateMinConstraints) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changedInstance(content) ? 2048 : 1024;
        }
        if (composer.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            alignment = Alignments.DEFAULT;
            if (propagateDefault != 0) {
                propagateMinConstraints = false;
            }
            MeasurePolicy policy = BoxPolicies.forAlignment(alignment, propagateMinConstraints);
            // The BoxContent is rebuilt when content changed or the policy object differs, so the
            // layout callback holds the current pair.
            boolean contentChanged = (dirty & 0x1c00) == 2048 | composer.changed(policy);
            Object cached = composer.rememberedValue();
            if (contentChanged || cached == ComposerConst.EMPTY) {
                BoxContent boxContent = new BoxContent(1);
                cached = boxContent;
                boxContent.policy = policy;
                boxContent.content = content;
                VarHandle.storeStoreFence();
                composer.updateRememberedValue(cached);
            }
            // dirty & 0xe passes only the modifier's slot on to LayoutHost.
            LayoutHost.layout(modifier, (Callback2) cached, composer, dirty & 0xe, 0);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            PickerContainerRestarter restarter = new PickerContainerRestarter(0);
            restarter.modifier = modifier;
            restarter.alignment = alignment;
            restarter.propagateMinConstraints = propagateMinConstraints;
            restarter.content = content;
            restarter.changed = changed;
            restarter.defaults = defaults;
            VarHandle.storeStoreFence();
            scope.block = restarter;
        }
    }

    /**
     * Maps a capacity code and an overflow policy to a channel, and bit 2 of i2 replaces the
     * policy with SUSPEND. Example: (-2, SUSPEND) gives a buffer of
     * ChannelCapacity.DEFAULT_BUFFER; (0, SUSPEND) gives a buffer of 0; (5, DROP_OLDEST) gives a
     * ConflatedChannel of capacity 5; Integer.MAX_VALUE gives a BufferedChannel of that capacity
     * whatever the policy.
     */
    public static BufferedChannel Channel(int i, int i2, BufferOverflow onBufferOverflow) {
        if ((i2 & 2) != 0) {
            onBufferOverflow = BufferOverflow.SUSPEND;
        }
        if (i == -2) {
            if (onBufferOverflow == BufferOverflow.SUSPEND) {
                return new BufferedChannel(ChannelCapacity.DEFAULT_BUFFER, null);
            }
            return new ConflatedChannel(1, onBufferOverflow, null);
        }
        // -1 is the conflated code named in the message: with SUSPEND it becomes a one-slot
        // channel that drops the oldest element, and any other policy goes to
        // Errors.illegalArgument.
        if (i == -1) {
            if (onBufferOverflow == BufferOverflow.SUSPEND) {
                return new ConflatedChannel(1, BufferOverflow.DROP_OLDEST, null);
            }
            Errors.illegalArgument("CONFLATED capacity cannot be used with non-default onBufferOverflow");
            return null;
        }
        // Zero capacity with a non-suspending policy becomes a one-slot ConflatedChannel instead
        // of a zero-size buffer.
        if (i == 0) {
            if (onBufferOverflow == BufferOverflow.SUSPEND) {
                return new BufferedChannel(0, null);
            }
            return new ConflatedChannel(1, onBufferOverflow, null);
        }
        if (i != Integer.MAX_VALUE) {
            if (onBufferOverflow == BufferOverflow.SUSPEND) {
                return new BufferedChannel(i, null);
            }
            return new ConflatedChannel(i, onBufferOverflow, null);
        }
        return new BufferedChannel(Integer.MAX_VALUE, null);
    }

    /**
     * Provides one composition local to content. It remembers the previous value holder and
     * derives the new one through local.updatedStateOf. It then picks the local map the content
     * sees and decides whether providers must be marked invalid.
     */
    public static final void ProvideRemembered(ProvidedValue provided, ComposableBlock content, ComposeHandle composerHandle,
            int changed) {
        ComposeRecorder composer = (ComposeRecorder) composerHandle;
        composer.startRestartGroup(-149765515);
        // The provider flag stack and the parent scope are captured before group 201 opens, so the
        // lookups see the enclosing provider state.
        IntStack invalidStack = composer.providersInvalidStack;
        LocalMap scope = composer.currentCompositionLocalScope();
        composer.startGroup(201, ComposerKeys.providerKey);
        Object cached = composer.rememberedValue();
        ValueHolder previous;
        if (areEqual(cached, ComposerConst.EMPTY)) {
            previous = null;
        } else {
            previous = (ValueHolder) cached;
        }
        CompositionLocalBase local = provided.local;
        // On the first composition the slot still holds EMPTY, so updatedStateOf receives null as
        // the previous holder.
        ValueHolder current = local.updatedStateOf(provided, previous);
        boolean unchanged = current.equals(previous);
        if (!unchanged) {
            composer.updateRememberedValue(current);
        }
        boolean invalid;
        if (composer.inserting) {
            // While inserting, the value is added unless the local cannot be overridden and the
            // scope already holds it; in that case the enclosing value stays visible.
            if (provided.canOverride || !scope.containsKey(local)) {
                scope = ((PersistentLocalMap) scope).putValue(local, current);
            }
            composer.providersUpdated = true;
            invalid = false;
        } else {
            SlotReader reader = composer.reader;
            int parent = reader.parent;
            LocalMap oldScope = (LocalMap) reader.groupAux(reader.groups, parent);
            // When the value is unchanged and the composer is skipping, or when a non-overridable
            // local is already present, the map is not extended, and the map stored in the group
            // replaces it only while providersInvalid is false; in every other case the value is
            // put into a new map.
            if (composer.getSkipping() && unchanged || !provided.canOverride && scope.containsKey(local)) {
                if (unchanged && !composer.providersInvalid || !composer.providersInvalid) {
                    scope = oldScope;
                }
            } else {
                scope = ((PersistentLocalMap) scope).putValue(local, current);
            }
            // invalid is true when reusing or when the chosen map is a different object from the
            // stored one, compared by reference.
            if (composer.reusing || oldScope != scope) {
                invalid = true;
            } else {
                invalid = false;
            }
        }
        if (invalid && !composer.inserting) {
            composer.recordProviderUpdate(scope);
        }
        // The previous providersInvalid flag is pushed before it is replaced and popped after both
        // groups end, so nested providers restore the outer flag; providerCache is cleared on the
        // way out.
        invalidStack.push(composer.providersInvalid ? 1 : 0);
        composer.providersInvalid = invalid;
        composer.providerCache = scope;
        composer.startGroupWithData(202, 0, ComposerKeys.providerValuesKey, scope);
        // (changed >> 3) & 14 moves the content parameter's slot (bits 4 to 6) down to bits 1 to
        // 3, the first slot of the content call; for example, changed 0x30 gives 6.
        content.invoke(composer, (changed >> 3) & 14);
        // The two ends close group 202 and then group 201, the reverse of the order they were
        // opened.
        composer.end(false);
        composer.end(false);
        composer.providersInvalid = invalidStack.pop() != 0;
        composer.providerCache = null;
        RecomposeScope recomposeScope = composer.endRestartGroup();
        if (recomposeScope != null) {
            IndexedLambda restarter = new IndexedLambda(5);
            restarter.first = provided;
            restarter.second = content;
            restarter.intValue = changed;
            VarHandle.storeStoreFence();
            recomposeScope.block = restarter;
        }
    }

    /**
     * Works like ProvideRemembered but for an array of values. On insertion the values are merged
     * into a fresh map over the parent scope. Otherwise the stored scope and values are read from
     * slots 0 and 1 of the parent group, and the merged result is compared against them.
     */
    public static final void ProvideLocals(ProvidedValue[] values, Callback2 content, ComposeHandle composerHandle, int changed) {
        ComposeRecorder composer = (ComposeRecorder) composerHandle;
        composer.startRestartGroup(415205898);
        IntStack invalidStack = composer.providersInvalidStack;
        LocalMap parentScope = composer.currentCompositionLocalScope();
        composer.startGroup(201, ComposerKeys.providerKey);
        LocalMap providers;
        boolean invalid;
        if (composer.inserting) {
            providers = composer.updateProviderMapGroup(parentScope, ProviderUtils.updateMap(values, parentScope, LocalMaps.empty()));
            composer.providersUpdated = true;
            invalid = false;
        } else {
            SlotReader reader = composer.reader;
            LocalMap oldScope = (LocalMap) reader.groupGet(reader.parent, 0);
            SlotReader valuesReader = composer.reader;
            LocalMap oldValues = (LocalMap) valuesReader.groupGet(valuesReader.parent, 1);
            PersistentLocalMap newValues = ProviderUtils.updateMap(values, parentScope, oldValues);
            // When the composer is skipping, not reusing, and the merged values equal the stored
            // ones, the whole group is skipped, its node count is added to groupNodeCount, and the
            // stored scope is kept.
            if (composer.getSkipping() && !composer.reusing && oldValues.equals(newValues)) {
                int nodeCount = composer.groupNodeCount;
                composer.groupNodeCount = composer.reader.skipGroup() + nodeCount;
                providers = oldScope;
                invalid = false;
            } else {
                providers = composer.updateProviderMapGroup(parentScope, newValues);
                // A rebuilt map that equals the stored one keeps invalid false unless the composer
                // is reusing.
                if (composer.reusing || !areEqual(providers, oldScope)) {
                    invalid = true;
                } else {
                    invalid = false;
                }
            }
        }
        if (invalid && !composer.inserting) {
            composer.recordProviderUpdate(providers);
        }
        invalidStack.push(composer.providersInvalid ? 1 : 0);
        composer.providersInvalid = invalid;
        composer.providerCache = providers;
        composer.startGroupWithData(202, 0, ComposerKeys.providerValuesKey, providers);
        content.invoke(composer, (changed >> 3) & 14);
        composer.end(false);
        composer.end(false);
        composer.providersInvalid = invalidStack.pop() != 0;
        composer.providerCache = null;
        RecomposeScope recomposeScope = composer.endRestartGroup();
        if (recomposeScope != null) {
            IndexedLambda restarter = new IndexedLambda(4);
            restarter.first = values;
            restarter.second = content;
            restarter.intValue = changed;
            VarHandle.storeStoreFence();
            recomposeScope.block = restarter;
        }
    }

    /**
     * Shows picker columns for the year, month and day of date, bounded by minDate and maxDate and
     * ordered by the device date format, and hands onDateChanged to DatePickerBody. The modifier,
     * order and colors defaults are resolved in a defaults block. State, focus handling, text
     * styles, month names and accessibility description builders are then remembered and passed to
     * PickerContainer.
     */
    public static final void DatePickerContent(LocalDate date, Callback1 onDateChanged, UiModifier modifier,
            LocalDate minDate, LocalDate maxDate, int order, DatePickerColors colors, ComposeHandle composerHandle, int changed) {
        LocalDate minDateOrDefault = minDate;
        LocalDate maxDateOrDefault = maxDate;
        ComposeRecorder composer = (ComposeRecorder) composerHandle;
        composer.startRestartGroup(43195457);
        // 0x180 and 0x90000 are added unconditionally, so the modifier, order and colors slots
        // always read as unchanged; only date, onDateChanged, minDate and maxDate are actually
        // compared.
        int dirty = changed | (composer.changedInstance(date) ? 4 : 2) | (composer.changedInstance(onDateChanged) ? 32 : 16) | 0x180
                | (composer.changedInstance(minDate) ? 2048 : 1024)
                | (composer.changedInstance(maxDate) ? 16384 : 8192) | 0x90000;
        DatePickerColors restartColors;
        UiModifier restartModifier;
        // This is the same skip test over seven slots: 599186 is the unchanged bit of every slot
        // with bit 0 clear.
        if (composer.shouldExecute(dirty & 1, (0x92493 & dirty) != 599186)) {
            composer.startDefaults();
            DatePickerColors resolvedColors;
            // With bit 0 of changed set and the defaults still valid, the defaults block is
            // skipped and the passed modifier, colors and order are kept.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                restartModifier = modifier;
                resolvedColors = colors;
            } else {
                // Only the first character of the device date format order decides the order: 'M'
                // gives MONTH_FIRST, 'y' gives YEAR_FIRST, and anything else gives 0, which later
                // selects day, month, year. For example, an order starting with 'd' yields columns
                // Day, Month, Year.
                char firstField = DateFormat.getDateFormatOrder((Context) composer.consume(AndroidLocals.LOCAL_CONTEXT))[0];
                if (firstField != 'M') {
                    if (firstField != 'y') {
                        order = 0;
                    } else {
                        order = DateOrder.YEAR_FIRST;
                    }
                } else {
                    order = DateOrder.MONTH_FIRST;
                }
                ColorScheme scheme = (ColorScheme) composer.consume(ColorTokens.LOCAL_SCHEME);
                // The colors are built once per ColorScheme and stored on it, so later pickers
                // using that scheme share the same DatePickerColors; the invalid-content color
                // also has INVALID_ALPHA applied.
                DatePickerColors cachedColors = scheme.cachedDatePickerColors;
                resolvedColors = cachedColors == null
                        ? (scheme.cachedDatePickerColors = new DatePickerColors(
                        ColorTokens.fromToken(scheme, DatePickerTokens.ACTIVE_CONTENT),
                        ColorTokens.fromToken(scheme, DatePickerTokens.SELECTED_CONTENT),
                        ColorTokens.withAlpha(ColorTokens.fromToken(scheme, DatePickerTokens.INVALID_CONTENT),
                                DatePickerTokens.INVALID_ALPHA),
                        ColorTokens.fromToken(scheme, DatePickerTokens.LABEL),
                        ColorTokens.fromToken(scheme, DatePickerTokens.NEXT_BUTTON_CONTAINER),
                        ColorTokens.fromToken(scheme, DatePickerTokens.NEXT_BUTTON_CONTENT),
                        ColorTokens.fromToken(scheme, DatePickerTokens.CONFIRM_BUTTON_CONTAINER),
                        ColorTokens.fromToken(scheme, DatePickerTokens.CONFIRM_BUTTON_CONTENT), null))
                        : cachedColors;
                // In this branch the modifier argument is replaced by EmptyModifier.INSTANCE.
                restartModifier = EmptyModifier.INSTANCE;
            }
            composer.endDefaults();
            boolean reduceMotion = (Boolean) composer.consume(ReduceMotionLocal.LOCAL);
            Object cachedAlpha = composer.rememberedValue();
            EmptyMarker empty = ComposerConst.EMPTY;
            if (cachedAlpha == empty) {
                // With reduced motion the remembered alpha starts at 1, so the picker appears
                // fully opaque; otherwise it starts at 0 and the fade effect near the end animates
                // it.
                cachedAlpha = AnimatableFactory.create(reduceMotion ? 1.0F : 0.0F);
                composer.updateRememberedValue(cachedAlpha);
            }
            FloatAnimatable alpha = (FloatAnimatable) cachedAlpha;
            // The range is checked only when both bounds are given, and a date equal to either
            // bound passes.
            if (minDate != null && maxDate != null) {
                if (maxDate.compareTo(minDate) < 0) {
                    Errors.illegalArgument("maxDate should be greater than or equal to minDate");
                    return;
                }
                if (((Comparable) date).compareTo((Object) minDate) < 0 || ((Comparable) date).compareTo((Object) maxDate) > 0) {
                    Errors.illegalArgument("date should lie between minDate and maxDate");
                    return;
                }
            }
            boolean dateChanged = composer.changed(date);
            Object cachedState = composer.rememberedValue();
            // Only a change of date rebuilds the state, and missing bounds default to 1900-01-01
            // and 2100-12-31. Example: with default bounds, 2024-03-15 gives 201 year items at
            // index 124, 12 month items at index 2, and 31 day items at index 14.
            if (dateChanged || cachedState == empty) {
                DatePickerState newState = new DatePickerState();
                cachedState = newState;
                if (minDate == null) {
                    minDateOrDefault = LocalDate.of(1900, 1, 1);
                }
                newState.minDate = minDateOrDefault;
                if (maxDate == null) {
                    maxDateOrDefault = LocalDate.of(2100, 12, 31);
                }
                newState.maxDate = maxDateOrDefault;
                newState.yearState = new PickerState(maxDateOrDefault.getYear() - minDateOrDefault.getYear() + 1,
                        date.getYear() - minDateOrDefault.getYear(), false);
                newState.monthState = new PickerState(12, date.getMonthValue() - 1, false, 4, null);
                newState.dayState = new PickerState(date.lengthOfMonth(), date.getDayOfMonth() - 1, false, 4, null);
                VarHandle.storeStoreFence();
                composer.updateRememberedValue(cachedState);
            }
            DatePickerState state = (DatePickerState) cachedState;
            // The focus local is observed on every composition, and its Boolean value is the key
            // of the focus effect, which gets the observed state and the remembered focusTarget.
            ObservedState focusState = ((ObservedStateSource) composer.consume(ScreenLocals.LOCAL_FOCUS)).observe(composer);
            Object cachedTarget = composer.rememberedValue();
            if (cachedTarget == empty) {
                cachedTarget = ComposeHelpers.mutableStateOf(null);
                composer.updateRememberedValue(cachedTarget);
            }
            MutableValue focusTarget = (MutableValue) cachedTarget;
            Boolean focused = (Boolean) focusState.getValue();
            boolean focusChanged = composer.changed(focusState);
            Object cachedFocusEffect = composer.rememberedValue();
            if (focusChanged || cachedFocusEffect == empty) {
                cachedFocusEffect = new FocusEffect(focusState, focusTarget, null);
                composer.updateRememberedValue(cachedFocusEffect);
            }
            Effects.launched(focused, (Callback2) cachedFocusEffect, composer);
            // Round screens use the ROUND_ label and value styles. Both value styles are copied
            // with the "tnum" font feature for tabular figures and with FontWeights.EMPHASIS.
            boolean isRound = ComposeHelpers.isRoundDevice(composer);
            TextStyleSpec labelStyle;
            if (isRound) {
                composer.startReplaceGroup(-1652871970);
                labelStyle = TypographyResolver.resolve(DatePickerTokens.ROUND_LABEL_STYLE, composer);
                composer.end(false);
            } else {
                composer.startReplaceGroup(-1652799709);
                labelStyle = TypographyResolver.resolve(DatePickerTokens.LABEL_STYLE, composer);
                composer.end(false);
            }
            TextStyleSpec valueStyle;
            if (isRound) {
                composer.startReplaceGroup(-1652623598);
                TextStyleSpec baseStyle = TypographyResolver.resolve(DatePickerTokens.ROUND_VALUE_STYLE, composer);
                valueStyle = TextStyleSpec.copy(baseStyle, 0L, null, null, "tnum", 0L, FontWeights.EMPHASIS, 0L, null, null, null, 16744383);
                composer.end(false);
            } else {
                composer.startReplaceGroup(-1652443054);
                TextStyleSpec baseStyle = TypographyResolver.resolve(DatePickerTokens.VALUE_STYLE, composer);
                valueStyle = TextStyleSpec.copy(baseStyle, 0L, null, null, "tnum", 0L, FontWeights.EMPHASIS, 0L, null, null, null, 16744383);
                composer.end(false);
            }
            Object cachedHandle = composer.rememberedValue();
            if (cachedHandle == empty) {
                cachedHandle = new FocusHandle();
                composer.updateRememberedValue(cachedHandle);
            }
            // The FocusHandle is remembered without keys, so it stays the same object for the
            // whole time the picker is shown.
            FocusHandle focusHandle = (FocusHandle) cachedHandle;
            String heading = ComposeHelpers.stringResource(StringRes.wear_m3c_date_picker_heading, composer);
            String yearLabel = ComposeHelpers.stringResource(StringRes.wear_m3c_date_picker_year, composer);
            String monthLabel = ComposeHelpers.stringResource(StringRes.wear_m3c_date_picker_month, composer);
            String dayLabel = ComposeHelpers.stringResource(StringRes.wear_m3c_date_picker_day, composer);
            String contentDescription = ComposeHelpers.stringResource(StringRes.wear_m3c_date_picker_content_description, composer);
            // These four values are the keys passed with the first PickerSyncEffect variant to
            // Effects.launchedKeys.
            Object[] selectionKeys = new Object[4];
            boolean selectionKey = state.selectionKey();
            PickerState monthState = state.monthState;
            PickerState yearState = state.yearState;
            selectionKeys[0] = selectionKey;
            selectionKeys[1] = state.rangeKey();
            selectionKeys[2] = yearState.isScrollInProgress();
            selectionKeys[3] = monthState.isScrollInProgress();
            boolean stateChanged = composer.changedInstance(state);
            Object cachedSync = composer.rememberedValue();
            if (stateChanged || cachedSync == empty) {
                cachedSync = new PickerSyncEffect(state, null, 0);
                composer.updateRememberedValue(cachedSync);
            }
            Effects.launchedKeys(selectionKeys, (Callback2) cachedSync, composer);
            Boolean yearScrolling = yearState.isScrollInProgress();
            Boolean monthScrolling = monthState.isScrollInProgress();
            Boolean dayScrolling = state.dayState.isScrollInProgress();
            boolean stateChangedForScroll = composer.changedInstance(state);
            Object cachedScrollSync = composer.rememberedValue();
            if (stateChangedForScroll || cachedScrollSync == empty) {
                cachedScrollSync = new PickerSyncEffect(state, null, 1);
                composer.updateRememberedValue(cachedScrollSync);
            }
            // The second PickerSyncEffect variant is keyed on all three scrolling flags, including
            // the day column.
            Effects.launchedTriple(yearScrolling, monthScrolling, dayScrolling, (Callback2) cachedScrollSync, composer);
            // Only the first configured locale is used for the month pattern and the descriptions.
            Locale locale = ((Configuration) composer.consume(AndroidLocals.LOCAL_CONFIGURATION)).getLocales().get(0);
            boolean localeChanged = composer.changed(locale);
            Object cachedPattern = composer.rememberedValue();
            if (localeChanged || cachedPattern == empty) {
                String bestDateTimePattern = DateFormat.getBestDateTimePattern(locale, "y");
                // Example: a best pattern of "y" holds only 'y' and gives "MMM", while "y年" holds
                // another letter, so it gives "MM".
                int index = 0;
                // A year pattern with any other letter gets numeric months.
                while (true) {
                    if (index < bestDateTimePattern.length()) {
                        char charAt = bestDateTimePattern.charAt(index);
                        if (!Character.isLetter(charAt) || charAt == 'y') {
                            index++;
                            continue;
                        }
                        cachedPattern = "MM";
                    } else {
                        cachedPattern = "MMM";
                    }
                    composer.updateRememberedValue(cachedPattern);
                    break;
                }
            }
            String monthPattern = (String) cachedPattern;
            boolean patternChanged = composer.changed(monthPattern);
            Object cachedShortMonths = composer.rememberedValue();
            if (patternChanged || cachedShortMonths == empty) {
                // The short names follow the chosen pattern, while the full "MMMM" names below are
                // remembered once with no key.
                cachedShortMonths = formatMonthNames(monthPattern);
                composer.updateRememberedValue(cachedShortMonths);
            }
            List shortMonthNames = (List) cachedShortMonths;
            Object cachedFullMonths = composer.rememberedValue();
            if (cachedFullMonths == empty) {
                cachedFullMonths = formatMonthNames("MMMM");
                composer.updateRememberedValue(cachedFullMonths);
            }
            List fullMonthNames = (List) cachedFullMonths;
            // The year and day builders share DescriptionBuilder, told apart by the constructor
            // argument, and each is rebuilt when locale, contentDescription, state or its own
            // label changes; the month builder depends on its label, the full month names and
            // state.
            boolean yearDescriptionChanged = composer.changed(locale) | composer.changed(contentDescription)
                    | composer.changedInstance(state) | composer.changed(yearLabel);
            Object cachedYearDescription = composer.rememberedValue();
            if (yearDescriptionChanged || cachedYearDescription == empty) {
                DescriptionBuilder builder = new DescriptionBuilder(1);
                cachedYearDescription = builder;
                builder.locale = locale;
                builder.contentDescription = contentDescription;
                builder.state = state;
                builder.label = yearLabel;
                builder.focusTarget = focusTarget;
                VarHandle.storeStoreFence();
                composer.updateRememberedValue(cachedYearDescription);
            }
            Callback0 yearDescription = (Callback0) cachedYearDescription;
            boolean monthDescriptionChanged = composer.changed(monthLabel) | composer.changedInstance(fullMonthNames)
                    | composer.changedInstance(state);
            Object cachedMonthDescription = composer.rememberedValue();
            if (monthDescriptionChanged || cachedMonthDescription == empty) {
                MonthDescriptionBuilder builder = new MonthDescriptionBuilder(0);
                cachedMonthDescription = builder;
                builder.label = monthLabel;
                builder.monthNames = fullMonthNames;
                builder.state = state;
                builder.focusTarget = focusTarget;
                VarHandle.storeStoreFence();
                composer.updateRememberedValue(cachedMonthDescription);
            }
            Callback0 monthDescription = (Callback0) cachedMonthDescription;
            boolean dayDescriptionChanged = composer.changed(locale) | composer.changed(contentDescription)
                    | composer.changedInstance(state) | composer.changed(dayLabel);
            Object cachedDayDescription = composer.rememberedValue();
            if (dayDescriptionChanged || cachedDayDescription == empty) {
                DescriptionBuilder builder = new DescriptionBuilder(0);
                cachedDayDescription = builder;
                builder.locale = locale;
                builder.contentDescription = contentDescription;
                builder.state = state;
                builder.label = dayLabel;
                builder.focusTarget = focusTarget;
                VarHandle.storeStoreFence();
                composer.updateRememberedValue(cachedDayDescription);
            }
            Callback0 dayDescription = (Callback0) cachedDayDescription;
            PickerColumn[] columns;
            // YEAR_FIRST gives year, month, day; MONTH_FIRST gives month, day, year; any other
            // order gives day, month, year, so there are always three columns.
            if (order == DateOrder.YEAR_FIRST) {
                columns = new PickerColumn[]{PickerColumn.Year, PickerColumn.Month, PickerColumn.Day};
            } else if (order == DateOrder.MONTH_FIRST) {
                columns = new PickerColumn[]{PickerColumn.Month, PickerColumn.Day, PickerColumn.Year};
            } else {
                columns = new PickerColumn[]{PickerColumn.Day, PickerColumn.Month, PickerColumn.Year};
            }
            int columnCount = columns.length;
            // The focus switcher is keyed only on the column count, which is 3 on every path here.
            boolean countChanged = composer.changedInt(columnCount);
            Object cachedSwitcher = composer.rememberedValue();
            if (countChanged || cachedSwitcher == empty) {
                IndexedLambda switcher = new IndexedLambda(7);
                cachedSwitcher = switcher;
                switcher.intValue = columnCount;
                switcher.first = focusHandle;
                switcher.second = focusTarget;
                VarHandle.storeStoreFence();
                composer.updateRememberedValue(cachedSwitcher);
            }
            Callback2 focusSwitcher = (Callback2) cachedSwitcher;
            // The container fills the available size, and its opacity is the animatable's value
            // read during this composition.
            UiModifier containerModifier = MiscUtils.alpha(restartModifier.then(SizeModifiers.FILL_MAX_SIZE),
                    ((Number) alpha.getValue()).floatValue());
            DatePickerBody body = new DatePickerBody();
            body.heading = heading;
            body.focusTarget = focusTarget;
            body.columns = columns;
            body.dayLabel = dayLabel;
            body.monthLabel = monthLabel;
            body.yearLabel = yearLabel;
            body.focusState = focusState;
            // The same resolved colors go to the body and, later, to the restarter.
            restartColors = body.colors = resolvedColors;
            body.labelStyle = labelStyle;
            body.isRound = isRound;
            body.columnCount = columnCount;
            body.focusHandle = focusHandle;
            body.state = state;
            body.onDateChanged = onDateChanged;
            body.focusSwitcher = focusSwitcher;
            body.valueStyle = valueStyle;
            body.monthNames = shortMonthNames;
            body.locale = locale;
            body.dayDescription = dayDescription;
            body.monthDescription = monthDescription;
            body.yearDescription = yearDescription;
            VarHandle.storeStoreFence();
            // The value 3072 marks the content slot with both bits, so PickerContainer does not
            // compare the lambda. defaults 6 includes bit 4, so propagateMinConstraints is taken
            // as false there. The null alignment is not read, because PickerContainer uses
            // Alignments.DEFAULT.
            PickerContainer(containerModifier, null, false, SharedUtils.composableLambda(966606359, body, composer), composer, 3072, 6);
            // With reduced motion the fade is skipped, and each branch opens and closes its own
            // replace group key.
            if (!reduceMotion) {
                composer.startReplaceGroup(-1631714656);
                boolean alphaChanged = composer.changedInstance(alpha);
                Object cachedFade = composer.rememberedValue();
                if (alphaChanged || cachedFade == empty) {
                    cachedFade = new AlphaAnimationEffect(alpha, null, 2);
                    composer.updateRememberedValue(cachedFade);
                }
                Callback2 fadeIn = (Callback2) cachedFade;
                Effects.launched(UnitValue.INSTANCE, fadeIn, composer);
                composer.end(false);
            } else {
                composer.startReplaceGroup(-1631652191);
                composer.end(false);
            }
        } else {
            composer.skipToGroupEnd();
            restartModifier = modifier;
            restartColors = colors;
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restarter gets the resolved modifier, order and colors rather than the raw
            // arguments whenever the body ran.
            DatePickerRestarter restarter = new DatePickerRestarter(0);
            restarter.date = date;
            restarter.onDateChanged = onDateChanged;
            restarter.modifier = restartModifier;
            restarter.minDate = minDate;
            restarter.maxDate = maxDate;
            restarter.order = order;
            restarter.colors = restartColors;
            VarHandle.storeStoreFence();
            scope.block = restarter;
        }
    }

    /**
     * Estimates how far a fling would travel, using a density-scaled deceleration and the
     * FlingConstants friction and rate. The edge effect absorbs the fling only when that distance
     * is at most its current distance times distanceFactor. The return value is the velocity
     * consumed: all of it or 0.
     */
    public static float absorbToEdgeEffect(EdgeEffect effect, float velocity, float distanceFactor, DensityInfo densityInfo) {
        double deceleration = densityInfo.getDensity() * 386.0878F * 160.0F * 0.84F;
        double scaledVelocity = Math.abs(velocity) * 0.35F;
        double frictionDeceleration = FlingConstants.FRICTION * deceleration;
        // The distance is friction times deceleration times exp(rate/(rate-1) times ln(0.35|v| /
        // (friction times deceleration))), so it grows as a power of speed; the sign of velocity
        // plays no part in it.
        double log = Math.log(scaledVelocity / frictionDeceleration);
        float flingDistance = (float) (Math.exp(FlingConstants.DECELERATION_RATE / FlingConstants.DECELERATION_RATE_MINUS_ONE * log)
                * frictionDeceleration);
        float edgeDistance = 0.0F;
        // Any Throwable from getDistance leaves edgeDistance at 0, and then only a fling distance
        // of 0 or less is absorbed.
        try {
            edgeDistance = effect.getDistance();
        } catch (Throwable e) {}
        if (flingDistance <= edgeDistance * distanceFactor) {
            // onAbsorb receives the signed velocity rounded to an int.
            effect.onAbsorb(MathUtils.roundToInt(velocity));
            return velocity;
        }
        return 0.0F;
    }

    /**
     * Null-safe equality: two nulls are equal, a null and a non-null are not, and otherwise
     * obj.equals decides.
     */
    public static boolean areEqual(Object obj, Object obj2) {
        if (obj == null) {
            return obj2 == null;
        }
        return obj.equals(obj2);
    }

    /**
     * Turns a lightness d on a 0 to 100 scale into an opaque ARGB color. The same relative value
     * feeds X, Y and Z, each scaled by the white point, so the result is a neutral gray.
     */
    public static int labToArgb(double d) {
        double fy = (d + 16.0) / 116.0;
        // Above 8 the cube applies, and at or below 8 the linear segment d / 903.296 applies; xRel
        // and zRel split the same way through the cube threshold, so all three relatives match.
        double yRel = d > 8.0 ? fy * fy * fy : d / 903.2962962962963;
        double cube = fy * fy * fy;
        int aboveEpsilon;
        if (cube > 0.008856451679035631) {
            aboveEpsilon = 1;
        } else {
            aboveEpsilon = 0;
        }
        double xRel = aboveEpsilon != 0 ? cube : d / 903.2962962962963;
        double zRel = aboveEpsilon == 0 ? d / 903.2962962962963 : cube;
        float[] whitePoint = whitePointD65;
        double x = xRel * whitePoint[0];
        double y = yRel * whitePoint[1];
        double z = zRel * whitePoint[2];
        double[][] matrix = xyzToSrgbMatrix;
        double[] row0 = matrix[0];
        double red = row0[2] * z + (row0[1] * y + row0[0] * x);
        double[] row1 = matrix[1];
        double green = row1[2] * z + (row1[1] * y + row1[0] * x);
        double[] row2 = matrix[2];
        double blue = row2[2] * z + (row2[1] * y + row2[0] * x);
        // Packs alpha 0xff with the three clamped channels. Example: d = 50 gives fy 0.569, a
        // relative value of 0.184 and Y of 18.4; each linear channel comes out near 18.4, which
        // linearToSrgbChannel turns into 119, so the result is 0xFF777777.
        return (linearToSrgbChannel(red) & 0xff) << 16 | 0xff000000 | (linearToSrgbChannel(green) & 0xff) << 8
                | linearToSrgbChannel(blue) & 0xff;
    }

    /**
     * Reuses the executor inside an ExecutorDispatcher when there is one, and otherwise wraps the
     * dispatcher in a DispatcherExecutor, which asCoroutineDispatcher unwraps again; converting
     * back and forth therefore returns the original object.
     */
    public static final Executor asExecutor(Dispatcher dispatcher) {
        ExecutorDispatcher executorDispatcher = dispatcher instanceof ExecutorDispatcher ? (ExecutorDispatcher) dispatcher : null;
        if (executorDispatcher != null) {
            Executor executor = executorDispatcher.getExecutor();
            if (executor != null) {
                return executor;
            }
        }
        DispatcherExecutor dispatcherExecutor = new DispatcherExecutor();
        dispatcherExecutor.dispatcher = dispatcher;
        VarHandle.storeStoreFence();
        return dispatcherExecutor;
    }

    /**
     * Cancels the work spec with id str along with every dependent from
     * MiscUtils.collectDependents. Each unfinished spec is updated in its own transaction. The
     * processor then marks str cancelled and cleans it up under its lock, the work is interrupted
     * outside the lock, and each scheduler is asked to cancel str.
     */
    public static final void cancelWorkByName(WorkManagerCore workManager, String str) {
        WorkDatabase workDatabase = workManager.workDatabase;
        WorkSpecStore workSpecs = workDatabase.workSpecDao();
        DependencyStore dependencies = workDatabase.dependencyDao();
        ArrayList ids = SharedUtils.arrayListOf(new String[]{str});
        ids.addAll(MiscUtils.collectDependents(dependencies, str));
        ArrayList unfinished = new ArrayList<>();
        int size = ids.size();
        int index = 0;
        while (index < size) {
            Object id = ids.get(index);
            index++;
            String workSpecId = (String) id;
            WorkSpecRecord spec = ((WorkSpecStoreImpl) workSpecs).getWorkSpec(workSpecId);
            // A missing spec counts as finished, so ids with no stored spec are not updated.
            if (spec != null ? !spec.isFinished() : false) {
                unfinished.add(id);
            }
        }
        WorkSpecStore updateStore = workManager.workDatabase.workSpecDao();
        int unfinishedSize = unfinished.size();
        int updateIndex = 0;
        while (updateIndex < unfinishedSize) {
            Object id = unfinished.get(updateIndex);
            updateIndex++;
            String workSpecId = (String) id;
            WorkSpecStoreImpl store = (WorkSpecStoreImpl) updateStore;
            RoomDb database = store.database;
            WorkSpecUpdate update = new WorkSpecUpdate(17);
            update.workSpecId = workSpecId;
            VarHandle.storeStoreFence();
            ((Number) SharedUtils.runInTransaction(database, false, true, update)).intValue();
        }
        WorkProcessor processor = workManager.processor;
        WorkWrapper wrapper;
        // The cancelled mark and the cleanup happen together under processor.lock, so other code
        // holding that lock sees both or neither.
        synchronized (processor.lock) {
            Logger.get().debug(WorkProcessor.TAG, "Processor cancelling " + str);
            processor.cancelledIds.add(str);
            wrapper = processor.cleanUpWork(str);
        }
        // Only str itself is interrupted and passed to the schedulers; its dependents are only
        // updated in the database here.
        WorkProcessor.interrupt(str, wrapper, 1);
        for (WorkScheduler scheduler : (List<WorkScheduler>) workManager.schedulers) {
            scheduler.cancel(str);
        }
    }

    /**
     * Closes closeable after a block has run. With no primary exception, any failure from close is
     * rethrown unchecked. With one, a close failure is added to th as suppressed and th is not
     * thrown here. A null closeable does nothing.
     */
    public static final void closeSuppressed(Closeable closeable, Throwable th) {
        try {
            if (closeable != null) {
                if (th == null) {
                    closeable.close();
                    return;
                }
                try {
                    closeable.close();
                    return;
                } catch (Throwable th2) {
                    ExceptionUtils.addSuppressed(th, th2);
                    return;
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow lets a checked exception from close escape without a throws clause; it
            // always throws, so no value is ever returned.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns -1, 0 or 1 by comparison rather than subtracting, so extreme values cannot overflow;
     * compareLongs below works the same way.
     */
    public static int compareInts(int i, int i2) {
        return i < i2 ? -1 : i == i2 ? 0 : 1;
    }

    public static int compareLongs(long j, long j2) {
        return j < j2 ? -1 : j == j2 ? 0 : 1;
    }

    public static ContextHolder createCoroutineHolder(Callback0 callback) {
        return new ContextHolder(Singletons.holderKey, callback);
    }

    /**
     * Suspends for j milliseconds. A j of 0 or less returns Unit at once. For Long.MAX_VALUE no
     * resume is scheduled, so the task waits until something else resumes or cancels it.
     * COROUTINE_SUSPENDED is passed back when the task suspended, and Unit otherwise.
     */
    public static final Object delayMillis(long j, BaseContinuation continuation) {
        if (j > 0) {
            CancellableTask task = new CancellableTask(ContinuationUtils.intercepted(continuation), 1);
            task.initCancellability();
            if (j < Long.MAX_VALUE) {
                getDispatcherElement(task.context).scheduleResume(j, task);
            }
            Object result = task.getResult();
            if (result == CoroutineState.COROUTINE_SUSPENDED) {
                return result;
            }
        }
        return UnitValue.INSTANCE;
    }

    /**
     * The duration goes through toMillisClamped first, so zero or negative durations become 0 and
     * return without suspending.
     */
    public static final Object delayDuration(long j, SuspendContinuation continuation) {
        Object result = delayMillis(toMillisClamped(j), continuation);
        return result == CoroutineState.COROUTINE_SUSPENDED ? result : UnitValue.INSTANCE;
    }

    /**
     * The inverse of channelToLinearPercent: it takes linear light from 0 to 100, applies the sRGB
     * curve, then rounds and clamps to 0..255. Example: 100 gives 255, 0 gives 0, and 18.4 gives
     * about 119.
     */
    public static int linearToSrgbChannel(double d) {
        double scaled = d / 100.0;
        int iRound = (int) Math.round((scaled <= 0.0031308 ? scaled * 12.92 : Math.pow(scaled, 0.4166666666666667) * 1.055 - 0.055)
                * 255.0);
        // Values outside range, such as negative linear inputs from the matrix step, are clamped
        // here.
        if (iRound < 0) {
            return 0;
        }
        if (iRound > 255) {
            return 255;
        }
        return iRound;
    }

    public static final UiModifier wrapWithStateHolder(UiModifier modifier, FocusHandle focusHandle) {
        FocusHandleElement element = new FocusHandleElement();
        element.focusHandle = focusHandle;
        VarHandle.storeStoreFence();
        return modifier.then(element);
    }

    /**
     * A single element folds by applying operation once to the accumulator and itself.
     */
    public static Object foldContext(CoroutineElement element, Object obj, Callback2 operation) {
        return operation.invoke(obj, element);
    }

    public static final Dispatcher asCoroutineDispatcher(Executor executor) {
        DispatcherExecutor dispatcherExecutor = executor instanceof DispatcherExecutor ? (DispatcherExecutor) executor : null;
        if (dispatcherExecutor != null) {
            Dispatcher dispatcher = dispatcherExecutor.dispatcher;
            if (dispatcher != null) {
                return dispatcher;
            }
        }
        return new ExecutorDispatcherImpl(executor);
    }

    /**
     * A single element holds no others, so the lookup either returns it on a key match or returns
     * null.
     */
    public static CoroutineElement getElementOrNull(CoroutineElement element, CoroutineKey key) {
        if (areEqual(element.getKey(), key)) {
            return element;
        }
        return null;
    }

    /**
     * The dispatcher element is used for delays only when it implements DelayCapable; otherwise
     * DefaultDelay.INSTANCE schedules the resume.
     */
    public static final DelayCapable getDispatcherElement(CoroutineCtx context) {
        CoroutineElement element = context.get(Singletons.dispatcherKey);
        DelayCapable delay = element instanceof DelayCapable ? (DelayCapable) element : null;
        return delay == null ? DefaultDelay.INSTANCE : delay;
    }

    /**
     * Formats the first day of each month of 2022 with pattern, giving twelve names in calendar
     * order starting with January, using the default locale of DateTimeFormatter.ofPattern; the
     * year only shows in patterns that print it.
     */
    public static final ArrayList formatMonthNames(String pattern) {
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern(pattern);
        IntProgressionBase months = new IntRangeImpl(1, 12);
        // The range has 12 elements; collectionSizeOrDefault supplies the capacity hint, with 10
        // as the fallback.
        ArrayList list = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(months, 10));
        Iterator iterator = months.iterator();
        while (((ProgressionIterator) iterator).hasNextValue) {
            list.add(LocalDate.of(2022, ((IntIteratorBase) iterator).nextInt(), 1).format(formatter));
        }
        return list;
    }

    public static final int getItemCount(LayoutInfo layoutInfo) {
        return ((LayoutInfoImpl) layoutInfo).visibleItems.size();
    }

    /**
     * Works like labToArgb for a float lightness, but returns opaque black (0xFF000000) below 1
     * and opaque white (-1) above 99, and leaves the packing to ColorMath.argbFromXyz.
     */
    public static int luminanceToArgb(float f) {
        if (f < 1.0f) {
            return -16777216;
        }
        if (f > 99.0f) {
            return -1;
        }
        float fy = (f + 16.0f) / 116.0f;
        float yRel = f > 8.0f ? fy * fy * fy : f / 903.2963f;
        float cube = fy * fy * fy;
        int aboveEpsilon;
        if (cube > 0.008856452f) {
            aboveEpsilon = 1;
        } else {
            aboveEpsilon = 0;
        }
        // fy * 116 - 16 is f again, so the linear branch equals f / 903.2963.
        float xRel = aboveEpsilon != 0 ? cube : (fy * 116.0f - 16.0f) / 903.2963f;
        float zRel = aboveEpsilon == 0 ? (fy * 116.0f - 16.0f) / 903.2963f : cube;
        float[] whitePoint = whitePointD65;
        return ColorMath.argbFromXyz(xRel * whitePoint[0], yRel * whitePoint[1], zRel * whitePoint[2]);
    }

    /**
     * Rethrows thrown unchanged. The generic type parameter lets a checked exception pass as
     * unchecked, and the RuntimeException return type lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
