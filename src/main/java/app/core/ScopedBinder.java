/*
 * A content wrapper that passes its BinderSource to ContentBase and adds nothing else.
 */
package app.core;

public final class ScopedBinder extends ContentBase implements ContentMarker {
    public ScopedBinder(final BinderSource source) {
        super(source);
    }
}
