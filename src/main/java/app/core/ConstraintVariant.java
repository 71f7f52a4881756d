/*
 * Reads one size-range variant from layout XML: up to four width and height bounds and a
 * constraints reference, cloning a ConstraintSet from that reference when it names a layout.
 * matches then tests a width and height against whichever bounds the XML supplied.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.Log;
import android.util.Xml;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.R;
import androidx.constraintlayout.widget.ConstraintSet;

public final class ConstraintVariant {
    public float minWidth;
    public float minHeight;
    public float maxWidth;
    public float maxHeight;
    public int constraintId;
    public ConstraintSet constraintSet;

    public ConstraintVariant(Context context, XmlResourceParser parser) {
        // NaN marks a bound as absent, and matches skips every bound that is still NaN.
        this.minWidth = Float.NaN;
        this.minHeight = Float.NaN;
        this.maxWidth = Float.NaN;
        this.maxHeight = Float.NaN;
        this.constraintId = -1;

        // Only attributes present in the XML are visited, and each getter's default is the field's
        // current value, so a missing or unreadable value leaves the field unchanged.
        TypedArray a = context.obtainStyledAttributes(Xml.asAttributeSet(parser), R.styleable.Variant);
        int iCount = a.getIndexCount();
        for(int i = 0; i < iCount; i++) {
            int attr = a.getIndex(i);
            if(attr == R.styleable.Variant_constraints) {
                constraintId = a.getResourceId(attr, constraintId);
                String type = context.getResources().getResourceTypeName(constraintId);
                context.getResources().getResourceName(constraintId);
                // Any other resource type keeps the id in constraintId but leaves constraintSet
                // null.
                if("layout".equals(type)) {
                    constraintSet = new ConstraintSet();
                    ConstraintLayout layout = (ConstraintLayout)LayoutInflater.from(context).inflate(constraintId, null);
                    constraintSet.clone(layout);
                }
            }
            else if(attr == R.styleable.Variant_region_heightLessThan) {
                maxHeight = a.getDimension(attr, maxHeight);
            }
            else if(attr == R.styleable.Variant_region_heightMoreThan) {
                minHeight = a.getDimension(attr, minHeight);
            }
            else if(attr == R.styleable.Variant_region_widthLessThan) {
                maxWidth = a.getDimension(attr, maxWidth);
            }
            else if(attr == R.styleable.Variant_region_widthMoreThan) {
                minWidth = a.getDimension(attr, minWidth);
            }
            else {
                Log.v("ConstraintLayoutStates", "Unknown tag");
            }
        }
        // Recycling must come after the loop, because the TypedArray can no longer be read once
        // recycled.
        a.recycle();
    }

    /**
     * Bounds are inclusive. With minWidth 600, a width of 599 fails and 600 passes. A width
     * exactly equal to maxWidth also passes, because only a strictly larger width fails.
     */
    public final boolean matches(float width, float height) {
        if(!Float.isNaN(minWidth) && width < minWidth) {
            return false;
        }
        if(!Float.isNaN(minHeight) && height < minHeight) {
            return false;
        }
        if(!Float.isNaN(maxWidth) && width > maxWidth) {
            return false;
        }
        // The isNaN check makes an absent maxHeight accept every height. Otherwise only a height
        // strictly above maxHeight fails.
        return Float.isNaN(maxHeight) || !(height > maxHeight);
    }
}
