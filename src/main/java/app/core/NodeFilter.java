/*
 * Predicate whose kind picks the test: 0 matches nodes without children, 1 matches nodes without a
 * parent, and any other kind matches nothing. toString gives the label for the kind.
 */
package app.core;

public final class NodeFilter implements NodePredicate {
  public final int kind;

  public NodeFilter(int kind) {
    this.kind = kind;
  }

  @Override
  public final boolean matches(NodeInfo node) {
    int kind = this.kind;
    boolean result = true;
    switch (kind) {
      case 0:
        // A node that isn't a NodeWithChildren counts as childless and therefore matches.
        return node instanceof NodeWithChildren &&
            ((NodeWithChildren) node).getChildren().size() != 0 ? false : result;
      case 1:
        return node.parent != null ? false : result;
      default:
        return false;
    }
  }

  @Override
  public final String toString() {
    switch (kind) {
      case 0:
        return "empty";
      case 1:
        return "root";
      default:
        return "target";
    }
  }
}
