/*
 * Final subclass of HolderBase that adds no members of its own.
 */
package app.core;

public final class DefaultStateHolder extends HolderBase {}
