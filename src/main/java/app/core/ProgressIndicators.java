/*
 * Draws an indicator made of up to six arc segments. drawBackground fills in theme colours
 * (on-background, plus copies of on-background and background made with 0.3 and 0.85) and calls
 * drawIndicator with ARC_SIZE 6 and GAP_SIZE 4. drawIndicator keeps an ArcLayout in a composer
 * slot keyed on the state's shape count and an IndicatorDrawer keyed on every value it reads, then
 * draws the drawer on a canvas sized from the visible count. drawOrbitPoint places a filled dot on
 * a circle around a packed centre.
 */
package app.core;

import android.content.res.Configuration;

import java.lang.invoke.VarHandle;

public abstract class ProgressIndicators {
    /**
     * π/2 in float precision.
     */
    public static final float HALF_PI;
    public static final float ARC_SIZE;
    public static final float GAP_SIZE;
    public static final float STROKE_SIZE;

    static {
        HALF_PI = 1.5707964F;
        DpCompanion dpCompanion = DpValues.COMPANION;
        // An arc of 6 plus a gap of 4 makes each segment 10 wide, which drawIndicator multiplies
        // by the visible count for the canvas width.
        ARC_SIZE = 6.0F;
        GAP_SIZE = 4.0F;
        STROKE_SIZE = 3.0F;
    }

