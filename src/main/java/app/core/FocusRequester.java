/*
 * Keeps a stack of registered child holders and runs a depth-first search under each one, handing
 * the current FocusDirection to nodes with kind bit 1024 until one accepts it. Three shared
 * sentinel instances, Cancel, Default and Captured, are compared by identity, and Cancel and
 * Default only log a message instead of searching. The nodes stack must hold at least one holder
 * before visitChildren runs, or a warning is printed and nothing is searched.
 */
package app.core;

public final class FocusRequester {
   /**
    * Holders registered with this requester, read in index order by visitChildren; it starts with
    * capacity 16 and size 0.
    */
   public final NodeStack nodes;
   public static final FocusRequester.Companion Companion;
   public static final FocusRequester Cancel;
   public static final FocusRequester Default;
   public static final FocusRequester Captured;

   // Walks the children of every registered node and lets the first matching focus node
   // handle the search in the current direction.
   public static void visitChildren(FocusRequester requester) {
      // Read once per call, so every holder is searched in the same direction.
      int direction = FocusDirection.current;
      if (requester == Cancel) {
         CoroutineErrors.log("\n    Please check whether the focusRequester is FocusRequester.Cancel or FocusRequester.Default\n    before invoking any functions on the focusRequester.\n");
      } else if (requester == Default) {
         CoroutineErrors.log("\n    Please check whether the focusRequester is FocusRequester.Cancel or FocusRequester.Default\n    before invoking any functions on the focusRequester.\n");
      } else {
         NodeStack nodes = requester.nodes;
         int size = nodes.size;
         if (size == 0) {
            System.out.println("FocusRelatedWarning: \n   FocusRequester is not initialized. Here are some possible fixes:\n\n   1. Remember the FocusRequester: val focusRequester = remember { FocusRequester() }\n   2. Did you forget to add a Modifier.focusRequester() ?\n   3. Are you attempting to request focus during composition? Focus requests should be made in\n   response to some event. Eg Modifier.clickable { focusRequester.requestFocus() }\n");
         } else {
            Object[] items = nodes.items;
            // Each holder is searched on its own: a successful onFocusSearch ends only that
            // holder's search, and the loop then moves on to the next holder.
            for (int index = 0; index < size; index++) {
               ChildHolder holder = (ChildHolder) items[index];
               if (!((NodeLink) holder).link.attached) {
                  Checks.fail("visitChildren called on an unattached node");
               }

               // Explicit stack of nodes still to visit, so deep trees need no recursion; always
               // popping the last entry makes the walk depth-first.
               NodeStack branches = new NodeStack(new NodeLink[16], 0);
               NodeLink start = ((NodeLink) holder).link;
               NodeLink firstChild = start.child;
               // With no direct child, the start node's children are collected onto the stack
               // instead.
               if (firstChild == null) {
                  StateRestorer.collectChildren(branches, start);
               } else {
                  branches.push(firstChild);
               }

               search:
               while (branches.size != 0) {
                  NodeLink node = (NodeLink) branches.removeAt(branches.size - 1);
                  // A node whose aggregate mask lacks bit 1024 is not inspected itself; only its
                  // children are queued.
                  if ((node.aggregateMask & 1024) == 0) {
                     StateRestorer.collectChildren(branches, node);
                     continue;
                  }

                  // Follows the child chain to the first node whose own kind mask has bit 1024;
                  // the break after the inner loop stops once that node and its delegates are
                  // handled.
                  for (; node != null; node = node.child) {
                     if ((node.kindMask & 1024) != 0) {
                        NodeStack pending = null;
                        while (node != null) {
                           // ResolvedValue nodes handle the search directly, and a true result
                           // stops this holder's whole traversal.
                           if (node instanceof ResolvedValue) {
                              if (((ResolvedValue) node).onFocusSearch(direction)) {
                                 break search;
                              }
                           } else if ((node.kindMask & 1024) != 0 && node instanceof DelegatingNodeHost) {
                              // Exactly one matching delegate replaces node and is examined in
                              // place; with two or more, the first and all later matches go onto
                              // pending and are consumed through popNext. Example: delegates A and
                              // B both match, so A becomes node, then A and B are pushed and node
                              // becomes null.
                              NodeLink delegate = ((DelegatingNodeHost) node).delegateHead;
                              int matches = 0;
                              for (; delegate != null; delegate = delegate.child) {
                                 if ((delegate.kindMask & 1024) != 0) {
                                    if (++matches == 1) {
                                       node = delegate;
                                    } else {
                                       if (pending == null) {
                                          pending = new NodeStack(new NodeLink[16], 0);
                                       }
                                       if (node != null) {
                                          pending.push(node);
                                          node = null;
                                       }
                                       pending.push(delegate);
                                    }
                                 }
                              }
                              if (matches == 1) {
                                 continue;
                              }
                           }
                           // Reached when a node was handled without success or had several
                           // matching delegates; the next candidate comes from pending.
                           node = StateRestorer.popNext(pending);
                        }
                        break;
                     }
                  }
               }
            }
         }
      }
   }

   public FocusRequester() {
      this.nodes = new NodeStack(new ChildHolder[16], 0);
   }

   static {
      Companion = new FocusRequester.Companion((DefaultConstructorMarker) null);
      // Each sentinel is a distinct instance, so identity checks such as requester == Cancel never
      // match a requester created elsewhere.
      Cancel = new FocusRequester();
      Default = new FocusRequester();
      Captured = new FocusRequester();
   }

   public static final class Companion {
      public Companion(DefaultConstructorMarker marker) {
      }
   }
}
