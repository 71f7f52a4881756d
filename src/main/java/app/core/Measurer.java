/*
 * Computes one of several lazily evaluated values for a LineState, chosen by the kind fixed at
 * construction. Kinds 0 and 1 unwrap the start and end widths. Kind 2 reads the paragraph width or
 * a fallback, and kinds 3 and 4 derive extents reduced by the segment spacing. Any other kind
 * builds a full ParagraphLayout. The state field must be assigned before invoke is called, since
 * every branch reads it. The layout branch picks a center line, places lines backwards and then
 * forwards from it, and then derives focus, leading space and trailing space from the segment's
 * anchor.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class Measurer implements ThunkFunction {
    /**
     * Assigned by the owner after construction; invoke dereferences it with no null check, so it
     * must be set first.
     */
    public LineState state;
    /**
     * Selects the value invoke produces: 0 to 4 have dedicated branches, and any other value
     * builds the layout.
     */
    public final int kind;

    public Measurer(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        LineState state = this.state;
        int intValue;
        switch (kind) {
            case 0:
                // Kinds 0 and 1 break out to the shared return at the end instead of returning
                // here.
                intValue = ((Number) state.startWidth.getValue()).intValue();
                break;
            case 1:
                intValue = ((Number) state.endWidth.getValue()).intValue();
                break;
            case 2: {
                int maxCount = LineState.MAX_COUNT;
                LayoutSnapshot snapshot = state.layout();
                ParagraphLayout paragraph;
                // Only a ParagraphLayout carries a width; any other snapshot, such as an empty
                // layout, goes straight to state.fallback.
                if (snapshot instanceof ParagraphLayout) {
                    paragraph = (ParagraphLayout) snapshot;
                } else {
                    paragraph = null;
                }
                int i;
                if (paragraph != null) {
                    Integer width;
                    // hasWidth guards the width field, so a paragraph whose width is unset also
                    // uses the fallback.
                    if (paragraph.hasWidth) {
                        width = paragraph.width;
                    } else {
                        width = null;
                    }
                    if (width != null) {
                        i = width;
                    } else {
                        i = state.fallback;
                    }
                } else {
                    i = state.fallback;
                }
                return i;
            }
            case 3: {
                LineState.Segment segment = (LineState.Segment) state.segment.getValue();
                int i;
                // Short-circuiting means getExtent is only called when both segment and anchor
                // exist; the extent minus spacing is clamped at zero, e.g. extent 100 with spacing
                // 120 gives 0 rather than -20.
                if (segment == null || segment.anchor == null || (i = state.layout().getExtent() - segment.spacing) < 0) {
                    i = 0;
                }
                return i;
            }
            case 4: {
                LineState.Segment segment2 = (LineState.Segment) state.segment.getValue();
                int i;
                if (segment2 != null && segment2.anchor != null) {
                    LayoutSnapshot snapshot = state.layout();
                    ParagraphLayout paragraph;
                    if (snapshot instanceof ParagraphLayout) {
                        paragraph = (ParagraphLayout) snapshot;
                    } else {
                        paragraph = null;
                    }
                    List lines;
                    // A missing paragraph or a null lines list is treated as empty, which makes
                    // the result 0.
                    if (paragraph == null || (lines = paragraph.lines) == null) {
                        lines = EmptyList.INSTANCE;
                    }
                    if (!lines.isEmpty()) {
                        // With at least one laid-out line, the size minus spacing is clamped at
                        // zero, as in kind 3.
                        i = state.layout().getSize() - segment2.spacing;
                        if (i < 0) {
                            i = 0;
                        }
                    } else {
                        i = 0;
                    }
                } else {
                    i = 0;
                }
                return i;
            }
            default: {
                LineState.Segment segment = (LineState.Segment) state.segment.getValue();
                // Without a segment there is nothing to lay out, and the method returns
                // EmptyLayout.INSTANCE.
                if (segment != null) {
                    int alignment = segment.alignment;
                    int indent = segment.indent;
                    Anchor anchor = segment.anchor;
                    int width = segment.width;
                    int spacing = segment.spacing;
                    TextLayout layout = state.textSource.getLayout();
                    boolean reversed = (Boolean) state.reversed.getValue();
                    ArrayList items = new ArrayList<>();
                    boolean expanded;
                    // Items are created expanded when the list is reversed or this is the last
                    // segment.
                    if (!reversed && !segment.isLast) {
                        expanded = false;
                    } else {
                        expanded = true;
                    }
                    int paddingStart = layout.paddingStart;
                    int lineCount = layout.lineCount;
                    List lines = layout.lines;
                    // contentStart is the first usable position: layout padding plus the segment
                    // indent.
                    int contentStart = paddingStart + indent;
                    int size = lines.size();
                    Integer centerIndex = null;
                    // Picks the first visible line reaching past half the width, else the last visible one
                    for (int index = 0; index < size; index++) {
                        LineItem line = (LineItem) lines.get(index);
                        if (!LineState.isHidden(segment, layout, line)) {
                            // distance is where the line ends relative to contentStart, plus half
                            // the spacing; e.g. position 40, size 30, contentStart 10 and spacing
                            // 8 give 64, which stops the scan for width 120 because 64 > 60
                            // (integer half).
                            float distance = spacing / 2.0F + (((MeasuredLineItem) line).position - contentStart + ((MeasuredLineItem) line).size);
                            centerIndex = index;
                            if (distance > width / 2) {
                                break;
                            }
                        }
                    }
                    int firstOffset;
                    int firstIndex;
                    if (centerIndex != null) {
                        // The center item is created at the line's measured position; its index
                        // and negated offset become firstIndex and firstOffset, which are reported
                        // only for a reversed list.
                        LineItem centerLine = (LineItem) lines.get(centerIndex);
                        int centerLinePosition = ((MeasuredLineItem) centerLine).position;
                        int itemWidth = segment.width;
                        LaidItem centerItem = ComposeImageHelper.createItem(centerLinePosition, centerLine, contentStart, itemWidth, itemWidth / 2, segment.offset, segment.start, segment.alignment, segment.anchor, expanded);
                        items.add(centerItem);
                        firstIndex = centerItem.index;
                        firstOffset = -centerItem.offset;
                        int linePosition = ((MeasuredLineItem) centerLine).position;
                        float alignedOffset = ComposeImageHelper.alignedOffset(centerItem, alignment);
                        float itemPosition = centerItem.position;
                        VerticalAlignment.COMPANION.getClass();
                        float halfExtent;
                        // Half the item's extent is subtracted only for alignment 0, so
                        // centerStart shifts by that half for that alignment alone.
                        if (alignment == 0) {
                            halfExtent = centerItem.extent / 2.0F;
                        } else {
                            halfExtent = 0.0F;
                        }
                        // centerStart re-bases the center line by the rounded gap between its
                        // aligned offset and its possibly half-shifted position; both passes below
                        // step outward from this point.
                        int centerStart = NodeResolver.roundToInt(alignedOffset - (itemPosition - halfExtent)) + linePosition;
                        int centerValue = centerIndex;
                        IntProgression.COMPANION.getClass();
                        // Lays out the lines before the center one, walking backwards
                        Iterator iterator = new IntProgression(centerValue - 1, 0, -1).iterator();
                        // before is the end edge for the previous line: each placed line starts
                        // its size before it, then before drops by the item size plus spacing.
                        // E.g. centerStart 100, spacing 8 and size 30 place a line at 62. Once
                        // before falls below contentStart, the remaining lines are skipped, but
                        // the loop still runs down to index 0.
                        int before = centerStart - spacing;
                        while (((ProgressionIterator) iterator).hasNext) {
                            int next = ((IntIterator) iterator).nextInt();
                            if (before >= contentStart) {
                                LineItem line = (LineItem) lines.get(next);
                                if (!LineState.isHidden(segment, layout, line)) {
                                    int lineStart = before - ((MeasuredLineItem) line).size;
                                    int lineWidth = segment.width;
                                    LaidItem item = ComposeImageHelper.createItem(lineStart, line, contentStart, lineWidth, lineWidth / 2, segment.offset, segment.start, segment.alignment, segment.anchor, expanded);
                                    // Inserting at the front keeps items in ascending line order.
                                    items.add(0, item);
                                    before = before - item.size - spacing;
                                }
                            }
                        }
                        // Lays out the lines after the center one
                        int after = centerStart + centerItem.size + spacing;
                        // Runs from the line after the center to the end of the list.
                        Iterator afterIterator = Ranges.rangeOf(centerIndex.intValue() + 1, lines.size()).iterator();
                        while (((ProgressionIterator) afterIterator).hasNext) {
                            int next = ((IntIterator) afterIterator).nextInt();
                            // A following line is placed only while its start stays within one
                            // width past contentStart; later lines are skipped but still iterated.
                            if (after - width <= contentStart) {
                                LineItem line = (LineItem) lines.get(next);
                                if (!LineState.isHidden(segment, layout, line)) {
                                    int lineWidth = segment.width;
                                    LaidItem item = ComposeImageHelper.createItem(after, line, contentStart, lineWidth, lineWidth / 2, segment.offset, segment.start, segment.alignment, segment.anchor, expanded);
                                    items.add(item);
                                    after += item.size + spacing;
                                }
                            }
                        }
                    } else {
                        // With no visible line nothing is placed, and the first index and offset
                        // are both zero.
                        firstIndex = 0;
                        firstOffset = 0;
                    }
                    int visibleCount;
                    // An anchor reduces the visible count by two, never below zero; e.g. lineCount
                    // 5 gives 3, and lineCount 1 gives 0.
                    if (anchor != null) {
                        int reduced = lineCount - 2;
                        visibleCount = reduced < 0 ? 0 : reduced;
                    } else {
                        visibleCount = lineCount;
                    }
                    Unit unit = Unit.INSTANCE;
                    boolean hasFocus;
                    // For a non-reversed list, focus depends on whether the lines before the
                    // anchor's target use up the available half-width; for a reversed list it
                    // depends only on a focused value being present.
                    if (!reversed) {
                        if (anchor != null) {
                            // Fewer than two lines never have focus; exactly two lines, or a first
                            // line with positive size, always have it.
                            if (lines.size() < 2) {
                                hasFocus = false;
                            } else if (lines.size() != 2 && ((MeasuredLineItem) (LineItem) ListUtil.first(lines)).size <= 0) {
                                // The target is the line after the anchor, clamped to lineCount
                                // minus 2; a linear search finds it by index and may find nothing.
                                int targetIndex = anchor.index + 1;
                                int maxIndex = lineCount - 2;
                                if (targetIndex > maxIndex) {
                                    targetIndex = maxIndex;
                                }
                                int count = lines.size();
                                int position = 0;
                                Object candidate;
                                while (true) {
                                    if (position >= count) {
                                        candidate = null;
                                        break;
                                    }
                                    candidate = lines.get(position);
                                    if (((MeasuredLineItem) (LineItem) candidate).index == targetIndex) {
                                        break;
                                    }
                                    position++;
                                }
                                LineItem target = (LineItem) candidate;
                                // available is half the width less the spacing and the anchor
                                // offset; e.g. width 200, spacing 10 and offset 20 give 70.
                                int available = width / 2 - spacing - anchor.offset;
                                int halfSize;
                                if (target != null) {
                                    VerticalAlignment.COMPANION.getClass();
                                    // Half of the target's size is removed unless alignment is
                                    // CENTER or no target was found.
                                    if (alignment != VerticalAlignment.CENTER) {
                                        halfSize = ((MeasuredLineItem) target).size / 2;
                                    } else {
                                        halfSize = 0;
                                    }
                                } else {
                                    halfSize = 0;
                                }
                                int remaining = available - halfSize;
                                // Only a positive remainder is reduced further: each line with a
                                // nonzero index below the target takes off its size plus one
                                // spacing.
                                if (remaining > 0.0F) {
                                    ArrayList results = new ArrayList<>(lines.size());
                                    int lineTotal = lines.size();
                                    for (int n = 0; n < lineTotal; n++) {
                                        LineItem line = (LineItem) lines.get(n);
                                        if (((MeasuredLineItem) line).index != 0) {
                                            MeasuredLineItem measured = (MeasuredLineItem) line;
                                            if (measured.index < targetIndex) {
                                                remaining = remaining - spacing - measured.size;
                                            }
                                        }
                                        results.add(unit);
                                    }
                                }
                                // Focus holds when less than one spacing remains; e.g. 70 - 15 =
                                // 55, minus one line of size 30 and spacing 10 before the target,
                                // leaves 15, which is not below 10, so there is no focus.
                                hasFocus = remaining < spacing;
                            } else {
                                hasFocus = true;
                            }
                        } else {
                            hasFocus = true;
                        }
                    } else {
                        hasFocus = state.focused.getValue() != null;
                    }
                    // The content bounds are the start padding plus the indent and the end padding
                    // minus the indent.
                    int contentLeft = layout.paddingStart + indent;
                    int contentRight = layout.paddingEnd - indent;
                    int shownIndex = reversed ? firstIndex : 0;
                    int shownOffset = reversed ? firstOffset : 0;
                    boolean clipped = segment.clipped;
                    Direction direction = layout.direction;
                    // The upper 32 bits of the packed size are kept unchanged; e.g. a lower half
                    // of 300 with indent 16 becomes 268.
                    long packedSize = layout.getPackedSize();
                    // Packed size with the indent removed twice from its lower half
                    long innerSize = (int) (layout.getPackedSize() & 0xffffffffL) - indent * 2 & 0xffffffffL | (long) (int) (packedSize >> 32) << 32;
                    TextAlignmentValue defaultAlignment = TextAlignment.DEFAULT;
                    int segmentStart = segment.start;
                    int segmentEnd = segment.end;
                    int leadingSpace;
                    // Leading space is computed only when an anchor exists and either nothing was
                    // laid out or the first laid item has index 0.
                    if (anchor != null && (items.isEmpty() || ((LaidItem) ListUtil.first(items)).index == 0)) {
                        int anchorIndex = anchor.index;
                        // The anchor index is clamped to the last visible index before the laid
                        // items are searched for it.
                        int lastIndex = visibleCount - 1;
                        if (anchorIndex > lastIndex) {
                            anchorIndex = lastIndex;
                        }
                        int itemCount = items.size();
                        int position = 0;
                        Object candidate;
                        while (true) {
                            if (position >= itemCount) {
                                candidate = null;
                                break;
                            }
                            candidate = items.get(position);
                            if (((LaidItem) candidate).index == anchorIndex) {
                                break;
                            }
                            position++;
                        }
                        LaidItem anchoredItem = (LaidItem) candidate;
                        int available = width / 2 - spacing - anchor.offset;
                        int halfItemExtent;
                        if (anchoredItem != null) {
                            VerticalAlignment.COMPANION.getClass();
                            if (alignment != VerticalAlignment.CENTER) {
                                halfItemExtent = anchoredItem.extent / 2;
                            } else {
                                halfItemExtent = 0;
                            }
                        } else {
                            halfItemExtent = 0;
                        }
                        // As with focus, half of the found item's extent is removed unless
                        // alignment is CENTER; a positive remainder then loses extent plus spacing
                        // for each item before the anchor.
                        int remaining = available - halfItemExtent;
                        if (remaining > 0.0F) {
                            ArrayList results = new ArrayList<>(items.size());
                            int itemTotal = items.size();
                            for (int n = 0; n < itemTotal; n++) {
                                LaidItem item = (LaidItem) items.get(n);
                                if (item.index < anchorIndex) {
                                    remaining = remaining - spacing - item.extent;
                                }
                                results.add(unit);
                            }
                        }
                        // Adding back one spacing and clamping at zero gives the leading space;
                        // e.g. remaining 15 with spacing 10 yields 25, while remaining -30 yields
                        // 0.
                        leadingSpace = remaining + spacing;
                        if (leadingSpace < 0) {
                            leadingSpace = 0;
                        }
                    } else {
                        leadingSpace = 0;
                    }
                    int trailingSpace;
                    // Trailing space applies only when the item returned by ListUtil.one has the
                    // last visible index.
                    if (anchor != null && !items.isEmpty() && ((LaidItem) ListUtil.one(items)).index == visibleCount - 1) {
                        // width - width / 2 rounds the half up for odd widths; then the full
                        // extent is subtracted for CENTER and about half of it otherwise, e.g.
                        // width 201 with extent 40, not centered, gives 101 - 20 = 81.
                        int half = width - width / 2;
                        LaidItem lastItem = (LaidItem) ListUtil.one(items);
                        int lastExtent = lastItem.extent;
                        VerticalAlignment.COMPANION.getClass();
                        trailingSpace = half - (lastExtent - (alignment == VerticalAlignment.CENTER ? 0 : lastItem.extent / 2));
                    } else {
                        trailingSpace = 0;
                    }
                    int segmentAlignment = segment.alignment;
                    return new ParagraphLayout(items, contentLeft, contentRight, visibleCount, shownIndex, shownOffset, clipped, direction, innerSize, segmentStart, segmentEnd, leadingSpace, trailingSpace, hasFocus, reversed, segmentAlignment, null);
                }
                return EmptyLayout.INSTANCE;
            }
        }
        // Only kinds 0 and 1 reach this return; every other branch returns directly.
        return intValue;
    }
}
