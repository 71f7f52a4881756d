/*
 * Takes an item list from an ItemSource and records the highest ranking score among the items as
 * maxValue. An empty list gives maxValue 0. The source and the list are stored as given.
 */
package app.core;

import java.util.List;

public final class LatestScheduleSelector {
    /**
     * A constant set to 0 when the class loads.
     */
    public static final int STABILITY;
    public final ItemSource source;
    public final List<RankedItem> items;
    public final int maxValue;

    static {
        STABILITY = 0;
        new Companion(null);
    }

    public LatestScheduleSelector(ItemSource itemSource, List<RankedItem> list) {
        this.source = itemSource;
        this.items = list;
        // Pick the item with the highest score; the first one wins on ties.
        RankedItem best = null;
        if (!list.isEmpty()) {
            best = list.get(0);
            // The first item's ranking must be non-null here, since score() is called on it before
            // the loop.
            int bestScore = best.ranking.score();
            int size = list.size();
            // The scan starts at index 1. Scores [3, 7, 7] give the item at index 1, because the
            // one at index 2 only ties and does not replace it. maxValue is then 7.
            for (int i = 1; i < size; i++) {
                RankedItem candidate = list.get(i);
                int score = candidate.ranking.score();
                if (bestScore < score) {
                    best = candidate;
                    bestScore = score;
                }
            }
        }
        // Stays 0 when the list is empty or the chosen item has no ranking.
        int max = 0;
        if (best != null) {
            Ranking ranking = best.ranking;
            if (ranking != null) {
                max = ranking.score();
            }
        }
        this.maxValue = max;
    }

    public static final class Companion {
        public Companion(DefaultArgsMarker marker) {
        }
    }
}
