/*
 * Supplies one layout resource id, set on AppContext as its layout provider.
 */
package b1.mobile.android;

public abstract class LayoutProvider {

    public abstract int getLayoutResId();

}
