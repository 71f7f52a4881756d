/*
 * Gives an object a single string to show as its name.
 */
package app.core;

public interface Named {
    String getDisplayName();
}
