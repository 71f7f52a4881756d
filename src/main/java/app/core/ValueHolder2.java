/*
 * Mutable holder for one selection handler, which MotionValue.hasEnabledItem reads.
 */
package app.core;

public final class ValueHolder2 {
   public SelectionHandler value;
}
