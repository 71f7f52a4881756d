/*
 * Empty final implementation of the Marker interface, with no members.
 */
package app.core;

public final class Marker3 implements Marker {}
