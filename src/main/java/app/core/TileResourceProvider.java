/*
 * Named type with one accessor that returns a TileResourceSet.
 */
package app.core;

public interface TileResourceProvider extends Named {
  TileResourceSet getResources();
}
