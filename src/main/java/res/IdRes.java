package res;

import b1.sales.mobile.android.R;

/**
 * View id resource ids, the same values as R.id.
 */
public abstract class IdRes {
    public static final int cancelButton = R.id.cancelButton;
    public static final int chooseDemoButton = R.id.chooseDemoButton;
    public static final int demoSystemSwitch = R.id.demoSystemSwitch;
    public static final int indicator = R.id.indicator;
    public static final int portEditText = R.id.portEditText;
    public static final int saveButton = R.id.saveButton;
    public static final int serverEditText = R.id.serverEditText;
    public static final int title_layout = R.id.title_layout;
}
