/*
 * A final concrete subclass of ComponentBase that adds no members.
 */
package app.core;

public final class DefaultComponent extends ComponentBase {}
