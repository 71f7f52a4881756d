/*
 * MappingBase whose map returns every input value unchanged; its constructor only forwards all
 * four arguments.
 */
package app.core;

public final class IdentityMapping extends MappingBase {
    public IdentityMapping(Range translation, Range rotation, int screenBounds, DefaultArgsMarker marker) {
        super(translation, rotation, screenBounds, marker);
    }

    @Override
    public final long map(long input) {
        return input;
    }
}
