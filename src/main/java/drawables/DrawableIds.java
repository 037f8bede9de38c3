/*
 * Holds fixed integer IDs for drawable names. Most are compile-time constants, but four get their
 * values in the static block, so reads of those four are real field reads at runtime rather than
 * values copied into the calling classes.
 */
package drawables;

public abstract class DrawableIds {
    /**
     * Has no initializer because the static block assigns it, so it is not a constant expression
     * and cannot serve as a switch case label.
     */
    public static final int common_full_open_on_phone;
    public static final int common_google_signin_btn_icon_dark = 2131165378;
    public static final int common_google_signin_btn_icon_dark_focused = 2131165379;
    public static final int common_google_signin_btn_icon_dark_normal = 2131165380;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131165381;
    public static final int common_google_signin_btn_icon_disabled = 2131165382;
    public static final int common_google_signin_btn_icon_light;
    public static final int common_google_signin_btn_icon_light_focused = 2131165384;
    public static final int common_google_signin_btn_icon_light_normal = 2131165385;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131165386;
    public static final int common_google_signin_btn_text_dark;
    public static final int common_google_signin_btn_text_dark_focused = 2131165388;
    public static final int common_google_signin_btn_text_dark_normal = 2131165389;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131165390;
    public static final int common_google_signin_btn_text_disabled = 2131165391;
    public static final int common_google_signin_btn_text_light;
    public static final int common_google_signin_btn_text_light_focused = 2131165393;
    public static final int common_google_signin_btn_text_light_normal = 2131165394;
    public static final int common_google_signin_btn_text_light_normal_background = 2131165395;
    public static final int googleg_disabled_color_18 = 2131165418;
    public static final int googleg_standard_color_18 = 2131165419;

    static {
        common_full_open_on_phone = 2131165377;
        common_google_signin_btn_icon_light = 2131165383;
        common_google_signin_btn_text_dark = 2131165387;
        common_google_signin_btn_text_light = 2131165392;
    }
}
