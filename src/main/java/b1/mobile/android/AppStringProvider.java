/*
 * Supplies the string resource ids for the app name and the Touch ID label.
 */
package b1.mobile.android;

public abstract class AppStringProvider {
    public abstract int getAppNameResId();

    public abstract int getTouchIdLabelResId();
}
