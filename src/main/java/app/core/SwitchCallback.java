/*
 * Implements one callback type whose invoke method picks its behaviour from the kind fixed at
 * construction, treating the receiver field and the argument as the types that kind expects. The
 * kinds format collection and map contents without recursing into themselves, return or launch
 * intents for picker and detail screens, copy alignment lines and window insets into layout
 * scopes, draw shape borders (directly or through a cached offscreen bitmap), place a child along
 * an arc, register accessibility listeners on resume and pause, walk and prune node trees, and
 * resolve fonts. The caller must store the matching object in receiver before invoke runs; a
 * mismatched type fails with ClassCastException at the branch's cast. Branches that only have side
 * effects return the shared wz4.a value, while the others return a string, a draw result, a
 * traversal action, a layout cache or a resolved value.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.CancellationSignal;
import android.view.accessibility.AccessibilityManager;

import de.ixvirex.rpdb.android.activities.attribute.AttributePicker;
import de.ixvirex.rpdb.android.activities.entry.DateAbsoluteSelection;
import de.ixvirex.rpdb.android.activities.entry.DetailsActivity;
import de.ixvirex.rpdb.android.activities.entry.ParameterSelection;
import de.ixvirex.rpdb.android.tiles.AddTileKt;
import de.ixvirex.rpdb.shared.models.Attribute;
import de.ixvirex.rpdb.shared.models.Entry;
import de.ixvirex.rpdb.shared.models.EntryParameter;

import java.lang.invoke.VarHandle;
import java.time.LocalDateTime;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Single-argument function whose behaviour is chosen by {@code kind};
 * {@code receiver} holds the captured object the selected branch works on.
 */
public final class SwitchCallback implements dh1 {
    /**
     * Captured object for the selected branch; it is assigned after construction and before
     * invoke, and each branch casts it to its own type, for example a Context for kind 2 or a
     * CancellationSignal for kind 17.
     */
    public Object receiver;
    /**
     * Chooses the branch of invoke; values 0 to 28 each have a case, and every other value falls
     * through to the font resolving default branch.
     */
    public final int kind;

    public SwitchCallback(int i) {
        kind = i;
    }

