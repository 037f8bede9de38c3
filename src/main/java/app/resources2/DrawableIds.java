/*
 * Holds a flat table of named int constants, one per line, with no methods and no state beyond
 * them. Each constant is public, static and final with a literal initializer, so Java treats it as
 * a compile-time constant and copies the literal into every class that reads it. A changed value
 * therefore only reaches callers that are recompiled against this table. Values rise strictly in
 * declaration order from 2131165224 to 2131165718, so no two names share a value. The names also
 * appear in plain character order, so sorting by name and sorting by value give the same sequence
 * here.
 */
package app.resources2;

/**
 * Being abstract only stops direct construction with new; all members are static and are read as
 * DrawableIds.name without any instance. The class declares no constructor, so Java supplies an
 * implicit one and a subclass could still be declared. A subclass would only inherit these names,
 * which resolve to the same literals. The table holds 330 constants across a span of 495 possible
 * values, 2131165224 through 2131165718 inclusive, so 165 values inside that span belong to no
 * name here. Code must not assume every number in the range maps to a constant.
 */
public abstract class DrawableIds {
   /**
    * Lowest value in the table, and the only name that begins with an underscore; that underscore
    * sorts before lowercase letters, which is why it leads both the name order and the value
    * order. The names from here through abc_vector_test take the unbroken run 2131165224 to
    * 2131165304, 81 values with no gaps. Within that run, value minus 2131165224 equals a name's
    * position from the top. That holds only while nothing is inserted, removed or renumbered
    * inside the run.
    */
   public static final int _navigation_next_item = 2131165224;
   public static final int _navigation_previous_item = 2131165225;
   public static final int abc_ab_share_pack_mtrl_alpha = 2131165226;
   public static final int abc_action_bar_item_background_material = 2131165227;
   public static final int abc_btn_borderless_material = 2131165228;
   public static final int abc_btn_check_material = 2131165229;
   public static final int abc_btn_check_material_anim = 2131165230;
   /**
    * The _000 and _015 suffixes are part of the names, not values; this pair sits on 2131165231
    * and 2131165232, and the numeric suffix has no arithmetic link to the constant it labels.
    */
   public static final int abc_btn_check_to_on_mtrl_000 = 2131165231;
   public static final int abc_btn_check_to_on_mtrl_015 = 2131165232;
   public static final int abc_btn_colored_material = 2131165233;
   public static final int abc_btn_default_mtrl_shape = 2131165234;
   public static final int abc_btn_radio_material = 2131165235;
   public static final int abc_btn_radio_material_anim = 2131165236;
   public static final int abc_btn_radio_to_on_mtrl_000 = 2131165237;
   public static final int abc_btn_radio_to_on_mtrl_015 = 2131165238;
   /**
    * The suffixes 00001 and 00012 differ by 11, but the two values differ by only 1 (2131165239
    * and 2131165240); reading a frame count out of the name gives a different answer than reading
    * it out of the value.
    */
   public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165239;
   public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165240;
   public static final int abc_cab_background_internal_bg = 2131165241;
   public static final int abc_cab_background_top_material = 2131165242;
   public static final int abc_cab_background_top_mtrl_alpha = 2131165243;
   public static final int abc_control_background_material = 2131165244;
   public static final int abc_dialog_material_background = 2131165245;
   public static final int abc_edit_text_material = 2131165246;
   public static final int abc_ic_ab_back_material = 2131165247;
   public static final int abc_ic_arrow_drop_right_black_24dp = 2131165248;
   public static final int abc_ic_clear_material = 2131165249;
   public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165250;
   public static final int abc_ic_go_search_api_material = 2131165251;
   public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165252;
   public static final int abc_ic_menu_cut_mtrl_alpha = 2131165253;
   public static final int abc_ic_menu_overflow_material = 2131165254;
   public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165255;
   public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165256;
   public static final int abc_ic_menu_share_mtrl_alpha = 2131165257;
   public static final int abc_ic_search_api_material = 2131165258;
   public static final int abc_ic_voice_search_api_material = 2131165259;
   public static final int abc_item_background_holo_dark = 2131165260;
   public static final int abc_item_background_holo_light = 2131165261;
   public static final int abc_list_divider_material = 2131165262;
   public static final int abc_list_divider_mtrl_alpha = 2131165263;
   public static final int abc_list_focused_holo = 2131165264;
   public static final int abc_list_longpressed_holo = 2131165265;
   public static final int abc_list_pressed_holo_dark = 2131165266;
   public static final int abc_list_pressed_holo_light = 2131165267;
   public static final int abc_list_selector_background_transition_holo_dark = 2131165268;
   public static final int abc_list_selector_background_transition_holo_light = 2131165269;
   public static final int abc_list_selector_disabled_holo_dark = 2131165270;
   public static final int abc_list_selector_disabled_holo_light = 2131165271;
   public static final int abc_list_selector_holo_dark = 2131165272;
   public static final int abc_list_selector_holo_light = 2131165273;
   public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165274;
   public static final int abc_popup_background_mtrl_mult = 2131165275;
   public static final int abc_ratingbar_indicator_material = 2131165276;
   public static final int abc_ratingbar_material = 2131165277;
   public static final int abc_ratingbar_small_material = 2131165278;
   public static final int abc_scrubber_control_off_mtrl_alpha = 2131165279;
   /**
    * Same pattern as the check and radio pairs above: two names differing only in a numeric
    * suffix, with adjacent values 2131165280 and 2131165281.
    */
   public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165280;
   public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165281;
   public static final int abc_scrubber_primary_mtrl_alpha = 2131165282;
   public static final int abc_scrubber_track_mtrl_alpha = 2131165283;
   public static final int abc_seekbar_thumb_material = 2131165284;
   public static final int abc_seekbar_tick_mark_material = 2131165285;
   public static final int abc_seekbar_track_material = 2131165286;
   public static final int abc_spinner_mtrl_am_alpha = 2131165287;
   public static final int abc_spinner_textfield_background_material = 2131165288;
   public static final int abc_star_black_48dp = 2131165289;
   public static final int abc_star_half_black_48dp = 2131165290;
   public static final int abc_switch_thumb_material = 2131165291;
   public static final int abc_switch_track_mtrl_alpha = 2131165292;
   public static final int abc_tab_indicator_material = 2131165293;
   public static final int abc_tab_indicator_mtrl_alpha = 2131165294;
   public static final int abc_text_cursor_material = 2131165295;
   public static final int abc_text_select_handle_left_mtrl = 2131165296;
   public static final int abc_text_select_handle_middle_mtrl = 2131165297;
   public static final int abc_text_select_handle_right_mtrl = 2131165298;
   public static final int abc_textfield_activated_mtrl_alpha = 2131165299;
   public static final int abc_textfield_default_mtrl_alpha = 2131165300;
   public static final int abc_textfield_search_activated_mtrl_alpha = 2131165301;
   public static final int abc_textfield_search_default_mtrl_alpha = 2131165302;
   public static final int abc_textfield_search_material = 2131165303;
   public static final int abc_vector_test = 2131165304;
   /**
    * The unbroken run from the top ends here at 2131165306; the next name, accessory_expand, jumps
    * to 2131165309. Offsets measured from the first constant stop matching positions at this
    * point, because 2131165307 and 2131165308 have no name in this table.
    */
   public static final int accessory_checkmark = 2131165305;
   public static final int accessory_checkmark_blue = 2131165306;
   public static final int accessory_expand = 2131165309;
   public static final int accessory_next = 2131165310;
   public static final int add_to_draft = 2131165317;
   public static final int alert_dialog_icon = 2131165319;
   public static final int arrow_down = 2131165321;
   public static final int arrow_up = 2131165323;
   public static final int attachment = 2131165324;
   /**
    * attachment_2 through attachment_word_blue occupy the contiguous block 2131165325 to
    * 2131165331, seven values with attachment itself just before at 2131165324. A lookup that
    * walks these by adding one stays inside the block only while the seven names keep their
    * present values.
    */
   public static final int attachment_2 = 2131165325;
   public static final int attachment_excel_blue = 2131165326;
   public static final int attachment_img_blue = 2131165327;
   public static final int attachment_pdf_blue = 2131165328;
   public static final int attachment_ppt_blue = 2131165329;
   public static final int attachment_txt_blue = 2131165330;
   public static final int attachment_word_blue = 2131165331;
   /**
    * Digits sort before lowercase letters, so b1logo precedes
    * background_activity_list_priority_high2 by name, and its value 2131165336 is likewise below
    * that constant's 2131165339.
    */
   public static final int b1logo = 2131165336;
   public static final int background_activity_list_priority_high2 = 2131165339;
   public static final int background_activity_list_priority_low2 = 2131165341;
   public static final int bg_navigator = 2131165346;
   public static final int bg_white_trans = 2131165347;
   public static final int border_right_bottom = 2131165348;
   public static final int btn_checkbox_checked_mtrl = 2131165349;
   public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165350;
   public static final int btn_checkbox_unchecked_mtrl = 2131165351;
   public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165352;
   public static final int btn_radio_off_mtrl = 2131165353;
   public static final int btn_radio_off_to_on_mtrl_animation = 2131165354;
   public static final int btn_radio_on_mtrl = 2131165355;
   public static final int btn_radio_on_to_off_mtrl_animation = 2131165356;
   /**
    * check_right is 2131165358 and check_right_with_padding is 2131165360; 2131165359 is one of
    * the unnamed gaps. The underscore in check_ sorts before the i in checkin_, which is why these
    * three precede the checkin_ names.
    */
   public static final int check_left_with_padding = 2131165357;
   public static final int check_right = 2131165358;
   public static final int check_right_with_padding = 2131165360;
   public static final int checkin_address_blue = 2131165361;
   public static final int checkin_address_gray = 2131165362;
   public static final int checkin_deselected = 2131165363;
   public static final int checkin_location = 2131165364;
   public static final int checkin_selected = 2131165365;
   public static final int checkout_deselected = 2131165366;
   public static final int checkout_selected = 2131165367;
   /**
    * The eight circle_ names hold 2131165369 through 2131165376 with no gap. Nothing in this table
    * ties a circle_ name to any other constant, so a mapping from some other value onto these must
    * be kept wherever that mapping is written.
    */
   public static final int circle_approved = 2131165369;
   public static final int circle_lost = 2131165370;
   public static final int circle_open = 2131165371;
   public static final int circle_pending = 2131165372;
   public static final int circle_rejected = 2131165373;
   public static final int circle_transparent = 2131165374;
   public static final int circle_white_stroke = 2131165375;
   public static final int circle_won = 2131165376;
   public static final int common_full_open_on_phone = 2131165377;
   public static final int common_google_signin_btn_icon_dark = 2131165378;
   public static final int common_google_signin_btn_icon_dark_focused = 2131165379;
   public static final int common_google_signin_btn_icon_dark_normal = 2131165380;
   public static final int common_google_signin_btn_icon_dark_normal_background = 2131165381;
   public static final int common_google_signin_btn_icon_disabled = 2131165382;
   public static final int common_google_signin_btn_icon_light = 2131165383;
   public static final int common_google_signin_btn_icon_light_focused = 2131165384;
   public static final int common_google_signin_btn_icon_light_normal = 2131165385;
   public static final int common_google_signin_btn_icon_light_normal_background = 2131165386;
   public static final int common_google_signin_btn_text_dark = 2131165387;
   public static final int common_google_signin_btn_text_dark_focused = 2131165388;
   public static final int common_google_signin_btn_text_dark_normal = 2131165389;
   public static final int common_google_signin_btn_text_dark_normal_background = 2131165390;
   public static final int common_google_signin_btn_text_disabled = 2131165391;
   public static final int common_google_signin_btn_text_light = 2131165392;
   public static final int common_google_signin_btn_text_light_focused = 2131165393;
   public static final int common_google_signin_btn_text_light_normal = 2131165394;
   public static final int common_google_signin_btn_text_light_normal_background = 2131165395;
   public static final int compatible_accessory_next = 2131165396;
   public static final int crmbg = 2131165399;
   public static final int cross = 2131165400;
   public static final int customer_blue = 2131165402;
   public static final int dark_blue_round_button = 2131165404;
   public static final int detail_divider = 2131165411;
   public static final int docclose = 2131165412;
   public static final int docopen = 2131165413;
   public static final int dot_in_calendar_cell_revert = 2131165414;
   public static final int emptypage = 2131165415;
   public static final int excel = 2131165416;
   public static final int gears = 2131165417;
   public static final int googleg_disabled_color_18 = 2131165418;
   public static final int googleg_standard_color_18 = 2131165419;
   public static final int gray_line_plate = 2131165420;
   public static final int green_line_plate = 2131165421;
   public static final int grey_button = 2131165422;
   public static final int grey_top_bottom_button = 2131165423;
   public static final int group_divider = 2131165424;
   public static final int group_list_item_row_bottom = 2131165425;
   public static final int group_list_item_row_default = 2131165426;
   public static final int group_list_item_row_top = 2131165427;
   /**
    * icon_add starts at 2131165449 after group_list_item_row_top at 2131165427, leaving 21 unnamed
    * values between them, the widest gap so far. The icon_ names that follow are not contiguous
    * either; for example 2131165453, 2131165456 and 2131165458 are skipped.
    */
   public static final int icon_add = 2131165449;
   public static final int icon_add_disable = 2131165450;
   public static final int icon_billto_deselect = 2131165451;
   public static final int icon_billto_selected = 2131165452;
   public static final int icon_cancel = 2131165454;
   public static final int icon_delete = 2131165455;
   public static final int icon_done = 2131165457;
   public static final int icon_drop_down = 2131165459;
   public static final int icon_edit = 2131165460;
   public static final int icon_edit_fiori = 2131165461;
   public static final int icon_enter_normal = 2131165462;
   public static final int icon_goto_activity = 2131165463;
   public static final int icon_map_location = 2131165469;
   public static final int icon_marker_green = 2131165470;
   public static final int icon_more = 2131165472;
   public static final int icon_more_2 = 2131165473;
   public static final int icon_next_2 = 2131165474;
   public static final int icon_password = 2131165482;
   public static final int icon_phone = 2131165483;
   public static final int icon_phone_blue = 2131165484;
   public static final int icon_quick_scan = 2131165485;
   public static final int icon_refresh = 2131165486;
   public static final int icon_scan_line = 2131165487;
   public static final int icon_search = 2131165488;
   public static final int icon_service_checked_level = 2131165489;
   public static final int icon_shipto_deselect = 2131165490;
   public static final int icon_shipto_selected = 2131165491;
   public static final int icon_sms = 2131165492;
   public static final int icon_sms_blue = 2131165493;
   public static final int icon_sort = 2131165494;
   public static final int icon_touch_id = 2131165496;
   public static final int icon_touch_id_red = 2131165497;
   public static final int icon_turn_on_light_normal = 2131165498;
   public static final int icon_turn_on_lighting = 2131165499;
   public static final int icon_user_code = 2131165500;
   public static final int img = 2131165501;
   public static final int inventory_detail_placehoder = 2131165503;
   public static final int inventory_placehoder = 2131165504;
   public static final int inventory_placehoder_blue = 2131165505;
   public static final int lead_blue = 2131165508;
   public static final int left_padding_listview_divider = 2131165509;
   public static final int light_blue_round_button = 2131165510;
   public static final int light_green_button_cir = 2131165511;
   public static final int light_green_round_button = 2131165512;
   public static final int list_divider = 2131165513;
   public static final int listiembg_expand = 2131165514;
   public static final int listitembg = 2131165516;
   public static final int listitembg_inversed = 2131165518;
   public static final int listitembg_level = 2131165519;
   public static final int listitembg_nav = 2131165521;
   public static final int listitembg_nav_center = 2131165522;
   /**
    * loading is 2131165524; the gap before it (2131165523) and the one after listitembg_nav_center
    * show that even names starting with the same letters are not packed densely.
    */
   public static final int loading = 2131165524;
   public static final int locate_deselected = 2131165525;
   public static final int locate_selected = 2131165526;
   public static final int login_background = 2131165527;
   public static final int login_background_service = 2131165528;
   public static final int login_loading = 2131165529;
   /**
    * login_loading_01 through login_loading_09 hold the consecutive values 2131165530 through
    * 2131165538. So login_loading_01 + (n - 1) currently equals the constant for frame n when n is
    * 1 to 9. For example, n = 4 gives 2131165530 + 3 = 2131165533, which is login_loading_04. For
    * n = 10 that sum would be 2131165539, which is logon_blue_round_button rather than a tenth
    * frame.
    */
   public static final int login_loading_01 = 2131165530;
   public static final int login_loading_02 = 2131165531;
   public static final int login_loading_03 = 2131165532;
   public static final int login_loading_04 = 2131165533;
   public static final int login_loading_05 = 2131165534;
   public static final int login_loading_06 = 2131165535;
   public static final int login_loading_07 = 2131165536;
   public static final int login_loading_08 = 2131165537;
   public static final int login_loading_09 = 2131165538;
   public static final int logon_blue_round_button = 2131165539;
   public static final int logon_splashimge = 2131165540;
   public static final int logon_unable_blue_round_button = 2131165541;
   /**
    * mbo_check at 2131165567 follows logon_unable_blue_round_button at 2131165541, skipping 25
    * values. The eight mbo_ names then run without a gap to 2131165574.
    */
   public static final int mbo_check = 2131165567;
   public static final int mbo_check_left = 2131165568;
   public static final int mbo_check_right = 2131165569;
   public static final int mbo_checked_blue = 2131165570;
   public static final int mbo_uncheck = 2131165571;
   public static final int mbo_uncheck_left = 2131165572;
   public static final int mbo_unclick = 2131165573;
   public static final int mbo_unclick_left = 2131165574;
   public static final int menu_close = 2131165578;
   public static final int menu_copy = 2131165579;
   public static final int menu_duplicate = 2131165580;
   public static final int minus = 2131165581;
   public static final int mob_check = 2131165582;
   /**
    * mob_check ends at 2131165582 and mu_back begins at 2131165620, the largest gap in the table,
    * 37 values with no name here.
    */
   public static final int mu_back = 2131165620;
   public static final int mu_back_arrow = 2131165621;
   public static final int mu_logout = 2131165623;
   public static final int mu_onlinehelp = 2131165625;
   public static final int mu_setting = 2131165626;
   public static final int mu_user = 2131165627;
   /**
    * The notification_ names run 2131165631 to 2131165638, skip 2131165639, then continue
    * 2131165640 to 2131165642. notify_panel_notification_icon_bg at 2131165643 sorts after them
    * because y follows i in notify.
    */
   public static final int notification_action_background = 2131165631;
   public static final int notification_bg = 2131165632;
   public static final int notification_bg_low = 2131165633;
   public static final int notification_bg_low_normal = 2131165634;
   public static final int notification_bg_low_pressed = 2131165635;
   public static final int notification_bg_normal = 2131165636;
   public static final int notification_bg_normal_pressed = 2131165637;
   public static final int notification_icon_background = 2131165638;
   public static final int notification_template_icon_bg = 2131165640;
   public static final int notification_template_icon_low_bg = 2131165641;
   public static final int notification_tile_bg = 2131165642;
   public static final int notify_panel_notification_icon_bg = 2131165643;
   public static final int pdf = 2131165645;
   public static final int plus = 2131165647;
   public static final int ppt = 2131165648;
   public static final int rect_corner_green_button = 2131165650;
   public static final int rect_corner_grey_button = 2131165651;
   public static final int rect_corner_white_button = 2131165652;
   public static final int rect_corner_white_button_no_bordor = 2131165653;
   public static final int rectangle_line_plate = 2131165654;
   public static final int rectangle_line_plate_white = 2131165655;
   public static final int rectangle_radius_line_plate = 2131165656;
   public static final int rectangle_single_line_plate = 2131165657;
   public static final int report = 2131165658;
   public static final int round_corner_blue_button = 2131165660;
   public static final int round_corner_darkblue_button = 2131165661;
   public static final int round_corner_green_button = 2131165662;
   public static final int round_corner_grey_button = 2131165663;
   public static final int rounder_corner_grey_button = 2131165664;
   public static final int sap_logo = 2131165665;
   public static final int sap_uex_icon_actionbar_export_up = 2131165666;
   /**
    * search_clear, search_line_plate and search_menu_background take 2131165667 to 2131165669. The
    * selector_ names resume at 2131165671, one value later than plain adjacency would give.
    */
   public static final int search_clear = 2131165667;
   public static final int search_line_plate = 2131165668;
   public static final int search_menu_background = 2131165669;
   public static final int selector_background_dialog_button = 2131165671;
   public static final int selector_background_my_dialog_left = 2131165672;
   public static final int selector_background_my_dialog_right = 2131165673;
   public static final int service_loading_background = 2131165674;
   public static final int service_loading_icon = 2131165675;
   public static final int service_mbo_click_right = 2131165676;
   /**
    * Everything from shadow at 2131165678 through shape_blue_button at 2131165684 is contiguous.
    * The shape_ block then skips 2131165685, 2131165686 and 2131165691, so shape_ names cannot be
    * reached by counting from the first one.
    */
   public static final int shadow = 2131165678;
   public static final int shape_background_dark_transparent = 2131165679;
   public static final int shape_background_my_dialog_grey_left = 2131165680;
   public static final int shape_background_my_dialog_grey_right = 2131165681;
   public static final int shape_background_my_dialog_white = 2131165682;
   public static final int shape_black_point = 2131165683;
   public static final int shape_blue_button = 2131165684;
   public static final int shape_blue_white_button = 2131165687;
   public static final int shape_bottom_stroke = 2131165688;
   public static final int shape_fiori_blue_circle = 2131165689;
   public static final int shape_fiori_edit_text = 2131165690;
   public static final int shape_top_radius = 2131165692;
   public static final int shape_transparent_button = 2131165693;
   public static final int shape_transparent_circle = 2131165694;
   public static final int shape_unable_round_button = 2131165695;
   public static final int shape_white_button = 2131165696;
   /**
    * switch_off and switch_on are adjacent, 2131165702 and 2131165703, after a five-value gap
    * following shape_white_button at 2131165696.
    */
   public static final int switch_off = 2131165702;
   public static final int switch_on = 2131165703;
   /**
    * thumb_1, thumb_off and thumb_on are 2131165705 to 2131165707, while track_1 is 2131165713, so
    * a thumb and its matching track do not sit at a fixed offset from each other.
    */
   public static final int thumb_1 = 2131165705;
   public static final int thumb_off = 2131165706;
   public static final int thumb_on = 2131165707;
   public static final int ticket_closed = 2131165708;
   public static final int ticket_in_calendar = 2131165709;
   public static final int ticket_open = 2131165710;
   public static final int tooltip_frame_dark = 2131165711;
   public static final int tooltip_frame_light = 2131165712;
   public static final int track_1 = 2131165713;
   public static final int txt = 2131165714;
   public static final int view_ios_dialog_background = 2131165715;
   public static final int white_cursor = 2131165716;
   public static final int window_bg = 2131165717;
   /**
    * Highest value in the table. Integer.MAX_VALUE is 2147483647, so the headroom above this value
    * is 2147483647 - 2131165718 = 16317929. Any int arithmetic that adds more than that to a
    * constant wraps to a negative number instead of failing. No constant here is zero or negative,
    * so an int of 0 never equals any of these names.
    */
   public static final int word = 2131165718;
}
