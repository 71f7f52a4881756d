/*
 * Lets animation code read and write a CircularRevealView's scrim colour by name, as a Property
 * with Integer values.
 */
package app.core;

import android.util.Property;

public final class CircularRevealScrimColorProperty extends Property {
   /**
    * Shared instance with value type Integer, so callers need not build their own.
    */
   public static final CircularRevealScrimColorProperty CIRCULAR_REVEAL_SCRIM_COLOR = new CircularRevealScrimColorProperty(Integer.class, "circularRevealScrimColor");

   public CircularRevealScrimColorProperty(Class valueType, String name) {
      super(valueType, name);
   }

   @Override
   public final Object get(Object object) {
      // The target must be a CircularRevealView, or the cast throws ClassCastException.
      return ((CircularRevealView) object).getCircularRevealScrimColor();
   }

   @Override
   public final void set(Object object, Object value) {
      ((CircularRevealView) object).setCircularRevealScrimColor((Integer) value);
   }
}
