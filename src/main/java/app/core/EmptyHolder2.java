/*
 * Holds one shared Placeholder instance, created once when the class loads.
 */
package app.core;

public abstract class EmptyHolder2 {public static final Placeholder EMPTY=new Placeholder();}
