/*
 * Static color-space math on 3x3 matrices stored column-major in nine-float arrays.
 * createTransform picks a connector between two spaces, and adapt moves an RGB space to a new
 * white point. adapt chains adaptMatrix, invert3x3, scaleByDiagonal, multiply3x3 and
 * transformVector to do this.
 */
package app.core;

public abstract class ColorTransforms {
    /**
     * Only a space whose bits match the first id is cast to RgbColorSpace and adapted. Any other
     * space, or an RGB space whose white point is already close to the target, is returned
     * unchanged.
     */
    public static ColorSpace adapt(ColorSpace colorSpace, WhitePoint whitePoint) {
        ChromaticAdaptation.Companion.getClass();
        ChromaticAdaptation chromaticAdaptation = ChromaticAdaptation.BRADFORD;
        long bits = colorSpace.bits;
        IdConstants.helper.getClass();
        if (IdConstants.equalIds(bits, IdConstants.firstId)) {
            RgbColorSpace rgbColorSpace = (RgbColorSpace) colorSpace;
            WhitePoint currentWhitePoint = rgbColorSpace.whitePoint;
            if (!isWhitePointEqual(currentWhitePoint, whitePoint)) {
                float[] targetWhitePoint = whitePoint.toArray();
                // toArray arrays are passed because adaptMatrix overwrites its white-point
                // arguments. The adaptation matrix is then applied on top of the space's existing
                // transform.
                float[] adaptedTransform = multiply3x3(adaptMatrix(chromaticAdaptation.matrix, currentWhitePoint.toArray(), targetWhitePoint), rgbColorSpace.transform);
                return new RgbColorSpace(rgbColorSpace, adaptedTransform, whitePoint);
            }
        }
        return colorSpace;
    }

    // Both white points are transformed in place by the matrix
    public static final float[] adaptMatrix(float[] matrix, float[] sourceWhitePoint, float[] destinationWhitePoint) {
        transformVector(matrix, sourceWhitePoint);
        transformVector(matrix, destinationWhitePoint);
        // The per-channel ratio of destination to source white, taken after both are transformed;
        // a zero source channel gives infinity or NaN.
        float[] ratios = {destinationWhitePoint[0] / sourceWhitePoint[0], destinationWhitePoint[1] / sourceWhitePoint[1], destinationWhitePoint[2] / sourceWhitePoint[2]};
        // The result is the inverse of the matrix times diag(ratios) times the matrix, so equal
        // white points give about the identity.
        return multiply3x3(invert3x3(matrix), scaleByDiagonal(ratios, matrix));
    }

    public static final boolean isWhitePointEqual(WhitePoint whitePoint, WhitePoint other) {
        if (whitePoint == other) {
            return true;
        }
        // Points count as equal when both x and y differ by less than 0.001, so 0.3127 and 0.3130
        // match.
        return Math.abs(whitePoint.x - other.x) < 0.001F && Math.abs(whitePoint.y - other.y) < 0.001F;
    }

    public static final ColorConnector createTransform(ColorSpace colorSpace, ColorSpace colorSpace2) {
        // Passing the same instance for source and target gives an identity mapping with the
        // default rendering intent.
        if (colorSpace == colorSpace2) {
            ColorConnector.Companion.getClass();
            int renderingIntent = ConnectorDefaults.renderingIntent;
            return new IdentityMapping(colorSpace, colorSpace, renderingIntent, null);
        }
        long bits = colorSpace.bits;
        IdConstants.helper.getClass();
        long j = IdConstants.firstId;
        // Both spaces must match the first id to get the RGB-specific connector; if only one does,
        // the general connector is used.
        if (IdConstants.equalIds(bits, j) && IdConstants.equalIds(colorSpace2.bits, j)) {
            return new ColorConnector.Rgb((RgbColorSpace) colorSpace, (RgbColorSpace) colorSpace2, 0, null);
        }
        return new ColorConnector(colorSpace, colorSpace2, 0, null);
    }

