/*
 * Thin subclass of AbstractBaseNode that only passes its constructors through, one with no
 * arguments and one taking a NodeState.
 */
package app.core;

public class ConfigurableBase extends AbstractBaseNode {
   public ConfigurableBase() {
   }

   public ConfigurableBase(NodeState node) {
      super(node);
   }
}
