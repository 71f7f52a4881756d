/*
 * Content node that wraps a generated message and adds only the ContentMarker type to ContentBase.
 */
package app.core;

public final class ChildLayoutNode extends ContentBase implements ContentMarker {
    public ChildLayoutNode(GeneratedMessage generatedMessage) {
        super(generatedMessage);
    }
}
