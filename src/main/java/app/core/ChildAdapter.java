/*
 * Passes a message to ContentBase, adding only the ContentMarker type.
 */
package app.core;

public final class ChildAdapter extends ContentBase implements ContentMarker {
   public ChildAdapter(GeneratedMessageLite message) {
      super(message);
   }
}
