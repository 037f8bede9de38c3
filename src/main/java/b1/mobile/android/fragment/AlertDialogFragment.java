/*
 * Shows an AlertDialog whose content comes from a DialogConfig held by the fragment. The static
 * factories fill a config and pass it to the private constructor. onCreateDialog then turns it
 * into a dialog with an inflated custom title, a padded TextView as the body, a positive button
 * that is always present and an optional negative one. onStart runs after the dialog has been
 * shown and restyles its buttons and the platform title divider, so it relies on onCreateDialog
 * having returned an AlertDialog.
 */
package b1.mobile.android.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.mobile.util.DisplayUtils;
import app.mobile.util.ResourceUtil;
import app.mobile.util.ThemedItemFactory;
import app.resources2.ColorIds;
import app.resources2.LayoutRes;
import app.resources2.StringIds;
import app.resources2.StyleIds;
import app.resources2.ViewIds;

public class AlertDialogFragment extends DialogFragment {

    /**
     * Set once at construction; every later lifecycle callback reads the title, message, labels
     * and listeners from it.
     */
    DialogConfig config;

    private AlertDialogFragment(AlertDialogFragment.DialogConfig config) {
        this.config = config;
    }

    public static AlertDialogFragment newInstance(AlertDialogFragment.DialogConfig config) {
        return new AlertDialogFragment(config);
    }

    /**
     * Gives a dialog with only the positive button, because the options variant is called with
     * false for the negative button.
     */
    public static AlertDialogFragment newSimpleDialog(String title, String message, DialogInterface.OnClickListener onClickListener) {
        return newDialogWithOptions(title, message, onClickListener, false);
    }

    /**
     * isNoHide becomes showNegative. Because negativeTextRes and negativeListener stay unset, the
     * negative button then gets the default Cancel label and a listener that calls onCancel.
     */
    public static AlertDialogFragment newDialogWithOptions(String title, String message, DialogInterface.OnClickListener onClickListener, boolean isNoHide) {
        AlertDialogFragment.DialogConfig config = new AlertDialogFragment.DialogConfig();
        config.title = title;
        config.message = message;
        config.positiveListener = onClickListener;
        config.showNegative = isNoHide;
        return newInstance(config);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        TextView messageTextView = new TextView(getActivity());
        messageTextView.setText(config.message);
        messageTextView.setTextAppearance(getActivity(), StyleIds.fiori_dialog_value);
        messageTextView.setPadding(DisplayUtils.dpToPx(20), 0, DisplayUtils.dpToPx(20), DisplayUtils.dpToPx(20));

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(LayoutRes.alert_dialog_title, null);
        TextView textView = (TextView) view.findViewById(ViewIds.titletext);
        textView.setTextAppearance(getActivity(), StyleIds.fiori_dialog_title);
        textView.setPadding(DisplayUtils.dpToPx(20), 0, DisplayUtils.dpToPx(20), DisplayUtils.dpToPx(20));
        textView.setText(config.title);

        builder.setCustomTitle(view);
        // A positiveTextRes of 0 means unset and falls back to the common OK string; with a null
        // listener the button still closes the dialog.
        builder.setPositiveButton(config.positiveTextRes == 0 ? StringIds.COMMON_OK : config.positiveTextRes, config.positiveListener);

        if (config.showNegative) {
            DialogInterface.OnClickListener listener = config.negativeListener;
            // With no caller listener, a tap goes to this fragment's onCancel hook, so the
            // negative button and a cancel share one path.
            if (listener == null) {
                listener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AlertDialogFragment.this.onCancel(dialog);
                    }
                };
            }

            builder.setNegativeButton(config.negativeTextRes == 0 ? StringIds.COMMON_CANCEL : config.negativeTextRes, listener);
        }

        builder.setView(messageTextView);
        return builder.create();
    }

    @Override
    public void onStart() {
        // The superclass shows the dialog here, and the AlertDialog's buttons exist only after
        // that, so the getButton lookups below must follow this call.
        super.onStart();
        Resources resources = getResources();
        Button confirmButton = ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_POSITIVE);
        confirmButton.setTextAppearance(getActivity(), StyleIds.fiori_text_title);
        confirmButton.setGravity(Gravity.RIGHT);
        ThemedItemFactory.enableButtonStyle(confirmButton);

        Button cancelButton = ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_NEGATIVE);
        cancelButton.setTextAppearance(getActivity(), StyleIds.fiori_text_title);
        ThemedItemFactory.enableButtonStyle(cancelButton);

        // The divider id is resolved by name from the android package. Some themes have no such
        // view, so the lookup can yield null, and it is checked before the view is recolored.
        int titleDividerId = resources.getIdentifier("titleDivider", "id", "android");
        View divider = getDialog().findViewById(titleDividerId);
        if (divider != null){
            divider.setBackgroundColor(ResourceUtil.getColor2(ColorIds.B1Color7));
        }
    }

    /**
     * Plain holder for the dialog settings; the int resource fields use 0 to mean "use the default
     * label".
     */
    public static class DialogConfig {
        public String title;
        public String message;
        public int positiveTextRes = 0;
        public DialogInterface.OnClickListener positiveListener;
        public boolean showNegative = false;
        public int negativeTextRes = 0;
        public DialogInterface.OnClickListener negativeListener;
    }
}