    /**
     * Wrapper that resolves the colour defaults and forwards to drawIndicator with the standard
     * arc and gap sizes; bit 2 of defaults means modifier was omitted and is replaced by
     * ComposeResources.INSTANCE.
     */
    public static final void drawBackground(AnimationCollector state, UiModifier modifier, long color, long trackColor, long backgroundColor, ComposableOwner owner, int changed, int defaults) {
        Composer composer = (Composer) owner;
        composer.startRestartGroup(-1154466948);
        // state is compared by equality unless bit 8 of changed asks for an instance comparison; 4
        // means changed, 2 unchanged.
        int flags = (((changed & 8) == 0 ? composer.changed(state) : composer.changedInstance(state)) ? 4 : 2) | changed;
        int modifierDefault = defaults & 2;
        int modifierFlags;
        UiModifier currentModifier;
        // With modifier defaulted, both bits of its slot (0x30) are set without asking the
        // composer.
        if (modifierDefault != 0) {
            modifierFlags = flags | 0x30;
            currentModifier = modifier;
        } else {
            currentModifier = modifier;
            modifierFlags = flags | (composer.changed(modifier) ? 32 : 16);
        }
        // the three colour parameters are always taken from their defaults
        int allFlags = modifierFlags | 0x2480;
        // The masked flags equal 0x2492 (9362) only when bit 0 is clear and state and modifier
        // also report unchanged, e.g. 2 | 16 | 0x2480; that case passes false.
        if (composer.shouldExecute(allFlags & 1, (allFlags & 0x2493) != 9362)) {
            composer.startDefaults();
            int callFlags;
            // When bit 1 of changed is set and the defaults are still valid, the defaults block is
            // skipped and the arguments passed in are used as they are; otherwise modifier and all
            // three colours are resolved anew.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                // Clearing bits 7 to 15 drops the colour slots, leaving only the state and
                // modifier bits for the forwarded flags.
                callFlags = allFlags & ~0xff80;
            } else {
                currentModifier = modifierDefault != 0 ? ComposeResources.INSTANCE : currentModifier;
                ComposeKey marker = ComposableCache.MARKER;
                ColorRole onBackground = ColorRole.OnBackground;
                color = ThemeColors.resolve(onBackground, composer);
                trackColor = Color2.copy(ThemeColors.resolve(onBackground, composer), 0.3F);
                backgroundColor = Color2.copy(ThemeColors.resolve(ColorRole.Background, composer), 0.85F);
                callFlags = allFlags & ~0xff80;
            }
            composer.endDefaults();
            ComposeKey marker = ComposableCache.MARKER;
            // Remaps into drawIndicator's slot layout: state bits stay in 0xe, modifier bits 4 to
            // 6 shift by 9 into 0xe000, and 0xdb0000 sets both low bits of the arcSize, gapSize
            // and final slots so drawIndicator does not compare them.
            int drawFlags = 0xdb0000 | AnimationCollector.STABLE_FLAGS | callFlags & 0xe | callFlags << 9 & 0xe000;
            drawIndicator(state, color, trackColor, backgroundColor, currentModifier, ARC_SIZE, GAP_SIZE, composer, drawFlags);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            DrawBackgroundRestart restart = new DrawBackgroundRestart();
            restart.state = state;
            restart.modifier = currentModifier;
            restart.color = color;
            restart.trackColor = trackColor;
            restart.backgroundColor = backgroundColor;
            restart.changed = changed;
            // The restart keeps the resolved modifier and colours but the caller's original
            // changed and defaults bits.
            restart.defaults = defaults;
            VarHandle.storeStoreFence();
            scope.updateBlock = restart;
        }
    }

    /**
     * Pads the modifier by IndicatorDefaults.PADDING, sizes it to visibleCount segments wide and
     * two arcs tall, and draws the cached IndicatorDrawer on it; the colours are compared as longs
     * and the sizes as floats.
     */
    public static final void drawIndicator(AnimationCollector state, long color, long trackColor, long backgroundColor, UiModifier modifier, float arcSize, float gapSize, ComposableOwner owner, int changed) {
        Composer composer = (Composer) owner;
        composer.startRestartGroup(307981318);
        // each parameter owns a slot in the change flags: changed, unchanged or already known
        int flags;
        if ((changed & 6) == 0) {
            flags = (((changed & 8) == 0 ? composer.changed(state) : composer.changedInstance(state)) ? 4 : 2) | changed;
        } else {
            flags = changed;
        }
        if ((changed & 0x30) == 0) {
            flags |= composer.changedLong(color) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            flags |= composer.changedLong(trackColor) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            flags |= composer.changedLong(backgroundColor) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            flags |= composer.changed(modifier) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            flags |= composer.changedFloat(arcSize) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            flags |= composer.changedFloat(gapSize) ? 1048576 : 524288;
        }
        // This slot always compares the constant true.
        if ((0xc00000 & changed) == 0) {
            flags |= composer.changedBoolean(true) ? 8388608 : 4194304;
        }
        // 0x492493 matches 0x492492 (4793490) only when bit 0 is clear and each of the eight slots
        // has its low bit set, as when every parameter reports unchanged.
        if (composer.shouldExecute(flags & 1, (0x492493 & flags) != 4793490)) {
            ComposeKey marker = ComposableCache.MARKER;
            Direction direction = (Direction) composer.consume(DispatcherHolder.LOCAL_LAYOUT_DIRECTION);
            float padding = IndicatorDefaults.PADDING;
            SizedShape shape = state.shape;
            // At most six segments are shown: a shape count of 9 gives visibleCount 6, and a count
            // of 4 gives 4.
            int visibleCount = Integer.min(6, shape.getCount());
            boolean countChanged = composer.changedInt(shape.getCount());
            Object layoutValue = composer.rememberedValue();
            ComposeEmptyMarker empty = ComposeEmptyKeyHolder.EMPTY;
            // Only the shape count keys this slot; arcSize and gapSize are read only when the
            // layout is rebuilt.
            if (countChanged || layoutValue == empty) {
                int count = shape.getCount();
                float total = gapSize + arcSize;
                DpCompanion dpCompanion = DpValues.COMPANION;
                ArcLayout newLayout = new ArcLayout();
                layoutValue = newLayout;
                newLayout.count = count;
                newLayout.visibleCount = visibleCount;
                // With arc 6 and gap 4 (total 10), gapFraction = 4 / 10 / 4 = 0.1 and arcFraction
                // = (2 + 6) / 10 / 2 = 0.4.
                newLayout.gapFraction = gapSize / total / 4.0F;
                newLayout.arcFraction = (gapSize / 2.0F + arcSize) / total / 2.0F;
                // Start and sweep arrays get visibleCount + 1 entries and boundaries visibleCount
                // + 2; for 6 visible segments that is 7 and 8.
                int pointCount = visibleCount + 1;
                newLayout.pointCount = pointCount;
                int boundaryCount = newLayout.boundaryCount = visibleCount + 2;
                newLayout.startAngles = new float[pointCount];
                newLayout.sweepAngles = new float[pointCount];
                newLayout.boundaries = new float[boundaryCount];
                // The fence orders the layout's field writes before the object is stored in the
                // slot.
                VarHandle.storeStoreFence();
                composer.updateRememberedValue(layoutValue);
            }
            ArcLayout layout = (ArcLayout) layoutValue;
            float segment = arcSize + gapSize;
            DpCompanion dpCompanion = DpValues.COMPANION;
            // With the defaults and 6 visible segments the canvas is 60 wide and 12 tall.
            long canvasSize = CanvasSupport.packSize(visibleCount * segment, arcSize * 2.0F);
            float screenWidth = ((Configuration) composer.consume(AndroidLocals.LOCAL_CONFIGURATION)).screenWidthDp;
            UiModifier padded = ArrayIterators.padding(modifier, padding);
            SizeDefaults sizeDefaults = SizeModifiers.DEFAULTS;
            SizeValue sizeValue = SizeValues.DEFAULT;
            // canvas size is packed as width in the high and height in the low 32 bits
            UiModifier sized = SizeModifiers.size(padded, Float.intBitsToFloat((int) (canvasSize >> 32)), Float.intBitsToFloat((int) (canvasSize & 0xffffffffL)));
            // The drawer is rebuilt when screen width, visible count, segment, state, layout or
            // layout direction change, or when the flags report arcSize, a colour or the final
            // slot as changed.
            boolean invalid = composer.changedFloat(screenWidth) | (0x70000 & flags) == 131072 | composer.changedInt(visibleCount) | composer.changedFloat(segment)
                    | ((flags & 0xe) == 4 || (flags & 8) != 0 && composer.changedInstance(state)) | composer.changedInstance(layout) | (0x1c00000 & flags) == 8388608
                    | composer.changedInt(direction.ordinal()) | (flags & 0x1c00) == 2048 | (flags & 0x70) == 32 | (flags & 0x380) == 256;
            Object drawer = composer.rememberedValue();
            if (invalid || drawer == empty) {
                IndicatorDrawer newDrawer = new IndicatorDrawer();
                drawer = newDrawer;
                newDrawer.screenWidth = screenWidth;
                newDrawer.arcSize = arcSize;
                newDrawer.visibleCount = visibleCount;
                newDrawer.segment = segment;
                newDrawer.padding = padding;
                newDrawer.state = state;
                newDrawer.layout = layout;
                newDrawer.direction = direction;
                newDrawer.backgroundColor = backgroundColor;
                newDrawer.color = color;
                newDrawer.trackColor = trackColor;
                // The fence orders the drawer's field writes before it is stored and used as the
                // draw callback.
                VarHandle.storeStoreFence();
                composer.updateRememberedValue(drawer);
            }
            CanvasSupport.drawCanvas(sized, (DrawCallback) drawer, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart holds every argument and the caller's original changed bits.
            DrawIndicatorRestart restart = new DrawIndicatorRestart();
            restart.state = state;
            restart.color = color;
            restart.trackColor = trackColor;
            restart.backgroundColor = backgroundColor;
            restart.modifier = modifier;
            restart.arcSize = arcSize;
            restart.gapSize = gapSize;
            restart.changed = changed;
            VarHandle.storeStoreFence();
            scope.updateBlock = restart;
        }
    }

    /**
     * Puts a dot at angle in radians on a circle of the given radius around the packed centre (x
     * high, y low) and draws it with dotRadius in color: angle 0, radius 10 and centre (50, 50)
     * give (60, 50).
     */
    public static final void drawOrbitPoint(DrawOps drawScope, float angle, float radius, float dotRadius, long color, long center) {
        float centerX = Float.intBitsToFloat((int) (center >> 32));
        double angleRad = angle;
        float x = (float) Math.cos(angleRad) * radius + centerX;
        float centerY = Float.intBitsToFloat((int) (center & 0xffffffffL));
        float y = radius * (float) Math.sin(angleRad) + centerY;
        long position = (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xffffffffL;
        DrawStyleKind style = DrawStyles.DEFAULT;
        DrawOps.drawCircleDefault(drawScope, color, dotRadius, position, null, 120);
    }
}
