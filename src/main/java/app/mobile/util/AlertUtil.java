/*
 * Both methods end in DialogHelper.showAlert, which titles the dialog with the common warning
 * string.
 */
package app.mobile.util;

import androidx.fragment.app.FragmentActivity;

/**
 * Shows a warning with an OK button.
 */
public abstract class AlertUtil {

    /**
     * messageId is a string resource id.
     */
    public static void show(FragmentActivity activity, int messageId) {
        showMessage(activity, ResourceUtil.getStringById(messageId));
    }

    public static void showMessage(FragmentActivity activity, String message) {
        DialogHelper.showAlert(activity, message);
    }
}
