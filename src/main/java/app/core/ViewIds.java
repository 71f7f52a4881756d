/*
 * Holds one view id as a public static int field that is not final.
 */
package app.core;

public abstract class ViewIds {
    public static int view_tree_navigation_event_dispatcher_owner = 2131362368;
}
