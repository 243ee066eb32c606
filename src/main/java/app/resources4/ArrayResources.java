/*
 * A table of named int constants with no behavior. Each member is a public static final literal
 * that compiles into the code using it, and values rise with the alphabetical order of the names.
 */
package app.resources4;

/** @noinspection ALL*/
public final class ArrayResources {
    /**
     * answer and answer2 are adjacent values. The next entry, city_list, skips two numbers, and
     * gaps like this recur through the list.
     */
    public static final int answer = 2130903042;
    public static final int answer2 = 2130903043;
    public static final int city_list = 2130903046;
    public static final int cloud_disk_type = 2130903047;
    /**
     * Gap of three: 2130903048 to 2130903050 do not appear between cloud_disk_type and this entry.
     */
    public static final int hdd_report_disk_location = 2130903051;
    public static final int hdd_report_disk_status = 2130903052;
    /**
     * index_menu_items and index_menu_items_old are separate constants one apart, 2130903053 and
     * 2130903054.
     */
    public static final int index_menu_items = 2130903053;
    public static final int index_menu_items_old = 2130903054;
    public static final int jazzy_effects = 2130903055;
    public static final int local_cfg_capture_mode = 2130903056;
    public static final int local_cfg_preplayback_time = 2130903057;
    public static final int local_cfg_push_time = 2130903058;
    public static final int local_setting_deniose = 2130903059;
    public static final int lunar_first_of_month = 2130903060;
    public static final int lunar_str = 2130903061;
    public static final int month_string_array = 2130903063;
    public static final int password_rules = 2130903064;
    public static final int permissionNames = 2130903065;
    public static final int play_module_calendar_month = 2130903067;
    public static final int play_module_calendar_year = 2130903068;
    public static final int play_module_week_short = 2130903069;
    public static final int push_display_type = 2130903070;
    public static final int push_low_power_type = 2130903071;
    public static final int push_storage_type = 2130903073;
    public static final int push_temperature_type = 2130903074;
    public static final int push_type = 2130903075;
    public static final int question = 2130903076;
    public static final int remote_chn_bit_rate_type = 2130903078;
    public static final int remote_img_quality = 2130903079;
    public static final int solar_festival = 2130903080;
    public static final int solar_term = 2130903081;
    public static final int special_festivals = 2130903082;
    public static final int tradition_festival = 2130903083;
    public static final int week = 2130903085;
    public static final int week_all = 2130903086;
    public static final int week_short = 2130903088;
    public static final int week_string_array = 2130903089;
    public static final int year_view_week_string_array = 2130903090;
    /**
     * Highest value. Counting from answer at 2130903042, the span is 50 numbers for 39 constants,
     * so 11 numbers are skipped.
     */
    public static final int zone_list = 2130903091;
}
