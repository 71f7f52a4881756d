/*
 * Lazily creates and caches Android EdgeEffect objects for scroll edges, each tinted with the
 * current color and sized from a packed size. A getter creates its effect on first use and returns
 * the same one afterwards, so later changes to color or size reach only effects not yet created.
 * The static helpers accept null and return false for it.
 */
package app.core;

import android.content.Context;
import android.widget.EdgeEffect;

public final class EdgeEffectHolder {
   public EdgeEffect topEdge;
   public EdgeEffect bottomEdge;
   public EdgeEffect leftEdge;
   public EdgeEffect rightEdge;
   public EdgeEffect secondaryLeftEdge;
   public EdgeEffect secondaryRightEdge;
   public EdgeEffect secondaryTopEdge;
   public EdgeEffect secondaryBottomEdge;
   public Context context;
   public int color;
   /**
    * Size is packed as high and low 32-bit halves. It is applied to a new effect only when it
    * differs from 0.
    */
   public long size;

   public static boolean isActive(EdgeEffect edge) {
      if (edge == null) {
         return false;
      }
      return !edge.isFinished();
   }

   public static boolean hasDistance(EdgeEffect edge) {
      if (edge == null) {
         return false;
      }
      // getDistance exists only from API 31. Any Throwable, such as a missing method on older
      // platforms, leaves distance at 0 and the result false.
      float distance = 0.0F;
      try {
         distance = edge.getDistance();
      } catch (Throwable e) {
      }
      return distance != 0.0F;
   }

   public final EdgeEffect createEdgeEffect(EdgeOrientation orientation) {
      Context context = this.context;

      EdgeEffect edge;
      try {
         // The (Context, AttributeSet) constructor, added in API 31, is tried first; if it throws,
         // the one-argument constructor is used.
         edge = new EdgeEffect(context, null);
      } catch (Throwable e) {
         edge = new EdgeEffect(context);
      }

      edge.setColor(this.color);
      long size = this.size;
      if (!PackedSize.isEqual(size, 0L)) {
         EdgeOrientation vertical = EdgeOrientation.Vertical;
         long packed = this.size;
         // Width and height are swapped for horizontal edges
         if (orientation == vertical) {
            // For example, a high half of 200 and a low half of 50 give a 200x50 effect on a
            // vertical edge and 50x200 on a horizontal one.
            edge.setSize((int)(packed >> 32), (int)(packed & 0xffffffffL));
         } else {
            edge.setSize((int)(0xffffffffL & packed), (int)(packed >> 32));
         }
      }

      return edge;
   }

   public final EdgeEffect getVerticalEnd() {
      EdgeEffect edge = this.rightEdge;
      if (edge == null) {
         edge = createEdgeEffect(EdgeOrientation.Vertical);
         this.rightEdge = edge;
      }

      return edge;
   }

   public final EdgeEffect getHorizontalStart() {
      EdgeEffect edge = this.topEdge;
      if (edge == null) {
         edge = createEdgeEffect(EdgeOrientation.Horizontal);
         this.topEdge = edge;
      }

      return edge;
   }

   public final EdgeEffect getHorizontalEnd() {
      EdgeEffect edge = this.bottomEdge;
      if (edge == null) {
         edge = createEdgeEffect(EdgeOrientation.Horizontal);
         this.bottomEdge = edge;
      }

      return edge;
   }

   public final EdgeEffect getVerticalStart() {
      EdgeEffect edge = this.leftEdge;
      if (edge == null) {
         edge = createEdgeEffect(EdgeOrientation.Vertical);
         this.leftEdge = edge;
      }

      return edge;
   }
}
