/*
 * Gathers the int identifiers for the app's views and view tags as compile-time constants, one
 * field per name, for any code that looks up or compares an identifier. Names appear in string
 * order, with uppercase CreationDate ahead of every lowercase name. Each value is larger than the
 * one above it, so no two fields here share a value. Because every field is static final with a
 * literal initializer, Java copies the number into each class that reads it, and a changed value
 * reaches only callers that are recompiled.
 */
package app.resources2;

/**
 * Declared abstract with no constructor shown, so it cannot be created directly with new; fields
 * are read as ViewIds.name and no instance is ever needed.
 */
public abstract class ViewIds {
    /**
     * The only name that starts with an uppercase letter; it sorts first because uppercase letters
     * come before lowercase ones in string order, and 2131296260 is the smallest value in the
     * class.
     */
    public static final int CreationDate = 2131296260;
    /**
     * The values are not contiguous: 2131296260 is followed here by 2131296272, a jump of 12, so
     * no identifier can be worked out by adding an offset to a neighbour.
     */
    public static final int accessibility_action_clickable_span = 2131296272;
    /**
     * The thirty-two accessibility_custom_action fields, suffixes 0 to 31, follow string order
     * rather than numeric order, so the suffix does not predict the value; code that walks them
     * needs an explicit list, not arithmetic on the suffix.
     */
    public static final int accessibility_custom_action_0 = 2131296273;
    public static final int accessibility_custom_action_1 = 2131296274;
    /**
     * Suffix 10 comes right after suffix 1 because the name ending in 1 is a prefix of the name
     * ending in 10, giving 2131296274 and then 2131296275.
     */
    public static final int accessibility_custom_action_10 = 2131296275;
    public static final int accessibility_custom_action_11 = 2131296276;
    public static final int accessibility_custom_action_12 = 2131296277;
    public static final int accessibility_custom_action_13 = 2131296278;
    public static final int accessibility_custom_action_14 = 2131296279;
    public static final int accessibility_custom_action_15 = 2131296280;
    public static final int accessibility_custom_action_16 = 2131296281;
    public static final int accessibility_custom_action_17 = 2131296282;
    public static final int accessibility_custom_action_18 = 2131296283;
    public static final int accessibility_custom_action_19 = 2131296284;
    /**
     * Suffix 2 lands at 2131296285, eleven above suffix 1, because all ten names with suffixes 10
     * to 19 sort between the two.
     */
    public static final int accessibility_custom_action_2 = 2131296285;
    public static final int accessibility_custom_action_20 = 2131296286;
    public static final int accessibility_custom_action_21 = 2131296287;
    public static final int accessibility_custom_action_22 = 2131296288;
    public static final int accessibility_custom_action_23 = 2131296289;
    public static final int accessibility_custom_action_24 = 2131296290;
    public static final int accessibility_custom_action_25 = 2131296291;
    public static final int accessibility_custom_action_26 = 2131296292;
    public static final int accessibility_custom_action_27 = 2131296293;
    public static final int accessibility_custom_action_28 = 2131296294;
    public static final int accessibility_custom_action_29 = 2131296295;
    /**
     * Suffix 3 is followed at once by 30 and 31 before 4 resumes, so 2131296296, 2131296297 and
     * 2131296298 belong to suffixes 3, 30 and 31 in that order.
     */
    public static final int accessibility_custom_action_3 = 2131296296;
    public static final int accessibility_custom_action_30 = 2131296297;
    public static final int accessibility_custom_action_31 = 2131296298;
    /**
     * From suffix 4 to 9 the values run without a gap, 2131296299 through 2131296304, because no
     * other name in the group sorts between them.
     */
    public static final int accessibility_custom_action_4 = 2131296299;
    public static final int accessibility_custom_action_5 = 2131296300;
    public static final int accessibility_custom_action_6 = 2131296301;
    public static final int accessibility_custom_action_7 = 2131296302;
    public static final int accessibility_custom_action_8 = 2131296303;
    public static final int accessibility_custom_action_9 = 2131296304;
    /**
     * A gap of one (2131296304 to 2131296306) separates the last accessibility action from this
     * field; gaps of different sizes recur throughout the class, and no field fills them.
     */
    public static final int act_scan_code = 2131296306;
    /**
     * The seven action_bar names hold seven separate values, 2131296307 to 2131296313; a shared
     * prefix means only that they sort together, not that their values are linked in any other
     * way.
     */
    public static final int action_bar = 2131296307;
    public static final int action_bar_activity_content = 2131296308;
    public static final int action_bar_container = 2131296309;
    public static final int action_bar_root = 2131296310;
    public static final int action_bar_spinner = 2131296311;
    public static final int action_bar_subtitle = 2131296312;
    public static final int action_bar_title = 2131296313;
    /**
     * A separate constant from choosePhoto further down (2131296314 versus 2131296428), so the two
     * identifiers cannot be swapped for one another.
     */
    public static final int action_choose_photo = 2131296314;
    public static final int action_container = 2131296315;
    public static final int action_context_bar = 2131296316;
    public static final int action_divider = 2131296317;
    public static final int action_image = 2131296318;
    public static final int action_layout = 2131296319;
    public static final int action_menu_divider = 2131296320;
    public static final int action_menu_presenter = 2131296321;
    public static final int action_mode_bar = 2131296322;
    public static final int action_mode_bar_stub = 2131296323;
    public static final int action_mode_close_button = 2131296324;
    /**
     * Likewise distinct from takePhoto (2131296325 versus 2131297016); a comparison against one
     * will never match the other.
     */
    public static final int action_take_photo = 2131296325;
    public static final int action_text = 2131296326;
    public static final int actionbar_button = 2131296327;
    public static final int actionbar_text = 2131296328;
    public static final int actions = 2131296330;
    public static final int activity_chooser_view_content = 2131296332;
    /**
     * Every field is a constant expression, so any of them can be a case label, and because the
     * values here are distinct, a switch over several of them never has duplicate labels.
     */
    public static final int add = 2131296335;
    public static final int address_text = 2131296339;
    public static final int adjust_height = 2131296340;
    public static final int adjust_width = 2131296341;
    public static final int alertTitle = 2131296343;
    /**
     * Comparison is case-sensitive: appNameTextView (2131296351) comes before appicon (2131296352)
     * and appname (2131296353) because uppercase N sorts before lowercase i and n.
     */
    public static final int appNameTextView = 2131296351;
    public static final int appicon = 2131296352;
    public static final int appname = 2131296353;
    public static final int approvalTemplatesName = 2131296354;
    public static final int async = 2131296357;
    public static final int attachmentAction = 2131296358;
    public static final int authorizationStatus = 2131296359;
    public static final int auto = 2131296360;
    public static final int auto_focus = 2131296364;
    public static final int available = 2131296366;
    public static final int background_layout = 2131296368;
    public static final int barcode = 2131296369;
    public static final int blocking = 2131296375;
    public static final int board1View = 2131296376;
    public static final int bottomButton = 2131296378;
    public static final int bottomConatiner = 2131296379;
    public static final int bottomTextView = 2131296380;
    public static final int browser_actions_header_text = 2131296388;
    public static final int browser_actions_menu_item_icon = 2131296389;
    public static final int browser_actions_menu_item_text = 2131296390;
    public static final int browser_actions_menu_items = 2131296391;
    public static final int browser_actions_menu_view = 2131296392;
    public static final int buttonPanel = 2131296394;
    public static final int calendearRow = 2131296403;
    /**
     * cancelDoc (2131296406) comes before cancel_doc_layout (2131296408) because uppercase D sorts
     * before the underscore; cancel_layout (2131296409) follows both.
     */
    public static final int cancelButton = 2131296405;
    public static final int cancelDoc = 2131296406;
    public static final int cancel_doc_layout = 2131296408;
    public static final int cancel_layout = 2131296409;
    public static final int cardName = 2131296410;
    public static final int center = 2131296411;
    public static final int checkbox = 2131296421;
    public static final int checked = 2131296422;
    /**
     * The four chooseDB fields sit together, 2131296423 to 2131296426, only because they share a
     * prefix; each is a different identifier and none can stand in for another.
     */
    public static final int chooseDBEditText = 2131296423;
    public static final int chooseDBIconTextView = 2131296424;
    public static final int chooseDBLayout = 2131296425;
    public static final int chooseDBTextView = 2131296426;
    public static final int chooseDemoButton = 2131296427;
    public static final int choosePhoto = 2131296428;
    public static final int chronometer = 2131296429;
    public static final int clear = 2131296431;
    public static final int clear_layout = 2131296432;
    public static final int code_type = 2131296440;
    public static final int companydb_textview = 2131296444;
    public static final int confirm = 2131296446;
    public static final int container = 2131296448;
    public static final int content = 2131296449;
    public static final int contentPanel = 2131296450;
    public static final int content_layout = 2131296451;
    public static final int copyRightTextView = 2131296454;
    public static final int copyTo = 2131296455;
    public static final int copyTo_layout = 2131296456;
    public static final int copyright = 2131296457;
    public static final int custom = 2131296463;
    public static final int customPanel = 2131296464;
    public static final int customized_header = 2131296465;
    public static final int dark = 2131296467;
    public static final int datePicker = 2131296470;
    public static final int day = 2131296472;
    /**
     * A name that is a prefix of others sorts first, so decode (2131296475) comes before
     * decode_failed (2131296476) and decode_succeeded (2131296477).
     */
    public static final int decode = 2131296475;
    public static final int decode_failed = 2131296476;
    public static final int decode_succeeded = 2131296477;
    public static final int decor_content_parent = 2131296478;
    public static final int default_activity_button = 2131296479;
    public static final int deleteButton = 2131296480;
    public static final int delete_all = 2131296481;
    public static final int deliveryDate = 2131296482;
    public static final int deliveryDateL = 2131296483;
    public static final int demoServerLayout = 2131296485;
    public static final int demoSystemSwitch = 2131296486;
    public static final int demoSystemTextView = 2131296487;
    public static final int demo_divider = 2131296488;
    public static final int demo_server = 2131296489;
    public static final int demo_server_title = 2131296490;
    /**
     * dialog_button jumps from 2131296490 to 2131296501, a gap of 11, while dialog_cancel follows
     * it directly at 2131296502.
     */
    public static final int dialog_button = 2131296501;
    public static final int dialog_cancel = 2131296502;
    public static final int divider = 2131296510;
    public static final int divider_btn = 2131296511;
    public static final int divider_head = 2131296512;
    public static final int docStatus = 2131296515;
    public static final int docTitle = 2131296516;
    public static final int docTotal = 2131296517;
    public static final int drag_handle = 2131296525;
    public static final int duplicate = 2131296529;
    public static final int duplicate_layout = 2131296530;
    public static final int edit_query = 2131296535;
    /**
     * encode_failed and encode_succeeded differ by exactly one (2131296539, 2131296540), so a
     * literal copied by hand elsewhere could silently name the other one; always refer to the
     * field.
     */
    public static final int encode_failed = 2131296539;
    public static final int encode_succeeded = 2131296540;
    public static final int eula_dialog_title = 2131296548;
    public static final int eula_scroll = 2131296549;
    public static final int eula_text = 2131296550;
    public static final int expand_activities_button = 2131296553;
    public static final int expanded_menu = 2131296554;
    public static final int fileDate = 2131296556;
    public static final int fileName = 2131296557;
    /**
     * firstLinePrice and firstLineTotal (2131296562, 2131296563) are separate from the secondLine
     * fields further down, and each of the four has its own value.
     */
    public static final int firstLinePrice = 2131296562;
    public static final int firstLineTotal = 2131296563;
    public static final int follow_system = 2131296573;
    public static final int forever = 2131296574;
    public static final int fragment_container_view_tag = 2131296575;
    public static final int fragments = 2131296576;
    public static final int group_divider = 2131296584;
    public static final int headLayout = 2131296586;
    public static final int home = 2131296595;
    public static final int homeNavigationBar = 2131296597;
    public static final int homepage_layout = 2131296598;
    public static final int horizontalTextView = 2131296600;
    public static final int horizontalTextViewImage = 2131296601;
    public static final int hybrid = 2131296602;
    public static final int ic_touch_id = 2131296603;
    public static final int icon = 2131296604;
    public static final int icon_group = 2131296608;
    public static final int icon_only = 2131296611;
    public static final int image = 2131296618;
    public static final int imageItem = 2131296619;
    public static final int imageName = 2131296620;
    public static final int imageNext = 2131296621;
    public static final int include = 2131296623;
    public static final int indicator = 2131296625;
    public static final int indicatorText = 2131296626;
    public static final int info = 2131296628;
    /**
     * info_Layout (2131296629) follows info (2131296628) directly, because a name that is a prefix
     * of another sorts before it, whatever the case of the letters after the underscore.
     */
    public static final int info_Layout = 2131296629;
    public static final int italic = 2131296635;
    public static final int itemCode = 2131296636;
    public static final int itemListView = 2131296638;
    public static final int itemName = 2131296639;
    public static final int itemQuantity = 2131296640;
    public static final int itemTip = 2131296641;
    public static final int launch_product_query = 2131296648;
    public static final int layout = 2131296649;
    public static final int left = 2131296658;
    public static final int light = 2131296661;
    public static final int light_mode = 2131296662;
    public static final int line1 = 2131296664;
    public static final int line3 = 2131296666;
    public static final int linearLayout = 2131296668;
    public static final int linear_inside = 2131296669;
    public static final int listMode = 2131296672;
    public static final int listViewSectionHeader = 2131296674;
    public static final int listViewSectionHeaderLayout = 2131296675;
    public static final int list_item = 2131296676;
    /**
     * These list_ fields (2131296677, 2131296678) are not the same as secondLinePriceLinearLayout
     * and secondLineTotalLinearLayout (2131296926, 2131296928) despite the shared suffixes.
     */
    public static final int list_secondLinePriceLinearLayout = 2131296677;
    public static final int list_secondLineTotalLinearLayout = 2131296678;
    public static final int loading = 2131296679;
    public static final int loadingImageView = 2131296680;
    public static final int loadingLayout = 2131296681;
    public static final int loading_background = 2131296682;
    public static final int login_table_layout = 2131296684;
    public static final int login_touchid_layout = 2131296685;
    public static final int logonButton = 2131296686;
    public static final int logout_imageview = 2131296687;
    public static final int logout_textview = 2131296688;
    public static final int main = 2131296693;
    public static final int mainLayout = 2131296694;
    public static final int map = 2131296695;
    public static final int mask = 2131296698;
    /**
     * The values jump unevenly here: message is 2131296722, minusButton 2131296725 and multiply
     * 2131296757, a gap of 32 before multiply.
     */
    public static final int message = 2131296722;
    public static final int minusButton = 2131296725;
    public static final int multiply = 2131296757;
    public static final int myviewpager = 2131296759;
    public static final int next = 2131296780;
    public static final int nextButton = 2131296781;
    public static final int nextIcon = 2131296782;
    /**
     * none, normal and normal_2_touch_mode take 2131296784, 2131296785 and 2131296786;
     * normal_2_touch_mode is a different field from touch_mode_2_normal further down.
     */
    public static final int none = 2131296784;
    public static final int normal = 2131296785;
    public static final int normal_2_touch_mode = 2131296786;
    public static final int normal_logon_layout = 2131296787;
    public static final int notification_background = 2131296788;
    public static final int notification_main_column = 2131296789;
    public static final int notification_main_column_container = 2131296790;
    /**
     * off and on are adjacent values, 2131296791 and 2131296792, even though on sorts later in the
     * alphabet only by its second letter.
     */
    public static final int off = 2131296791;
    public static final int on = 2131296792;
    public static final int onlinehelp_imageview = 2131296793;
    public static final int onlinehelp_textview = 2131296794;
    /**
     * open_quantity and open_quantity_total (2131296796, 2131296797) are distinct from quantity
     * and quantity_total further down, which hold 2131296867 and 2131296868.
     */
    public static final int open_quantity = 2131296796;
    public static final int open_quantity_total = 2131296797;
    public static final int operation = 2131296812;
    public static final int orgNameTextView = 2131296817;
    public static final int overflow_menus = 2131296821;
    public static final int pager = 2131296824;
    public static final int parentPanel = 2131296827;
    public static final int pdf = 2131296833;
    public static final int pdf_layout = 2131296834;
    public static final int phone_number = 2131296838;
    public static final int phoneimg = 2131296839;
    public static final int picker = 2131296840;
    public static final int plusButton = 2131296842;
    public static final int poplinearLayout = 2131296843;
    public static final int portEditText = 2131296844;
    public static final int portLayout = 2131296845;
    public static final int postingDate = 2131296848;
    public static final int preview_view = 2131296850;
    public static final int previousButton = 2131296852;
    public static final int progress_circular = 2131296859;
    public static final int progress_horizontal = 2131296860;
    public static final int pwd = 2131296862;
    public static final int pwdEditText = 2131296863;
    public static final int pwdLayout = 2131296864;
    public static final int pwdTextView = 2131296865;
    public static final int pwdTitle = 2131296866;
    /**
     * quantity (2131296867) and quantiy (2131296869) are two separate constants two apart, with
     * quantity_total between them; each compares equal only to its own number.
     */
    public static final int quantity = 2131296867;
    public static final int quantity_total = 2131296868;
    public static final int quantiy = 2131296869;
    public static final int quit = 2131296870;
    public static final int radio = 2131296872;
    public static final int remark = 2131296877;
    public static final int reset_boom_level = 2131296881;
    public static final int reset_location = 2131296882;
    public static final int restart_preview = 2131296883;
    public static final int return_scan_result = 2131296885;
    public static final int richSortContainer = 2131296887;
    public static final int right = 2131296888;
    public static final int rightLayout = 2131296889;
    public static final int right_icon = 2131296891;
    public static final int right_side = 2131296892;
    public static final int rootView = 2131296893;
    public static final int saperate1 = 2131296896;
    public static final int saperate2 = 2131296897;
    public static final int satellite = 2131296898;
    public static final int saveButton = 2131296899;
    public static final int scan_enter_mode = 2131296904;
    public static final int scan_mode_btn = 2131296905;
    public static final int screen = 2131296906;
    public static final int scrollIndicatorDown = 2131296908;
    public static final int scrollIndicatorUp = 2131296909;
    public static final int scrollView = 2131296910;
    /**
     * The thirteen search_ fields form an unbroken run from 2131296912 to 2131296924, one value
     * per name in string order.
     */
    public static final int search_badge = 2131296912;
    public static final int search_bar = 2131296913;
    public static final int search_book_contents_failed = 2131296914;
    public static final int search_book_contents_succeeded = 2131296915;
    public static final int search_button = 2131296916;
    public static final int search_close_btn = 2131296917;
    public static final int search_edit_frame = 2131296918;
    public static final int search_go_btn = 2131296919;
    public static final int search_history = 2131296920;
    public static final int search_mag_icon = 2131296921;
    public static final int search_plate = 2131296922;
    public static final int search_src_text = 2131296923;
    public static final int search_voice_btn = 2131296924;
    /**
     * The four secondLine fields take 2131296925 to 2131296928; each LinearLayout name follows its
     * shorter prefix directly, for example secondLinePrice then secondLinePriceLinearLayout.
     */
    public static final int secondLinePrice = 2131296925;
    public static final int secondLinePriceLinearLayout = 2131296926;
    public static final int secondLineTotal = 2131296927;
    public static final int secondLineTotalLinearLayout = 2131296928;
    public static final int select_dialog_listview = 2131296930;
    /**
     * The six separator fields are consecutive, 2131296933 to 2131296938, ordered by the letter
     * after the common prefix: C, H, Po, Pw, S, U.
     */
    public static final int separatorChooseDB = 2131296933;
    public static final int separatorHighlight = 2131296934;
    public static final int separatorPort = 2131296935;
    public static final int separatorPwd = 2131296936;
    public static final int separatorServer = 2131296937;
    public static final int separatorUserName = 2131296938;
    public static final int serverEditText = 2131296939;
    public static final int serverLayout = 2131296940;
    public static final int serverTextView = 2131296941;
    public static final int settingButton = 2131296942;
    public static final int settings_imageview = 2131296943;
    public static final int settings_layout = 2131296944;
    public static final int settings_textview = 2131296945;
    public static final int shortcut = 2131296946;
    /**
     * The values skip from 2131296946 for shortcut to 2131296954 here, a gap of eight with no
     * field in between.
     */
    public static final int smsimg = 2131296954;
    public static final int snippet = 2131296959;
    public static final int sortImage = 2131296961;
    public static final int sortList = 2131296962;
    public static final int sort_layout = 2131296963;
    public static final int spacer = 2131296964;
    public static final int special_effects_controller_view_tag = 2131296965;
    public static final int split_action_bar = 2131296967;
    /**
     * src_atop, src_in and src_over are consecutive at 2131296971 to 2131296973 and, like every
     * field here, are plain ints with no enum type behind them.
     */
    public static final int src_atop = 2131296971;
    public static final int src_in = 2131296972;
    public static final int src_over = 2131296973;
    public static final int standard = 2131296974;
    public static final int status = 2131296986;
    public static final int submenuarrow = 2131296990;
    public static final int submit_area = 2131296991;
    /**
     * subtitle1 to subtitle3 are consecutive (2131296993 to 2131296995) only because single-digit
     * suffixes sort in numeric order; a subtitle10 would sort between 1 and 2.
     */
    public static final int subtitle1 = 2131296993;
    public static final int subtitle2 = 2131296994;
    public static final int subtitle3 = 2131296995;
    public static final int swipe_refresh_layout = 2131296996;
    public static final int switch_layout = 2131296997;
    public static final int switcher = 2131296998;
    public static final int tabMode = 2131296999;
    public static final int tabcontainers = 2131297000;
    public static final int tabindicator = 2131297001;
    public static final int tabitem = 2131297002;
    /**
     * The thirteen tag_ fields run without a gap from 2131297003 to 2131297015, in string order of
     * the part after the prefix.
     */
    public static final int tag_accessibility_actions = 2131297003;
    public static final int tag_accessibility_clickable_spans = 2131297004;
    public static final int tag_accessibility_heading = 2131297005;
    public static final int tag_accessibility_pane_title = 2131297006;
    public static final int tag_on_apply_window_listener = 2131297007;
    public static final int tag_on_receive_content_listener = 2131297008;
    public static final int tag_on_receive_content_mime_types = 2131297009;
    public static final int tag_screen_reader_focusable = 2131297010;
    public static final int tag_state_description = 2131297011;
    public static final int tag_transition_group = 2131297012;
    public static final int tag_unhandled_key_event_manager = 2131297013;
    public static final int tag_unhandled_key_listeners = 2131297014;
    public static final int tag_window_insets_animation_callback = 2131297015;
    public static final int takePhoto = 2131297016;
    public static final int terrain = 2131297017;
    public static final int text = 2131297018;
    public static final int text2 = 2131297019;
    public static final int textEditValue = 2131297020;
    public static final int textSpacerNoButtons = 2131297022;
    public static final int textSpacerNoTitle = 2131297023;
    /**
     * time jumps from 2131297023 for textSpacerNoTitle to 2131297043, the widest gap near this
     * part of the class, with timePicker following at 2131297044.
     */
    public static final int time = 2131297043;
    public static final int timePicker = 2131297044;
    public static final int title = 2131297046;
    public static final int titleDividerNoCustom = 2131297047;
    public static final int titleItem = 2131297048;
    public static final int titleTextView = 2131297049;
    public static final int title_layout = 2131297051;
    public static final int title_template = 2131297052;
    public static final int title_view = 2131297053;
    public static final int titletext = 2131297054;
    public static final int toast_icon = 2131297055;
    public static final int toast_tv = 2131297056;
    public static final int topPanel = 2131297059;
    /**
     * total, total_credit and total_debit are consecutive (2131297061 to 2131297063), the shortest
     * name first because it is a prefix of the other two.
     */
    public static final int total = 2131297061;
    public static final int total_credit = 2131297062;
    public static final int total_debit = 2131297063;
    /**
     * The touch_ fields span 2131297064 to 2131297072 without a gap; touch_id_ names sort ahead of
     * touch_mode names because i comes before m.
     */
    public static final int touch_app_logo = 2131297064;
    public static final int touch_id_appname = 2131297065;
    public static final int touch_id_button_layout = 2131297066;
    public static final int touch_id_cancel_tv = 2131297067;
    public static final int touch_id_input_tv = 2131297068;
    /**
     * touch_mode (2131297069) and touch_mode_2_normal (2131297070) sit next to each other, while
     * the reverse-named normal_2_touch_mode is 2131296786, far earlier in the class.
     */
    public static final int touch_mode = 2131297069;
    public static final int touch_mode_2_normal = 2131297070;
    public static final int touch_mode_layout = 2131297071;
    public static final int touch_mode_user_code = 2131297072;
    public static final int turn_on_light = 2131297085;
    /**
     * The five tv_ fields are consecutive, 2131297089 to 2131297093, and tv_negativeButton comes
     * before tv_positiveButton because n sorts before p.
     */
    public static final int tv_header = 2131297089;
    public static final int tv_message = 2131297090;
    public static final int tv_negativeButton = 2131297091;
    public static final int tv_positiveButton = 2131297092;
    public static final int tv_title = 2131297093;
    public static final int unchecked = 2131297094;
    public static final int uniform = 2131297095;
    public static final int unitPrice = 2131297096;
    public static final int up = 2131297098;
    public static final int updateDate = 2131297099;
    /**
     * The six userName fields (2131297101 to 2131297106) come before user_imageView and
     * user_layout because uppercase N sorts before the underscore.
     */
    public static final int userName = 2131297101;
    public static final int userNameEditText = 2131297102;
    public static final int userNameIconView = 2131297103;
    public static final int userNameLayout = 2131297104;
    public static final int userNameTextView = 2131297105;
    public static final int userNameTitle = 2131297106;
    public static final int user_imageView = 2131297108;
    public static final int user_layout = 2131297109;
    public static final int user_server = 2131297110;
    /**
     * username_textview (2131297111) is not one of the userName fields: lowercase n sorts after
     * the underscore, so it follows user_server (2131297110).
     */
    public static final int username_textview = 2131297111;
    public static final int value = 2131297112;
    public static final int versionTextView = 2131297115;
    public static final int viewFlipper = 2131297116;
    /**
     * view_documentline_edit and view_documentline_list are consecutive (2131297120, 2131297121);
     * the three view_tree_ fields after them resume at 2131297123 with a gap at 2131297124.
     */
    public static final int view_documentline_edit = 2131297120;
    public static final int view_documentline_list = 2131297121;
    public static final int view_tree_lifecycle_owner = 2131297123;
    public static final int view_tree_saved_state_registry_owner = 2131297125;
    public static final int view_tree_view_model_store_owner = 2131297126;
    public static final int viewfinder_view = 2131297127;
    public static final int visible_removing_fragment_view_tag = 2131297129;
    public static final int webView = 2131297131;
    public static final int wide = 2131297132;
    public static final int windowpage_logout = 2131297133;
    /**
     * The largest value in the class, still below Integer.MAX_VALUE (2147483647), so every field
     * is a positive int; it is also below MenuIds' 2131623936 and RawIds' lowest value 2131820547,
     * so no field here equals any constant in those classes.
     */
    public static final int wrap_content = 2131297141;

}
