/*
 * Outline shape that blends paired cubic segments. For each size it caches morph data built by a
 * factory, then interpolates every pair by the fraction from progress. It rebuilds a closed path
 * from the results and scales it by the size's width and height. If no morph data exists for a
 * size, the fallback shape produces the outline.
 */
package app.core;

import android.graphics.Matrix;
import android.graphics.Path;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;

public final class PathShapeProvider implements OutlineShape {

    public final CornerShape fallback;
    public final CornerShape secondary;
    public final ActionType progress;
    public final SnapshotMap cache;

    public PathShapeProvider(CornerShape fallback, CornerShape secondary, ActionType progress) {
        this.fallback = fallback;
        this.secondary = secondary;
        this.progress = progress;
        this.cache = new SnapshotMap();
    }

    @Override
    public final ShapeOutline createOutline(long size, CoordinatorHolder direction, ConstraintCallback density) {
        // Morph data is cached by size; the factory captures size, density and direction so that a
        // cache miss can compute it.
        SizeKey key = SizeKey.box(size);
        ShapeMorphFactory factory = new ShapeMorphFactory(0);
        factory.provider = this;
        factory.size = size;
        factory.density = density;
        factory.direction = direction;
        // The fences publish the captured fields before the objects reach the cache.
        VarHandle.storeStoreFence();
        FunctionAdapter adapter = new FunctionAdapter(0);
        adapter.argument = factory;
        VarHandle.storeStoreFence();
        MorphData morph = (MorphData) this.cache.computeIfAbsent(key, adapter);
        if (morph == null) {
            return this.fallback.createOutline(size, direction, density);
        }
        float fraction = ((Number) this.progress.invoke()).floatValue();
        Path path = new Path();
        ItemList cubics = CoroutineLauncher.newList();
        ArrayList pairs = morph.pairs;
        int count = pairs.size();
        CubicSegment previous = null;
        CubicSegment first = null;
        int i = 0;
        // Each interpolated segment is added one iteration late, so the last pair's segment is
        // never added as is and instead feeds the closing segment.
        while (i < count) {
            float[] points = new float[8];
            // A segment is eight floats, the x,y of four points, and each coordinate is
            // interpolated on its own between the pair's first and second segment.
            for (int j = 0; j < 8; j++) {
                points[j] = MathUtil.lerp(((CubicSegment) ((PairValue) pairs.get(i)).first).points[j],
                        ((CubicSegment) ((PairValue) pairs.get(i)).second).points[j], fraction);
            }
            CubicSegment current = new CubicSegment(points);
            if (first == null) {
                first = current;
            }
            if (previous != null) {
                cubics.add(previous);
            }
            i++;
            previous = current;
        }
        // close the shape with a segment from the last cubic back to the first anchor
        if (previous != null && first != null) {
            float[] last = previous.points;
            float x0 = last[0];
            float y0 = last[1];
            float x1 = last[2];
            float y1 = last[3];
            float x2 = last[4];
            float y2 = last[5];
            float[] start = first.points;
            // The closing segment keeps the last segment's first three points and ends at the
            // first segment's start, e.g. four pairs give three interpolated segments plus this
            // one.
            cubics.add(MiscUtilsKt.newMatrixFromValues(x0, y0, x1, y1, x2, y2, start[0], start[1]));
        }
        ItemList segments = CoroutineLauncher.buildList(cubics);
        path.rewind();
        int segmentCount = segments.count();
        int moveFirst = 1;
        for (int k = 0; k < segmentCount; k++) {
            CubicSegment cubic = (CubicSegment) segments.get(k);
            // Only the first segment adds a moveTo; every segment then adds one cubicTo through
            // its control points to its end anchor.
            if (moveFirst != 0) {
                float[] p = cubic.points;
                path.moveTo(p[0], p[1]);
                moveFirst = 0;
            }
            float[] p = cubic.points;
            path.cubicTo(p[2], p[3], p[4], p[5], cubic.anchorX(), cubic.anchorY());
        }
        path.close();
        PathWrapper wrapper = new PathWrapper(path);
        float[] matrixValues = MatrixValues.create();
        // The width and height are the float bits held in the high and low 32 bits of size.
        MatrixValues.scale(matrixValues, Float.intBitsToFloat((int) (size >> 32)), Float.intBitsToFloat((int) (size & 0xffffffffL)));
        if (wrapper.matrix == null) {
            wrapper.matrix = new Matrix();
        }
        Matrix matrix = wrapper.matrix;
        matrix.getClass();
        MiscUtilsKt.transposeMatrixValues(matrix, matrixValues);
        Matrix transform = wrapper.matrix;
        transform.getClass();
        wrapper.path.transform(transform);
        return new ShapeOutline.Generic(wrapper);
    }
}
