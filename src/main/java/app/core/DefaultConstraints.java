/*
 * Gives a constraints object with every bound null, shared through EMPTY so callers need not build
 * unset constraints themselves.
 */
package app.core;

public final class DefaultConstraints extends BaseConstraints {
    public static final DefaultConstraints EMPTY = new DefaultConstraints(null, null, null, null);

    public DefaultConstraints(Integer minWidth, Integer minHeight, Integer maxWidth, ConstructorMarker constructorMarker) {
        super(minWidth, minHeight, maxWidth, constructorMarker);
    }
}
