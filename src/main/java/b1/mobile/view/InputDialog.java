/*
 * Shows a modal text-entry dialog with a title and one EditText, and reports the result to an
 * IDataChangeListener. onCreateDialog builds the view and the AlertDialog, onActivityCreated
 * raises the keyboard, and onStart wires the OK button once it exists. A text watcher keeps OK
 * enabled only while the field is non-empty. OK passes the trimmed text to the listener, Cancel
 * passes null, and both then close the dialog.
 */
package b1.mobile.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import b1.mobile.android.AppContext;
import b1.mobile.android.IDataChangeListener;
import app.mobile.util.AppSettings;
import app.mobile.util.NetworkUtils;
import app.mobile.util.ResourceUtil;
import app.mobile.util.ThemedItemFactory;

import app.resources2.LayoutRes;
import app.resources2.StringIds;
import app.resources2.ViewIds;

public class InputDialog extends DialogFragment {
	protected IDataChangeListener listener;
	protected EditText input;

    protected int themeId = ResourceUtil.getColor2(AppContext.getInstance().getColorScheme().getThemeColor());

	/**
	 * Title and hint are resource ids kept in the arguments bundle. The listener is held only in a
	 * field, so the null checks below cover a fragment whose listener was never set.
	 */
	public static InputDialog newInstance(int title, int hint, IDataChangeListener listener) {
		InputDialog dialog = new InputDialog();
		Bundle bundle = new Bundle();
		bundle.putInt("title", title);
		bundle.putInt("hint", hint);
		dialog.setArguments(bundle);
		dialog.listener = listener;
		return dialog;
	}

	/**
	 * Runs from onStart because AlertDialog buttons exist only once the dialog is shown. OK starts
	 * disabled because the field starts empty; the theme setting picks only its visual style.
	 */
	protected void initButton() {
        Button positiveButton = ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_POSITIVE);
        if (AppSettings.getSettings().isThemed()) {
            ThemedItemFactory.enableButtonStyle(positiveButton);
        }else{
            ThemedItemFactory.disableButtonStyle(positiveButton);
        }
        positiveButton.setEnabled(false);
        Button negativeButton = ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_NEGATIVE);
        ThemedItemFactory.enableButtonStyle(negativeButton);
        // The builder was given a null positive listener and the button's own click listener is
        // replaced here, so the dialog closes only through the explicit dismiss below.
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String value = input.getText().toString().trim();
                // Disabling the field blocks edits while the listener runs. The keyboard is hidden
                // before dismiss so it does not outlive the window.
                input.setEnabled(false);
                ((InputMethodManager)NetworkUtils.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                        input.getWindowToken(), 0);
                if (listener != null) {
                    listener.onDataChanged(value, InputDialog.this);
                }
                dismiss();
            }
        });

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // input is assigned in onCreateDialog, and the check skips keyboard setup when no dialog
        // view was built.
        if (input != null) {
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            input.requestFocus();
        }
    }

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		int title = getArguments().getInt("title");
        getArguments().getInt("hint");
        LayoutInflater inflater = getActivity().getLayoutInflater();
		View view = inflater.inflate(LayoutRes.input_dialog_layout, null);
        ((TextView) view.findViewById(ViewIds.title)).setText(title);
		input = (EditText) view.findViewById(ViewIds.value);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only an exact empty string disables OK. Whitespace-only text enables it, and the
                // OK handler then trims it to an empty string.
                if (input.getText().toString() == null || input.getText().toString().equals("")) {
                    ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
                    ThemedItemFactory.disableButtonStyle(((AlertDialog) getDialog()).getButton(AlertDialog
                            .BUTTON_POSITIVE));
                } else {
                    ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
                    ThemedItemFactory.enableButtonStyle(((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_POSITIVE));

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity()).setPositiveButton(StringIds.COMMON_OK, null);
        // Cancel uses the builder's listener, so AlertDialog dismisses after it runs. The listener
        // gets null here, which separates a cancel from a submitted value.
        dialog.setNegativeButton(StringIds.COMMON_CANCEL, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ((InputMethodManager) NetworkUtils.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(input.getWindowToken(), 0);
                if (listener != null) {
                    listener.onDataChanged(null, InputDialog.this);
                }
                onCancel(dialog);
            }
        });
        dialog.setView(view);
        AlertDialog dialog2 = dialog.create();

        // Outside touches and the back press cannot close the dialog, so the two buttons are its
        // only exits and each one notifies the listener.
        dialog2.setCanceledOnTouchOutside(false);
        setCancelable(false);
        return dialog2;
	}

    @Override
    public void onStart() {
        super.onStart();
        initButton();
    }


}
