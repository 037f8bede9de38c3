/*
 * Holds integer ID constants, one per named dimension entry, as public static final fields with no
 * methods or instance state. Values rise strictly in declaration order, and that order follows the
 * character codes of the names. Uppercase-initial names therefore come first, and a shorter name
 * comes before any longer name it prefixes. Most fields have constant initializers, which the Java
 * compiler copies into every class that reads them. Three fields are instead assigned in a static
 * initializer at the end, which makes them ordinary runtime reads.
 */
package app.resources2;

/**
 * Declared abstract and holding only static fields, so no instance is needed and each ID is read
 * as DimensionIds.NAME. The constant fields are inlined into callers at compile time, so a changed
 * initializer takes effect in a caller only after that caller is recompiled.
 */
public abstract class DimensionIds {
    /**
     * The B1Font group is ordered by the text of the name, not by the number in it. B1Font1 is
     * 2131099648, and B1Font10 follows at 2131099649, one higher, ahead of B1Font2.
     */
    public static final int B1Font1 = 2131099648;
    public static final int B1Font10 = 2131099649;
    public static final int B1Font11 = 2131099650;
    public static final int B1Font12 = 2131099651;
    public static final int B1Font16 = 2131099652;
    /**
     * B1Font2 gets 2131099653 because "B1Font2" sorts after "B1Font16", which holds 2131099652,
     * since the character '2' is greater than '1'. B1Font20 then takes 2131099654.
     */
    public static final int B1Font2 = 2131099653;
    public static final int B1Font20 = 2131099654;
    public static final int B1Font22 = 2131099655;
    public static final int B1Font24 = 2131099656;
    public static final int B1Font3 = 2131099657;
    public static final int B1Font30 = 2131099658;
    public static final int B1Font39 = 2131099659;
    public static final int B1Font4 = 2131099660;
    public static final int B1Font5 = 2131099661;
    public static final int B1Font6 = 2131099662;
    public static final int B1Font7 = 2131099663;
    public static final int B1Font8 = 2131099664;
    public static final int B1Font9 = 2131099665;
    /**
     * Names starting with "I" follow those starting with "B", and the run continues one step at a
     * time: B1Font9 is 2131099665 and InspectFirstMarginTop is 2131099666.
     */
    public static final int InspectFirstMarginTop = 2131099666;
    public static final int InspectFirstRowPaddingTop = 2131099667;
    public static final int InspectHeadRowPaddingBottom = 2131099668;
    public static final int InspectLastRowPaddingBottom = 2131099669;
    public static final int InspectMargin = 2131099670;
    public static final int InspectRowMinHeight = 2131099671;
    public static final int InspectRowPaddingLeft = 2131099672;
    public static final int InspectRowPaddingRight = 2131099673;
    public static final int InspectRowPaddingTopBottom = 2131099674;
    public static final int Navigationbar_layout_margin = 2131099675;
    public static final int ServiceViewRowPaddingLeft = 2131099676;
    public static final int ServiceViewRowPaddingRight = 2131099677;
    public static final int ViewRowMinHeight = 2131099678;
    public static final int ViewRowPaddingLeft = 2131099679;
    public static final int ViewRowPaddingRight = 2131099680;
    public static final int ViewRowPaddingTopBottom = 2131099681;
    /**
     * These three are blank finals with no initializer here; they get their values in the static
     * block at the end. They are therefore not constant expressions, so they cannot serve as
     * switch case labels and are not inlined into callers. Reading one from another class first
     * triggers initialization of this class.
     */
    public static final int WheelIndicatorSize;
    public static final int WheelItemSpace;
    public static final int WheelItemTextSize;
    /**
     * WheelMargins resumes the run at 2131099685, directly after the three values the static block
     * assigns (2131099682 to 2131099684), so the ascending order holds across the split.
     */
    public static final int WheelMargins = 2131099685;
    public static final int WindowPage_layout_margin = 2131099686;
    /**
     * Lowercase-initial names start here because lowercase letters have higher character codes
     * than uppercase ones. WindowPage_layout_margin is 2131099686 and this field is 2131099687.
     */
    public static final int abc_action_bar_content_inset_material = 2131099687;
    public static final int abc_action_bar_content_inset_with_nav = 2131099688;
    public static final int abc_action_bar_default_height_material = 2131099689;
    public static final int abc_action_bar_default_padding_end_material = 2131099690;
    public static final int abc_action_bar_default_padding_start_material = 2131099691;
    public static final int abc_action_bar_elevation_material = 2131099692;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131099693;
    public static final int abc_action_bar_overflow_padding_end_material = 2131099694;
    public static final int abc_action_bar_overflow_padding_start_material = 2131099695;
    public static final int abc_action_bar_stacked_max_height = 2131099696;
    public static final int abc_action_bar_stacked_tab_max_width = 2131099697;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131099698;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131099699;
    public static final int abc_action_button_min_height_material = 2131099700;
    public static final int abc_action_button_min_width_material = 2131099701;
    public static final int abc_action_button_min_width_overflow_material = 2131099702;
    public static final int abc_alert_dialog_button_bar_height = 2131099703;
    public static final int abc_alert_dialog_button_dimen = 2131099704;
    public static final int abc_button_inset_horizontal_material = 2131099705;
    public static final int abc_button_inset_vertical_material = 2131099706;
    public static final int abc_button_padding_horizontal_material = 2131099707;
    public static final int abc_button_padding_vertical_material = 2131099708;
    public static final int abc_cascading_menus_min_smallest_width = 2131099709;
    public static final int abc_config_prefDialogWidth = 2131099710;
    public static final int abc_control_corner_material = 2131099711;
    public static final int abc_control_inset_material = 2131099712;
    public static final int abc_control_padding_material = 2131099713;
    public static final int abc_dialog_corner_radius_material = 2131099714;
    public static final int abc_dialog_fixed_height_major = 2131099715;
    public static final int abc_dialog_fixed_height_minor = 2131099716;
    public static final int abc_dialog_fixed_width_major = 2131099717;
    public static final int abc_dialog_fixed_width_minor = 2131099718;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 2131099719;
    public static final int abc_dialog_list_padding_top_no_title = 2131099720;
    public static final int abc_dialog_min_width_major = 2131099721;
    public static final int abc_dialog_min_width_minor = 2131099722;
    public static final int abc_dialog_padding_material = 2131099723;
    public static final int abc_dialog_padding_top_material = 2131099724;
    public static final int abc_dialog_title_divider_material = 2131099725;
    public static final int abc_disabled_alpha_material_dark = 2131099726;
    public static final int abc_disabled_alpha_material_light = 2131099727;
    public static final int abc_dropdownitem_icon_width = 2131099728;
    public static final int abc_dropdownitem_text_padding_left = 2131099729;
    public static final int abc_dropdownitem_text_padding_right = 2131099730;
    public static final int abc_edit_text_inset_bottom_material = 2131099731;
    public static final int abc_edit_text_inset_horizontal_material = 2131099732;
    public static final int abc_edit_text_inset_top_material = 2131099733;
    public static final int abc_floating_window_z = 2131099734;
    public static final int abc_list_item_height_large_material = 2131099735;
    public static final int abc_list_item_height_material = 2131099736;
    public static final int abc_list_item_height_small_material = 2131099737;
    public static final int abc_list_item_padding_horizontal_material = 2131099738;
    public static final int abc_panel_menu_list_width = 2131099739;
    public static final int abc_progress_bar_height_material = 2131099740;
    public static final int abc_search_view_preferred_height = 2131099741;
    public static final int abc_search_view_preferred_width = 2131099742;
    public static final int abc_seekbar_track_background_height_material = 2131099743;
    public static final int abc_seekbar_track_progress_height_material = 2131099744;
    public static final int abc_select_dialog_padding_start_material = 2131099745;
    public static final int abc_star_big = 2131099746;
    public static final int abc_star_medium = 2131099747;
    public static final int abc_star_small = 2131099748;
    public static final int abc_switch_padding = 2131099749;
    public static final int abc_text_size_body_1_material = 2131099750;
    public static final int abc_text_size_body_2_material = 2131099751;
    public static final int abc_text_size_button_material = 2131099752;
    public static final int abc_text_size_caption_material = 2131099753;
    public static final int abc_text_size_display_1_material = 2131099754;
    public static final int abc_text_size_display_2_material = 2131099755;
    public static final int abc_text_size_display_3_material = 2131099756;
    public static final int abc_text_size_display_4_material = 2131099757;
    public static final int abc_text_size_headline_material = 2131099758;
    public static final int abc_text_size_large_material = 2131099759;
    public static final int abc_text_size_medium_material = 2131099760;
    public static final int abc_text_size_menu_header_material = 2131099761;
    public static final int abc_text_size_menu_material = 2131099762;
    public static final int abc_text_size_small_material = 2131099763;
    public static final int abc_text_size_subhead_material = 2131099764;
    public static final int abc_text_size_subtitle_material_toolbar = 2131099765;
    public static final int abc_text_size_title_material = 2131099766;
    public static final int abc_text_size_title_material_toolbar = 2131099767;
    /**
     * Consecutive fields are not always one apart: abc_text_size_title_material_toolbar is
     * 2131099767 and this field is 2131099769, a step of two. Deriving one ID by adding an offset
     * to another would land on the wrong value, so each ID has to be read from its own field.
     */
    public static final int browser_actions_context_menu_max_width = 2131099769;
    public static final int browser_actions_context_menu_min_padding = 2131099770;
    public static final int compat_button_inset_horizontal_material = 2131099775;
    public static final int compat_button_inset_vertical_material = 2131099776;
    public static final int compat_button_padding_horizontal_material = 2131099777;
    public static final int compat_button_padding_vertical_material = 2131099778;
    public static final int compat_control_corner_material = 2131099779;
    public static final int compat_notification_large_icon_max_height = 2131099780;
    public static final int compat_notification_large_icon_max_width = 2131099781;
    /**
     * "defauilt" sorts before "default" because 'i' precedes 'l'. That is why this field's
     * 2131099783 comes just before default_button_height at 2131099784.
     */
    public static final int defauilt_small_cell_height = 2131099783;
    public static final int default_button_height = 2131099784;
    public static final int default_cell_heigh = 2131099785;
    public static final int default_divider_height = 2131099786;
    public static final int default_margin_title = 2131099787;
    public static final int default_margin_x = 2131099788;
    public static final int default_margin_y = 2131099789;
    public static final int default_menu_height = 2131099790;
    public static final int default_notice_bar_height = 2131099791;
    public static final int default_stroke_width = 2131099792;
    public static final int default_title_bottom_margin = 2131099793;
    public static final int default_title_height = 2131099794;
    public static final int default_title_top_margin = 2131099795;
    public static final int default_title_top_margin_small = 2131099796;
    public static final int default_value_bottom_margin = 2131099797;
    public static final int default_value_height = 2131099798;
    /**
     * Another wider step: default_value_height is 2131099798 and detail_cell_height is 2131099847,
     * 49 higher.
     */
    public static final int detail_cell_height = 2131099847;
    public static final int disabled_alpha_material_dark = 2131099848;
    public static final int disabled_alpha_material_light = 2131099849;
    public static final int empty_data_padding_bottom = 2131099850;
    public static final int fiori_icon = 2131099854;
    public static final int fiori_icon_action = 2131099855;
    public static final int fiori_icon_home_cell = 2131099856;
    public static final int fiori_icon_large = 2131099857;
    public static final int fiori_icon_small = 2131099858;
    public static final int fiori_image_cell_height = 2131099859;
    public static final int fiori_list_cell_height = 2131099860;
    public static final int fiori_small_list_cell_height = 2131099861;
    public static final int fiori_title_big = 2131099862;
    public static final int fiori_title_margin_vertical = 2131099863;
    public static final int highlight_alpha_material_colored = 2131099864;
    public static final int highlight_alpha_material_dark = 2131099865;
    public static final int highlight_alpha_material_light = 2131099866;
    public static final int hint_alpha_material_dark = 2131099867;
    public static final int hint_alpha_material_light = 2131099868;
    public static final int hint_pressed_alpha_material_dark = 2131099869;
    public static final int hint_pressed_alpha_material_light = 2131099870;
    public static final int large_button_height = 2131099874;
    public static final int list_item_margin = 2131099875;
    public static final int list_margin = 2131099876;
    /**
     * The widest step in this file comes here: list_margin is 2131099876 and margin is 2131100277,
     * 401 higher.
     */
    public static final int margin = 2131100277;
    /**
     * The run jumps again after margin: 2131100277 plus 251 gives 2131100528 for this field. From
     * here the notification names rise by one each.
     */
    public static final int notification_action_icon_size = 2131100528;
    public static final int notification_action_text_size = 2131100529;
    public static final int notification_big_circle_margin = 2131100530;
    public static final int notification_content_margin_start = 2131100531;
    public static final int notification_large_icon_height = 2131100532;
    public static final int notification_large_icon_width = 2131100533;
    public static final int notification_main_column_padding_top = 2131100534;
    public static final int notification_media_narrow_margin = 2131100535;
    public static final int notification_right_icon_size = 2131100536;
    public static final int notification_right_side_padding_top = 2131100537;
    public static final int notification_small_icon_background_padding = 2131100538;
    public static final int notification_small_icon_size_as_large = 2131100539;
    public static final int notification_subtext_size = 2131100540;
    public static final int notification_top_pad = 2131100541;
    public static final int notification_top_pad_large_text = 2131100542;
    public static final int seperator_height = 2131100543;
    /**
     * After seperator_height at 2131100543, the tooltip names start eight higher at 2131100551 and
     * then run up by one to 2131100558.
     */
    public static final int tooltip_corner_radius = 2131100551;
    public static final int tooltip_horizontal_padding = 2131100552;
    public static final int tooltip_margin = 2131100553;
    public static final int tooltip_precise_anchor_extra_offset = 2131100554;
    public static final int tooltip_precise_anchor_threshold = 2131100555;
    public static final int tooltip_vertical_padding = 2131100556;
    public static final int tooltip_y_offset_non_touch = 2131100557;
    public static final int tooltip_y_offset_touch = 2131100558;
    /**
     * The last and highest ID in the file is 2131100564. Every value here is positive and fits in
     * an int, well below Integer.MAX_VALUE (2147483647). Because the values rise strictly, no two
     * fields share an ID, so a switch over the constant fields cannot meet duplicate labels.
     */
    public static final int tsActivityList_CalendarTitle = 2131100564;

    static {
        // Runs once, when the class is initialized, before any of the three blank finals can be
        // read from another class. The assigned values fill the slots between
        // ViewRowPaddingTopBottom (2131099681) and WheelMargins (2131099685). Each blank final
        // must be assigned exactly once on this path, or compilation fails.
        WheelIndicatorSize = 2131099682;
        WheelItemSpace = 2131099683;
        WheelItemTextSize = 2131099684;
    }
}
