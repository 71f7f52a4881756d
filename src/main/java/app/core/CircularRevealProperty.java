/*
 * Property adapter that lets animators read and write a view's RevealInfo under the name
 * circularReveal. Both get and set cast the target to CircularRevealView, so any other kind of
 * target throws ClassCastException.
 */
package app.core;

import com.google.android.material.circularreveal.CircularRevealWidget.RevealInfo;
import android.util.Property;

public final class CircularRevealProperty extends Property {
    public static final CircularRevealProperty CIRCULAR_REVEAL = new CircularRevealProperty(RevealInfo.class, "circularReveal");

    @Override
    public final Object get(Object obj) {
        return ((CircularRevealView) obj).getRevealInfo();
    }

    @Override
    public final void set(Object obj, Object obj2) {
        ((CircularRevealView) obj).setRevealInfo((RevealInfo) obj2);
    }

    public CircularRevealProperty(Class type, String name) {
        super(type, name);
    }
}
