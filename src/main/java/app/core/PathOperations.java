/*
 * Static helpers that add a rectangle, a rounded rectangle or another path to a target by working
 * on the android.graphics.Path in its field a. A RectF in field b and an eight-float radii array
 * in field c are created on first use and reused by later calls, so repeated adds allocate nothing
 * new. Targets and sources that are not ga fail at the casts, or in addPath are handed to
 * ExceptionThrower.
 */
package app.core;

import android.graphics.Path;
import android.graphics.RectF;
import app.core.bt3;
import app.core.ga;
import app.core.ka;
import app.core.qv2;
import app.core.sk3;

public interface PathOperations {

    static void addRect(PathOperations target, sk3 rect) {
        ga androidPath = (ga) target;
        androidPath.getClass();
        float left = rect.a;
        float bottom = rect.d;
        float right = rect.c;
        float top = rect.b;
        // Any NaN coordinate is reported through ka.b with a message before the rectangle is set.
        if (Float.isNaN(left) || Float.isNaN(top) || Float.isNaN(right) || Float.isNaN(bottom)) {
            ka.b("Invalid rectangle, make sure no value is NaN");
        }

        if (androidPath.b == null) {
            androidPath.b = new RectF();
        }

        RectF bounds = androidPath.b;
        bounds.getClass();
        // Order follows RectF.set (left, top, right, bottom), taken from rect fields a, b, c and
        // d.
        bounds.set(rect.a, top, right, bottom);
        Path path = androidPath.a;
        bounds = androidPath.b;
        bounds.getClass();
        // Counterclockwise direction is used here and in addRoundRect alike.
        path.addRect(bounds, Path.Direction.CCW);
    }

    static void addPath(ga target, PathOperations path) {
        qv2.b.getClass();
        Path targetPath = target.a;
        if (path instanceof ga) {
            // The source path is appended with no offset; both arguments are the float with
            // all-zero bits, 0.0.
            targetPath.addPath(((ga) path).a, Float.intBitsToFloat(0), Float.intBitsToFloat(0));
        } else {
            ExceptionThrower.throwUnsupportedWithMessage("Unable to obtain android.graphics.Path");
        }
    }

    static void addRoundRect(PathOperations target, bt3 roundRect) {
        ga androidPath = (ga) target;
        if (androidPath.b == null) {
            androidPath.b = new RectF();
        }

        RectF bounds = androidPath.b;
        bounds.getClass();
        long bottomLeft = roundRect.h;
        long bottomRight = roundRect.g;
        long topRight = roundRect.f;
        long topLeft = roundRect.e;
        bounds.set(roundRect.a, roundRect.b, roundRect.c, roundRect.d);
        if (androidPath.c == null) {
            androidPath.c = new float[8];
        }

        // Each corner radius packs x in the high and y in the low 32 bits.
        float[] radii = androidPath.c;
        radii.getClass();
        // Pairs run top-left, top-right, bottom-right, bottom-left, the order Path.addRoundRect
        // expects for its eight radii. Example: a top-left value holding the bits of 8.0f in its
        // high word and 4.0f in its low word gives radii 8 and 4.
        radii[0] = Float.intBitsToFloat((int) (topLeft >> 32));
        radii[1] = Float.intBitsToFloat(((int) (topLeft & 4294967295L)));
        radii[2] = Float.intBitsToFloat(((int) (topRight >> 32)));
        radii[3] = Float.intBitsToFloat(((int) (topRight & 4294967295L)));
        radii[4] = Float.intBitsToFloat(((int) (bottomRight >> 32)));
        radii[5] = Float.intBitsToFloat(((int) (bottomRight & 4294967295L)));
        radii[6] = Float.intBitsToFloat(((int) (bottomLeft >> 32)));
        radii[7] = Float.intBitsToFloat(((int) (bottomLeft & 4294967295L)));
        Path path = androidPath.a;
        bounds = androidPath.b;
        bounds.getClass();
        float[] cornerRadii = androidPath.c;
        cornerRadii.getClass();
        path.addRoundRect(bounds, cornerRadii, Path.Direction.CCW);
    }
}
