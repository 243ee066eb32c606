/*
 * Mirrors the animation resource IDs of R.anim as int constants, so code can refer to animations
 * through this class. Each value has to equal the generated ID for the same name, or a lookup
 * loads a different animation or fails with a missing-resource error.
 */
package app.resources;

/**
 * @see R.anim
 */
public final class AnimRes {
	/**
	 * Each field is a constant variable initialized with a literal, so the compiler copies its
	 * value into every user. Changing a value here requires those users to be recompiled, and the
	 * fields can serve as switch case labels.
	 */
	public static final int abc_fade_in = 0x7f010000;
	public static final int abc_fade_out = 0x7f010001;
	public static final int abc_grow_fade_in_from_bottom = 0x7f010002;
	public static final int abc_popup_enter = 0x7f010003;
	public static final int abc_popup_exit = 0x7f010004;
	public static final int abc_shrink_fade_out_from_bottom = 0x7f010005;
	public static final int abc_slide_in_bottom = 0x7f010006;
	public static final int abc_slide_in_top = 0x7f010007;
	public static final int abc_slide_out_bottom = 0x7f010008;
	public static final int abc_slide_out_top = 0x7f010009;
	public static final int abc_tooltip_enter = 0x7f01000a;
	public static final int abc_tooltip_exit = 0x7f01000b;
	/**
	 * These come as plain and _back pairs with distinct IDs, so each transition must name the
	 * exact entry it needs.
	 */
	public static final int activity_left = 0x7f01000c;
	public static final int activity_left_back = 0x7f01000d;
	public static final int activity_right = 0x7f01000e;
	public static final int activity_right_back = 0x7f01000f;
	public static final int alpha_on = 0x7f010010;
	public static final int alpha_over = 0x7f010011;
	public static final int anim_hold = 0x7f010012;
	/**
	 * The checkbox and radio animation IDs follow one another in name order with no gaps.
	 */
	public static final int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f010013;
	public static final int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f010014;
	public static final int btn_checkbox_to_checked_icon_null_animation = 0x7f010015;
	public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f010016;
	public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f010017;
	public static final int btn_checkbox_to_unchecked_icon_null_animation = 0x7f010018;
	public static final int btn_radio_to_off_mtrl_dot_group_animation = 0x7f010019;
	public static final int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f01001a;
	public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f01001b;
	public static final int btn_radio_to_on_mtrl_dot_group_animation = 0x7f01001c;
	public static final int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f01001d;
	public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f01001e;
	public static final int design_bottom_sheet_slide_in = 0x7f01001f;
	public static final int design_bottom_sheet_slide_out = 0x7f010020;
	public static final int design_snackbar_in = 0x7f010021;
	public static final int design_snackbar_out = 0x7f010022;
	/**
	 * The values jump from 0x7f010022 to 0x7f010025 here, and there are more gaps below, so the
	 * next ID cannot be found by adding one; new values have to be copied from the generated
	 * R.anim.
	 */
	public static final int fade_in = 0x7f010025;
	public static final int fade_out = 0x7f010026;
	public static final int fragment_fast_out_extra_slow_in = 0x7f010027;
	public static final int linear_indeterminate_line1_head_interpolator = 0x7f010029;
	public static final int linear_indeterminate_line1_tail_interpolator = 0x7f01002a;
	public static final int linear_indeterminate_line2_head_interpolator = 0x7f01002b;
	public static final int linear_indeterminate_line2_tail_interpolator = 0x7f01002c;
	public static final int m3_bottom_sheet_slide_in = 0x7f01002d;
	public static final int m3_bottom_sheet_slide_out = 0x7f01002e;
	public static final int m3_motion_fade_enter = 0x7f01002f;
	public static final int m3_motion_fade_exit = 0x7f010030;
	public static final int m3_side_sheet_slide_in = 0x7f010031;
	public static final int m3_side_sheet_slide_out = 0x7f010032;
	/**
	 * This group also follows a gap: values continue at 0x7f010039 after 0x7f010032.
	 */
	public static final int mobile_common_dark_fade_in = 0x7f010039;
	public static final int mobile_common_dark_fade_out = 0x7f01003a;
	public static final int mobile_common_layout_animation_slide_from_top = 0x7f01003b;
	public static final int mobile_common_shade_alpha = 0x7f01003c;
	public static final int mobile_common_slide_in_from_bottom = 0x7f01003d;
	public static final int mobile_common_slide_in_from_top = 0x7f01003e;
	public static final int mobile_common_slide_in_right = 0x7f01003f;
	public static final int mobile_common_slide_left_back_in = 0x7f010040;
	public static final int mobile_common_slide_out_left = 0x7f010041;
	public static final int mobile_common_slide_right_back_out = 0x7f010042;
	public static final int modal_in = 0x7f010043;
	public static final int modal_out = 0x7f010044;
	public static final int mtrl_bottom_sheet_slide_in = 0x7f010045;
	public static final int mtrl_bottom_sheet_slide_out = 0x7f010046;
	public static final int mtrl_card_lowers_interpolator = 0x7f010047;
	public static final int push_top_in2 = 0x7f01004d;
	public static final int push_top_out2 = 0x7f01004e;
	public static final int scale_in = 0x7f01004f;
	public static final int scale_out = 0x7f010050;
	/**
	 * slide_in_bottom and slide_in_from_bottom, like the other near-duplicate names below, are
	 * separate resources with separate IDs and cannot be swapped for one another.
	 */
	public static final int slide_in_bottom = 0x7f010051;
	public static final int slide_in_from_bottom = 0x7f010052;
	public static final int slide_in_from_top = 0x7f010053;
	public static final int slide_in_right = 0x7f010054;
	public static final int slide_out_bottom = 0x7f010055;
	public static final int slide_out_right = 0x7f010056;
	public static final int slide_out_to_bottom = 0x7f010057;
	public static final int slide_out_to_top = 0x7f010058;
}
