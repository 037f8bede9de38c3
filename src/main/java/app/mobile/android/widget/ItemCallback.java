/*
 * Single-method callback invoked with no arguments and no result.
 */
package app.mobile.android.widget;

public interface ItemCallback
{
    public void onAction();
}
