/*
 * Finds the character cluster, as the platform's character BreakIterator defines one, that starts
 * at or after an offset or ends at or before it. The text comes from TextMeasure. Each call hands
 * the current text to the iterator again, so the text may change between calls. Results are ranges
 * built by makeRange, or null when no such cluster exists. The iterator keeps its position between
 * calls, so one instance serves one caller at a time.
 */
package app.core;

import java.text.BreakIterator;
import java.util.Locale;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class CharacterSegmenter extends TextMeasure {
    public static CharacterSegmenter sharedInstance;
    public static final Companion COMPANION = new Companion(null);
    public final BreakIterator breakIterator;

    public CharacterSegmenter(Locale locale, DefaultConstructorMarker defaultArgsMarker) {
        // The locale selects the language rules the iterator applies when it places cluster
        // boundaries.
        breakIterator = BreakIterator.getCharacterInstance(locale);
    }

    @Override
    public final int[] measureStart(int i) {
        int length = getText().length();
        // Empty text, or a start at or past the end, leaves no cluster to return.
        if (length <= 0 || i >= length) {
            return null;
        }
        // A negative offset is clamped to 0 rather than rejected.
        if (i < 0) {
            i = 0;
        }
        this.breakIterator.setText(getText());
        // The loop first moves i forward to a boundary if it lies inside a cluster, then returns
        // the range from that boundary to the next one.
        while (true) {
            BreakIterator breakIterator = this.breakIterator;
            if (breakIterator != null) {
                if (!breakIterator.isBoundary(i)) {
                    BreakIterator breakIterator2 = this.breakIterator;
                    if (breakIterator2 != null) {
                        // Inside a cluster, i jumps to the cluster's end. For a letter plus a
                        // combining accent at offsets 3 and 4, the cluster spans 3 to 5, so i = 4
                        // becomes 5 and the result starts at 5.
                        i = breakIterator2.following(i);
                        // -1 is BreakIterator.DONE, meaning no boundary follows.
                        if (i == -1) {
                            return null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("impl");
                        throw null;
                    }
                } else {
                    BreakIterator breakIterator3 = this.breakIterator;
                    if (breakIterator3 != null) {
                        int following = breakIterator3.following(i);
                        // following(i) gives the end of the cluster that starts at i; DONE here
                        // means i reached the end of the text.
                        return following == -1 ? null : makeRange(i, following);
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("impl");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("impl");
                throw null;
            }
        }
    }

    @Override
    public final int[] measureEnd(int i) {
        int length = getText().length();
        // No cluster can end before offset 0, so empty text or i <= 0 gives null.
        if (length <= 0 || i <= 0) {
            return null;
        }
        // Offsets past the end are clamped to the text length, so the last cluster can still be
        // found.
        if (i > length) {
            i = length;
        }
        this.breakIterator.setText(getText());
        while (true) {
            BreakIterator breakIterator = this.breakIterator;
            if (breakIterator != null) {
                if (!breakIterator.isBoundary(i)) {
                    BreakIterator breakIterator2 = this.breakIterator;
                    if (breakIterator2 != null) {
                        // Inside a cluster, i moves back to the cluster's start. In the 3 to 5
                        // cluster above, i = 4 becomes 3, so the result is the cluster that ends
                        // at 3.
                        i = breakIterator2.preceding(i);
                        if (i == -1) {
                            return null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("impl");
                        throw null;
                    }
                } else {
                    BreakIterator breakIterator3 = this.breakIterator;
                    if (breakIterator3 != null) {
                        int preceding = breakIterator3.preceding(i);
                        // The range runs from the previous boundary up to i, which makes it the
                        // cluster ending exactly at i.
                        return preceding == -1 ? null : makeRange(preceding, i);
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("impl");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("impl");
                throw null;
            }
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultArgsMarker) {
        }
    }
}
