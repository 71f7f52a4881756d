/*
 * Holds one named static int value in a public, non-final field, so other classes read it at run
 * time and any code can reassign it.
 */
package app.core;

public abstract class StartupIds {
    public static int androidx_startup = 2131820590;
}
