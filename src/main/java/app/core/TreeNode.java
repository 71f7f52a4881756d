/*
 * Node in a tree linked through child and nextSibling that picks and attaches the child matching a
 * spec. updateChild keeps the current child when its key matches and otherwise searches
 * descendants for one. It then attaches the new target, detaches whatever it replaces, and passes
 * the spec down the chosen path. The attach, detach and visit walks recurse along these same
 * links.
 */
package app.core;

public final class TreeNode extends NodeLink implements TreeElement, ScopeProvider {
  /**
   * Starts at 0 and changes only through setGeneration.
   */
  public long generation;

  /**
   * Fixed to CoroutineKeyHolder.DEFAULT at construction and returned by getKeyHolder.
   */
  public final CoroutineKeyHolder initialValue;

  public TreeNode child;

  public final Function1 scope;

  public TreeNode nextSibling;

  public TreeNode(Function2 initial, Function1 scope) {
    this.scope = scope;
    initialValue = CoroutineKeyHolder.DEFAULT;
    PackedSize.companion.getClass();
    generation = 0L;
  }

  @Override
  public final void onReset() {
    // Only the links are cleared; generation and scope are kept.
    nextSibling = null;
    child = null;
  }

  public final boolean isAttached() {
    // The child answers first; only a node without a child asks its next sibling, and a node with
    // neither returns false.
    TreeNode child = this.child;
    if (child == null) {
      TreeNode sibling = nextSibling;
      if (sibling != null) {
        return sibling.isAttached();
      }
      return false;
    }
    return child.isAttached();
  }

  public final void attachAll() {
    // Walks to the next sibling when there is one and to the child only otherwise, so a node with
    // a sibling never reaches its own child here.
    TreeNode sibling = nextSibling;
    if (sibling == null) {
      TreeNode child = this.child;
      if (child != null) {
        child.attachAll();
      }
      return;
    }
    sibling.attachAll();
  }

  public final void detachAll() {
    // Unlike attachAll, this recurses into both the sibling and the child, then drops the child
    // link.
    TreeNode sibling = nextSibling;
    if (sibling != null) {
      sibling.detachAll();
    }
    TreeNode child = this.child;
    if (child != null) {
      child.detachAll();
    }
    this.child = null;
  }

  public final void updateChild(ChildSpec spec) {
    TreeNode current = this.child;
    TreeNode target;
    // The current child is reused when it matches the spec's key.
    if (current != null &&
        DispatchDefaults.matchesKey(current, ContextLookup.keyOf(spec))) {
      target = current;
    } else {
      // Search the descendants for a node that accepts the spec.
      TreeElement element;
      // With RuntimeFlags.enabled off, no search runs and target stays null, which detaches any
      // current child below.
      if (!RuntimeFlags.enabled) {
        element = null;
      } else {
        NodeHolder holder = new NodeHolder();
        // ChildCollector, run through Errors.executeIn, leaves any node it finds in holder.value.
        Errors.executeIn(this, new ChildCollector(holder, this, spec));
        element = (TreeElement) holder.value;
      }
      target = (TreeNode) element;
    }
    // A new child where there was none: attach it, pass the spec on, and detach the sibling chain.
    if (target != null && current == null) {
      target.attachAll();
      target.updateChild(spec);
      TreeNode sibling = nextSibling;
      if (sibling != null) {
        sibling.detachAll();
      }
    } else if (target == null && current != null) {
      // The child is gone: the sibling is attached and takes the spec, and the old child is
      // detached.
      TreeNode sibling = nextSibling;
      if (sibling != null) {
        sibling.attachAll();
        sibling.updateChild(spec);
      }
      current.detachAll();
    } else if (!ComposeUtils.areEqual(target, current)) {
      if (target != null) {
        target.attachAll();
        target.updateChild(spec);
      }
      if (current != null) {
        current.detachAll();
      }
    } else if (target != null) {
      // The same child is kept, so the spec is only passed on.
      target.updateChild(spec);
    } else {
      // There is no child before or after, so the sibling, if any, handles the spec.
      TreeNode sibling = nextSibling;
      if (sibling != null) {
        sibling.updateChild(spec);
      }
    }
    // In every branch, the chosen target, possibly null, becomes the child.
    child = target;
  }

  public final void visitAll() {
    // Same route as attachAll: the sibling first, and the child only when there is no sibling.
    TreeNode sibling = nextSibling;
    if (sibling == null) {
      TreeNode child = this.child;
      if (child != null) {
        child.visitAll();
      }
      return;
    }
    sibling.visitAll();
  }

  @Override
  public final void setGeneration(long generation) {
    this.generation = generation;
  }

  @Override
  public final Object getKeyHolder() {
    return initialValue;
  }

  public TreeNode() {
    // Mask 3 sets both bits, so initial and scope are both null.
    this(null, null, 3, null);
  }

  public TreeNode(Function2 initial, Function1 scope, int mask,
      DefaultArgsMarker marker) {
    // Bit 1 drops initial and bit 2 drops scope. Example: mask 2 keeps initial but passes a null
    // scope.
    this((mask & 1) != 0 ? null : initial, (mask & 2) != 0 ? null : scope);
  }
}
