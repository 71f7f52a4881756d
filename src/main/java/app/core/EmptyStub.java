/*
 * Declares a final Stub subclass that adds no members.
 */
package app.core;

public final class EmptyStub extends Stub {}
