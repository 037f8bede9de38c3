package res;

import b1.sales.mobile.android.R;

/**
 * Color resource ids, the same values as R.color.
 */
public abstract class ColorRes {
    public static final int account_theme_color = R.color.account_theme_color;
    public static final int result_view = R.color.result_view;
    public static final int viewfinder_mask = R.color.viewfinder_mask;
    public static final int white_snow = R.color.white_snow;
}
