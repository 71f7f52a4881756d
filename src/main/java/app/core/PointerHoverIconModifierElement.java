/*
 * Modifier element describing a pointer hover icon and whether it overrides the icons of
 * descendants. create builds a PointerHoverIconModifierNode from the two fields. update pushes
 * changed fields into an existing node, refreshing the node only when its needsInvalidate flag is
 * set. equals and hashCode cover both fields, so an element equal to the previous one can be
 * recognised.
 */
package app.core;

import java.lang.invoke.VarHandle;

public final class PointerHoverIconModifierElement extends AbstractNodeHolder {

   public final Defaults4 icon;
   public final boolean overrideDescendants;

   /**
    * Each set bit of defaultMask chooses a default; bit 2 forces overrideDescendants to false.
    */
   public PointerHoverIconModifierElement(Defaults4 icon, boolean overrideDescendants, int defaultMask, DefaultArgsMarker marker) {
	   this(icon, (defaultMask & 2) != 0 ? false : overrideDescendants);
   }

   public PointerHoverIconModifierElement(Defaults4 icon, boolean overrideDescendants) {
      this.icon = icon;
      this.overrideDescendants = overrideDescendants;
   }

   @Override
   public final NodeLink create() {
      return new PointerHoverIconModifierNode(this.icon, this.overrideDescendants);
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PointerHoverIconModifierElement)) {
         return false;
      } else {
         PointerHoverIconModifierElement element = (PointerHoverIconModifierElement)other;
         if (!ComposeUtils.areEqual(icon, element.icon)) {
            return false;
         } else {
            return overrideDescendants == element.overrideDescendants;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Example: Boolean.hashCode gives 1231 for true and 1237 for false, so the flag changes the
      // result in both states.
      int iconHash = icon.hashCode() * 31;
      return iconHash + Boolean.hashCode(overrideDescendants);
   }

   @Override
   public final void update(NodeLink link) {
	   HoverIconNodeBase node = (PointerHoverIconModifierNode)link;
	   Defaults4 currentIcon = node.owner;
	   Defaults4 incomingIcon = icon;

	   // When the icon changes, it is stored on the node, and the node is refreshed only if
	   // needsInvalidate is set.
	   if (!ComposeUtils.areEqual(currentIcon, incomingIcon)) {
		   node.owner = incomingIcon;
		   if (node.needsInvalidate) {
			   node.invalidateIfNeeded();
		   }
	   }

	   boolean currentOverride = node.overrideDescendants;
	   boolean incomingOverride = overrideDescendants;
	   if (currentOverride != incomingOverride) {
		   node.overrideDescendants = incomingOverride;
		   boolean needsInvalidate = node.needsInvalidate;
		   // When override is turned on, this node takes over, so it propagates the owner change
		   // from itself.
		   if (incomingOverride) {
			   if (needsInvalidate) {
				   node.propagateOwnerChange();
				   return;
			   }
		   } else if (needsInvalidate && needsInvalidate) {
			   // When override is turned off, a visitor walks the node's subtree and may record a
			   // descendant in found. If one is found, the change is propagated from that
			   // descendant; otherwise it is propagated from this node.
			   if (!incomingOverride) {
				   // Look for a descendant node that should take over the icon
				   ObjectRef found = new ObjectRef();
				   TraversalLambda visitor = new TraversalLambda(3);
				   visitor.ref = found;
				   // The store fence makes the ref written above visible before the traversal runs
				   // the visitor.
				   VarHandle.storeStoreFence();
				   NodeTraversal.applyRecursively(node, visitor);
				   HoverIconNodeBase descendant = (HoverIconNodeBase)found.element;
				   if (descendant != null) {
					   node = descendant;
				   }
			   }
			   node.propagateOwnerChange();
		   }
	   }
   }

   @Override
   public final String toString() {
      return "PointerHoverIconModifierElement(icon=" + icon + ", overrideDescendants=" + overrideDescendants + ")";
   }
}
