/*
 * Combines child animation nodes so they run either together or one after another, and treats the
 * combination as a single node. The constructor works out the total duration once from the
 * children and the ordering. place() then passes the same start offset to every child, or moves
 * the offset on by each child's duration. The group can itself be a child of another group, since
 * it extends AnimationNode.
 */
package app.core;

import java.util.Iterator;
import java.util.List;

public final class AnimatorGroup extends AnimationNode {
    public final List animators;
    public final AnimatorOrdering ordering;
    /**
     * Computed once in the constructor, so changes to the children's durations later on are not
     * reflected here.
     */
    public final int duration;

    public AnimatorGroup(List<? extends AnimationNode> list, AnimatorOrdering ordering) {
        super(null);
        this.animators = list;
        this.ordering = ordering;
        int duration;

        // Ordinal 0 runs the children in parallel and ordinal 1 runs them in sequence; any other
        // ordinal is rejected.
        switch (ordering.ordinal()) {
            case 0:
                // Parallel: the longest child decides the duration
                AnimationNode longest = null;
                // An empty list leaves longest as null, so the duration becomes 0.
                if (!list.isEmpty()) {
                    longest = list.get(0);
                    int maxDuration = longest.getDuration();
                    for (int j = 1; j < list.size(); j++) {
                        AnimationNode candidate = list.get(j);
                        int candidateDuration = candidate.getDuration();
                        // Strict comparison keeps the earliest of equally long children; for
                        // durations 300, 500, 500 the second child wins, giving 500.
                        if (maxDuration < candidateDuration) {
                            longest = candidate;
                            maxDuration = candidateDuration;
                        }
                    }
                }
                duration = longest != null ? longest.getDuration() : 0;
                break;
            case 1:
                // Sequential: durations add up
                Iterator iterator = list.iterator();
                int i = 0;
                while (iterator.hasNext()) {
                    // For durations 100, 200 and 50 the sum is 350; the int sum is not guarded
                    // against overflow.
                    i += ((AnimationNode) iterator.next()).getDuration();
                }
                duration = i;
                break;
            default:
                ExceptionThrower.throwMissing();
                throw null;
        }
        this.duration = duration;
    }

    @Override 
    public final void place(PlacementContext scope, int i, int i2) {
        // The int offset i2 is the start time handed to the children; i is passed through
        // unchanged.
        int ordinal = this.ordering.ordinal();
        List list = this.animators;
        switch (ordinal) {
            case 0:
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    ((AnimationNode) it.next()).place(scope, i, i2);
                }
                return;
            case 1:
                Iterator it2 = list.iterator();
                // Each child starts where the previous one ends: with i2 = 10 and durations 100
                // then 50, the children start at 10 and 110.
                int i3 = i2;
                while (it2.hasNext()) {
                    AnimationNode node = (AnimationNode) it2.next();
                    node.place(scope, i, i3);
                    i3 += node.getDuration();
                }
                return;
            default:
                ExceptionThrower.throwMissing();
                return;
        }
    }

    @Override 
    public final int getDuration() {
        return this.duration;
    }

    @Override 
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AnimatorGroup)) {
            return false;
        }
        AnimatorGroup animatorGroup = (AnimatorGroup) obj;
        // Duration is left out of the comparison because it is derived from the children and the
        // ordering.
        return ComposeUtils.areEqual(this.animators, animatorGroup.animators) && this.ordering == animatorGroup.ordering;
    }

    @Override 
    public final int hashCode() {
        // Built from the same two fields as equals, so equal groups hash alike.
        return this.ordering.hashCode() + (this.animators.hashCode() * 31);
    }

    @Override 
    public final String toString() {
        return "AnimatorSet(animators=" + this.animators + ", ordering=" + this.ordering + ')';
    }
}
