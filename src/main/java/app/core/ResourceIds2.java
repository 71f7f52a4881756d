/*
 * Holds named integer constants grouped by name prefix, with activity, main_add and tile_add
 * names. Every field is static but not final, so any code can reassign a value at run time.
 */
package app.core;

/**
 * Abstract and without members other than fields, so it serves only as a holder and is never
 * instantiated directly.
 */
public abstract class ResourceIds2 {
    /**
     * Values in this group go up by one per field, from 2131820574 to 2131820587.
     */
    public static int activity_details_absolute = 2131820574;
    public static int activity_details_attribute = 2131820575;
    public static int activity_details_attribute_select = 2131820576;
    public static int activity_details_create = 2131820577;
    public static int activity_details_date_select = 2131820578;
    public static int activity_details_edit = 2131820579;
    public static int activity_details_multiple = 2131820580;
    public static int activity_details_now = 2131820581;
    public static int activity_error_error = 2131820582;
    public static int activity_notLoggedIn_Banner = 2131820583;
    public static int activity_notLoggedIn_Button = 2131820584;
    public static int activity_parameter_presets = 2131820585;
    public static int activity_parameter_text_input = 2131820586;
    public static int activity_profile = 2131820587;
    /**
     * Stands apart from the group above, four higher than activity_profile rather than one.
     */
    public static int app_name = 2131820591;

    /**
     * A second run where each value is one higher than the last, from 2131820766 to 2131820778, in
     * alphabetical order of the names rather than weekday order.
     */
    public static int main_add_errorNoAbsoluteTime = 2131820766;
    public static int main_add_errorNoSelected = 2131820767;
    public static int main_add_friday = 2131820768;
    public static int main_add_monday = 2131820769;
    public static int main_add_noResponse = 2131820770;
    public static int main_add_saturday = 2131820771;
    public static int main_add_sunday = 2131820772;
    public static int main_add_thursday = 2131820773;
    public static int main_add_tuesday = 2131820774;
    public static int main_add_waitingForResponse = 2131820775;
    public static int main_add_wednesday = 2131820776;
    public static int main_add_week = 2131820777;
    public static int main_add_weekday = 2131820778;
    /**
     * A third run where each value is one higher than the last, from 2131820912 to 2131820915.
     */
    public static int tile_add_description = 2131820912;
    public static int tile_add_label1 = 2131820913;
    public static int tile_add_label2 = 2131820914;
    public static int tile_add_noAttributesSelected = 2131820915;

}
