/*
 * Free-text edit dialog for a business-object field, configured by EditDialogOptions.
 * buildDialogContent inflates the EditText and applies the input type and line mode,
 * applyInitialValue fills it, and a text watcher toggles OK as the text changes. onStart disables
 * OK, so the dialog opens with it off. The keyboard is requested once the activity is created and
 * hidden on dismiss, and getValueToSave and getCurrentText read the typed text back.
 */
package b1.mobile.android.widget.commonlistwidget.commoneditor;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import b1.mobile.android.IDataChangeListener;
import app.mobile.util.ThemedItemFactory;
import app.resources2.LayoutRes;
import app.resources2.ViewIds;
import b1.mobile.mbo.base.BusinessObject;

import java.lang.reflect.Field;

/**
 * Free-text editor; OK is enabled only while the text differs from initialValue.
 */
public class TextEditDialog extends CommonEditDialog {

    protected EditText editText = null;
    /**
     * Never null after construction, because a null argument is replaced by default options.
     */
    private EditDialogOptions options = null;

    public TextEditDialog(String titleString, BusinessObject source, Field valueField, IDataChangeListener dataListener, EditDialogOptions options) {
        super(titleString, source, valueField, dataListener);
        this.options = (options == null) ? new EditDialogOptions() : options;
    }

    @Override
    protected void buildDialogContent(AlertDialog.Builder builder) {
        View view = getActivity().getLayoutInflater().inflate(LayoutRes.view_edit_text, null);
        editText = (EditText) view.findViewById(ViewIds.textEditValue);
        editText.setInputType(options.inputType);
        // Multi-line mode shows up to 6 lines with text anchored at the start and bottom;
        // otherwise the field is a single line.
        if (options.multiLine) {
            editText.setSingleLine(false);
            editText.setMaxLines(6);
            editText.setGravity(Gravity.START | Gravity.BOTTOM);
        } else {
            editText.setSingleLine();
        }

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button update is skipped while no dialog is attached.
                if (getDialog() != null) {
                    boolean shouldBeEnabled = !editText.getText().toString().equals(initialValue);
                    Button okButton = ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_POSITIVE);
                    if (shouldBeEnabled) {
                        ThemedItemFactory.enableButtonStyle(okButton);
                    } else {
                        ThemedItemFactory.disableButtonStyle(okButton);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        builder.setView(view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Only shows the keyboard once buildDialogContent has created the edit field.
        if (editText != null) {
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            editText.requestFocus();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The keyboard is hidden on both the dialog window and the activity window before the base
        // dismissal runs.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        Button okButton = ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_POSITIVE);
        ThemedItemFactory.disableButtonStyle(okButton);
    }

    @Override
    protected Object getValueToSave() {
        return editText.getText().toString();
    }

    @Override
    protected boolean shouldForceSave() {
        // The base class's force-save check gets allowEmpty, which is false by default.
        return options.allowEmpty;
    }

    @Override
    public void applyInitialValue(String value) {
        // With autoUpdate off, the field keeps its inflated content and the initial value is not
        // shown.
        if (options.autoUpdate) {
            editText.setText(value);
        }
    }

    @Override
    public String getCurrentText() {
        return editText.getText().toString();
    }

    public EditDialogOptions getOptions() {
        return options;
    }

    /**
     * Uses the same comparison against the inherited initialValue that the text watcher uses to
     * enable OK.
     */
    public boolean isChanged() {
        return !getCurrentText().equals(initialValue);
    }

    /**
     * True for an empty field, whatever the initial value was.
     */
    public boolean isValueCleared() {
        return getCurrentText().isEmpty();
    }

}
