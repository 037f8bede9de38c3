/*
 * Wraps the caller's view in a new Dialog on each call and only configures it; showing and
 * dismissing it stay with the caller.
 */
package app.mobile.util;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;

/**
 * Builds the action sheet of a screen: a dialog without title that shows the given view along the
 * bottom edge, full width. Tapping outside closes it.
 */
public class ActionDialogBuilder {

    public Dialog create(FragmentActivity activity, View view) {
        Dialog dialog = new Dialog(activity);
        // The title feature must be requested before setContentView, or the platform throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Set on the window after the content, so the sheet spans the parent's width and takes
        // only its content's height.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }
}
