package res;

import b1.sales.mobile.android.R;

/**
 * Drawable resource ids, the same values as R.drawable.
 */
public abstract class DrawableRes {
    public static final int icon_scan_line = R.drawable.icon_scan_line;
}
