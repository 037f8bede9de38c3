/*
 * Shows a non-cancellable licence dialog whose accept button stays disabled until the text has
 * been scrolled to its end. The title and the body come from inflated layouts, and the body text
 * is read through FileUtils.readRawResource. Accepting stores "isFirstTimeUse" as "false" in
 * PreferenceStore and closes the dialog. Declining closes the dialog and finishes the host
 * activity. The buttons are styled only after show(), because they are fetched from the built
 * dialog with getButton.
 */
package b1.mobile.android.fragment.login;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.mobile.util.FileUtils;
import b1.mobile.view.ScrollToEndView;
import b1.mobile.android.AppContext;

import app.resources2.LayoutRes;
import app.resources2.StringIds;
import app.resources2.StyleIds;
import app.resources2.ViewIds;

import app.prefs.PreferenceStore;

public class EulaDialog {
    private FragmentActivity activity;
    private Resources resources;

    public EulaDialog(FragmentActivity activity, Resources resources) {
        this.activity = activity;
        this.resources = resources;
    }

    public void showEulaDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, StyleIds.my_dialog_float);
        LayoutInflater inflater = activity.getLayoutInflater();
        View titleView = inflater.inflate(LayoutRes.eula_dialog_title, null);
        TextView eulaTitle = (TextView) titleView.findViewById(ViewIds.eula_dialog_title);
        eulaTitle.setText(resources.getString(StringIds.EULA_TITLE));

        builder.setCustomTitle(titleView);

        View contentView = inflater.inflate(LayoutRes.eula_dialog, null);
        final ScrollToEndView scrollView = (ScrollToEndView) contentView.findViewById(ViewIds.eula_scroll);
        TextView content = (TextView) contentView.findViewById(ViewIds.eula_text);
        content.setText(FileUtils.readRawResource(activity));
        builder.setView(contentView);

        builder.setPositiveButton(resources.getString(StringIds.EULA_ACCEPT), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The flag is saved as the string "false", not as a boolean.
                PreferenceStore.getInstance().putString("isFirstTimeUse", "false");
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(resources.getString(StringIds.EULA_DECLINE), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Declining finishes the host activity instead of returning to it.
                activity.finish();
            }
        });
        // setCancelable(false) stops back or an outside touch from cancelling the dialog. The key
        // listener below also consumes the back key itself.
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes both the down and the up event of back. Every other key
                // returns false and goes on to normal handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        dialog.show();
        // The listener is registered after show() and is the only place that re-enables the accept
        // button. It also switches the button to the enabled colour from the current colour
        // scheme.
        scrollView.setListener(new ScrollToEndView.OnScrollToEndListener() {
            @Override
            public void onScrolledToEnd() {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
                int colorId = AppContext.getInstance().getColorScheme().getEnabledButtonColor();
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(resources.getColor(colorId));
            }
        });
        // this must be run after the show is called
        Button neutralButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        // neutralButton holds the positive (accept) button. It starts disabled until the scroll
        // listener fires.
        neutralButton.setEnabled(false);


        neutralButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        // The decline button stays active, so it gets the enabled colour. The accept button gets
        // the disabled colour until scrolling reaches the end.
        int colorId = AppContext.getInstance().getColorScheme().getEnabledButtonColor();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(resources.getColor(colorId));
        int highColorId = AppContext.getInstance().getColorScheme().getDisabledButtonColor();
        neutralButton.setTextColor(resources.getColor(highColorId));
    }
}
