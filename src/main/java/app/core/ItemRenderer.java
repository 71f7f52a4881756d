/*
 * Turns a tree of vector nodes into something drawable in two ways. rememberItemState builds a
 * painter whose DrawAction tree is filled by addChildren from the image's path and group nodes,
 * then sets size, viewport, name, tint and mirroring through setItemState; the painter is cached
 * in the composer and rebuilt when density or generationId changes. renderItems instead walks a
 * group's children inside the composer, passing each path or group property through a
 * ValueConverter looked up by node name before drawing it. packOffset packs two floats into one
 * long, the first in the high 32 bits and the second in the low 32 bits.
 */
package app.core;

import java.lang.invoke.VarHandle;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class ItemRenderer {
    /**
     * Works on rootGroup's children with converters mapping node names to ValueConverter; changed
     * carries the caller's change bits, a small slot per parameter.
     */
    public static final void renderItems(GroupNode rootGroup, Map converters, ComposableOwner owner, int changed) {
        Composer composer = (Composer) owner;
        composer.startRestartGroup(-446179233);
        int flags;
        // When the caller left rootGroup's slot (mask 6) empty, the composer compares it: 4
        // records a change, 2 no change.
        if ((changed & 6) == 0) {
            flags = changed | (composer.changed(rootGroup) ? 4 : 2);
        } else {
            flags = changed;
        }
        // converters uses the next slot (mask 0x30) and is compared by instance: 32 changed, 16
        // unchanged.
        if ((changed & 0x30) == 0) {
            flags |= composer.changedInstance(converters) ? 32 : 16;
        }
        // If rootGroup reported 2 and converters 16, flags & 0x13 is 18, so the second argument is
        // false; otherwise it is true.
        if (composer.shouldExecute(flags & 1, (flags & 0x13) != 18)) {
            ComposeKey marker = ComposableCache.MARKER;
            // Only rootGroup's direct children are visited here; a nested group is handed to
            // drawGroupNode with a remembered lambda that holds that group and the converter map.
            Iterator iterator = rootGroup.iterator();
            while (true) {
                NodeIterator nodes = (NodeIterator) iterator;
                if (!nodes.delegate.hasNext()) {
                    break;
                }
                VectorNode node = (VectorNode) nodes.next();
                if (node instanceof PathNode) {
                    // Each node kind uses its own replace-group key, and every branch closes the
                    // group it opened, including the empty one for other node kinds.
                    composer.startReplaceGroup(798455915);
                    PathNode path = (PathNode) node;
                    ValueConverter converter = (ValueConverter) converters.get(path.name);
                    // A name with no entry in the map gets a new DefaultValueConverter for this
                    // node only; the map itself is not changed.
                    if (converter == null) {
                        converter = new DefaultValueConverter();
                    }
                    // Fill type, name, stroke cap, join and miter bypass the converter; the other
                    // values go through transformValue with their property key and are cast, so a
                    // converter must return a List for path data, a PaintBrush for fill and
                    // stroke, and a Number for alphas, width and trim values.
                    Errors.drawPathNode((List) converter.transformValue(PathDataProperty.INSTANCE, path.pathData), path.fillType, path.name,
                            (PaintBrush) converter.transformValue(FillProperty.INSTANCE, path.fill),
                            ((Number) converter.transformValue(FillAlphaProperty.INSTANCE, path.fillAlpha)).floatValue(),
                            (PaintBrush) converter.transformValue(StrokeProperty.INSTANCE, path.stroke),
                            ((Number) converter.transformValue(StrokeAlphaProperty.INSTANCE, path.strokeAlpha)).floatValue(),
                            ((Number) converter.transformValue(StrokeWidthProperty.INSTANCE, path.strokeWidth)).floatValue(),
                            path.strokeCap, path.strokeJoin, path.strokeMiter,
                            ((Number) converter.transformValue(TrimStartProperty.INSTANCE, path.trimStart)).floatValue(),
                            ((Number) converter.transformValue(TrimEndProperty.INSTANCE, path.trimEnd)).floatValue(),
                            ((Number) converter.transformValue(TrimOffsetProperty.INSTANCE, path.trimOffset)).floatValue(), composer, 0);
                    composer.endGroup(false);
                } else if (node instanceof GroupNode) {
                    composer.startReplaceGroup(799870476);
                    GroupNode group = (GroupNode) node;
                    // Groups look up their converter by group name in the same way as paths.
                    ValueConverter converter = (ValueConverter) converters.get(group.name);
                    if (converter == null) {
                        converter = new DefaultValueConverter();
                    }
                    String name = group.name;
                    float rotation = ((Number) converter.transformValue(RotationProperty.INSTANCE, group.rotation)).floatValue();
                    float scaleX = ((Number) converter.transformValue(ScaleXProperty.INSTANCE, group.scaleX)).floatValue();
                    float scaleY = ((Number) converter.transformValue(ScaleYProperty.INSTANCE, group.scaleY)).floatValue();
                    float translationX = ((Number) converter.transformValue(TranslateXProperty.INSTANCE, group.translationX)).floatValue();
                    float translationY = ((Number) converter.transformValue(TranslateYProperty.INSTANCE, group.translationY)).floatValue();
                    float pivotX = ((Number) converter.transformValue(PivotXProperty.INSTANCE, group.pivotX)).floatValue();
                    float pivotY = ((Number) converter.transformValue(PivotYProperty.INSTANCE, group.pivotY)).floatValue();
                    // Clip path data is converted with the same PathDataProperty key that paths
                    // use for their pathData.
                    List clipPathData = (List) converter.transformValue(PathDataProperty.INSTANCE, group.clipPathData);
                    // The lambda captures the group and the converter map; the store-store fence
                    // orders those field writes before the lambda is handed on.
                    IndexedLambda content = new IndexedLambda(23);
                    content.first = group;
                    content.second = converters;
                    VarHandle.storeStoreFence();
                    Errors.drawGroupNode(name, rotation, pivotX, pivotY, scaleX, scaleY, translationX, translationY,
                            clipPathData, ComposableLambdas.rememberLambda(1450046638, content, composer), composer, 805306368);
                    composer.endGroup(false);
                } else {
                    // Node kinds other than path and group draw nothing but still open and close a
                    // group.
                    composer.startReplaceGroup(800876643);
                    composer.endGroup(false);
                }
            }
            ComposeKey endMarker = ComposableCache.MARKER;
        } else {
            // When the body does not execute, the composer skips to the end of this group.
            composer.skipToGroupEnd();
        }
        // A non-null restart scope gets a callback holding rootGroup, converters and the caller's
        // original changed bits rather than the computed flags.
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            IndexedCallback restart = new IndexedCallback(13);
            restart.first = rootGroup;
            restart.second = converters;
            restart.changed = changed;
            VarHandle.storeStoreFence();
            scope.updateBlock = restart;
        }
    }

    /**
     * Writes the packed pixel size and mirroring into the painter, and tint and packed viewport
     * size into its renderer, through setValue; the name is a plain field assignment.
     */
    public static final void setItemState(VectorImagePainter painter, long size, long viewportSize, String name, ColorTint tint, boolean autoMirror) {
        painter.size.setValue(PackedSize.wrap(size));
        painter.autoMirror.setValue(autoMirror);
        VectorRenderer vector = painter.vector;
        vector.colorFilter.setValue(tint);
        vector.viewportSize.setValue(PackedSize.wrap(viewportSize));
        vector.name = name;
    }

    /**
     * Mirrors a group's children into draw actions, inserting each at its source index i: path
     * nodes become PathDrawAction and group nodes a DrawAction filled recursively; other node
     * kinds are not inserted.
     */
    public static final void addChildren(DrawAction parent, GroupNode group) {
        int size = group.children.size();
        for (int i = 0; i < size; i++) {
            VectorNode node = (VectorNode) group.children.get(i);
            if (node instanceof PathNode) {
                PathDrawAction pathAction = new PathDrawAction();
                PathNode path = (PathNode) node;
                pathAction.pathData = path.pathData;
                // Every property write is followed by invalidate, and path, stroke or trim writes
                // also raise the matching dirty flag.
                pathAction.pathDirty = true;
                pathAction.invalidate();
                int fillType = path.fillType;
                // Fill type is applied to the action's path object directly rather than stored in
                // a field.
                pathAction.path.setFillType(fillType);
                pathAction.invalidate();
                pathAction.invalidate();
                pathAction.fill = path.fill;
                pathAction.invalidate();
                pathAction.fillAlpha = path.fillAlpha;
                pathAction.invalidate();
                pathAction.stroke = path.stroke;
                pathAction.invalidate();
                pathAction.strokeAlpha = path.strokeAlpha;
                pathAction.invalidate();
                pathAction.strokeWidth = path.strokeWidth;
                pathAction.strokeDirty = true;
                pathAction.invalidate();
                pathAction.strokeCap = path.strokeCap;
                pathAction.strokeDirty = true;
                pathAction.invalidate();
                pathAction.strokeJoin = path.strokeJoin;
                pathAction.strokeDirty = true;
                pathAction.invalidate();
                pathAction.strokeMiter = path.strokeMiter;
                pathAction.strokeDirty = true;
                pathAction.invalidate();
                pathAction.trimStart = path.trimStart;
                pathAction.trimDirty = true;
                pathAction.invalidate();
                pathAction.trimEnd = path.trimEnd;
                pathAction.trimDirty = true;
                pathAction.invalidate();
                pathAction.trimOffset = path.trimOffset;
                pathAction.trimDirty = true;
                pathAction.invalidate();
                parent.insertAt(i, pathAction);
            } else if (node instanceof GroupNode) {
                // Group properties are copied the same way; each transform value raises
                // matrixDirty and the clip path raises clipPathDirty.
                DrawAction child = new DrawAction();
                GroupNode childGroup = (GroupNode) node;
                child.name = childGroup.name;
                child.invalidate();
                child.rotation = childGroup.rotation;
                child.matrixDirty = true;
                child.invalidate();
                child.scaleX = childGroup.scaleX;
                child.matrixDirty = true;
                child.invalidate();
                child.scaleY = childGroup.scaleY;
                child.matrixDirty = true;
                child.invalidate();
                child.translationX = childGroup.translationX;
                child.matrixDirty = true;
                child.invalidate();
                child.translationY = childGroup.translationY;
                child.matrixDirty = true;
                child.invalidate();
                child.pivotX = childGroup.pivotX;
                child.matrixDirty = true;
                child.invalidate();
                child.pivotY = childGroup.pivotY;
                child.matrixDirty = true;
                child.invalidate();
                child.clipPathData = childGroup.clipPathData;
                child.clipPathDirty = true;
                child.invalidate();
                // The child's own subtree is built before the child is inserted into its parent.
                addChildren(child, childGroup);
                parent.insertAt(i, child);
            }
        }
    }

    // NaN components fall back to the matching half of the packed fallback value
    public static final long packOffset(float width, float height, long fallback) {
        // The fallback's high word holds the first value and its low word the second: width 10,
        // height NaN and a fallback packing (24, 24) give (10, 24).
        float x = Float.isNaN(width) ? Float.intBitsToFloat((int) (fallback >> 32)) : width;
        float y = Float.isNaN(height) ? Float.intBitsToFloat((int) (fallback & 0xffffffffL)) : height;
        long xBits = Float.floatToRawIntBits(x);
        // Raw bits keep NaN and negative zero exactly; masking y's bits stops their sign extension
        // from overwriting x in the high word.
        long packed = Float.floatToRawIntBits(y) & 0xffffffffL | xBits << 32;
        PackedSizeCompanion companion = PackedSize.COMPANION;
        return packed;
    }

    /**
     * Returns a painter stored in the composer's remembered slot, building a new one when density
     * or generationId changed or the slot is still empty.
     */
    public static final VectorImagePainter rememberItemState(VectorImage itemSpec, ComposableOwner owner) {
        ComposeKey marker = ComposableCache.MARKER;
        LocalKey densityKey = DispatcherHolder.LOCAL_DENSITY;
        Composer composer = (Composer) owner;
        ConstraintCallback density = (ConstraintCallback) composer.consume(densityKey);
        float generationId = itemSpec.generationId;
        float densityValue = density.getDensity();
        long idBits = Float.floatToRawIntBits(generationId);
        // generationId (high word) and density (low word) are packed into one long so a single
        // changedLong covers both.
        boolean changed = composer.changedLong(Float.floatToRawIntBits(densityValue) & 0xffffffffL | idBits << 32);
        Object remembered = composer.rememberedValue();
        if (changed || remembered == ComposeEmptyKeyHolder.EMPTY) {
            DrawAction root = new DrawAction();
            addChildren(root, itemSpec.root);
            float defaultWidth = itemSpec.defaultWidth;
            float defaultHeight = itemSpec.defaultHeight;
            // Default width and height are converted with density.toPx and packed width-high,
            // height-low as the painter size.
            float widthPx = density.toPx(defaultWidth);
            float heightPx = density.toPx(defaultHeight);
            long size = (long) Float.floatToRawIntBits(widthPx) << 32 | Float.floatToRawIntBits(heightPx) & 0xffffffffL;
            PackedSizeCompanion companion = PackedSize.COMPANION;
            // A NaN viewport dimension falls back to the pixel size: viewport (NaN, 12) with size
            // (48, 48) gives (48, 12).
            long viewportSize = packOffset(itemSpec.viewportWidth, itemSpec.viewportHeight, size);
            VectorImagePainter painter = new VectorImagePainter(root);
            String name = itemSpec.name;
            long tintColor = itemSpec.tintColor;
            int tintBlendMode = itemSpec.tintBlendMode;
            BlendTint tint;
            // 16 marks an unspecified tint colour
            if (tintColor != 16L) {
                ColorTint.COMPANION.getClass();
                // The tint keeps the image's blend mode; for the unspecified colour the renderer's
                // colorFilter is set to null.
                tint = new BlendTint(tintColor, tintBlendMode, null);
            } else {
                tint = null;
            }
            setItemState(painter, size, viewportSize, name, tint, itemSpec.autoMirror);
            // Storing the painter in the slot lets the next call with the same density and
            // generationId return it without rebuilding.
            composer.updateRememberedValue(painter);
            remembered = painter;
        }
        return (VectorImagePainter) remembered;
    }
}
