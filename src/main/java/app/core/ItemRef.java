/*
 * Ties a fixed slot number to a mutable target that starts as null.
 */
package app.core;

public final class ItemRef implements ItemMarker {
  public final int slot;
  public ItemTarget target;
  public ItemRef(final int slot) {super();this.slot = slot;}}
