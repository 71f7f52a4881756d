/*
 * Holds string resource ids as public static int fields; they are not final, so any code may
 * reassign them.
 */
package app.core;

public abstract class StringIds2 {
    public static int a11y_no_data = 2131820544;
    public static int a11y_no_permission = 2131820545;
    public static int a11y_template_range = 2131820546;
    public static int time_difference_now = 2131820916;
    public static int time_difference_short_days_and_hours = 2131820917;
    public static int time_difference_short_hours_and_minutes = 2131820918;
}
