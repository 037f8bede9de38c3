/*
 * Sales string ids for the app name and the Touch ID label. The holder class creates one shared
 * instance on the first getInstance call, and SalesApplication sets it on AppContext at startup.
 */
package b1.mobile.android;

import b1.sales.mobile.android.R;

public class SalesAppStrings extends AppStringProvider {

    public static SalesAppStrings getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public int getAppNameResId() {
        return R.string.APP_NAME;
    }

    @Override
    public int getTouchIdLabelResId() {
        return R.string.TOUCH_ID_SALES_APP;
    }

    private static abstract class InstanceHolder {

        private final static SalesAppStrings instance = new SalesAppStrings();

    }
}