    /**
     * Builds the inverse from cofactors over the determinant and returns a new array, leaving m
     * unchanged.
     */
    public static final float[] invert3x3(float[] m) {
        float m0 = m[0];
        float m3 = m[3];
        float m6 = m[6];
        float m1 = m[1];
        float m4 = m[4];
        float m7 = m[7];
        float m2 = m[2];
        float m5 = m[5];
        float m8 = m[8];
        float cofactor0 = m4 * m8 - m7 * m5;
        float cofactor1 = m7 * m2 - m1 * m8;
        float cofactor2 = m1 * m5 - m4 * m2;
        // A zero determinant does not throw; float division fills the result with infinities or
        // NaN.
        float determinant = m6 * cofactor2 + (m3 * cofactor1 + m0 * cofactor0);
        float[] inverse = new float[m.length];
        inverse[0] = cofactor0 / determinant;
        inverse[1] = cofactor1 / determinant;
        inverse[2] = cofactor2 / determinant;
        inverse[3] = (m6 * m5 - m3 * m8) / determinant;
        inverse[4] = (m8 * m0 - m6 * m2) / determinant;
        inverse[5] = (m2 * m3 - m5 * m0) / determinant;
        inverse[6] = (m3 * m7 - m6 * m4) / determinant;
        inverse[7] = (m6 * m1 - m7 * m0) / determinant;
        inverse[8] = (m0 * m4 - m3 * m1) / determinant;
        return inverse;
    }

    public static final float[] multiply3x3(float[] left, float[] right) {
        float[] fArr = new float[9];
        // If either array is shorter than nine, the result is an all-zero matrix rather than an
        // exception.
        if (left.length < 9 || right.length < 9) {
            return fArr;
        }
        // Column-major layout: element i of column c sits at index 3c + i, so each result column
        // is left times that column of right.
        fArr[0] = left[6] * right[2] + (left[3] * right[1] + left[0] * right[0]);
        fArr[1] = left[7] * right[2] + (left[4] * right[1] + left[1] * right[0]);
        fArr[2] = left[8] * right[2] + (left[5] * right[1] + left[2] * right[0]);
        fArr[3] = left[6] * right[5] + (left[3] * right[4] + left[0] * right[3]);
        fArr[4] = left[7] * right[5] + (left[4] * right[4] + left[1] * right[3]);
        fArr[5] = left[8] * right[5] + (left[5] * right[4] + left[2] * right[3]);
        fArr[6] = left[6] * right[8] + (left[3] * right[7] + left[0] * right[6]);
        fArr[7] = left[7] * right[8] + (left[4] * right[7] + left[1] * right[6]);
        fArr[8] = left[8] * right[8] + (left[5] * right[7] + left[2] * right[6]);
        return fArr;
    }

    public static final float[] scaleByDiagonal(float[] diagonal, float[] m) {
        float d0 = diagonal[0];
        float d1 = diagonal[1];
        float d2 = diagonal[2];
        // Scales row i by diagonal[i] in column-major order, which equals diag(diagonal) times m.
        return new float[]{m[0] * d0, m[1] * d1, m[2] * d2, m[3] * d0, m[4] * d1, m[5] * d2, d0 * m[6], d1 * m[7],
                d2 * m[8]};
    }

    public static final float[] transformVector(float[] matrix, float[] vector) {
        // Short inputs are returned untouched. Otherwise vector is overwritten in place, and the
        // original components are saved first so each row uses the old values.
        if (matrix.length < 9 || vector.length < 3) {
            return vector;
        }
        float f = vector[0];
        float f2 = vector[1];
        float f3 = vector[2];
        vector[0] = matrix[6] * f3 + (matrix[3] * f2 + matrix[0] * f);
        vector[1] = matrix[7] * f3 + (matrix[4] * f2 + matrix[1] * f);
        vector[2] = matrix[8] * f3 + (matrix[5] * f2 + matrix[2] * f);
        return vector;
    }
}