    /**
     * Dispatches on kind, so one instance always runs the same branch; the argument's type is
     * likewise fixed per kind and is cast without checks.
     */
    @Override
    public final Object invoke(Object arg) {
        int kind = this.kind;
        // These locals are shared by all branches: zero is read only by the arc placement branch,
        // parameterValue only by the details branch, and unit is the value returned by the
        // branches that have nothing else to return.
        float zero = 0.0F;
        String parameterValue = null;
        wz4 unit = wz4.a;
        switch (kind) {
            case 0:
                // An element that is the collection itself prints as a marker instead of going
                // through String.valueOf, so a self-containing collection does not format itself
                // again.
                return arg == (CollectionBase) this.receiver ? "(this Collection)" : String.valueOf(arg);
            case 1:
                {
                    MapBase receiver = (MapBase) this.receiver;
                    Map.Entry entry = (Map.Entry) arg;
                    // The getClass() calls here and in later branches only force a
                    // NullPointerException when the value is null; their result is discarded.
                    entry.getClass();
                    StringBuilder builder = new StringBuilder();
                    Object key = entry.getKey();
                    // Key and value are checked separately against the map, so a map m holding key
                    // 1 mapped to m prints as "1=(this Map)".
                    StringBuilder keyPart = builder.append(key == receiver ? "(this Map)" : String.valueOf(key)).append('=');
                    Object value = entry.getValue();
                    return keyPart.append(value != receiver ? String.valueOf(value) : "(this Map)").toString();
                }
            case 2:
                return AddTileKt.addTilePreviewLayout((Context) this.receiver, (in3) arg);
            case 3:
                {
                    LineTracker receiver = (LineTracker) this.receiver;
                    LineOwner lineOwner = (LineOwner) arg;
                    // An owner whose order is Integer.MAX_VALUE contributes nothing, and the
                    // branch returns unit straight away.
                    if (lineOwner.order() != Integer.MAX_VALUE) {
                        // Recalculating first keeps the line values below up to date; a dirty
                        // owner would otherwise report stale positions.
                        if (lineOwner.lines().dirty) {
                            lineOwner.recalculate();
                        }
                        // Each line of the owner is added with its stored integer position, tagged
                        // with the owner's coordinator.
                        for (Map.Entry entry : (Set<Map.Entry>) lineOwner.lines().values.entrySet()) {
                            receiver.add((LineKey) entry.getKey(), ((Number) entry.getValue()).intValue(), lineOwner.coordinator());
                        }
                        // The walk starts at F of the owner's coordinator and stops when it
                        // reaches the coordinator of the tracker's owner; if the chain ends first,
                        // getClass() throws on the null link.
                        ms2 coordinator = lineOwner.coordinator().F;
                        coordinator.getClass();
                        // walk up the parents until the tracker's own coordinator is reached
                        while (!coordinator.equals(receiver.owner.coordinator())) {
                            // On each step every line known for that coordinator is added again at
                            // the position the tracker computes for it, so a line may be added
                            // once per level.
                            for (LineKey line : (Set<LineKey>) receiver.linesOf(coordinator).keySet()) {
                                receiver.add(line, receiver.positionOf(coordinator, line), coordinator);
                            }
                            coordinator = coordinator.F;
                            coordinator.getClass();
                        }
                    }
                    return unit;
                }
            case 4:
                {
                    ArgumentHolder receiver = (ArgumentHolder) this.receiver;
                    return ((ResolvedValue) arg).resolve(receiver.argument);
                }
            case 5:
                {
                    InsetsHost receiver = (InsetsHost) this.receiver;
                    InsetsScope scope = (InsetsScope) arg;
                    InsetsView view = receiver.view;
                    // Nothing is written into the scope unless the listener has at least one inset
                    // source.
                    if (view.getInsetsListener().sources.count() > 0) {
                        RulerSet defaults = InsetsSync.defaults;
                        LayoutOwner.Scope ownerScope = (LayoutOwner.Scope) scope;
                        // Setting active tells the layout owner's scope it is in use before any
                        // ruler values are written.
                        ownerScope.active = true;
                        LayoutOwner layoutOwner = ownerScope.this$0;
                        Coordinates coordinates = layoutOwner.coordinates();
                        long origin = ownerScope.origin;
                        PackedOffset.shared.getClass();
                        // The origin is captured only once, when it still equals the unset marker;
                        // it is the window position of the local point 0 rounded, and the size is
                        // stored alongside it.
                        if (PackedOffset.same(origin, PackedOffset.unset)) {
                            BitsConstants.shared.getClass();
                            ownerScope.origin = OffsetMath.round(coordinates.toWindow(0L));
                            ownerScope.size = coordinates.size();
                        }
                        // The layout delegate is updated before the size is read, so the width and
                        // height below come after that update.
                        layoutOwner.node().layoutDelegate.update();
                        long size = coordinates.size();
                        InsetsMap states = view.getInsetsListener().states;
                        // The size is packed with width in the high 32 bits and height in the low
                        // 32; a value of (300L << 32) | 200 gives width 300 and height 200.
                        int width = (int) (size >> 32);
                        int height = (int) (size & 0xffffffffL);
                        // For each inset type the first ruler is written, then the source and
                        // target rulers only while that type is animating, then the second ruler.
                        for (InsetsType type : InsetsSync.types) {
                            Object found = states.lookup(type);
                            found.getClass();
                            InsetsValues values = (InsetsValues) found;
                            InsetsSync.apply(scope, ((InsetsTypeImpl) type).firstRuler, values.firstValue, width, height);
                            if ((Boolean) values.animating.getValue()) {
                                InsetsSync.apply(scope, values.sourceRuler, values.sourceValue, width, height);
                                InsetsSync.apply(scope, values.targetRuler, values.targetValue, width, height);
                            }
                            InsetsSync.apply(scope, ((InsetsTypeImpl) type).secondRuler, values.secondValue, width, height);
                        }
                        ValueList rectStates = view.getInsetsListener().rectStates;
                        // Rectangle states and rulers are matched by index, so the rulers list
                        // must have at least as many entries as rectStates.size.
                        if (rectStates.isNotEmpty()) {
                            ListenerList rulers = view.getInsetsListener().rulers;
                            Object[] items = rectStates.items;
                            int count = rectStates.size;
                            for (int index = 0; index < count; index++) {
                                // Each rectangle's four edges are written as float ruler values,
                                // left and top first, then right and bottom.
                                ValueState state = (MutableValueState) items[index];
                                EdgeRulers edges = (EdgeRulers) rulers.get(index);
                                Rect value = (Rect) state.getValue();
                                EdgeLine leftEdge = edges.left();
                                float leftValue = value.left;
                                LayoutOwner.Scope rectScope = (LayoutOwner.Scope) scope;
                                rectScope.set(leftEdge, leftValue);
                                rectScope.set(edges.top(), value.top);
                                rectScope.set(edges.right(), value.right);
                                rectScope.set(edges.bottom(), value.bottom);
                            }
                        }
                    }
                    return unit;
                }
            case 6:
                return ((NumberLabeler) this.receiver).format(((SeriesData) arg).value);
            case 7:
                {
                    Resources receiver = (Resources) this.receiver;
                    return ResourceText.resolve((SeriesData) arg, receiver);
                }
            case 8:
                {
                    ActionLambda receiver = (ActionLambda) this.receiver;
                    // The item set must not be null; the action receives it exactly as returned.
                    Set set = ((SetSource) arg).items();
                    set.getClass();
                    receiver.invoke(set);
                    return unit;
                }
            case 9:
                {
                    n32 receiver = (n32) this.receiver;
                    ConstraintCallback callback = (ConstraintCallback) arg;
                    KindLambda handler = ViewDefaults.defaultHandler;
                    receiver.b0(callback);
                    return unit;
                }
            case 10:
                {
                    ic receiver = (ic) this.receiver;
                    ParcelableMarker layer = (ParcelableMarker) arg;
                    // The magnitude is never negative: a value of -2.5 from the receiver becomes
                    // 2.5.
                    float abs = Math.abs(((Number) receiver.d()).floatValue());
                    ((LayerProperties) layer).setMagnitude(abs);
                    return unit;
                }
            case 11:
                {
                    yy3 receiver = (yy3) this.receiver;
                    ParcelableMarker layer = (ParcelableMarker) arg;
                    // The same receiver value is read separately for X and Y, so both axes get an
                    // identical factor unless it changes between the two reads.
                    float factor = receiver.b.h();
                    LayerProperties properties = (LayerProperties) layer;
                    properties.setFactorX(factor);
                    properties.setFactorY(receiver.b.h());
                    return unit;
                }
            case 12:
                {
                    Activity receiver = (AttributePicker) this.receiver;
                    Long attributeId = (Long) arg;
                    attributeId.getClass();
                    int i = AttributePicker.NO_FLAGS;
                    Intent intent = new Intent();
                    // The chosen id travels back under "ATTRIBUTE_ID"; -1 is Activity.RESULT_OK,
                    // and finish() closes the picker so the caller receives the result.
                    intent.putExtra("ATTRIBUTE_ID", attributeId.longValue());
                    receiver.setResult(-1, intent);
                    receiver.finish();
                    return unit;
                }
            case 13:
                // The list key is built from the attribute at the given index, so an id of 7
                // yields "list-7", and a null id yields "list-null".
                return "list-" + ((Attribute) ((ListenerList) this.receiver).get((Integer) arg)).getId();
            case 14:
                {
                    OutlineBorderNode receiver = (OutlineBorderNode) this.receiver;
                    ChartPoint scope = (ChartPoint) arg;
                    float borderWidth = receiver.width;
                    DrawOutcome result;
                    // The border is drawn only when the scaled width is not negative and the
                    // target has a positive smaller side; otherwise the fallback block at the end
                    // of this branch is drawn.
                    if (scope.getDensity() * borderWidth >= 0.0F && PathEffectDefaults.minDimension(scope.target.size()) > 0.0F) {
                        float currentWidth = receiver.width;
                        EasingDefaults.shared.getClass();
                        float strokePx;
                        // A width equal to 0 still draws a one pixel line; other widths are scaled
                        // by density and rounded up, so 1.5 at density 2 gives 3.
                        if (EasingDefaults.equal(currentWidth, 0.0F)) {
                            strokePx = 1.0F;
                        } else {
                            float widthDp = receiver.width;
                            strokePx = (float) Math.ceil(scope.getDensity() * widthDp);
                        }
                        // The stroke is capped at half the smaller side rounded up; a 3 pixel
                        // stroke on a 100 by 40 target stays 3 because the cap is 20.
                        float min = Math.min(strokePx, (float) Math.ceil(PathEffectDefaults.minDimension(scope.target.size()) / 2.0F));
                        float half = min / 2.0F;
                        // Both halves of topLeft hold half the stroke, so a 3 pixel stroke places
                        // it at 1.5, 1.5 in the packed float pair format.
                        long topLeft = (long) Float.floatToRawIntBits(half) << 32 | Float.floatToRawIntBits(half) & 0xffffffffL;
                        BitsHolder offsets = BitsConstants.shared;
                        // The inset size shrinks each dimension by the full stroke, so 100 by 40
                        // with a 3 pixel stroke becomes 97 by 37, packed like topLeft.
                        float insetWidth = Float.intBitsToFloat((int) (scope.target.size() >> 32)) - min;
                        float insetHeight = Float.intBitsToFloat((int) (scope.target.size() & 0xffffffffL)) - min;
                        long widthBits = Float.floatToRawIntBits(insetWidth);
                        long insetSize = Float.floatToRawIntBits(insetHeight) & 0xffffffffL | widthBits << 32;
                        float doubled = min * 2.0F;
                        boolean overlaps;
                        // The stroke counts as overlapping when twice its width exceeds the
                        // smaller side: 3 pixels on 100 by 40 gives 6, which is not over 40, while
                        // 25 pixels gives 50 and overlaps.
                        if (doubled > PathEffectDefaults.minDimension(scope.target.size())) {
                            overlaps = true;
                        } else {
                            overlaps = false;
                        }
                        // The outline's subtype selects the drawing strategy: generic paths,
                        // rounded rectangles and plain rectangles are handled separately.
                        ShapeOutline outline = receiver.shape.createOutline(scope.target.size(), scope.target.getLayoutDirection(), scope);
                        if (outline instanceof ShapeOutline.OfPath) {
                            PaintSource brush = receiver.brush;
                            ShapeOutline.OfPath pathOutline = (ShapeOutline.OfPath) outline;
                            PathOperations outlinePath = pathOutline.path;
                            // An overlapping stroke on a generic path is drawn by a DrawBlock of
                            // kind 6 holding the outline and brush, without the cached bitmap.
                            if (overlaps) {
                                DrawBlock block = new DrawBlock(6);
                                block.first = pathOutline;
                                block.second = brush;
                                // The store-store fence orders the writes to the block's fields
                                // before the later stores that hand the block over.
                                VarHandle.storeStoreFence();
                                result = scope.drawWith(block);
                            } else {
                                int config;
                                ColorFilterSpec filter;
                                // A solid brush uses the mask bitmap format plus a tint filter
                                // made from its colour with alpha forced to 1; other brushes use
                                // config 0 and no filter.
                                if (brush instanceof SolidPaint) {
                                    BitmapConfig.shared.getClass();
                                    config = BitmapConfig.maskFormat;
                                    filter = ((BlendTint.Factory) null).create(BlendTint.defaultMode, Color2.withAlpha(((SolidPaint) brush).color, 1.0F));
                                } else {
                                    BitmapConfig.shared.getClass();
                                    config = 0;
                                    filter = null;
                                }
                                // The outline path's bounds fix the size of the offscreen bitmap
                                // and the translation applied while drawing into it.
                                ResultValue bounds = ((ga) outlinePath).e();
                                float top = bounds.top;
                                float left = bounds.left;
                                // The border cache and its path are created lazily and reused on
                                // later draws of this node.
                                if (receiver.cache == null) {
                                    receiver.cache = new BorderCache();
                                }
                                BorderCache cache = receiver.cache;
                                cache.getClass();
                                ga path = cache.path;
                                if (path == null) {
                                    path = PathFactory.create();
                                    cache.path = path;
                                }
                                path.i();
                                PathOperations.addRect(path, bounds);
                                PathOp.shared.getClass();
                                path.h(path, outlinePath, 0);
                                NodeHolder bitmapHolder = new NodeHolder();
                                // The bitmap size is the bounds rounded up per side, so bounds of
                                // 99.2 by 39.5 give a 100 by 40 bitmap, packed with width high.
                                int bitmapWidth = (int) (float) Math.ceil(bounds.right - left);
                                long bitmapSize = (int) (float) Math.ceil(bounds.bottom - top) & 0xffffffffL | (long) bitmapWidth << 32;
                                IntSizeFactory sizes = IntSizes.shared;
                                BorderCache borderCache = receiver.cache;
                                borderCache.getClass();
                                BitmapHandle bitmap = borderCache.bitmap;
                                CanvasHandle canvas = borderCache.canvas;
                                BitmapConfig current;
                                // The existing bitmap's config is wrapped so it can be compared
                                // with the required config.
                                if (bitmap != null) {
                                    int currentConfig = bitmap.config();
                                    current = new BitmapConfig();
                                    current.value = currentConfig;
                                    VarHandle.storeStoreFence();
                                } else {
                                    current = null;
                                }
                                BitmapConfig.shared.getClass();
                                int reusable;
                                // The cached bitmap counts as reusable when its config value is 0,
                                // or when its config equals the one required; a missing bitmap
                                // makes it not reusable.
                                if (current == null || current.value != 0) {
                                    BitmapConfig currentAgain;
                                    if (bitmap != null) {
                                        int currentConfig = bitmap.config();
                                        currentAgain = new BitmapConfig();
                                        currentAgain.value = currentConfig;
                                        VarHandle.storeStoreFence();
                                    } else {
                                        currentAgain = null;
                                    }
                                    if (currentAgain == null || config != currentAgain.value) {
                                        reusable = 0;
                                    } else {
                                        reusable = 1;
                                    }
                                } else {
                                    reusable = 1;
                                }
                                // recreate the cached bitmap unless it is large enough and of a fitting config
                                reuse: {
                                    // The cached bitmap and canvas are kept only when both exist,
                                    // the target fits within the bitmap's width and height, and
                                    // the config check passed; breaking out of the block skips the
                                    // recreation.
                                    if (bitmap != null && canvas != null) {
                                        float targetWidth = Float.intBitsToFloat((int) (scope.target.size() >> 32));
                                        Bitmap cached = bitmap.bitmap;
                                        if (!(targetWidth > cached.getWidth())
                                                && (!(Float.intBitsToFloat((int) (scope.target.size() & 0xffffffffL))
                                                > cached.getHeight()) && reusable != 0)) {
                                            break reuse;
                                        }
                                    }
                                    // Otherwise a new bitmap of the bounds size and required
                                    // config replaces the cached one, together with a canvas for
                                    // it.
                                    bitmap = CoroutineRunner.createBitmap((int) (bitmapSize >> 32), (int) (bitmapSize & 0xffffffffL), config);
                                    borderCache.bitmap = bitmap;
                                    canvas = ArrayIterators.canvasFor(bitmap);
                                    borderCache.canvas = canvas;
                                }
                                // The offscreen draw scope is also created once per cache and
                                // reused.
                                OffscreenScope drawScope = borderCache.drawScope;
                                if (drawScope == null) {
                                    drawScope = new OffscreenScope();
                                    borderCache.drawScope = drawScope;
                                }
                                DrawState state = drawScope.state;
                                OffscreenScope.Params params = drawScope.params;
                                long drawSize = CoroutineRunner.toSize(bitmapSize);
                                DrawOps ops = drawScope;
                                CoordinatorHolder layoutDirection = scope.target.getLayoutDirection();
                                // The scope's density, direction, canvas and size are saved here
                                // and restored after drawing, so the scope can be reused for other
                                // draws later.
                                ConstraintCallback previousDensity = params.density;
                                CoordinatorHolder previousDirection = params.layoutDirection;
                                CanvasTarget previousCanvas = params.canvas;
                                long previousSize = params.size;
                                params.density = scope;
                                params.layoutDirection = layoutDirection;
                                params.canvas = canvas;
                                params.size = drawSize;
                                canvas.save();
                                Color2.shared.getClass();
                                long clearColor = Color2.clear;
                                BlendModes.shared.getClass();
                                // The bitmap area is first filled with the clear colour so nothing
                                // from an earlier frame remains.
                                DrawOps.drawRectDefaults(ops, clearColor, 0L, drawSize, 0.0F, null, 58);
                                // Translating by minus the bounds' left and top moves the path's
                                // bounding box to the bitmap origin.
                                float dx = -left;
                                float dy = -top;
                                state.transform.translate(dx, dy);
                                try {
                                    DropShadowParams stroke;
                                    // The outline path is drawn with a stroke style whose width is
                                    // twice the clamped stroke.
                                    DrawOps.drawPathDefaults(ops, pathOutline.path, brush, 0.0F, stroke = new DropShadowParams(doubled, 0.0F, 0, 0, null, 30, null), null, 0,
                                            52);
                                    // The scale grows each axis by one pixel about the centre; a
                                    // 100 pixel wide area scales by 101 / 100 = 1.01.
                                    float scaleX = (Float.intBitsToFloat((int) (ops.size() >> 32)) + 1.0F)
                                            / Float.intBitsToFloat((int) (ops.size() >> 32));
                                    float scaleY = (Float.intBitsToFloat((int) (ops.size() & 0xffffffffL)) + 1.0F)
                                            / Float.intBitsToFloat((int) (ops.size() & 0xffffffffL));
                                    long center = ops.center();
                                    long savedSize = state.size();
                                    state.canvas().save();
                                    try {
                                        state.transform.scale(scaleX, scaleY, center);
                                        DrawOps.drawPathDefaults(ops, path, brush, 0.0F, null, null, 0, 28);
                                    } finally {
                                        // Restoring in finally keeps the canvas save count and
                                        // size balanced even if the path draw throws.
                                        state.canvas().restore();
                                        state.setSize(savedSize);
                                    }
                                } finally {
                                    // The translation is undone in finally so the shared transform
                                    // is left as it was before this draw.
                                    state.transform.translate(-dx, -dy);
                                }
                                canvas.restore();
                                // The saved scope parameters go back only after the canvas is
                                // restored, mirroring the order in which they were set.
                                params.density = previousDensity;
                                params.layoutDirection = previousDirection;
                                params.canvas = previousCanvas;
                                params.size = previousSize;
                                // prepareToDraw is a hint from android.graphics.Bitmap that the
                                // bitmap is about to be drawn.
                                bitmap.bitmap.prepareToDraw();
                                bitmapHolder.value = bitmap;
                                // The finished bitmap is handed over in a holder with the bounds,
                                // size and filter, and a CachedDrawBlock draws it into the target.
                                CachedDrawBlock block = new CachedDrawBlock(1);
                                block.bounds = bounds;
                                block.holder = bitmapHolder;
                                block.size = bitmapSize;
                                block.filter = filter;
                                VarHandle.storeStoreFence();
                                result = scope.drawWith(block);
                            }
                        } else if (outline instanceof ShapeOutline.OfRounded) {
                            PaintSource brush = receiver.brush;
                            RoundedBounds rounded = ((ShapeOutline.OfRounded) outline).bounds;
                            // Rounded outlines that pass WorkResults.isSimple are drawn directly
                            // from the top left radius, with no path built.
                            boolean simple = WorkResults.isSimple(rounded);
                            long corner = rounded.topLeftRadius;
                            if (simple) {
                                // The simple case gets a stroke of the clamped width, and its
                                // block receives the overlap flag, offsets and inset size computed
                                // above.
                                DropShadowParams stroke = new DropShadowParams(min, 0.0F, 0, 0, null, 30, null);
                                RoundedDrawBlock block = new RoundedDrawBlock();
                                block.overlaps = overlaps;
                                block.brush = brush;
                                block.corner = corner;
                                block.halfWidth = half;
                                block.width = min;
                                block.topLeft = topLeft;
                                block.size = insetSize;
                                block.stroke = stroke;
                                VarHandle.storeStoreFence();
                                result = scope.drawWith(block);
                            } else {
                                if (receiver.cache == null) {
                                    receiver.cache = new BorderCache();
                                }
                                BorderCache cache = receiver.cache;
                                cache.getClass();
                                ga path = cache.path;
                                if (path == null) {
                                    path = PathFactory.create();
                                    cache.path = path;
                                }
                                path.i();
                                PathOperations.addRounded(path, rounded);
                                // For a non-overlapping stroke an inner rounded rectangle is built
                                // and combined with the outer path through the cached path's h
                                // call.
                                if (!overlaps) {
                                    ga inner = PathFactory.create();
                                    // The inner box runs from min to the outline size minus min; a
                                    // 100 by 40 outline with a 3 pixel stroke gives 3, 3 to 97,
                                    // 37.
                                    float innerRight = rounded.width() - min;
                                    float innerBottom = rounded.height() - min;
                                    // Each corner radius is reduced by the stroke through
                                    // ValueReducer.shrink before the inner shape is built.
                                    long topLeftRadius = ValueReducer.shrink(corner, min);
                                    long topRightRadius = ValueReducer.shrink(rounded.topRightRadius, min);
                                    long bottomLeftRadius = ValueReducer.shrink(rounded.bottomLeftRadius, min);
                                    long bottomRightRadius = ValueReducer.shrink(rounded.bottomRightRadius, min);
                                    PathOperations.addRounded(inner, new RoundedBounds(min, min, innerRight, innerBottom, topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius, null));
                                    PathOp.shared.getClass();
                                    path.h(path, inner, 0);
                                }
                                DrawBlock block = new DrawBlock(5);
                                block.first = path;
                                block.second = brush;
                                VarHandle.storeStoreFence();
                                result = scope.drawWith(block);
                            }
                        } else if (outline instanceof ShapeOutline.OfRect) {
                            PaintSource brush = receiver.brush;
                            // An overlapping stroke on a rectangle fills the whole target from the
                            // origin with the fill style instead of stroking an inset rectangle.
                            if (overlaps) {
                                BitsConstants.shared.getClass();
                                topLeft = 0L;
                            }
                            // Without overlap the rectangle starts at the half stroke offset with
                            // the inset size, for example 1.5, 1.5 and 97 by 37, using a stroke of
                            // the clamped width.
                            long rectSize = overlaps ? scope.target.size() : insetSize;
                            PaintStyle style = overlaps ? FillStyle.shared : new DropShadowParams(min, 0.0F, 0, 0, null, 30, null);
                            RectDrawBlock block = new RectDrawBlock();
                            block.brush = brush;
                            block.topLeft = topLeft;
                            block.size = rectSize;
                            block.style = style;
                            VarHandle.storeStoreFence();
                            result = scope.drawWith(block);
                        } else {
                            // Any other outline subtype calls rf1.l(), and the branch returns
                            // null.
                            rf1.l();
                            result = null;
                        }
                    } else {
                        // This block is drawn when the width or size guard above fails.
                        result = scope.drawWith(new KindLambda(11));
                    }
                    return result;
                }
            case 15:
                {
                    NodeLink receiver = (TrackedNode) this.receiver;
                    ResultValue bounds = (ResultValue) arg;
                    // The coroutine is launched only while the node is attached; a detached node
                    // ignores the bounds.
                    if (receiver.attached) {
                        Launcher.launch(receiver.scope(), null, null, new TrackBlock(receiver, bounds, null, 4), 3);
                    }
                    return unit;
                }
            case 16:
                {
                    ProgressRingDrawer receiver = (ProgressRingDrawer) this.receiver;
                    s32 drawScope = (s32) arg;
                    receiver.invoke(drawScope);
                    // The receiver draws first, and a() on the same scope is called only after it
                    // returns.
                    drawScope.a();
                    return unit;
                }
            case 17:
                {
                    CancellationSignal receiver = (CancellationSignal) this.receiver;
                    // Only a non-null throwable cancels the signal; a null argument leaves it as
                    // it is.
                    if ((Throwable) arg != null) {
                        receiver.cancel();
                    }
                    return unit;
                }
            case 18:
                {
                    TextHost receiver = (TextHost) this.receiver;
                    MeasureInput input = (MeasureInput) arg;
                    LayoutCache layoutCache = receiver.cache;
                    // The layout cache is built once from the host's source and stored, so later
                    // calls return the same object whatever input they get.
                    if (layoutCache == null) {
                        layoutCache = new LayoutCache(receiver.source);
                        receiver.cache = layoutCache;
                    }
                    return layoutCache;
                }
            case 19:
                {
                    DrawNode receiver = (OverlayNode) this.receiver;
                    s32 drawScope = (s32) arg;
                    receiver.draw(drawScope);
                    drawScope.a();
                    return unit;
                }
            case 20:
                {
                    ArcTextModifier receiver = (ArcTextModifier) this.receiver;
                    PlacedItem.Scope placementScope = (PlacedItem.Scope) arg;
                    PlacedItem placeable = receiver.placeable;
                    // Placement before the placeable is set fails through throwUninitialized; the
                    // explicit throw makes the branch end there.
                    if (placeable == null) {
                        ComposeUtils.throwUninitialized("placeable");
                        throw null;
                    }
                    ArcState state = (ArcState) receiver.state.getValue();
                    state.getClass();
                    float angle = receiver.angle;
                    float radius = state.radius;
                    long center = state.center;
                    float halfWidth = placeable.width / 2.0F;
                    // A negative radicand is clamped to zero; with radius 100, width 40 and height
                    // 20 this gives sqrt(10000 - 400) - 10, about 87.98.
                    float squared = radius * radius - halfWidth * halfWidth;
                    float distance = (float) Math.sqrt(!(squared < 0.0F) ? squared : zero) - placeable.height / 2.0F;
                    // The child is centred at half the arc angle past the start angle, and its
                    // position is that distance from the centre along theta.
                    float theta = angle / 2.0F + state.startAngle;
                    float centerX = Float.intBitsToFloat((int) (center >> 32));
                    double thetaRad = theta;
                    float x = (float) Math.cos(thetaRad) * distance + centerX;
                    float centerY = Float.intBitsToFloat((int) (center & 0xffffffffL));
                    float y = distance * (float) Math.sin(thetaRad) + centerY;
                    // The top-left corner is the centre point minus half the placeable's size,
                    // rounded to whole pixels.
                    int left = NodeResolver.roundToInt(x - placeable.width / 2.0F);
                    int top = NodeResolver.roundToInt(y - placeable.height / 2.0F);
                    RotationBlock layerBlock = new RotationBlock(0);
                    // The child's layer rotation is theta plus pi, so it is turned half a turn
                    // relative to the placement direction.
                    layerBlock.rotation = theta + 3.1415927F;
                    VarHandle.storeStoreFence();
                    PlacedItem.Scope.placeWithLayer(placementScope, placeable, left, top, layerBlock);
                    return unit;
                }
            case 21:
                {
                    MergeableStyle receiver = (MergeableStyle) this.receiver;
                    NodeDrawer target = (NodeDrawer) arg;
                    String text = receiver.text;
                    // The text is applied only when present, so a null text leaves the target's
                    // text alone.
                    if (text != null) {
                        SemanticsKeys.applyText(target, text);
                    }
                    float size = receiver.size;
                    // only finite sizes are applied
                    if ((Float.floatToRawIntBits(size) & 0x7fffffff) < 2139095040) {
                        PropertyRef[] properties = SemanticsKeys.properties;
                        PropertyKey key = SemanticsProps.valueKey;
                        PropertyRef property = SemanticsKeys.properties[11];
                        // The size is stored boxed as a Float under the value key.
                        Float boxed = size;
                        key.getClass();
                        target.set(key, boxed);
                    }
                    return unit;
                }
            case 22:
                {
                    Activity receiver = (DateAbsoluteSelection) this.receiver;
                    LocalDateTime time = (LocalDateTime) arg;
                    int i = DateAbsoluteSelection.NO_FLAGS;
                    time.getClass();
                    Intent intent = new Intent();
                    // The date is returned as a string in LocalDateTime.toString format, again
                    // with RESULT_OK and finish().
                    intent.putExtra("INTENT_PRE_DATE_SELECTION", time.toString());
                    receiver.setResult(-1, intent);
                    receiver.finish();
                    return unit;
                }
            case 23:
                {
                    AccessibilityWatcher receiver = (AccessibilityWatcher) this.receiver;
                    ScreenEvent event = (ScreenEvent) arg;
                    // On resume the enabled flags are read before the listeners are added, so the
                    // state is current even if no change event follows.
                    if (event == ScreenEvent.ON_RESUME) {
                        AccessibilityManager manager = receiver.manager;
                        boolean enabled = manager.isEnabled();
                        receiver.enabled.setValue(enabled);
                        boolean touchExplorationEnabled = manager.isTouchExplorationEnabled();
                        receiver.touchExploration.setValue(touchExplorationEnabled);
                        manager.addTouchExplorationStateChangeListener(receiver);
                        manager.addAccessibilityStateChangeListener(receiver);
                    } else if (event == ScreenEvent.ON_PAUSE) {
                        AccessibilityManager manager = receiver.manager;
                        manager.removeTouchExplorationStateChangeListener(receiver);
                        manager.removeAccessibilityStateChangeListener(receiver);
                    }
                    return unit;
                }
            case 24:
                {
                    AccessibilityTracker receiver = (AccessibilityTracker) this.receiver;
                    ScreenEvent event = (ScreenEvent) arg;
                    // Same resume and pause handling as kind 23, applied to a different receiver
                    // type.
                    if (event == ScreenEvent.ON_RESUME) {
                        AccessibilityManager manager = receiver.manager;
                        boolean enabled = manager.isEnabled();
                        receiver.enabled.setValue(enabled);
                        boolean touchExplorationEnabled = manager.isTouchExplorationEnabled();
                        receiver.touchExploration.setValue(touchExplorationEnabled);
                        manager.addTouchExplorationStateChangeListener(receiver);
                        manager.addAccessibilityStateChangeListener(receiver);
                    } else if (event == ScreenEvent.ON_PAUSE) {
                        AccessibilityManager manager = receiver.manager;
                        manager.removeTouchExplorationStateChangeListener(receiver);
                        manager.removeAccessibilityStateChangeListener(receiver);
                    }
                    return unit;
                }
            case 25:
                {
                    DetailsActivity receiver = (DetailsActivity) this.receiver;
                    long longValue = (Long) arg;
                    EntryIntentExtras entryData = receiver.entryData;
                    // The entry data must already be set; otherwise throwUninitialized fails
                    // before anything is launched.
                    if (entryData == null) {
                        ComposeUtils.throwUninitialized("entryData");
                        throw null;
                    }
                    Entry value = (Entry) entryData.entry.getValue();
                    Iterable parameters;
                    EntryParameter parameter;
                    // The first parameter whose id equals the argument is taken; a null entry, a
                    // null parameter list or no match leaves parameter null.
                    if (value != null && (parameters = value.getParameters()) != null) {
                        Iterator iterator = parameters.iterator();
                        Object candidate;
                        Long parameterId;
                        do {
                            if (!iterator.hasNext()) {
                                candidate = null;
                                break;
                            }
                            candidate = iterator.next();
                            parameterId = ((EntryParameter) candidate).getParameterId();
                        } while (parameterId == null || parameterId.longValue() != longValue);
                        parameter = (EntryParameter) candidate;
                    } else {
                        parameter = null;
                    }
                    IntentLauncher launcher = receiver.detailsLauncher;
                    Intent intent = new Intent(receiver, ParameterSelection.class);
                    intent.putExtra("INTENT_PARAMETER_ID", longValue);
                    EntryIntentExtras currentData = receiver.entryData;
                    if (currentData == null) {
                        ComposeUtils.throwUninitialized("entryData");
                        throw null;
                    }
                    Entry value1 = (Entry) currentData.entry.getValue();
                    Attribute attribute;
                    Long id;
                    long longValue1;
                    // A missing entry, attribute or attribute id sends -1 as the attribute id.
                    if (value1 != null && (attribute = value1.getAttribute()) != null
                            && (id = attribute.getId()) != null) {
                        longValue1 = id;
                    } else {
                        longValue1 = -1L;
                    }
                    intent.putExtra("INTENT_ATTRIBUTE_ID", longValue1);
                    String preset;
                    if (parameter != null) {
                        preset = parameter.getPreset();
                    } else {
                        preset = null;
                    }
                    // Preset and value extras are added only when they are non-empty strings, so
                    // the selection screen receives no blank extras.
                    if (preset != null && preset.length() != 0) {
                        intent.putExtra("INTENT_PRESET", parameter.getPreset());
                    }
                    if (parameter != null) {
                        parameterValue = parameter.getValue();
                    }
                    if (parameterValue != null && parameterValue.length() != 0) {
                        intent.putExtra("INTENT_VALUE", parameter.getValue());
                    }
                    // The intent always carries the parameter and attribute ids, even when no
                    // matching parameter was found.
                    launcher.launch(intent);
                    return unit;
                }
            case 26:
                {
                    TraversalRoot receiver = (TraversalRoot) this.receiver;
                    at0 node = (at0) arg;
                    TraversalAction action;
                    // A node whose e.w flag is false has its whole subtree skipped.
                    if (!node.e.w) {
                        action = TraversalAction.SkipSubtreeAndContinueTraversal;
                    } else {
                        at0 next = node.A;
                        if (next != null) {
                            // The node held in A is checked by a fresh callback of this same kind,
                            // and the traversal continues below it only when that check returns
                            // ContinueTraversal.
                            SwitchCallback visitor = new SwitchCallback(26);
                            visitor.receiver = receiver;
                            VarHandle.storeStoreFence();
                            if (visitor.invoke(next) == TraversalAction.ContinueTraversal) {
                                SqlHelper.traverse(next, visitor);
                            }
                        }
                        // A and z are cleared after the nested walk, and the outer traversal
                        // carries on.
                        node.A = null;
                        node.z = null;
                        action = TraversalAction.ContinueTraversal;
                    }
                    return action;
                }
            case 27:
                {
                    NodePredicate receiver = (NodePredicate) this.receiver;
                    wi1 node = (wi1) arg;
                    // Nodes that are not TileResourceProvider instances always pass; only provider
                    // nodes are decided by the wrapped predicate.
                    return node instanceof TileResourceProvider ? ((Boolean) receiver.invoke(node)).booleanValue() : true;
                }
            case 28:
                {
                    ResultValue receiver = (ResultValue) this.receiver;
                    ParcelableMarker layer = (ParcelableMarker) arg;
                    float left = receiver.left;
                    LayerProperties properties = (LayerProperties) layer;
                    // The layer is offset by the rectangle's left and top.
                    properties.setOffsetX(left);
                    properties.setOffsetY(receiver.top);
                    return unit;
                }
            default:
                {
                    TypefaceLoader receiver = (TypefaceLoader) this.receiver;
                    FontQuery query = (FontQuery) arg;
                    // The query is copied with its weight, style, synthesis and args kept and its
                    // first and last fields set to null before resolving.
                    WeightSpec weight = query.weight;
                    int style = query.style;
                    int synthesis = query.synthesis;
                    Object args = query.args;
                    // Any kind outside 0 to 28 resolves the font and returns the value held by the
                    // loader's result.
                    return receiver.resolve(new FontQuery(null, weight, style, synthesis, args, null)).getValue();
                }
        }
    }
}
