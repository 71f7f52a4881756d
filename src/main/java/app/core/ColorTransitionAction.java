/*
 * A two-argument callback that keeps a transition's config, geometry, timing, looping, reversal,
 * easing and flags in fields. Each call hands them, with the first argument as owner, to
 * ColorTransitionRenderer.render.
 */
package app.core;

public final class ColorTransitionAction implements Function2 {
    public TransitionConfig config;
    public float radius;
    public float density;
    public float scale;
    public NodeChain anchor;
    public long startTime;
    public long duration;
    public boolean isLooping;
    public boolean isReversed;
    public Easing easing;
    public int flags;

    @Override
    public final Object invoke(Object p1, Object p2) {
        TransitionConfig config = this.config;
        float radius = this.radius;
        float density = this.density;
        float scale = this.scale;
        NodeChain anchor = this.anchor;
        long startTime = this.startTime;
        long duration = this.duration;
        boolean isLooping = this.isLooping;
        boolean isReversed = this.isReversed;
        Easing easing = this.easing;
        int flags = this.flags;

        // The second argument is cast to Integer and checked for null, so anything else fails
        // before rendering; its value is not used.
        ComposableOwner owner = (ComposableOwner) p1;
        ((Integer) p2).getClass();

        // The lowest bit is forced on top of the stored flags, so stored flags 4 are passed as 5.
        ColorTransitionRenderer.render(config, radius, density, scale, anchor, startTime, duration,
                isLooping, isReversed, easing, owner, ParcelWriter.asFlags(flags | 1));
        return Unit.INSTANCE;
    }
}
