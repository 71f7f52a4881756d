/*
 * Contract with a single accessor that yields an EntrySource.
 */
package app.core;

public interface EntryProvider {
   EntrySource getSource();
}
