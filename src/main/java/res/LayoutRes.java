package res;

import b1.sales.mobile.android.R;

/**
 * Layout resource ids, the same values as R.layout.
 */
public abstract class LayoutRes {
    public static final int indicator = R.layout.indicator;
    public static final int logon_setting_fragment_2 = R.layout.logon_setting_fragment_2;
}
