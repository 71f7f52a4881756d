/*
 * Exposes one value through getValue, typed as plain Object.
 */
package app.core;

public interface ValueHolder
{
    Object getValue();
}
