/*
 * Holds only public static final int constants, with no methods, no mutable state and no required
 * call order. Each field is a constant variable, so Java inlines its value into every class that
 * reads it, and a changed value reaches those callers only once they are recompiled. The constants
 * can also serve as case labels in a switch. Values rise strictly in field order, which follows
 * the ASCII order of the names with uppercase before lowercase, so no two fields share an id.
 */
package app.resources2;

/**
 * Resource ids of the colors.
 */
public abstract class ColorIds
{
	/**
	 * AccountDivider holds the smallest value, 2131034112, which is above the largest AttrIds
	 * value, 2130904215, so an id from one class never equals an id from the other.
	 */
	public static final int AccountDivider = 2131034112;
	public static final int Account_light_blue = 2131034113;
	public static final int ActivityTextEnabled = 2131034114;
	/**
	 * The ids are not contiguous: 2131034115 and 2131034116 belong to no field here, so stepping
	 * up from AccountDivider by one does not visit only declared colors.
	 */
	public static final int B1BPDivision = 2131034117;
	public static final int B1BottomButton = 2131034118;
	public static final int B1CircleLost = 2131034119;
	public static final int B1CircleOpen = 2131034120;
	/**
	 * The numbered B1Color fields are sorted as text, not by number, so their ids do not follow
	 * the suffix: B1Color1 is 2131034122, and adding one gives 2131034123, which is B1Color10, not
	 * B1Color2.
	 */
	public static final int B1Color1 = 2131034122;
	public static final int B1Color10 = 2131034123;
	public static final int B1Color11 = 2131034124;
	public static final int B1Color12 = 2131034125;
	public static final int B1Color13 = 2131034126;
	public static final int B1Color14 = 2131034127;
	/**
	 * B1Color2 is 2131034128, six above B1Color1, and B1Color9 is 2131034135; code that maps a
	 * number n to one of these colors has to name each field rather than add n to B1Color1.
	 */
	public static final int B1Color2 = 2131034128;
	public static final int B1Color3 = 2131034129;
	public static final int B1Color4 = 2131034130;
	public static final int B1Color5 = 2131034131;
	public static final int B1Color6 = 2131034132;
	public static final int B1Color7 = 2131034133;
	public static final int B1Color8 = 2131034134;
	public static final int B1Color9 = 2131034135;
	/**
	 * B1ColorSC1 to B1ColorSC7 do run in step with their suffix, from 2131034136 to 2131034142, so
	 * B1ColorSC1 plus n minus one gives B1ColorSCn for n from 1 to 7; n equal to 8 would give
	 * 2131034143, which is B1DarkDetailTitleColor.
	 */
	public static final int B1ColorSC1 = 2131034136;
	public static final int B1ColorSC2 = 2131034137;
	public static final int B1ColorSC3 = 2131034138;
	public static final int B1ColorSC4 = 2131034139;
	public static final int B1ColorSC5 = 2131034140;
	public static final int B1ColorSC6 = 2131034141;
	public static final int B1ColorSC7 = 2131034142;
	public static final int B1DarkDetailTitleColor = 2131034143;
	public static final int B1DetailBackground = 2131034145;
	public static final int B1DialogTitle = 2131034146;
	public static final int B1DividerHeader = 2131034147;
	public static final int B1FragmentBackground = 2131034148;
	public static final int B1LightDetailTitleColor = 2131034150;
	public static final int B1MenuBackColor = 2131034152;
	public static final int B1OverflowBC = 2131034153;
	public static final int B1PopwindowsBack = 2131034154;
	public static final int B1SearchMenuBack = 2131034155;
	/**
	 * B1StatusApproved, B1StatusPending and B1StatusRejected have values distinct from
	 * approved_status, pending_status and rejected_status further down, so testing an id against
	 * one group never matches the other; close_status has no B1Status counterpart here.
	 */
	public static final int B1StatusApproved = 2131034157;
	public static final int B1StatusPending = 2131034158;
	public static final int B1StatusRejected = 2131034159;
	public static final int B1TabDivision = 2131034160;
	public static final int B1TitleBackground = 2131034161;
	public static final int B1Transparent = 2131034162;
	public static final int B1WhiteTabText = 2131034163;
	/**
	 * B1WhiteTabText_Select follows B1WhiteTabText because a name sorts after any name that is its
	 * prefix; the next id, ButtonDisable, jumps from 2131034164 to 2131034169.
	 */
	public static final int B1WhiteTabText_Select = 2131034164;
	public static final int ButtonDisable = 2131034169;
	public static final int GreyDetailTitle = 2131034170;
	public static final int GreyEditTitle = 2131034171;
	/**
	 * PriorityHigh, PriorityLow and PriorityNormal take three consecutive ids, 2131034172 to
	 * 2131034174, in alphabetical rather than severity order, and differ from priority_high,
	 * priority_low and priority_medium, whose middle level is named medium rather than Normal.
	 */
	public static final int PriorityHigh = 2131034172;
	public static final int PriorityLow = 2131034173;
	public static final int PriorityNormal = 2131034174;
	/**
	 * TextColor1, TextColor2 and TextColor3 are consecutive, 2131034175 to 2131034177, and because
	 * their suffixes are single digits, suffix order and id order agree.
	 */
	public static final int TextColor1 = 2131034175;
	public static final int TextColor2 = 2131034176;
	public static final int TextColor3 = 2131034177;
	public static final int TextDisabled = 2131034178;
	public static final int UnEditTitle = 2131034179;
	public static final int UnEditValue = 2131034180;
	/**
	 * Lowercase names start here; each sorts after every uppercase name, so each id from here on
	 * is larger than any id declared above.
	 */
	public static final int abc_background_cache_hint_selector_material_dark = 2131034181;
	public static final int abc_background_cache_hint_selector_material_light = 2131034182;
	public static final int abc_btn_colored_borderless_text_material = 2131034183;
	public static final int abc_btn_colored_text_material = 2131034184;
	public static final int abc_color_highlight_material = 2131034185;
	public static final int abc_decor_view_status_guard = 2131034186;
	public static final int abc_decor_view_status_guard_light = 2131034187;
	public static final int abc_hint_foreground_material_dark = 2131034188;
	public static final int abc_hint_foreground_material_light = 2131034189;
	public static final int abc_primary_text_disable_only_material_dark = 2131034190;
	public static final int abc_primary_text_disable_only_material_light = 2131034191;
	public static final int abc_primary_text_material_dark = 2131034192;
	public static final int abc_primary_text_material_light = 2131034193;
	public static final int abc_search_url_text = 2131034194;
	public static final int abc_search_url_text_normal = 2131034195;
	public static final int abc_search_url_text_pressed = 2131034196;
	public static final int abc_search_url_text_selected = 2131034197;
	public static final int abc_secondary_text_material_dark = 2131034198;
	public static final int abc_secondary_text_material_light = 2131034199;
	public static final int abc_tint_btn_checkable = 2131034200;
	public static final int abc_tint_default = 2131034201;
	public static final int abc_tint_edittext = 2131034202;
	public static final int abc_tint_seek_thumb = 2131034203;
	public static final int abc_tint_spinner = 2131034204;
	public static final int abc_tint_switch_track = 2131034205;
	public static final int accent_material_dark = 2131034206;
	public static final int accent_material_light = 2131034207;
	public static final int account_theme_color = 2131034208;
	public static final int androidx_core_ripple_material_light = 2131034209;
	public static final int androidx_core_secondary_text_default_material_light = 2131034210;
	public static final int approved_status = 2131034211;
	public static final int background_color = 2131034212;
	public static final int background_floating_material_dark = 2131034213;
	public static final int background_floating_material_light = 2131034214;
	public static final int background_material_dark = 2131034215;
	public static final int background_material_light = 2131034216;
	public static final int black = 2131034217;
	public static final int blue_light = 2131034218;
	public static final int blue_medium = 2131034219;
	public static final int bright_foreground_disabled_material_dark = 2131034220;
	public static final int bright_foreground_disabled_material_light = 2131034221;
	public static final int bright_foreground_inverse_material_dark = 2131034222;
	public static final int bright_foreground_inverse_material_light = 2131034223;
	public static final int bright_foreground_material_dark = 2131034224;
	public static final int bright_foreground_material_light = 2131034225;
	public static final int browser_actions_bg_grey = 2131034226;
	public static final int browser_actions_divider_color = 2131034227;
	public static final int browser_actions_text_color = 2131034228;
	public static final int browser_actions_title_color = 2131034229;
	public static final int button_blue_color = 2131034230;
	public static final int button_material_dark = 2131034231;
	public static final int button_material_light = 2131034232;
	/**
	 * After button_material_light, 2131034233 to 2131034238 belong to no field, so clearColor
	 * jumps to 2131034239.
	 */
	public static final int clearColor = 2131034239;
	public static final int close_status = 2131034240;
	/**
	 * The next eleven fields form one consecutive run from 2131034245 to 2131034255.
	 */
	public static final int common_google_signin_btn_text_dark = 2131034245;
	public static final int common_google_signin_btn_text_dark_default = 2131034246;
	public static final int common_google_signin_btn_text_dark_disabled = 2131034247;
	public static final int common_google_signin_btn_text_dark_focused = 2131034248;
	public static final int common_google_signin_btn_text_dark_pressed = 2131034249;
	public static final int common_google_signin_btn_text_light = 2131034250;
	public static final int common_google_signin_btn_text_light_default = 2131034251;
	public static final int common_google_signin_btn_text_light_disabled = 2131034252;
	public static final int common_google_signin_btn_text_light_focused = 2131034253;
	public static final int common_google_signin_btn_text_light_pressed = 2131034254;
	public static final int common_google_signin_btn_tint = 2131034255;
	public static final int dark_background = 2131034256;
	public static final int dark_blue = 2131034257;
	public static final int dark_gray = 2131034258;
	public static final int dark_transparent = 2131034259;
	public static final int default_divider = 2131034260;
	/**
	 * detail_title jumps from 2131034260 to 2131034299, leaving 38 values between default_divider
	 * and it that no field here holds.
	 */
	public static final int detail_title = 2131034299;
	public static final int detail_value = 2131034300;
	public static final int dialog_color = 2131034301;
	public static final int dim_foreground_disabled_material_dark = 2131034306;
	public static final int dim_foreground_disabled_material_light = 2131034307;
	public static final int dim_foreground_material_dark = 2131034308;
	public static final int dim_foreground_material_light = 2131034309;
	public static final int disableDialogButton = 2131034310;
	public static final int disable_icon_color = 2131034311;
	public static final int error_color_material_dark = 2131034312;
	public static final int error_color_material_light = 2131034313;
	/**
	 * filterValueSelected opens a consecutive run of twenty-seven ids, 2131034317 to 2131034343,
	 * that ends at high_light.
	 */
	public static final int filterValueSelected = 2131034317;
	public static final int fiori_background = 2131034318;
	public static final int fiori_blue = 2131034319;
	public static final int fiori_dark_black = 2131034320;
	public static final int fiori_dark_blue = 2131034321;
	public static final int fiori_divider = 2131034322;
	public static final int fiori_green = 2131034323;
	public static final int fiori_grey = 2131034324;
	public static final int fiori_grey_unable = 2131034325;
	public static final int fiori_light_blue = 2131034326;
	public static final int fiori_light_green = 2131034327;
	public static final int fiori_light_grey = 2131034328;
	public static final int fiori_light_grey_blue = 2131034329;
	public static final int fiori_list_backaground = 2131034330;
	public static final int fiori_list_icon = 2131034331;
	public static final int fiori_red = 2131034332;
	public static final int fiori_switch_blue = 2131034333;
	public static final int fiori_title_dark_black = 2131034334;
	public static final int fiori_very_light_grey = 2131034335;
	public static final int foreground_material_dark = 2131034336;
	public static final int foreground_material_light = 2131034337;
	public static final int gray_999 = 2131034338;
	public static final int gray_light = 2131034339;
	public static final int gray_medium = 2131034340;
	public static final int group_seperator = 2131034341;
	public static final int half_transparent = 2131034342;
	public static final int high_light = 2131034343;
	/**
	 * 2131034344 has no field, so highlighted_text_material_dark starts at 2131034345 rather than
	 * directly after high_light.
	 */
	public static final int highlighted_text_material_dark = 2131034345;
	public static final int highlighted_text_material_light = 2131034346;
	public static final int hint = 2131034347;
	public static final int history_title = 2131034348;
	public static final int history_value = 2131034349;
	public static final int icon_color = 2131034351;
	public static final int icon_edit_disable = 2131034352;
	public static final int iosDialogBackground = 2131034353;
	/**
	 * light_blue, light_blue2 and light_blue3 are consecutive ids with no value relation to
	 * blue_light or fiori_light_blue declared elsewhere.
	 */
	public static final int light_blue = 2131034354;
	public static final int light_blue2 = 2131034355;
	public static final int light_blue3 = 2131034356;
	public static final int list_background = 2131034357;
	public static final int list_item_background = 2131034358;
	public static final int login_button = 2131034359;
	public static final int login_button_side = 2131034360;
	public static final int login_setting_button = 2131034361;
	public static final int login_setting_button_side = 2131034362;
	public static final int logonButtonColor = 2131034363;
	/**
	 * The material_ fields jump from logonButtonColor at 2131034363 to 2131034801, and more gaps
	 * follow inside the group, at 2131034804 and between 2131034806 and 2131034881.
	 */
	public static final int material_blue_grey_800 = 2131034801;
	public static final int material_blue_grey_900 = 2131034802;
	public static final int material_blue_grey_950 = 2131034803;
	public static final int material_deep_teal_200 = 2131034805;
	public static final int material_deep_teal_500 = 2131034806;
	/**
	 * The material_grey shades are ordered as text, so material_grey_50 at 2131034883 comes after
	 * material_grey_300 at 2131034882; ids here do not rise with the shade number.
	 */
	public static final int material_grey_100 = 2131034881;
	public static final int material_grey_300 = 2131034882;
	public static final int material_grey_50 = 2131034883;
	public static final int material_grey_600 = 2131034884;
	public static final int material_grey_800 = 2131034885;
	public static final int material_grey_850 = 2131034886;
	public static final int material_grey_900 = 2131034887;
	public static final int medium_green = 2131034965;
	public static final int more_icon_background = 2131034966;
	/**
	 * The notification_ fields and pending_status form one consecutive run from 2131035023 to
	 * 2131035029; 2131035030 has no field.
	 */
	public static final int notification_action_color_filter = 2131035023;
	public static final int notification_background = 2131035024;
	public static final int notification_background_red = 2131035025;
	public static final int notification_icon_bg_color = 2131035026;
	public static final int notification_text = 2131035027;
	public static final int notification_text_red = 2131035028;
	public static final int pending_status = 2131035029;
	public static final int primary_dark_material_dark = 2131035031;
	public static final int primary_dark_material_light = 2131035032;
	public static final int primary_icon_color = 2131035033;
	public static final int primary_material_dark = 2131035034;
	public static final int primary_material_light = 2131035035;
	public static final int primary_text_default_material_dark = 2131035036;
	public static final int primary_text_default_material_light = 2131035037;
	public static final int primary_text_disabled_material_dark = 2131035038;
	public static final int primary_text_disabled_material_light = 2131035039;
	/**
	 * priority_high, priority_low and priority_medium occupy 2131035043 to 2131035045, again in
	 * alphabetical order, so low sits between high and medium by value.
	 */
	public static final int priority_high = 2131035043;
	public static final int priority_low = 2131035044;
	public static final int priority_medium = 2131035045;
	public static final int rejected_status = 2131035047;
	public static final int result_view = 2131035048;
	public static final int ripple_material_dark = 2131035049;
	public static final int ripple_material_light = 2131035050;
	public static final int scan_view_background = 2131035051;
	public static final int secondary_text_default_material_dark = 2131035052;
	public static final int secondary_text_default_material_light = 2131035053;
	public static final int secondary_text_disabled_material_dark = 2131035054;
	public static final int secondary_text_disabled_material_light = 2131035055;
	public static final int selector_text_blue_to_grey = 2131035056;
	public static final int seperator = 2131035057;
	public static final int switch_button_color = 2131035058;
	/**
	 * The switch_thumb fields pair a dark and a light variant, with each light id exactly one
	 * above its dark partner, from 2131035059 to 2131035064.
	 */
	public static final int switch_thumb_disabled_material_dark = 2131035059;
	public static final int switch_thumb_disabled_material_light = 2131035060;
	public static final int switch_thumb_material_dark = 2131035061;
	public static final int switch_thumb_material_light = 2131035062;
	public static final int switch_thumb_normal_material_dark = 2131035063;
	public static final int switch_thumb_normal_material_light = 2131035064;
	/**
	 * tcActivityList_CalendarTitle is 2131035070, after a gap from 2131035065, and text_blue
	 * follows another gap, at 2131035084; the mixed case does not move it, since tc sorts before
	 * text.
	 */
	public static final int tcActivityList_CalendarTitle = 2131035070;
	public static final int text_blue = 2131035084;
	public static final int ticket_detail_action_divider = 2131035085;
	public static final int ticket_in_calendar = 2131035086;
	public static final int tooltip_background_dark = 2131035087;
	public static final int tooltip_background_light = 2131035088;
	public static final int unable_icon_color = 2131035089;
	public static final int unablelogonButtonColor = 2131035090;
	public static final int viewfinder_mask = 2131035091;
	/**
	 * white_snow holds the largest value, 2131035092; a range test from AccountDivider to
	 * white_snow admits the unassigned gaps as well, so it cannot show that an id belongs to one
	 * of these fields.
	 */
	public static final int white_snow = 2131035092;
}
