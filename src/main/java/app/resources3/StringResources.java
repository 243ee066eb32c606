/*
 * Holds static final int constants named after string resources, grouped by name prefix. Each is a
 * compile-time constant, so code that reads one has the value inlined and can use it as a switch
 * case label. An edited value here takes effect in that code only after it is recompiled.
 */
package app.resources3;

public final class StringResources {

    /**
     * The 27 abc_ constants run consecutively, each one greater than the last: 2131820905 here
     * through 2131820931 for abc_toolbar_collapse_description, since 2131820931 minus 2131820905
     * is 26.
     */
    public static final int abc_action_bar_home_description = 2131820905;
    public static final int abc_action_bar_up_description = 2131820906;
    public static final int abc_action_menu_overflow_description = 2131820907;
    public static final int abc_action_mode_done = 2131820908;
    public static final int abc_activity_chooser_view_see_all = 2131820909;
    public static final int abc_activitychooserview_choose_application = 2131820910;
    public static final int abc_capital_off = 2131820911;
    public static final int abc_capital_on = 2131820912;
    public static final int abc_menu_alt_shortcut_label = 2131820913;
    public static final int abc_menu_ctrl_shortcut_label = 2131820914;
    public static final int abc_menu_delete_shortcut_label = 2131820915;
    public static final int abc_menu_enter_shortcut_label = 2131820916;
    public static final int abc_menu_function_shortcut_label = 2131820917;
    public static final int abc_menu_meta_shortcut_label = 2131820918;
    public static final int abc_menu_shift_shortcut_label = 2131820919;
    public static final int abc_menu_space_shortcut_label = 2131820920;
    public static final int abc_menu_sym_shortcut_label = 2131820921;
    public static final int abc_prepend_shortcut_label = 2131820922;
    public static final int abc_search_hint = 2131820923;
    public static final int abc_searchview_description_clear = 2131820924;
    public static final int abc_searchview_description_query = 2131820925;
    public static final int abc_searchview_description_search = 2131820926;
    public static final int abc_searchview_description_submit = 2131820927;
    public static final int abc_searchview_description_voice = 2131820928;
    public static final int abc_shareactionprovider_share_with = 2131820929;
    public static final int abc_shareactionprovider_share_with_application = 2131820930;
    public static final int abc_toolbar_collapse_description = 2131820931;
    /**
     * app_name is not part of either neighbouring block, so its value does not follow from the
     * abc_ sequence.
     */
    public static final int app_name = 2131821252;
    /**
     * The 16 mdp_ constants are also consecutive, from 2131823423 for mdp_clear through 2131823438
     * for mdp_xlistview_header_last_time.
     */
    public static final int mdp_clear = 2131823423;
    public static final int mdp_close = 2131823424;
    public static final int mdp_details = 2131823425;
    public static final int mdp_drag_it_here_to_move_it = 2131823426;
    public static final int mdp_file_explorer = 2131823427;
    public static final int mdp_loading = 2131823428;
    public static final int mdp_no_more_leave_tip = 2131823429;
    public static final int mdp_xlistview_footer_hint_leave_message = 2131823430;
    public static final int mdp_xlistview_footer_hint_normal = 2131823431;
    public static final int mdp_xlistview_footer_hint_ready = 2131823432;
    public static final int mdp_xlistview_footer_no_more = 2131823433;
    public static final int mdp_xlistview_header_hint_loading = 2131823434;
    public static final int mdp_xlistview_header_hint_more = 2131823435;
    public static final int mdp_xlistview_header_hint_normal = 2131823436;
    public static final int mdp_xlistview_header_hint_ready = 2131823437;
    public static final int mdp_xlistview_header_last_time = 2131823438;
    /**
     * The last two constants stand alone. No two constants in the class share a value, so a switch
     * over them never has clashing labels.
     */
    public static final int search_menu_title = 2131824698;
    public static final int status_bar_notification_info_overflow = 2131824898;

}
