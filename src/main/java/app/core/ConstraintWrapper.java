/*
 * Tags a delegate-backed ContentBase as a ContentMarker without adding behaviour.
 */
package app.core;

public final class ConstraintWrapper extends ContentBase implements ContentMarker {
    public ConstraintWrapper(ContentDelegate delegate) {
        super(delegate);
    }
}
