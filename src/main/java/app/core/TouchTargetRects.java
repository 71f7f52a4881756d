package app.core;

import android.graphics.Rect;

import java.util.List;

/** Stores the rects of each type, indexed by type, copied from an {@link InsetsSource}. */
public abstract class TouchTargetRects {
  public final Rect[][] rectsByType = new Rect[10][];
  public final Rect[][] alternateRects = new Rect[10][];

  /** Updates the rects by copying the information from the supplied {@link InsetsSource}. */
  public void populate(InsetsSource touchTargetRects) {
    // Steps through the single-bit types 1, 2, 4 … 512, ten in all, to match the arrays' length of
    // 10 through indexOf.
    for (int type = 1; type <= 512; type = type << 1) {
      List rects = touchTargetRects.impl.getRectsForType(type);
      int count = rects.size();
      int index = InsetTypes.indexOf(type);
      rectsByType[index] = (Rect[]) rects.toArray(new Rect[count]);
      // Type 8 has no alternate rects, so its alternateRects slot is left unchanged (null at
      // first).
      if (type != 8) {
        List alternate = touchTargetRects.impl.getAlternateRectsForType(type);
        count = alternate.size();
        alternateRects[index] = (Rect[]) alternate.toArray(new Rect[count]);
      }
    }
  }

  public final void reset() {

  }
  /** Default constructor. */
  public TouchTargetRects() {
    // Populates from an InsetsSource built with null.
    this(new InsetsSource(null));
  }

  public TouchTargetRects(InsetsSource touchTargetRects) {
    this.populate(touchTargetRects);
  }
}
