/*
 * onMeasure walks the visible children once to find the furthest right edge and the bottom of the
 * last child, then fits those to the parent's size modes. onLayout walks them again with the final
 * width. It mirrors positions for right-to-left layouts, tags each child with its row index and
 * counts rows. Item and line spacing come from theme attributes read in the constructors, or from
 * the setters.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import com.google.android.material.R;

/**
 * Lays out its children in rows, wrapping to the next row when a child doesn't fit
 * on the current one, unless single line mode is set.
 */
public class FlowLayout extends ViewGroup {
  public boolean singleLine = false;
  /**
   * Vertical gap in pixels added before each new row; defaults to 0 when the attribute is absent.
   */
  public int lineSpacing;
  /**
   * Number of rows found by the last layout pass: 0 with no children, otherwise at least 1.
   */
  public int rowCount;
  /**
   * Horizontal gap in pixels added after every visible child, including the last one on a row.
   */
  public int itemSpacing;
  @Override
  public final void onLayout(boolean changed, int l, int t, int r, int b) {
    if (getChildCount() == 0) {
        rowCount=0;
        return;
    }
    rowCount=1;
    // Layout direction 1 is right-to-left. Start and end padding swap sides, so rows are built in
    // start-relative coordinates and only mirrored when placed.
    final boolean rtl = getLayoutDirection() == 1;
    int startPadding;
    if (rtl) {
        startPadding = getPaddingRight();
    }
    else {
        startPadding = getPaddingLeft();
    }
    int endPadding;
    if (rtl) {
        endPadding = getPaddingLeft();
    }
    else {
        endPadding = getPaddingRight();
    }
    int childBottom = getPaddingTop();
    int childStart = startPadding;
    int childTop = childBottom;
    for (int index = 0; index < getChildCount(); ++index) {
        final View child = getChildAt(index);
        // Visibility 8 is GONE. Such children take no space and get row index -1 as their tag.
        if (child.getVisibility() == 8) {
            child.setTag(R.id.row_index_key, -1);
        }
        else {
            final ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
            int marginStart;
            int marginEnd;
            if (layoutParams instanceof MarginLayoutParams) {
                final MarginLayoutParams marginLayoutParams = (MarginLayoutParams)layoutParams;
                marginStart = marginLayoutParams.getMarginStart();
                marginEnd = marginLayoutParams.getMarginEnd();
            }
            else {
                marginEnd = 0;
                marginStart = 0;
            }
            // childStart is the running start edge of the next slot, before that child's start
            // margin.
            final int startWithMargin = childStart + marginStart;
            int childEnd = child.getMeasuredWidth() + startWithMargin;
            final int width = r - l;
            // A child wraps when its end would pass the end padding. Example: width 300, end
            // padding 10, start 250, child 60 gives end 310 > 290, so it moves to the next row.
            if (!singleLine && childEnd > width - endPadding) {
                childEnd = child.getMeasuredWidth() + (startPadding + marginStart);
                // The new row starts lineSpacing below childBottom, the bottom edge of the child
                // placed just before.
                childTop = childBottom + lineSpacing;
                ++rowCount;
                childStart = startPadding;
            }
            // The stored row index is zero-based.
            child.setTag(R.id.row_index_key, rowCount - 1);
            childBottom = child.getMeasuredHeight() + childTop;
            // In RTL the span is flipped against the width. For width 300, start 20, margin 4 and
            // child 50, the end is 74, so the child spans 226 to 276.
            if (rtl) {
                child.layout(width - childEnd, childTop, width - childStart - marginStart, childBottom);
            }
            else {
                child.layout(childStart + marginStart, childTop, childEnd, childBottom);
            }
            // Advances past the child, both its margins and itemSpacing.
            childStart += child.getMeasuredWidth() + (marginStart + marginEnd) + itemSpacing;
        }
    }
  }
  
  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int width = View.MeasureSpec.getSize(widthMeasureSpec);
    final int mode = View.MeasureSpec.getMode(widthMeasureSpec);
    int height = View.MeasureSpec.getSize(heightMeasureSpec);
    final int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
    // MIN_VALUE is AT_MOST and 1073741824 is EXACTLY. In either mode the given width bounds a row,
    // while UNSPECIFIED lets a row grow without limit.
    final int maxWidth = mode != Integer.MIN_VALUE && mode != 1073741824 ? Integer.MAX_VALUE : width;
    int childLeft = getPaddingLeft();
    int childBottom = getPaddingTop();
    final int maxRight = maxWidth - getPaddingRight();
    int childTop = childBottom;
    int contentRight = 0;
    for (int index = 0; index < getChildCount(); index++) {
        final View child = getChildAt(index);
        if (child.getVisibility() != 8) {
            // Each child is measured against this layout's own specs before its size is read.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            final ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
            int leftMargin;
            int rightMargin;
            // Unlike onLayout, measuring uses left and right margins rather than start and end
            // margins.
            if (layoutParams instanceof MarginLayoutParams) {
                final MarginLayoutParams marginLayoutParams = (MarginLayoutParams)layoutParams;
                leftMargin = marginLayoutParams.leftMargin;
                rightMargin = marginLayoutParams.rightMargin;
            }
            else {
                rightMargin = 0;
                leftMargin = 0;
            }
            final int leftWithMargin = childLeft + leftMargin;
            // The wrap test mirrors onLayout's, but here it is checked against maxRight from the
            // left padding and no row count is kept.
            if (child.getMeasuredWidth() + leftWithMargin > maxRight && !isSingleLine()) {
                childLeft = getPaddingLeft();
                childTop = childBottom + lineSpacing;
            }
            final int childRight = child.getMeasuredWidth() + (childLeft + leftMargin);
            childBottom = child.getMeasuredHeight() + childTop;
            // contentRight keeps the furthest right edge of any child, which becomes the measured
            // width.
            if (childRight > contentRight) {
                contentRight = childRight;
            }
            childLeft = child.getMeasuredWidth() + (leftMargin + rightMargin) + itemSpacing + childLeft;
            // Only the last child's right margin is added; if the last child is GONE, no right
            // margin is added.
            if (index == getChildCount() - 1) {
                contentRight += rightMargin;
            }
        }
    }
    final int measuredWidth = getPaddingRight() + contentRight;
    final int measuredHeight = getPaddingBottom() + childBottom;
    // AT_MOST takes the smaller of content and limit, EXACTLY keeps the given size, and
    // UNSPECIFIED takes the content size. For example, content 180 under AT_MOST 150 gives 150.
    if (mode != Integer.MIN_VALUE) {
        if (mode != 1073741824) {
            width = measuredWidth;
        }
    }
    else {
        width = Math.min(measuredWidth, width);
    }
    // Height follows the same three cases as width.
    if (heightMode != Integer.MIN_VALUE) {
        if (heightMode != 1073741824) {
            height = measuredHeight;
        }
    }
    else {
        height = Math.min(measuredHeight, height);
    }
    this.setMeasuredDimension(width, height);
  }
  
  /**
   * Each setter only stores its value, which takes effect at the next measure and layout pass.
   */
  public void setItemSpacing(final int itemSpacing) {
    this.itemSpacing = itemSpacing;
  }
  
  public void setLineSpacing(final int lineSpacing) {
    this.lineSpacing = lineSpacing;
  }
  
  public void setSingleLine(final boolean singleLine) {
    this.singleLine = singleLine;
  }
  
  public FlowLayout(final Context context) {
    this(context, null);
  }
  
  public FlowLayout(final Context context, final AttributeSet set) {
    this(context, set, 0);
  }
  
  public FlowLayout(final Context context, final AttributeSet set, int resourceId) {
    super(context, set, resourceId);
    // Reads both spacings in pixels from the FlowLayout styleable, defaulting to 0, then recycles
    // the typed array.
    final TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(set, R.styleable.FlowLayout, 0, 0);
    this.lineSpacing = obtainStyledAttributes.getDimensionPixelSize(R.styleable.FlowLayout_lineSpacing, 0);
    this.itemSpacing = obtainStyledAttributes.getDimensionPixelSize(R.styleable.FlowLayout_itemSpacing, 0);
    obtainStyledAttributes.recycle();
  }
  
  public FlowLayout(final Context context, final AttributeSet set, int resourceId, int styleRes) {
    super(context, set, resourceId, styleRes);
    // Reads the same attributes as the three-argument constructor; the style arguments reach only
    // the superclass.
    final TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(set, R.styleable.FlowLayout, 0, 0);
    this.lineSpacing = obtainStyledAttributes.getDimensionPixelSize(R.styleable.FlowLayout_lineSpacing, 0);
    this.itemSpacing = obtainStyledAttributes.getDimensionPixelSize(R.styleable.FlowLayout_itemSpacing, 0);
    obtainStyledAttributes.recycle();
  }
  
  public boolean isSingleLine() {
    return this.singleLine;
  }
  
  public int getItemSpacing() {
    return this.itemSpacing;
  }
  
  public int getLineSpacing() {
    return this.lineSpacing;
  }
  
  public int getRowCount() {
    return this.rowCount;
  }
}
