/*
 * Holds a flat table of int ids for drawables, one public static final field per id, with no
 * methods, so callers only ever read the fields. Most fields get their value in the declaration,
 * which makes them compile-time constants. Thirteen fields are declared blank and get their value
 * once in the static block at the end. The two kinds read the same at run time but behave
 * differently at compile time. Taking the static block's values in the order the fields are
 * declared, every value is distinct and they strictly increase, with gaps where no field exists.
 */
package app.resources;

/**
 * Resource ids for drawables.
 */
public abstract class DrawableIds {
    /**
     * The abc_ fields run as one unbroken sequence from here through abc_vector_test at
     * 0x7f070078, each value one above the last. That spans 0x7f07002a to 0x7f070078, which is 79
     * ids for 79 fields.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f07002a;
    public static final int abc_action_bar_item_background_material = 0x7f07002b;
    public static final int abc_btn_borderless_material = 0x7f07002c;
    public static final int abc_btn_check_material = 0x7f07002d;
    public static final int abc_btn_check_material_anim = 0x7f07002e;
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f07002f;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f070030;
    public static final int abc_btn_colored_material = 0x7f070031;
    public static final int abc_btn_default_mtrl_shape = 0x7f070032;
    public static final int abc_btn_radio_material = 0x7f070033;
    public static final int abc_btn_radio_material_anim = 0x7f070034;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f070035;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070036;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070037;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f070038;
    public static final int abc_cab_background_internal_bg = 0x7f070039;
    public static final int abc_cab_background_top_material = 0x7f07003a;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f07003b;
    public static final int abc_control_background_material = 0x7f07003c;
    public static final int abc_dialog_material_background = 0x7f07003d;
    public static final int abc_edit_text_material = 0x7f07003e;
    public static final int abc_ic_ab_back_material = 0x7f07003f;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f070040;
    public static final int abc_ic_clear_material = 0x7f070041;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f070042;
    public static final int abc_ic_go_search_api_material = 0x7f070043;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f070044;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f070045;
    public static final int abc_ic_menu_overflow_material = 0x7f070046;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070047;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f070048;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f070049;
    public static final int abc_ic_search_api_material = 0x7f07004a;
    public static final int abc_ic_voice_search_api_material = 0x7f07004b;
    public static final int abc_item_background_holo_dark = 0x7f07004c;
    public static final int abc_item_background_holo_light = 0x7f07004d;
    public static final int abc_list_divider_material = 0x7f07004e;
    public static final int abc_list_divider_mtrl_alpha = 0x7f07004f;
    public static final int abc_list_focused_holo = 0x7f070050;
    public static final int abc_list_longpressed_holo = 0x7f070051;
    public static final int abc_list_pressed_holo_dark = 0x7f070052;
    public static final int abc_list_pressed_holo_light = 0x7f070053;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f070054;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f070055;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f070056;
    public static final int abc_list_selector_disabled_holo_light = 0x7f070057;
    public static final int abc_list_selector_holo_dark = 0x7f070058;
    public static final int abc_list_selector_holo_light = 0x7f070059;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f07005a;
    public static final int abc_popup_background_mtrl_mult = 0x7f07005b;
    public static final int abc_ratingbar_indicator_material = 0x7f07005c;
    public static final int abc_ratingbar_material = 0x7f07005d;
    public static final int abc_ratingbar_small_material = 0x7f07005e;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f07005f;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f070060;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f070061;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f070062;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f070063;
    public static final int abc_seekbar_thumb_material = 0x7f070064;
    public static final int abc_seekbar_tick_mark_material = 0x7f070065;
    public static final int abc_seekbar_track_material = 0x7f070066;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f070067;
    public static final int abc_spinner_textfield_background_material = 0x7f070068;
    public static final int abc_star_black_48dp = 0x7f070069;
    public static final int abc_star_half_black_48dp = 0x7f07006a;
    public static final int abc_switch_thumb_material = 0x7f07006b;
    public static final int abc_switch_track_mtrl_alpha = 0x7f07006c;
    public static final int abc_tab_indicator_material = 0x7f07006d;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f07006e;
    public static final int abc_text_cursor_material = 0x7f07006f;
    public static final int abc_text_select_handle_left_mtrl = 0x7f070070;
    public static final int abc_text_select_handle_middle_mtrl = 0x7f070071;
    public static final int abc_text_select_handle_right_mtrl = 0x7f070072;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f070073;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f070074;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070075;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070076;
    public static final int abc_textfield_search_material = 0x7f070077;
    public static final int abc_vector_test = 0x7f070078;
    /**
     * The sequence breaks here. The 27 values from 0x7f070079 through 0x7f070093 belong to no
     * field in this class, so a lookup by value in that range matches no name.
     */
    public static final int avd_hide_password = 0x7f070094;
    public static final int avd_show_password = 0x7f070095;
    /**
     * The btn_ fields take the eight contiguous values 0x7f0700a5 to 0x7f0700ac, after a gap of 15
     * unassigned values that follows avd_show_password at 0x7f070095.
     */
    public static final int btn_checkbox_checked_mtrl = 0x7f0700a5;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0700a6;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f0700a7;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0700a8;
    public static final int btn_radio_off_mtrl = 0x7f0700a9;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0700aa;
    public static final int btn_radio_on_mtrl = 0x7f0700ab;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0700ac;
    public static final int design_fab_background = 0x7f0700de;
    public static final int design_ic_visibility = 0x7f0700df;
    public static final int design_ic_visibility_off = 0x7f0700e0;
    /**
     * This is a blank final with no initializer, so it is not a constant variable. Its value
     * 0x7f0700e1 comes from the static block and fills the slot between design_ic_visibility_off
     * (0x7f0700e0) and design_snackbar_background (0x7f0700e2). Other classes read it through the
     * field at run time, which first triggers this class's static initialization. It also cannot
     * serve as a switch case label.
     */
    public static final int design_password_eye;
    public static final int design_snackbar_background = 0x7f0700e2;
    /**
     * This blank final is set to 0x7f0700f6 in the static block, one below ic_call_answer. With
     * that value, the ic_ fields from here to ic_keyboard_black_24dp run contiguously up to
     * 0x7f0700ff.
     */
    public static final int ic_arrow_back_black_24;
    public static final int ic_call_answer = 0x7f0700f7;
    public static final int ic_call_answer_low = 0x7f0700f8;
    public static final int ic_call_answer_video = 0x7f0700f9;
    public static final int ic_call_answer_video_low = 0x7f0700fa;
    public static final int ic_call_decline = 0x7f0700fb;
    public static final int ic_call_decline_low = 0x7f0700fc;
    public static final int ic_clear_black_24 = 0x7f0700fd;
    public static final int ic_clock_black_24dp = 0x7f0700fe;
    public static final int ic_keyboard_black_24dp = 0x7f0700ff;
    /**
     * The value 0x7f070100 is skipped, so this run starts two above ic_keyboard_black_24dp and
     * continues contiguously through ic_mtrl_chip_close_circle at 0x7f070107.
     */
    public static final int ic_m3_chip_check = 0x7f070101;
    public static final int ic_m3_chip_checked_circle = 0x7f070102;
    public static final int ic_m3_chip_close = 0x7f070103;
    public static final int ic_mtrl_checked_circle = 0x7f070104;
    public static final int ic_mtrl_chip_checked_black = 0x7f070105;
    public static final int ic_mtrl_chip_checked_circle = 0x7f070106;
    public static final int ic_mtrl_chip_close_circle = 0x7f070107;
    /**
     * This blank final is set to 0x7f070108 in the static block, directly after
     * ic_mtrl_chip_close_circle.
     */
    public static final int ic_search_black_24;
    /**
     * The jump from 0x7f070108 to 0x7f07013e leaves 53 values unassigned in this class.
     */
    public static final int indeterminate_static = 0x7f07013e;
    /**
     * The m3_ fields take eleven contiguous values, 0x7f070167 to 0x7f070171. Three values are
     * then skipped before material_cursor_drawable.
     */
    public static final int m3_avd_hide_password = 0x7f070167;
    public static final int m3_avd_show_password = 0x7f070168;
    public static final int m3_bottom_sheet_drag_handle = 0x7f070169;
    public static final int m3_password_eye = 0x7f07016a;
    public static final int m3_popupmenu_background_overlay = 0x7f07016b;
    public static final int m3_radiobutton_ripple = 0x7f07016c;
    public static final int m3_selection_control_ripple = 0x7f07016d;
    public static final int m3_tabs_background = 0x7f07016e;
    public static final int m3_tabs_line_indicator = 0x7f07016f;
    public static final int m3_tabs_rounded_line_indicator = 0x7f070170;
    public static final int m3_tabs_transparent_background = 0x7f070171;
    public static final int material_cursor_drawable = 0x7f070175;
    /**
     * Two blank finals sit in this material_ic run, with 0x7f070176 for this field and 0x7f070178
     * for the edit icon. They interleave with the initialized 0x7f070175 and 0x7f070177, so the
     * run 0x7f070175 to 0x7f07017e is contiguous only once the static block has assigned them.
     */
    public static final int material_ic_calendar_black_24dp;
    public static final int material_ic_clear_black_24dp = 0x7f070177;
    public static final int material_ic_edit_black_24dp;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f070179;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f07017a;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f07017b;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f07017c;
    public static final int material_ic_menu_arrow_down_black_24dp = 0x7f07017d;
    public static final int material_ic_menu_arrow_up_black_24dp = 0x7f07017e;
    /**
     * After 0x7f07017e, sixteen values go unassigned before this field takes 0x7f07018f.
     */
    public static final int mtrl_bottomsheet_drag_handle = 0x7f07018f;
    /**
     * These three blank finals receive 0x7f070190, 0x7f070191 and 0x7f070192 in the static block.
     * That closes the run between mtrl_bottomsheet_drag_handle and
     * mtrl_checkbox_button_icon_checked_indeterminate at 0x7f070193.
     */
    public static final int mtrl_checkbox_button;
    public static final int mtrl_checkbox_button_checked_unchecked;
    public static final int mtrl_checkbox_button_icon;
    public static final int mtrl_checkbox_button_icon_checked_indeterminate = 0x7f070193;
    public static final int mtrl_checkbox_button_icon_checked_unchecked = 0x7f070194;
    public static final int mtrl_checkbox_button_icon_indeterminate_checked = 0x7f070195;
    public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 0x7f070196;
    public static final int mtrl_checkbox_button_icon_unchecked_checked = 0x7f070197;
    public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 0x7f070198;
    public static final int mtrl_checkbox_button_unchecked_checked = 0x7f070199;
    public static final int mtrl_dialog_background = 0x7f07019a;
    /**
     * This field and mtrl_ic_arrow_drop_down are blank finals set to 0x7f07019b and 0x7f07019c.
     * They sit between mtrl_dialog_background and mtrl_ic_arrow_drop_up at 0x7f07019d.
     */
    public static final int mtrl_dropdown_arrow;
    public static final int mtrl_ic_arrow_drop_down;
    public static final int mtrl_ic_arrow_drop_up = 0x7f07019d;
    /**
     * This blank final is set to 0x7f07019e, one below mtrl_ic_check_mark.
     */
    public static final int mtrl_ic_cancel;
    public static final int mtrl_ic_check_mark = 0x7f07019f;
    public static final int mtrl_ic_checkbox_checked = 0x7f0701a0;
    public static final int mtrl_ic_checkbox_unchecked = 0x7f0701a1;
    public static final int mtrl_ic_error = 0x7f0701a2;
    public static final int mtrl_ic_indeterminate = 0x7f0701a3;
    /**
     * This blank final is set to 0x7f0701a4 in the static block. That fills the slot between
     * mtrl_ic_indeterminate (0x7f0701a3) and mtrl_popupmenu_background (0x7f0701a5).
     */
    public static final int mtrl_navigation_bar_item_background;
    public static final int mtrl_popupmenu_background = 0x7f0701a5;
    public static final int mtrl_popupmenu_background_overlay = 0x7f0701a6;
    /**
     * The switch thumb and track fields continue contiguously from 0x7f0701a7 through
     * mtrl_tabs_default_indicator at 0x7f0701b3, with each pressed, checked and unchecked variant
     * taking its own value.
     */
    public static final int mtrl_switch_thumb = 0x7f0701a7;
    public static final int mtrl_switch_thumb_checked = 0x7f0701a8;
    public static final int mtrl_switch_thumb_checked_pressed = 0x7f0701a9;
    public static final int mtrl_switch_thumb_checked_unchecked = 0x7f0701aa;
    public static final int mtrl_switch_thumb_pressed = 0x7f0701ab;
    public static final int mtrl_switch_thumb_pressed_checked = 0x7f0701ac;
    public static final int mtrl_switch_thumb_pressed_unchecked = 0x7f0701ad;
    public static final int mtrl_switch_thumb_unchecked = 0x7f0701ae;
    public static final int mtrl_switch_thumb_unchecked_checked = 0x7f0701af;
    public static final int mtrl_switch_thumb_unchecked_pressed = 0x7f0701b0;
    public static final int mtrl_switch_track = 0x7f0701b1;
    public static final int mtrl_switch_track_decoration = 0x7f0701b2;
    public static final int mtrl_tabs_default_indicator = 0x7f0701b3;
    /**
     * This blank final gets 0x7f0701bc, which leaves eight unassigned values after 0x7f0701b3 and
     * two more before notification_action_background.
     */
    public static final int navigation_empty_icon;
    /**
     * The notification fields take thirteen contiguous values, 0x7f0701bf to 0x7f0701cb.
     */
    public static final int notification_action_background = 0x7f0701bf;
    public static final int notification_bg = 0x7f0701c0;
    public static final int notification_bg_low = 0x7f0701c1;
    public static final int notification_bg_low_normal = 0x7f0701c2;
    public static final int notification_bg_low_pressed = 0x7f0701c3;
    public static final int notification_bg_normal = 0x7f0701c4;
    public static final int notification_bg_normal_pressed = 0x7f0701c5;
    public static final int notification_icon_background = 0x7f0701c6;
    public static final int notification_oversize_large_icon_bg = 0x7f0701c7;
    public static final int notification_template_icon_bg = 0x7f0701c8;
    public static final int notification_template_icon_low_bg = 0x7f0701c9;
    public static final int notification_tile_bg = 0x7f0701ca;
    public static final int notify_panel_notification_icon_bg = 0x7f0701cb;
    /**
     * The jump from 0x7f0701cb to 0x7f070208 skips 60 values. Six more are skipped before
     * tooltip_frame_dark, and tooltip_frame_light at 0x7f070210 is the largest value in the class.
     */
    public static final int test_level_drawable = 0x7f070208;
    public static final int tooltip_frame_dark = 0x7f07020f;
    public static final int tooltip_frame_light = 0x7f070210;

    static {
        // The static block runs once, when the class is first initialized, and it must assign each
        // blank final above exactly once. Dropping one of these assignments, or assigning a field
        // twice, is a compile error. The order of the lines here does not change any result,
        // because no assignment reads another field.
        design_password_eye = 0x7f0700e1;
        ic_arrow_back_black_24 = 0x7f0700f6;
        ic_search_black_24 = 0x7f070108;
        material_ic_calendar_black_24dp = 0x7f070176;
        material_ic_edit_black_24dp = 0x7f070178;
        mtrl_checkbox_button = 0x7f070190;
        mtrl_checkbox_button_checked_unchecked = 0x7f070191;
        mtrl_checkbox_button_icon = 0x7f070192;
        mtrl_dropdown_arrow = 0x7f07019b;
        mtrl_ic_arrow_drop_down = 0x7f07019c;
        mtrl_ic_cancel = 0x7f07019e;
        mtrl_navigation_bar_item_background = 0x7f0701a4;
        // This is the largest value set in the static block. It stays below
        // notification_action_background at 0x7f0701bf, so the values still rise in declaration
        // order.
        navigation_empty_icon = 0x7f0701bc;
    }
}
