/*
 * Handles a delete-around-cursor request by removing whole DeletableSpan ranges instead of single
 * characters. It first turns the before and after counts into a text range around a collapsed
 * cursor, counting either UTF-16 units or code points. It then widens that range to cover every
 * overlapping span and deletes it inside a batch edit on the input connection. It returns false
 * and leaves the text untouched when input is invalid, the selection is not a cursor, a surrogate
 * pair is broken or no span overlaps.
 */
package app.core;

import android.text.Editable;
import android.text.Selection;

public class SpanDeleteHelper {

    public static boolean deleteSpannedRange(MentionInputConnection inputConnection, Editable editText, int beforeLength, int afterLength, boolean inCodePoints) {
        int end;
        if (editText == null || beforeLength < 0 || afterLength < 0) {
            return false;
        }
        int selectionStart = Selection.getSelectionStart(editText);
        int selectionEnd = Selection.getSelectionEnd(editText);
        // Only a collapsed cursor qualifies; a missing selection (-1) or a real selection returns
        // false.
        if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) {
            return false;
        }
        if (inCodePoints) {
            // Step back over beforeLength code points; a broken surrogate pair yields -1.
            int remaining = Math.max(beforeLength, 0);
            int textLength = editText.length();
            findStart:
            {
                if (selectionStart >= 0 && textLength >= selectionStart && remaining >= 0) {
                    invalidStart:
                    while (true) {
                        // Walking backward, a low surrogate sets expectHighSurrogate, and the pair
                        // counts as one code point only once the preceding high surrogate is seen.
                        // For example, with units a, b, high, low, cursor 4 and beforeLength 1,
                        // the start lands on 2.
                        boolean expectHighSurrogate = false;
                        while (true) {
                            if (remaining == 0) {
                                break findStart;
                            }
                            if (--selectionStart < 0) {
                                if (expectHighSurrogate) {
                                    break invalidStart;
                                }
                                // Running out of text with no pair open clamps the start to 0
                                // rather than failing.
                                selectionStart = 0;
                                break findStart;
                            }
                            char charAt = editText.charAt(selectionStart);
                            if (expectHighSurrogate) {
                                if (!Character.isHighSurrogate(charAt)) {
                                    break invalidStart;
                                }
                                remaining--;
                                break;
                            }
                            if (!Character.isSurrogate(charAt)) {
                                remaining--;
                                continue;
                            }
                            if (Character.isHighSurrogate(charAt)) {
                                // A high surrogate met first while stepping back has no low
                                // partner after it, so the range is invalid.
                                break invalidStart;
                            }
                            expectHighSurrogate = true;
                        }
                    }
                }
                // This is reached only on a broken pair or an out-of-range cursor.
                selectionStart = -1;
            }
            // Step forward over afterLength code points; a broken surrogate pair yields -1.
            int remainingAfter = Math.max(afterLength, 0);
            textLength = editText.length();
            findEnd:
            {
                if (selectionEnd >= 0 && textLength >= selectionEnd && remainingAfter >= 0) {
                    invalidEnd:
                    while (true) {
                        boolean expectLowSurrogate = false;
                        while (true) {
                            if (remainingAfter == 0) {
                                end = selectionEnd;
                                break findEnd;
                            }
                            if (selectionEnd >= textLength) {
                                if (expectLowSurrogate) {
                                    break invalidEnd;
                                }
                                end = textLength;
                                break findEnd;
                            }
                            char charAt = editText.charAt(selectionEnd);
                            if (expectLowSurrogate) {
                                if (!Character.isLowSurrogate(charAt)) {
                                    break invalidEnd;
                                }
                                remainingAfter--;
                                selectionEnd++;
                                break;
                            }
                            if (!Character.isSurrogate(charAt)) {
                                remainingAfter--;
                                selectionEnd++;
                                continue;
                            }
                            if (Character.isLowSurrogate(charAt)) {
                                break invalidEnd;
                            }
                            // Moving forward, a high surrogate is stepped over, and the next unit
                            // must be its low surrogate before the count drops.
                            selectionEnd++;
                            expectLowSurrogate = true;
                        }
                    }
                }
                end = -1;
            }
            if (selectionStart == -1 || end == -1) {
                return false;
            }
        } else {
            // Unit counts are simply clamped to the text; for example, cursor 5 with beforeLength
            // 10 starts at 0.
            selectionStart = Math.max(selectionStart - beforeLength, 0);
            end = Math.min(selectionEnd + afterLength, editText.length());
        }
        DeletableSpan[] spans = editText.getSpans(selectionStart, end, DeletableSpan.class);
        if (spans == null || spans.length <= 0) {
            return false;
        }
        int spanRangeStart = selectionStart;
        // Widening to each span's full bounds means a span touched by even one unit is deleted
        // entirely.
        for (DeletableSpan span : spans) {
            int spanStart = editText.getSpanStart(span);
            int spanEnd = editText.getSpanEnd(span);
            spanRangeStart = Math.min(spanStart, spanRangeStart);
            end = Math.max(spanEnd, end);
        }
        int deleteStart = Math.max(spanRangeStart, 0);
        int deleteEnd = Math.min(end, editText.length());
        // The batch keeps the delete as one edit for the input connection.
        inputConnection.beginBatchEdit();
        editText.delete(deleteStart, deleteEnd);
        inputConnection.endBatchEdit();
        return true;
    }
}
