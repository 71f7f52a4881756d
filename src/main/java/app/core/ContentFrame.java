/*
 * Adds no behavior of its own: it passes its parent to ContentBase and carries ContentMarker.
 */
package app.core;

public final class ContentFrame extends ContentBase implements ContentMarker {
   public ContentFrame(ContentParent parent) {
      super(parent);
   }
}
