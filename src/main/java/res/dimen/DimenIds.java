/*
 * Declares int constants, one per named entry, read by field name elsewhere. The values climb in
 * declaration order but not evenly: they jump by five after the second field and by several
 * hundred after compat_notification_large_icon_max_width, then run consecutively to the end. As
 * compile-time constants they are copied into the classes that read them, so a changed value only
 * reaches callers that are recompiled.
 */
package res.dimen;

/**
 * Abstract and holding only static constants, so it is never instantiated directly.
 */
public abstract class DimenIds {
    public static final int browser_actions_context_menu_max_width = 2131099769;
    public static final int browser_actions_context_menu_min_padding = 2131099770;
    public static final int compat_button_inset_horizontal_material = 2131099775;
    public static final int compat_button_inset_vertical_material = 2131099776;
    public static final int compat_button_padding_horizontal_material = 2131099777;
    public static final int compat_button_padding_vertical_material = 2131099778;
    public static final int compat_control_corner_material = 2131099779;
    public static final int compat_notification_large_icon_max_height = 2131099780;
    public static final int compat_notification_large_icon_max_width = 2131099781;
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

}
