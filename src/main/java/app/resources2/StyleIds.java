/*
 * Maps names to fixed int values, held as public static final fields of an abstract class that has
 * no methods and no instance state, so it serves only as a namespace for the values. Most fields
 * get their value from an initializer on the same line, which makes them compile-time constants
 * that javac copies into every class that reads them. Six fields are blank finals that the static
 * block at the end fills in, so reads of those go through this class at run time and first cause
 * it to be initialized.
 */
package app.resources2;

/**
 * Being abstract blocks direct instantiation with new, but subclassing is still allowed; callers
 * are expected to read the static fields through the class name only, since no instance carries
 * any state.
 */
public abstract class StyleIds {
    /**
     * Each value with an inline initializer is a constant variable, so a class that reads it
     * stores the number itself, for example 2131951616 here, rather than a reference to this
     * field; changing such a value therefore has no effect on already compiled callers until they
     * are recompiled too.
     */
    public static final int ActionBar = 2131951616;
    public static final int ActionBarTitle = 2131951617;
    public static final int AlertDialog_AppCompat = 2131951618;
    public static final int AlertDialog_AppCompat_Light = 2131951619;
    public static final int Animation_AppCompat_Dialog = 2131951620;
    public static final int Animation_AppCompat_DropDownUp = 2131951621;
    public static final int Animation_AppCompat_Tooltip = 2131951622;
    public static final int B1Logon_Light_NoActionBar = 2131951629;
    public static final int Base_AlertDialog_AppCompat = 2131951631;
    public static final int Base_AlertDialog_AppCompat_Light = 2131951632;
    public static final int Base_Animation_AppCompat_Dialog = 2131951633;
    public static final int Base_Animation_AppCompat_DropDownUp = 2131951634;
    public static final int Base_Animation_AppCompat_Tooltip = 2131951635;
    /**
     * Declarations run in name order rather than value order, which is why this value, 2131951638,
     * comes before the next line's smaller 2131951637; to find a field, look it up by name, and do
     * not expect values to rise from line to line.
     */
    public static final int Base_DialogWindowTitleBackground_AppCompat = 2131951638;
    public static final int Base_DialogWindowTitle_AppCompat = 2131951637;
    public static final int Base_TextAppearance_AppCompat = 2131951642;
    public static final int Base_TextAppearance_AppCompat_Body1 = 2131951643;
    public static final int Base_TextAppearance_AppCompat_Body2 = 2131951644;
    public static final int Base_TextAppearance_AppCompat_Button = 2131951645;
    public static final int Base_TextAppearance_AppCompat_Caption = 2131951646;
    public static final int Base_TextAppearance_AppCompat_Display1 = 2131951647;
    public static final int Base_TextAppearance_AppCompat_Display2 = 2131951648;
    public static final int Base_TextAppearance_AppCompat_Display3 = 2131951649;
    public static final int Base_TextAppearance_AppCompat_Display4 = 2131951650;
    public static final int Base_TextAppearance_AppCompat_Headline = 2131951651;
    public static final int Base_TextAppearance_AppCompat_Inverse = 2131951652;
    public static final int Base_TextAppearance_AppCompat_Large = 2131951653;
    public static final int Base_TextAppearance_AppCompat_Large_Inverse = 2131951654;
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131951655;
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131951656;
    public static final int Base_TextAppearance_AppCompat_Medium = 2131951657;
    public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 2131951658;
    public static final int Base_TextAppearance_AppCompat_Menu = 2131951659;
    public static final int Base_TextAppearance_AppCompat_SearchResult = 2131951660;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 2131951661;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 2131951662;
    public static final int Base_TextAppearance_AppCompat_Small = 2131951663;
    public static final int Base_TextAppearance_AppCompat_Small_Inverse = 2131951664;
    public static final int Base_TextAppearance_AppCompat_Subhead = 2131951665;
    public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 2131951666;
    public static final int Base_TextAppearance_AppCompat_Title = 2131951667;
    public static final int Base_TextAppearance_AppCompat_Title_Inverse = 2131951668;
    public static final int Base_TextAppearance_AppCompat_Tooltip = 2131951669;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131951670;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131951671;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131951672;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 2131951673;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131951674;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131951675;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 2131951676;
    public static final int Base_TextAppearance_AppCompat_Widget_Button = 2131951677;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2131951678;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 2131951679;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 2131951680;
    public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 2131951681;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 2131951682;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131951683;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131951684;
    public static final int Base_TextAppearance_AppCompat_Widget_Switch = 2131951685;
    public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131951686;
    public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131951692;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131951693;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 2131951694;
    /**
     * Because fields are sorted by name character by character, Base_ThemeOverlay entries come
     * before Base_Theme_ entries ('O' sorts before '_'), even though their values, starting at
     * 2131951740, are larger than the Base_Theme_AppCompat value of 2131951695 below.
     */
    public static final int Base_ThemeOverlay_AppCompat = 2131951740;
    public static final int Base_ThemeOverlay_AppCompat_ActionBar = 2131951741;
    public static final int Base_ThemeOverlay_AppCompat_Dark = 2131951742;
    public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 2131951743;
    public static final int Base_ThemeOverlay_AppCompat_Dialog = 2131951744;
    public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 2131951745;
    public static final int Base_ThemeOverlay_AppCompat_Light = 2131951746;
    /**
     * Inside a group that shares a prefix, values can still jump around:
     * Base_Theme_AppCompat_DialogWhenLarge holds 2131951701, yet it is listed ahead of
     * Dialog_Alert at 2131951698, because the name order puts "DialogW" before "Dialog_".
     */
    public static final int Base_Theme_AppCompat = 2131951695;
    public static final int Base_Theme_AppCompat_CompactMenu = 2131951696;
    public static final int Base_Theme_AppCompat_Dialog = 2131951697;
    public static final int Base_Theme_AppCompat_DialogWhenLarge = 2131951701;
    public static final int Base_Theme_AppCompat_Dialog_Alert = 2131951698;
    public static final int Base_Theme_AppCompat_Dialog_FixedSize = 2131951699;
    public static final int Base_Theme_AppCompat_Dialog_MinWidth = 2131951700;
    public static final int Base_Theme_AppCompat_Light = 2131951702;
    public static final int Base_Theme_AppCompat_Light_DarkActionBar = 2131951703;
    public static final int Base_Theme_AppCompat_Light_Dialog = 2131951704;
    public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 2131951708;
    public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 2131951705;
    public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 2131951706;
    public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 2131951707;
    public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 2131951789;
    public static final int Base_V21_Theme_AppCompat = 2131951781;
    public static final int Base_V21_Theme_AppCompat_Dialog = 2131951782;
    public static final int Base_V21_Theme_AppCompat_Light = 2131951783;
    public static final int Base_V21_Theme_AppCompat_Light_Dialog = 2131951784;
    public static final int Base_V22_Theme_AppCompat = 2131951793;
    public static final int Base_V22_Theme_AppCompat_Light = 2131951794;
    public static final int Base_V23_Theme_AppCompat = 2131951795;
    public static final int Base_V23_Theme_AppCompat_Light = 2131951796;
    public static final int Base_V26_Theme_AppCompat = 2131951801;
    public static final int Base_V26_Theme_AppCompat_Light = 2131951802;
    public static final int Base_V26_Widget_AppCompat_Toolbar = 2131951803;
    public static final int Base_V28_Theme_AppCompat = 2131951804;
    public static final int Base_V28_Theme_AppCompat_Light = 2131951805;
    public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 2131951810;
    public static final int Base_V7_Theme_AppCompat = 2131951806;
    public static final int Base_V7_Theme_AppCompat_Dialog = 2131951807;
    public static final int Base_V7_Theme_AppCompat_Light = 2131951808;
    public static final int Base_V7_Theme_AppCompat_Light_Dialog = 2131951809;
    public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 2131951811;
    public static final int Base_V7_Widget_AppCompat_EditText = 2131951812;
    public static final int Base_V7_Widget_AppCompat_Toolbar = 2131951813;
    public static final int Base_Widget_AppCompat_ActionBar = 2131951814;
    public static final int Base_Widget_AppCompat_ActionBar_Solid = 2131951815;
    public static final int Base_Widget_AppCompat_ActionBar_TabBar = 2131951816;
    public static final int Base_Widget_AppCompat_ActionBar_TabText = 2131951817;
    public static final int Base_Widget_AppCompat_ActionBar_TabView = 2131951818;
    public static final int Base_Widget_AppCompat_ActionButton = 2131951819;
    public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 2131951820;
    public static final int Base_Widget_AppCompat_ActionButton_Overflow = 2131951821;
    public static final int Base_Widget_AppCompat_ActionMode = 2131951822;
    public static final int Base_Widget_AppCompat_ActivityChooserView = 2131951823;
    public static final int Base_Widget_AppCompat_AutoCompleteTextView = 2131951824;
    public static final int Base_Widget_AppCompat_Button = 2131951825;
    public static final int Base_Widget_AppCompat_ButtonBar = 2131951831;
    public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 2131951832;
    public static final int Base_Widget_AppCompat_Button_Borderless = 2131951826;
    public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 2131951827;
    public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131951828;
    public static final int Base_Widget_AppCompat_Button_Colored = 2131951829;
    public static final int Base_Widget_AppCompat_Button_Small = 2131951830;
    public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 2131951833;
    public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 2131951834;
    public static final int Base_Widget_AppCompat_CompoundButton_Switch = 2131951835;
    public static final int Base_Widget_AppCompat_DrawerArrowToggle = 2131951836;
    public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 2131951837;
    public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 2131951838;
    public static final int Base_Widget_AppCompat_EditText = 2131951839;
    public static final int Base_Widget_AppCompat_ImageButton = 2131951840;
    public static final int Base_Widget_AppCompat_Light_ActionBar = 2131951841;
    public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 2131951842;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 2131951843;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 2131951844;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131951845;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 2131951846;
    public static final int Base_Widget_AppCompat_Light_PopupMenu = 2131951847;
    public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 2131951848;
    public static final int Base_Widget_AppCompat_ListMenuView = 2131951849;
    public static final int Base_Widget_AppCompat_ListPopupWindow = 2131951850;
    public static final int Base_Widget_AppCompat_ListView = 2131951851;
    public static final int Base_Widget_AppCompat_ListView_DropDown = 2131951852;
    public static final int Base_Widget_AppCompat_ListView_Menu = 2131951853;
    public static final int Base_Widget_AppCompat_PopupMenu = 2131951854;
    public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 2131951855;
    public static final int Base_Widget_AppCompat_PopupWindow = 2131951856;
    public static final int Base_Widget_AppCompat_ProgressBar = 2131951857;
    public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 2131951858;
    public static final int Base_Widget_AppCompat_RatingBar = 2131951859;
    public static final int Base_Widget_AppCompat_RatingBar_Indicator = 2131951860;
    public static final int Base_Widget_AppCompat_RatingBar_Small = 2131951861;
    public static final int Base_Widget_AppCompat_SearchView = 2131951862;
    public static final int Base_Widget_AppCompat_SearchView_ActionBar = 2131951863;
    public static final int Base_Widget_AppCompat_SeekBar = 2131951864;
    public static final int Base_Widget_AppCompat_SeekBar_Discrete = 2131951865;
    public static final int Base_Widget_AppCompat_Spinner = 2131951866;
    public static final int Base_Widget_AppCompat_Spinner_Underlined = 2131951867;
    public static final int Base_Widget_AppCompat_TextView = 2131951868;
    public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 2131951869;
    public static final int Base_Widget_AppCompat_Toolbar = 2131951870;
    public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 2131951871;
    public static final int ButtonInDialog = 2131951907;
    public static final int EditTextDialog = 2131951912;
    public static final int IVTheme_Transparent = 2131951914;
    public static final int LogonActivityTheme = 2131951915;
    public static final int LogonActivityTheme2 = 2131951916;
    public static final int Navibackground = 2131951938;
    public static final int OverFlow = 2131951939;
    public static final int OverflowMenuStyle = 2131951940;
    public static final int Platform_AppCompat = 2131951941;
    public static final int Platform_AppCompat_Light = 2131951942;
    public static final int Platform_ThemeOverlay_AppCompat = 2131951947;
    public static final int Platform_ThemeOverlay_AppCompat_Dark = 2131951948;
    public static final int Platform_ThemeOverlay_AppCompat_Light = 2131951949;
    public static final int Platform_V21_AppCompat = 2131951950;
    public static final int Platform_V21_AppCompat_Light = 2131951951;
    public static final int Platform_V25_AppCompat = 2131951952;
    public static final int Platform_V25_AppCompat_Light = 2131951953;
    public static final int Platform_Widget_AppCompat_Spinner = 2131951954;
    public static final int RtlOverlay_DialogWindowTitle_AppCompat = 2131951955;
    public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 2131951956;
    public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 2131951957;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 2131951958;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 2131951959;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut = 2131951960;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow = 2131951961;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 2131951962;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title = 2131951963;
    public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 2131951969;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 2131951964;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 2131951965;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 2131951966;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 2131951967;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 2131951968;
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 2131951970;
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 2131951971;
    public static final int SAPB1 = 2131951972;
    public static final int SAPB1_Light = 2131951973;
    public static final int SapTextAppearanceLargeInverse = 2131951976;
    public static final int TextAppearance_AppCompat = 2131952041;
    public static final int TextAppearance_AppCompat_Body1 = 2131952042;
    public static final int TextAppearance_AppCompat_Body2 = 2131952043;
    public static final int TextAppearance_AppCompat_Button = 2131952044;
    public static final int TextAppearance_AppCompat_Caption = 2131952045;
    public static final int TextAppearance_AppCompat_Display1 = 2131952046;
    public static final int TextAppearance_AppCompat_Display2 = 2131952047;
    public static final int TextAppearance_AppCompat_Display3 = 2131952048;
    public static final int TextAppearance_AppCompat_Display4 = 2131952049;
    public static final int TextAppearance_AppCompat_Headline = 2131952050;
    public static final int TextAppearance_AppCompat_Inverse = 2131952051;
    public static final int TextAppearance_AppCompat_Large = 2131952052;
    public static final int TextAppearance_AppCompat_Large_Inverse = 2131952053;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 2131952054;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 2131952055;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131952056;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131952057;
    public static final int TextAppearance_AppCompat_Medium = 2131952058;
    public static final int TextAppearance_AppCompat_Medium_Inverse = 2131952059;
    public static final int TextAppearance_AppCompat_Menu = 2131952060;
    public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 2131952061;
    public static final int TextAppearance_AppCompat_SearchResult_Title = 2131952062;
    public static final int TextAppearance_AppCompat_Small = 2131952063;
    public static final int TextAppearance_AppCompat_Small_Inverse = 2131952064;
    public static final int TextAppearance_AppCompat_Subhead = 2131952065;
    public static final int TextAppearance_AppCompat_Subhead_Inverse = 2131952066;
    public static final int TextAppearance_AppCompat_Title = 2131952067;
    public static final int TextAppearance_AppCompat_Title_Inverse = 2131952068;
    public static final int TextAppearance_AppCompat_Tooltip = 2131952069;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131952070;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131952071;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131952072;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 2131952073;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131952074;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131952075;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 2131952076;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 2131952077;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 2131952078;
    public static final int TextAppearance_AppCompat_Widget_Button = 2131952079;
    public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2131952080;
    public static final int TextAppearance_AppCompat_Widget_Button_Colored = 2131952081;
    public static final int TextAppearance_AppCompat_Widget_Button_Inverse = 2131952082;
    public static final int TextAppearance_AppCompat_Widget_DropDownItem = 2131952083;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header = 2131952084;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131952085;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131952086;
    public static final int TextAppearance_AppCompat_Widget_Switch = 2131952087;
    public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131952088;
    public static final int TextAppearance_Compat_Notification = 2131952089;
    public static final int TextAppearance_Compat_Notification_Info = 2131952090;
    public static final int TextAppearance_Compat_Notification_Line2 = 2131952091;
    public static final int TextAppearance_Compat_Notification_Time = 2131952092;
    public static final int TextAppearance_Compat_Notification_Title = 2131952093;
    public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131952158;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131952159;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 2131952160;
    /**
     * Same name-order effect as in the Base_ group: ThemeOverlay_ fields, starting at 2131952271,
     * are listed before Theme_ fields, starting at 2131952165, whose values are smaller.
     */
    public static final int ThemeOverlay_AppCompat = 2131952271;
    public static final int ThemeOverlay_AppCompat_ActionBar = 2131952272;
    public static final int ThemeOverlay_AppCompat_Dark = 2131952273;
    public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 2131952274;
    public static final int ThemeOverlay_AppCompat_DayNight = 2131952275;
    public static final int ThemeOverlay_AppCompat_DayNight_ActionBar = 2131952276;
    public static final int ThemeOverlay_AppCompat_Dialog = 2131952277;
    public static final int ThemeOverlay_AppCompat_Dialog_Alert = 2131952278;
    public static final int ThemeOverlay_AppCompat_Light = 2131952279;
    public static final int Theme_AppCompat = 2131952165;
    public static final int Theme_AppCompat_CompactMenu = 2131952166;
    public static final int Theme_AppCompat_DayNight = 2131952167;
    public static final int Theme_AppCompat_DayNight_DarkActionBar = 2131952168;
    public static final int Theme_AppCompat_DayNight_Dialog = 2131952169;
    public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 2131952172;
    public static final int Theme_AppCompat_DayNight_Dialog_Alert = 2131952170;
    public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 2131952171;
    public static final int Theme_AppCompat_DayNight_NoActionBar = 2131952173;
    public static final int Theme_AppCompat_Dialog = 2131952174;
    public static final int Theme_AppCompat_DialogWhenLarge = 2131952177;
    public static final int Theme_AppCompat_Dialog_Alert = 2131952175;
    public static final int Theme_AppCompat_Dialog_MinWidth = 2131952176;
    public static final int Theme_AppCompat_Empty = 2131952178;
    public static final int Theme_AppCompat_Light = 2131952179;
    public static final int Theme_AppCompat_Light_DarkActionBar = 2131952180;
    public static final int Theme_AppCompat_Light_Dialog = 2131952181;
    public static final int Theme_AppCompat_Light_DialogWhenLarge = 2131952184;
    public static final int Theme_AppCompat_Light_Dialog_Alert = 2131952182;
    public static final int Theme_AppCompat_Light_Dialog_MinWidth = 2131952183;
    public static final int Theme_AppCompat_Light_NoActionBar = 2131952185;
    public static final int Theme_AppCompat_NoActionBar = 2131952186;
    public static final int Theme_AppCompat_Translucent_NoTitleBar = 2131952187;
    public static final int TouchIdDialog = 2131952385;
    public static final int TranslucentDialog = 2131952386;
    public static final int TransparentListView = 2131952387;
    public static final int Widget_AppCompat_ActionBar = 2131952388;
    public static final int Widget_AppCompat_ActionBar_Solid = 2131952389;
    public static final int Widget_AppCompat_ActionBar_TabBar = 2131952390;
    public static final int Widget_AppCompat_ActionBar_TabText = 2131952391;
    public static final int Widget_AppCompat_ActionBar_TabView = 2131952392;
    public static final int Widget_AppCompat_ActionButton = 2131952393;
    public static final int Widget_AppCompat_ActionButton_CloseMode = 2131952394;
    public static final int Widget_AppCompat_ActionButton_Overflow = 2131952395;
    public static final int Widget_AppCompat_ActionMode = 2131952396;
    public static final int Widget_AppCompat_ActivityChooserView = 2131952397;
    public static final int Widget_AppCompat_AutoCompleteTextView = 2131952398;
    public static final int Widget_AppCompat_Button = 2131952399;
    public static final int Widget_AppCompat_ButtonBar = 2131952405;
    public static final int Widget_AppCompat_ButtonBar_AlertDialog = 2131952406;
    public static final int Widget_AppCompat_Button_Borderless = 2131952400;
    public static final int Widget_AppCompat_Button_Borderless_Colored = 2131952401;
    public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131952402;
    public static final int Widget_AppCompat_Button_Colored = 2131952403;
    public static final int Widget_AppCompat_Button_Small = 2131952404;
    public static final int Widget_AppCompat_CompoundButton_CheckBox = 2131952407;
    public static final int Widget_AppCompat_CompoundButton_RadioButton = 2131952408;
    public static final int Widget_AppCompat_CompoundButton_Switch = 2131952409;
    public static final int Widget_AppCompat_DrawerArrowToggle = 2131952410;
    public static final int Widget_AppCompat_DropDownItem_Spinner = 2131952411;
    public static final int Widget_AppCompat_EditText = 2131952412;
    public static final int Widget_AppCompat_ImageButton = 2131952413;
    public static final int Widget_AppCompat_Light_ActionBar = 2131952414;
    public static final int Widget_AppCompat_Light_ActionBar_Solid = 2131952415;
    public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 2131952416;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar = 2131952417;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 2131952418;
    public static final int Widget_AppCompat_Light_ActionBar_TabText = 2131952419;
    public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131952420;
    public static final int Widget_AppCompat_Light_ActionBar_TabView = 2131952421;
    public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 2131952422;
    public static final int Widget_AppCompat_Light_ActionButton = 2131952423;
    public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 2131952424;
    public static final int Widget_AppCompat_Light_ActionButton_Overflow = 2131952425;
    public static final int Widget_AppCompat_Light_ActionMode_Inverse = 2131952426;
    public static final int Widget_AppCompat_Light_ActivityChooserView = 2131952427;
    public static final int Widget_AppCompat_Light_AutoCompleteTextView = 2131952428;
    public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 2131952429;
    public static final int Widget_AppCompat_Light_ListPopupWindow = 2131952430;
    public static final int Widget_AppCompat_Light_ListView_DropDown = 2131952431;
    public static final int Widget_AppCompat_Light_PopupMenu = 2131952432;
    public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 2131952433;
    public static final int Widget_AppCompat_Light_SearchView = 2131952434;
    public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 2131952435;
    public static final int Widget_AppCompat_ListMenuView = 2131952436;
    public static final int Widget_AppCompat_ListPopupWindow = 2131952437;
    public static final int Widget_AppCompat_ListView = 2131952438;
    public static final int Widget_AppCompat_ListView_DropDown = 2131952439;
    public static final int Widget_AppCompat_ListView_Menu = 2131952440;
    public static final int Widget_AppCompat_PopupMenu = 2131952441;
    public static final int Widget_AppCompat_PopupMenu_Overflow = 2131952442;
    public static final int Widget_AppCompat_PopupWindow = 2131952443;
    public static final int Widget_AppCompat_ProgressBar = 2131952444;
    public static final int Widget_AppCompat_ProgressBar_Horizontal = 2131952445;
    public static final int Widget_AppCompat_RatingBar = 2131952446;
    public static final int Widget_AppCompat_RatingBar_Indicator = 2131952447;
    public static final int Widget_AppCompat_RatingBar_Small = 2131952448;
    public static final int Widget_AppCompat_SearchView = 2131952449;
    public static final int Widget_AppCompat_SearchView_ActionBar = 2131952450;
    public static final int Widget_AppCompat_SeekBar = 2131952451;
    public static final int Widget_AppCompat_SeekBar_Discrete = 2131952452;
    public static final int Widget_AppCompat_Spinner = 2131952453;
    public static final int Widget_AppCompat_Spinner_DropDown = 2131952454;
    public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 2131952455;
    public static final int Widget_AppCompat_Spinner_Underlined = 2131952456;
    public static final int Widget_AppCompat_TextView = 2131952457;
    public static final int Widget_AppCompat_TextView_SpinnerItem = 2131952458;
    public static final int Widget_AppCompat_Toolbar = 2131952459;
    public static final int Widget_AppCompat_Toolbar_Button_Navigation = 2131952460;
    public static final int Widget_Compat_NotificationActionContainer = 2131952461;
    public static final int Widget_Compat_NotificationActionText = 2131952462;
    /**
     * From here on the names start with lower-case letters; in character order every upper-case
     * letter comes before every lower-case one, so these fields follow all the capitalized names
     * while their values, starting at 2131952772, keep rising.
     */
    public static final int base_button = 2131952772;
    public static final int base_cell = 2131952773;
    public static final int base_edit_text_theme = 2131952774;
    public static final int base_large_button = 2131952775;
    public static final int base_match_button = 2131952776;
    public static final int base_style = 2131952777;
    public static final int base_wrap_button = 2131952778;
    public static final int bottom_button = 2131952779;
    public static final int bottom_button_1 = 2131952780;
    public static final int bottom_button_service = 2131952781;
    public static final int calendarCellImageViewStyleBlack = 2131952782;
    public static final int calendarCellImageViewStyleHidden = 2131952783;
    public static final int calendarCellImageViewStyleRed = 2131952784;
    public static final int calendarCellImageViewStyleToday = 2131952785;
    public static final int calendarCellLayoutStyle = 2131952786;
    public static final int calendarCellTextViewStyle = 2131952787;
    public static final int calendarCellTextViewStyle_Selected = 2131952788;
    public static final int calendarCellTextViewStyle_currentDay = 2131952789;
    public static final int calendarCellTextViewStyle_day = 2131952790;
    public static final int calendarCellTextViewStyle_day_nodata = 2131952791;
    public static final int calendarCellTextViewStyle_day_otherMonth = 2131952792;
    public static final int calendarCellTextViewStyle_weekTitle = 2131952793;
    public static final int calendarRowStyle = 2131952794;
    /**
     * No initializer here, so this is a blank final; the compiler requires the static block to
     * assign it exactly once, and because it is not a constant variable it cannot serve as a
     * switch case label or as an annotation element value.
     */
    public static final int choose_dialog;
    public static final int clickable_list_item_button = 2131952796;
    /**
     * Blank final like the one above; any code that reads it sees the value stored by the static
     * block, which runs during class initialization before any outside read can complete.
     */
    public static final int dialog_edit_text_theme;
    public static final int doc_max_line_value_view = 2131952798;
    public static final int doc_status_view = 2131952799;
    public static final int doc_title_view = 2131952800;
    public static final int doc_value_view = 2131952801;
    public static final int document_list_line_cell = 2131952802;
    public static final int edit_text_theme = 2131952803;
    public static final int fill_vertical_icon = 2131952804;
    /**
     * Blank final, filled in by the static block; unlike the inline fields, a new value given
     * there reaches callers without recompiling them, because they load this field at run time.
     */
    public static final int fiori_dialog_title;
    public static final int fiori_dialog_value;
    public static final int fiori_document_edit_linear_layout = 2131952807;
    public static final int fiori_document_edit_linear_layout_subline = 2131952808;
    public static final int fiori_documentline_linear_layout = 2131952809;
    public static final int fiori_documentline_value = 2131952810;
    public static final int fiori_documentline_value_end = 2131952811;
    public static final int fiori_edit_text = 2131952812;
    public static final int fiori_edit_text_mult_line = 2131952813;
    public static final int fiori_icon = 2131952814;
    public static final int fiori_icon_large = 2131952815;
    public static final int fiori_icon_small = 2131952816;
    public static final int fiori_large_button = 2131952817;
    public static final int fiori_list = 2131952818;
    public static final int fiori_list_cell_layout = 2131952819;
    public static final int fiori_list_cell_layout_medium = 2131952820;
    public static final int fiori_list_cell_layout_small = 2131952821;
    public static final int fiori_popup_button = 2131952822;
    public static final int fiori_text = 2131952823;
    /**
     * Blank final, filled in by the static block like the others declared without a value; it sits
     * in name order between fiori_text and fiori_text_value, and its value lies between theirs as
     * well.
     */
    public static final int fiori_text_title;
    public static final int fiori_text_value = 2131952825;
    public static final int fiori_title_dark_black_big = 2131952826;
    public static final int green_wrap_button = 2131952827;
    public static final int green_wrap_button_style_1 = 2131952828;
    public static final int group_seperator = 2131952829;
    public static final int home_background = 2131952830;
    public static final int home_background_style_1 = 2131952831;
    public static final int home_background_style_2 = 2131952832;
    public static final int home_cell_icon_text = 2131952833;
    public static final int home_funct_background = 2131952834;
    public static final int icon_back_arrow = 2131952835;
    public static final int icon_text = 2131952836;
    public static final int icon_text_large = 2131952837;
    public static final int icon_text_small = 2131952838;
    public static final int inspect_cell = 2131952839;
    public static final int inspect_cell_first = 2131952840;
    public static final int inspect_cell_head = 2131952841;
    public static final int link_button = 2131952843;
    public static final int link_button_style_1 = 2131952844;
    public static final int link_button_style_2 = 2131952845;
    public static final int list_cell_layout = 2131952846;
    public static final int list_cell_layout_medium = 2131952847;
    public static final int list_cell_layout_small = 2131952848;
    public static final int list_item_button = 2131952849;
    public static final int list_item_button_service = 2131952850;
    public static final int list_single_title = 2131952851;
    public static final int login_background = 2131952852;
    public static final int login_background_style_1 = 2131952853;
    public static final int login_background_style_2 = 2131952854;
    public static final int login_edit_text_theme = 2131952855;
    public static final int logon_button_style = 2131952856;
    public static final int logon_edit_text_style = 2131952857;
    public static final int logon_edit_text_theme = 2131952858;
    public static final int logon_left_icon = 2131952859;
    public static final int logon_seperator_style = 2131952860;
    public static final int logon_setting_style = 2131952861;
    public static final int logon_setting_style_layout = 2131952862;
    public static final int logon_setting_style_seperator = 2131952863;
    public static final int logon_setting_style_text = 2131952864;
    public static final int logon_style = 2131952865;
    public static final int logon_style_padding = 2131952866;
    public static final int logon_style_padding_input = 2131952867;
    public static final int mainTextView = 2131952868;
    public static final int main_large_button = 2131952869;
    public static final int main_large_button_style_1 = 2131952870;
    public static final int main_large_button_style_2 = 2131952871;
    public static final int main_large_edit_text = 2131952872;
    public static final int main_large_edit_text_style_1 = 2131952873;
    public static final int main_large_edit_text_style_2 = 2131952874;
    public static final int main_match_button_style_1 = 2131952875;
    public static final int main_text_color_1 = 2131952876;
    public static final int main_text_color_2 = 2131952877;
    public static final int markerStyle = 2131952878;
    public static final int my_dialog_bottom = 2131952879;
    /**
     * Last of the six blank finals; its assignment in the static block puts it between
     * my_dialog_bottom at 2131952879 and navi_background_style_1 at 2131952881.
     */
    public static final int my_dialog_float;
    public static final int navi_background_style_1 = 2131952881;
    public static final int navi_background_style_2 = 2131952882;
    public static final int navi_background_style_blue = 2131952883;
    public static final int normal_wrap_button = 2131952884;
    public static final int normal_wrap_button_style_1 = 2131952885;
    public static final int pop_menu_button = 2131952886;
    public static final int salesSearchStyle = 2131952887;
    public static final int scan_btn_icon = 2131952888;
    public static final int scan_btn_text = 2131952889;
    public static final int seperator = 2131952890;
    public static final int service_attention = 2131952891;
    public static final int service_attention_icon = 2131952892;
    public static final int service_attention_icon_red = 2131952893;
    public static final int service_attention_text = 2131952894;
    public static final int service_attention_text_red = 2131952895;
    public static final int service_detail_action_layout = 2131952896;
    public static final int service_detail_more_action_layout = 2131952897;
    public static final int service_icon = 2131952898;
    public static final int service_icon_large = 2131952899;
    public static final int service_icon_list = 2131952900;
    public static final int service_icon_middle = 2131952901;
    public static final int service_icon_small = 2131952902;
    public static final int service_list_layout = 2131952903;
    public static final int service_list_layout_title = 2131952904;
    public static final int service_list_layout_value = 2131952905;
    public static final int service_list_text = 2131952906;
    public static final int service_list_text_title = 2131952907;
    public static final int service_view_cell = 2131952908;
    public static final int single_line_view_cell = 2131952909;
    public static final int single_line_view_cell_large = 2131952910;
    public static final int single_line_view_text = 2131952911;
    public static final int style_viewpager_title = 2131952912;
    public static final int tab_container = 2131952913;
    public static final int tab_indicator = 2131952914;
    public static final int tint_primary_icon = 2131952915;
    public static final int tint_small_icon = 2131952916;
    public static final int view_cell = 2131952917;
    public static final int view_cell_textbox_1 = 2131952918;
    public static final int white_large_button = 2131952919;
    public static final int white_large_button_style_1 = 2131952920;
    /**
     * Largest value in the class, 2131952921, still well below Integer.MAX_VALUE (2147483647), so
     * all of these fit in a signed int without turning negative; any value added here must fit
     * that range too, or the literal will not compile.
     */
    public static final int white_large_button_style_2 = 2131952921;

    // Assigned here rather than inline, so these are not compile-time constants.
    static {
        // Each blank final declared above must be assigned exactly once in this block: removing a
        // line here is a compile error because that field would never be set, and adding a second
        // assignment to the same field is also rejected. The assignments run in the order written
        // when the class is initialized, which happens on the first read of any of these six
        // fields and not on reads of the inline constants.
        choose_dialog = 2131952795;
        dialog_edit_text_theme = 2131952797;
        fiori_dialog_title = 2131952805;
        fiori_dialog_value = 2131952806;
        fiori_text_title = 2131952824;
        my_dialog_float = 2131952880;
    }
}
