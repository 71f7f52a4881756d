/*
 * Finds paragraph ranges in the text from TextMeasure, where paragraphs are runs of characters
 * separated by newlines. measureStart moves forward past newlines and returns the range from that
 * point to the end of its paragraph. measureEnd moves back past newlines and returns the range
 * from the start of that paragraph to that point. Both return null when no paragraph is found.
 * isLineBoundary marks the offset just after a paragraph's last character.
 */
package app.core;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ParagraphNavigator extends TextMeasure {
    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultArgsMarker) {
        }
    }

    public static final Companion Companion = new Companion(null);
    public static ParagraphNavigator cachedInstance;

    public ParagraphNavigator(DefaultConstructorMarker defaultArgsMarker) {
    }

    @Override
    public final int[] measureStart(int i) {
        int length = getText().length();
        // Returns null for empty text or an offset at or past the end. A negative offset is
        // clamped to 0 below.
        if (length <= 0 || i >= length) {
            return null;
        }
        if (i < 0) {
            i = 0;
        }
        // Skips newline characters and stops at the first character that is not a newline.
        while (i < length) {
            if (getText().charAt(i) != '\n') {
                break;
            }
            if (getText().charAt(i) != '\n' && (i == 0 || getText().charAt(i - 1) == '\n')) {
                break;
            }
            i++;
        }
        if (i >= length) {
            return null;
        }
        // For example, with text "ab\n\ncd" and offset 2, the start moves to 4 and the end stops
        // at 6, so the range is 4 to 6.
        int end = i + 1;
        while (end < length && !isLineBoundary(end)) {
            end++;
        }
        return makeRange(i, end);
    }

    @Override
    public final int[] measureEnd(int i) {
        int length = getText().length();
        if (length <= 0 || i <= 0) {
            return null;
        }
        if (i > length) {
            i = length;
        }
        // Steps back over newlines so the range ends right after a paragraph's last character.
        while (i > 0) {
            if (getText().charAt(i - 1) != '\n') {
                break;
            }
            if (isLineBoundary(i)) {
                break;
            }
            i--;
        }
        if (i <= 0) {
            return null;
        }
        // Walks back to the paragraph's first character. With "ab\n\ncd" and offset 4, the end
        // becomes 2 and the start 0.
        int start = i - 1;
        while (start > 0) {
            if (getText().charAt(start) != '\n' && (start == 0 || getText().charAt(start - 1) == '\n')) {
                break;
            }
            start--;
        }
        return makeRange(start, i);
    }

    /**
     * False at offset 0 or right after a newline. True at the end of the text or just before a
     * newline, for example offset 2 in "ab\n".
     */
    public final boolean isLineBoundary(int i) {
        if (i <= 0 || getText().charAt(i - 1) == '\n') {
            return false;
        }
        if (i == getText().length()) {
            return true;
        }
        return getText().charAt(i) == '\n';
    }
}
