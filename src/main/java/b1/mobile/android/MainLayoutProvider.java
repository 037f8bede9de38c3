/*
 * Layout provider that returns R.layout.main; SalesApplication registers its single instance,
 * created on the first getInstance call, with AppContext.
 */
package b1.mobile.android;

import b1.sales.mobile.android.R;

public class MainLayoutProvider extends LayoutProvider {

    public static MainLayoutProvider getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.main;
    }

    private static abstract class InstanceHolder {

        private final static MainLayoutProvider instance = new MainLayoutProvider();

    }
}
