/*
 * Node link that receives input events and ignores every one.
 */
package app.core;

public final class ChipDelegate extends NodeLink implements NodeTraversal {
   @Override
   public final void onInput(NodeDrawer event) {
   }
}
