/*
 * A table of named int constants with no behavior. Every member is public static final and
 * initialized with a literal, so each is a compile-time constant that the Java compiler copies
 * into the code that uses it. Changing a value here has no effect on already compiled callers
 * until they are rebuilt.
 */
package app.resources4;

/** @noinspection ALL*/
public final class AnimResources {
    /**
     * Values rise with the alphabetical order of the names. From here through
     * fragment_fast_out_extra_slow_in they go up by one per entry, 40 values in an unbroken run.
     */
    public static final int abc_fade_in = 2130771968;
    public static final int abc_fade_out = 2130771969;
    public static final int abc_grow_fade_in_from_bottom = 2130771970;
    public static final int abc_popup_enter = 2130771971;
    public static final int abc_popup_exit = 2130771972;
    public static final int abc_shrink_fade_out_from_bottom = 2130771973;
    public static final int abc_slide_in_bottom = 2130771974;
    public static final int abc_slide_in_top = 2130771975;
    public static final int abc_slide_out_bottom = 2130771976;
    public static final int abc_slide_out_top = 2130771977;
    public static final int abc_tooltip_enter = 2130771978;
    public static final int abc_tooltip_exit = 2130771979;
    /**
     * No two constants share a value, so any of them can appear together as case labels in one
     * switch statement.
     */
    public static final int activity_left = 2130771980;
    public static final int activity_left_back = 2130771981;
    public static final int activity_right = 2130771982;
    public static final int activity_right_back = 2130771983;
    public static final int alpha_on = 2130771984;
    public static final int alpha_over = 2130771985;
    public static final int anim_hold = 2130771986;
    /**
     * The btn_ entries fill one unbroken block of twelve values, from 2130771987 to 2130771998.
     */
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130771987;
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130771988;
    public static final int btn_checkbox_to_checked_icon_null_animation = 2130771989;
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771990;
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130771991;
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130771992;
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130771993;
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130771994;
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130771995;
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130771996;
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130771997;
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130771998;
    public static final int design_bottom_sheet_slide_in = 2130771999;
    public static final int design_bottom_sheet_slide_out = 2130772000;
    public static final int design_snackbar_in = 2130772001;
    public static final int design_snackbar_out = 2130772002;
    public static final int dialog_top_hide = 2130772003;
    public static final int dialog_top_show = 2130772004;
    /**
     * fade_in and fade_out are separate constants from abc_fade_in and abc_fade_out and carry
     * different values.
     */
    public static final int fade_in = 2130772005;
    public static final int fade_out = 2130772006;
    public static final int fragment_fast_out_extra_slow_in = 2130772007;
    /**
     * First gap: 2130772008 does not appear, so this entry follows fragment_fast_out_extra_slow_in
     * at 2130772009.
     */
    public static final int linear_indeterminate_line1_head_interpolator = 2130772009;
    public static final int linear_indeterminate_line1_tail_interpolator = 2130772010;
    public static final int linear_indeterminate_line2_head_interpolator = 2130772011;
    public static final int linear_indeterminate_line2_tail_interpolator = 2130772012;
    /**
     * From linear_indeterminate_line1_head_interpolator to mtrl_card_lowers_interpolator the
     * values again rise by one per entry, ending at 2130772039.
     */
    public static final int m3_bottom_sheet_slide_in = 2130772013;
    public static final int m3_bottom_sheet_slide_out = 2130772014;
    public static final int m3_motion_fade_enter = 2130772015;
    public static final int m3_motion_fade_exit = 2130772016;
    public static final int m3_side_sheet_slide_in = 2130772017;
    public static final int m3_side_sheet_slide_out = 2130772018;
    /**
     * The message_module_ group holds six consecutive values, 2130772019 to 2130772024.
     */
    public static final int message_module_anim_marquee_in = 2130772019;
    public static final int message_module_anim_marquee_out = 2130772020;
    public static final int message_module_date_view_slide_in = 2130772021;
    public static final int message_module_date_view_slide_out = 2130772022;
    public static final int message_module_slide_in_right = 2130772023;
    public static final int message_module_slide_out_left = 2130772024;
    /**
     * The mobile_common_ group holds ten consecutive values, 2130772025 to 2130772034.
     */
    public static final int mobile_common_dark_fade_in = 2130772025;
    public static final int mobile_common_dark_fade_out = 2130772026;
    public static final int mobile_common_layout_animation_slide_from_top = 2130772027;
    public static final int mobile_common_shade_alpha = 2130772028;
    public static final int mobile_common_slide_in_from_bottom = 2130772029;
    public static final int mobile_common_slide_in_from_top = 2130772030;
    public static final int mobile_common_slide_in_right = 2130772031;
    public static final int mobile_common_slide_left_back_in = 2130772032;
    public static final int mobile_common_slide_out_left = 2130772033;
    public static final int mobile_common_slide_right_back_out = 2130772034;
    public static final int modal_in = 2130772035;
    public static final int modal_out = 2130772036;
    public static final int mtrl_bottom_sheet_slide_in = 2130772037;
    public static final int mtrl_bottom_sheet_slide_out = 2130772038;
    public static final int mtrl_card_lowers_interpolator = 2130772039;
    /**
     * Second gap: the seven values 2130772040 to 2130772046 do not appear, and the list resumes
     * here at 2130772047.
     */
    public static final int scale_in = 2130772047;
    public static final int scale_out = 2130772048;
    /**
     * slide_in_bottom and slide_in_from_bottom are distinct constants one apart, 2130772049 and
     * 2130772050.
     */
    public static final int slide_in_bottom = 2130772049;
    public static final int slide_in_from_bottom = 2130772050;
    public static final int slide_in_from_top = 2130772051;
    public static final int slide_in_right = 2130772052;
    public static final int slide_out_bottom = 2130772053;
    public static final int slide_out_right = 2130772054;
    public static final int slide_out_to_bottom = 2130772055;
    /**
     * Highest value in the table. From abc_fade_in at 2130771968 to here the values span 89
     * numbers for 81 constants; the eight numbers missing are the two gaps.
     */
    public static final int slide_out_to_top = 2130772056;
}
