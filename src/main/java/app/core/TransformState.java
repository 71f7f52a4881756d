/*
 * Caches a 4x4 transform as a float array and recomputes it from matrixProvider only when dirty is
 * set.
 */
package app.core;

import android.graphics.Matrix;

public final class TransformState {
    public final MatrixProvider matrixProvider;
    public boolean pending;
    public boolean valid;
    public boolean visible;
    public Matrix matrix;
    public boolean dirty;
    public final float[] scratchValues;
    public final float[] values;

    public TransformState(MatrixProvider matrixProvider) {
        this.matrixProvider = matrixProvider;
        this.values = MatrixValues.create();
        this.scratchValues = MatrixValues.create();
        this.visible = true;
        this.valid = true;
    }

    public final float[] getValues(TransformTarget e) {
        boolean dirty = this.dirty;
        float[] values = this.values;
        // Until a caller sets dirty, the cached array is returned as is, starting with the array
        // the constructor created.
        if (!dirty) {
            return values;
        }
        Matrix matrix = this.matrix;
        // The Matrix is created once and reused on later recomputes.
        if (matrix == null) {
            matrix = new Matrix();
            this.matrix = matrix;
        }
        this.matrixProvider.invoke(e, matrix);
        MiscUtilsKt.getMatrix4x4Values(matrix, values);
        // Clearing dirty before the check means the new values stay cached either way, and valid
        // records the ParcelReader.isValid result for them.
        this.dirty = false;
        this.valid = ParcelReader.isValid(values);
        return values;
    }

}
