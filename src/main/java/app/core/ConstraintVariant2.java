/*
 * Reads one variant entry from XML attributes: a constraint resource id plus optional width and
 * height bounds. It then tests a size against those bounds. Every bound starts as NaN, meaning no
 * limit, and stays that way unless its attribute is present.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.Log;
import android.util.Xml;
import androidx.constraintlayout.widget.R;

import org.xmlpull.v1.XmlPullParser;

public final class ConstraintVariant2 {
    public float maxHeight;
    public float maxWidth;
    public float minHeight;
    public float minWidth;
    public int constraintsId;

    public ConstraintVariant2(Context context, XmlPullParser xmlPullParser) {
        this.minWidth = Float.NaN;
        this.minHeight = Float.NaN;
        this.maxWidth = Float.NaN;
        this.maxHeight = Float.NaN;
        // Stays -1 when no constraints attribute is given.
        this.constraintsId = -1;
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(Xml.asAttributeSet(xmlPullParser), R.styleable.Variant);
        int indexCount = obtainStyledAttributes.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int index = obtainStyledAttributes.getIndex(i);
            if (index == R.styleable.Variant_constraints) {
                int resourceId = obtainStyledAttributes.getResourceId(index, this.constraintsId);
                this.constraintsId = resourceId;
                String resourceTypeName = context.getResources().getResourceTypeName(resourceId);
                context.getResources().getResourceName(this.constraintsId);
                if ("layout".equals(resourceTypeName)) {
                }
            } else if (index == R.styleable.Variant_region_heightLessThan) {
                this.maxHeight = obtainStyledAttributes.getDimension(index, this.maxHeight);
            } else if (index == R.styleable.Variant_region_heightMoreThan) {
                this.minHeight = obtainStyledAttributes.getDimension(index, this.minHeight);
            } else if (index == R.styleable.Variant_region_widthLessThan) {
                this.maxWidth = obtainStyledAttributes.getDimension(index, this.maxWidth);
            } else if (index == R.styleable.Variant_region_widthMoreThan) {
                this.minWidth = obtainStyledAttributes.getDimension(index, this.minWidth);
            } else {
                // Unrecognised attributes are logged at verbose level and skipped.
                Log.v("ConstraintLayoutStates", "Unknown tag");
            }
        }
        // The TypedArray is recycled once every attribute has been read.
        obtainStyledAttributes.recycle();
    }

    /**
     * A size matches when it lies within every bound that is set, limits included. For example,
     * minWidth 100 and maxHeight 200 accept (100, 200) but reject (99, 50) and (150, 201). With no
     * bounds set, every size matches.
     */
    public final boolean matches(float f, float f2) {
        if (!Float.isNaN(this.minWidth) && f < this.minWidth) {
            return false;
        }
        if (!Float.isNaN(this.minHeight) && f2 < this.minHeight) {
            return false;
        }
        if (!Float.isNaN(this.maxWidth) && f > this.maxWidth) {
            return false;
        }
        // The final check is inverted so that a NaN maxHeight, or a height at or below it, returns
        // true.
        if (Float.isNaN(this.maxHeight) || !(f2 > this.maxHeight)) {
            return true;
        }
        return false;
    }
}
