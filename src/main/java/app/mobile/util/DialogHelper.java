/*
 * Dialogs are shown by two paths. The BaseActivity overloads build an AlertDialogFragment and hand
 * it to the activity's showDialogFragment, while showMessage and showAlert show it directly
 * through the FragmentActivity's support fragment manager under the tag "dialog". The overloads
 * pass null for a missing title or listener.
 */
package app.mobile.util;

import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import b1.mobile.android.activity.BaseActivity;
import b1.mobile.android.fragment.AlertDialogFragment;

import app.resources2.StringIds;

/**
 * Shows alert dialogs as dialog fragments of an activity.
 */
public abstract class DialogHelper {

    public static void show(BaseActivity activity, DialogFragment dialog) {
        activity.showDialogFragment(dialog);
    }

    public static void showDialog(BaseActivity activity, String title, String message) {
        showDialog(activity, title, message, null);
    }

    public static void showDialog(BaseActivity activity, String message, DialogInterface.OnClickListener listener) {
        showDialog(activity, null, message, listener);
    }

    public static void showDialog(BaseActivity activity, String title, String message, DialogInterface.OnClickListener listener) {
        // All showDialog overloads end here, and newSimpleDialog receives the title, message and
        // listener unchanged.
        show(activity, AlertDialogFragment.newSimpleDialog(title, message, listener));
    }

    /**
     * With withCancel a Cancel button closes the dialog besides OK.
     */
    public static void showAlertDialog(BaseActivity activity, String title, String message, DialogInterface.OnClickListener listener, boolean withCancel) {
        show(activity, AlertDialogFragment.newDialogWithOptions(title, message, listener, withCancel));
    }

    public static void showMessage(FragmentActivity activity, String message) {
        // Titled with the common message string; showAlert differs only in using the warning
        // title.
        AlertDialogFragment.newSimpleDialog(ResourceUtil.getStringById(StringIds.MESSAGE), message, null)
                .show(activity.getSupportFragmentManager(), "dialog");
    }

    public static void showAlert(FragmentActivity activity, String message) {
        // AlertUtil reaches this method for its warnings.
        AlertDialogFragment.newSimpleDialog(ResourceUtil.getStringById(StringIds.COMMON_WARNING), message, null)
                .show(activity.getSupportFragmentManager(), "dialog");
    }
}
