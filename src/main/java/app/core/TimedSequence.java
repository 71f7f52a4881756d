/*
 * Resolves a list of (delay, step) pairs into a SegmentedAnimationSpec, resolving each step
 * against the same context and scaling each delay.
 */
package app.core;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import app.core.t33;

public final class TimedSequence implements Resolvable {
    public ArrayList steps;

    @Override
    public final AnimationSpec resolve(ResolveContext ctx) {
        ArrayList steps = this.steps;
        ArrayList resolved = new ArrayList(steps.size());
        int size = steps.size();
        for (int i = 0; i < size; i++) {
            t33 p = (t33) steps.get(i);
            int delayItems = ((Number) p.e).intValue();
            Resolvable step = (Resolvable) p.k;
            // The 1000000L operand makes the product a long, so large delays do not overflow int;
            // for example, 250 becomes 250,000,000.
            Long scaledDelay = delayItems * 1000000L;
            AnimationSpec spec = step.resolve(ctx);
            // The output keeps the input's order and size, with one new pair per step.
            resolved.add(new t33(scaledDelay, spec));
        }
        SegmentedAnimationSpec result = new SegmentedAnimationSpec();
        result.segments = resolved;
        // The fence orders the segments write before the spec is returned.
        VarHandle.storeStoreFence();
        return result;
    }
}
