/*
 * Finds character ranges of whole text lines from layoutResult. measureStart returns the first
 * line that starts at or after an offset, and measureEnd returns the last line that ends at or
 * before it. Both work out line boundaries through resolveOffset, which reads the layout's line
 * data for the requested direction. layoutResult must be set before any of these calls, or each
 * one throws through throwUninitialized.
 */
package app.core;

import java.util.ArrayList;

public final class TextRangeResolver extends TextMeasure {
   public static TextRangeResolver instance;
   public static final Companion Companion = new Companion((DefaultArgsMarker)null);
   public static final TextDirection rtlDirection = TextDirection.Rtl;
   public static final TextDirection ltrDirection = TextDirection.Ltr;
   public TrackerRef layoutResult;

   public TextRangeResolver(DefaultArgsMarker marker) {
   }

   @Override
   public final int[] measureStart(int offset) {
      // Empty text, or an offset at or past the end, has no following line.
      if(this.getText().length() <= 0) {
         return null;
      } else if(offset >= this.getText().length()) {
         return null;
      } else {
         TrackerRef layout = this.layoutResult;
         TextDirection direction = rtlDirection;
         int line;
         // A negative offset is treated as 0, so the search begins at the first line.
         if(offset < 0) {
            if(layout == null) {
               ComposeUtils.throwUninitialized("layoutResult");
               throw null;
            }
            line = layout.getLineForOffset(0);
         } else {
            if(layout == null) {
               ComposeUtils.throwUninitialized("layoutResult");
               throw null;
            }
            line = layout.getLineForOffset(offset);
            // An offset that is not the line's start moves on to the next line. For example,
            // offset 12 in a line starting at 10 moves to the line after it.
            if(this.resolveOffset(line, direction) != offset) {
               line++;
            }
         }

         TrackerRef current = this.layoutResult;
         if(current == null) {
            ComposeUtils.throwUninitialized("layoutResult");
            throw null;
         } else if(line >= current.layoutBuilder.lineCount) {
            return null;
         } else {
            // The end passed is the Ltr boundary plus one, so makeRange receives an end one past
            // the line's last character.
            return this.makeRange(this.resolveOffset(line, direction), this.resolveOffset(line, ltrDirection) + 1);
         }
      }
   }

   @Override
   public final int[] measureEnd(int offset) {
      if(this.getText().length() <= 0) {
         return null;
      } else if(offset <= 0) {
         return null;
      } else {
         int length = this.getText().length();
         TrackerRef layout = this.layoutResult;
         TextDirection direction = ltrDirection;
         int line;
         // An offset past the end is clamped to the text length.
         if(offset > length) {
            if(layout == null) {
               ComposeUtils.throwUninitialized("layoutResult");
               throw null;
            }
            line = layout.getLineForOffset(this.getText().length());
         } else {
            if(layout == null) {
               ComposeUtils.throwUninitialized("layoutResult");
               throw null;
            }
            line = layout.getLineForOffset(offset);
            // The line is kept only when the offset sits just after its end. If a line ends at 19,
            // offset 20 keeps it, while offset 15 falls back one line.
            if(this.resolveOffset(line, direction) + 1 != offset) {
               line--;
            }
         }

         if(line < 0) {
            return null;
         } else {
            return this.makeRange(this.resolveOffset(line, rtlDirection), this.resolveOffset(line, direction) + 1);
         }
      }
   }

   public final int resolveOffset(int line, TextDirection direction) {
      TrackerRef layout = this.layoutResult;
      if(layout == null) {
         ComposeUtils.throwUninitialized("layoutResult");
         throw null;
      }
      int lineStart = layout.lineOf(line);
      TrackerRef layout1 = this.layoutResult;
      if(layout1 == null) {
         ComposeUtils.throwUninitialized("layoutResult");
         throw null;
      }
      TextDirection lineDirection = layout1.directionOfLine(lineStart);
      TrackerRef layout2 = this.layoutResult;
      // When the requested direction differs from the line's direction, the answer comes straight
      // from lineOf; otherwise it comes from segment boundaries.
      if(direction != lineDirection) {
         if(layout2 == null) {
            ComposeUtils.throwUninitialized("layoutResult");
            throw null;
         }
         return layout2.lineOf(line);
      }
      if(layout2 == null) {
         ComposeUtils.throwUninitialized("layoutResult");
         throw null;
      }
      LayoutBuilder builder = layout2.layoutBuilder;
      // The line data is made available before lines is read.
      builder.ensureLine(line);
      ArrayList lines = builder.lines;
      LineRange range = (LineRange)lines.get(ComposeImageHelper.findLineIndex(line, lines));
      LineMarker marker = range.marker;
      int lineInRange = line - range.offset;
      return ((Segmenter)marker).boundaries.offsetOf(lineInRange) + range.start - 1;
   }

   public static final class Companion {
      public Companion(DefaultArgsMarker marker) {
      }
   }
}
