/*
 * Edits a text field in a plain Dialog whose custom layout holds its own message, text box and two
 * text buttons, instead of the AlertDialog the base builds. onCreateDialog inflates the view
 * through initView, wires the buttons, reads the field's initial string, and lets
 * applyInitialValue put that string in the box when the options ask for it. The OK button stays
 * unclickable until the text differs from the initial string. Saving then goes through the base
 * setValueBack with the box's text.
 */
package b1.mobile.android.widget.commonlistwidget.commoneditor;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import b1.mobile.android.IDataChangeListener;
import app.mobile.util.AppLogger;
import app.mobile.util.ReflectionUtil;
import app.resources2.DrawableIds;
import app.resources2.LayoutRes;
import app.resources2.ViewIds;
import b1.mobile.mbo.base.BusinessObject;

import java.lang.reflect.Field;

/**
 * A custom-layout edit dialog with its own buttons; the options given to the constructor are
 * read by initView and several overrides.
 */
public class IosEditDialog extends CommonEditDialog {
    protected EditText editText;
    private View dialogView ;
    private TextView messageView;
    private TextView positiveButton;
    private TextView negativeButton;
    /**
     * Read for multiLine in initView, allowEmpty in shouldForceSave and autoUpdate in
     * applyInitialValue.
     */
    private EditDialogOptions options;

    protected IosEditDialog(String title, BusinessObject target, Field field, IDataChangeListener listener, EditDialogOptions options) {
        super(title, target, field, listener);
        this.options = options;
    }
    
    public void initView() {
        dialogView = getActivity().getLayoutInflater().inflate(LayoutRes.view_ios_edit_dialog, null);
        editText = (EditText)dialogView.findViewById(ViewIds.textEditValue);
        negativeButton = (TextView)dialogView.findViewById(ViewIds.tv_negativeButton);
        positiveButton = (TextView)dialogView.findViewById(ViewIds.tv_positiveButton);
        messageView = (TextView) dialogView.findViewById(ViewIds.tv_message);
        // Multi-line mode shows three lines with the text anchored top-left; otherwise the box
        // stays on one line.
        if (options.multiLine) {
            editText.setSingleLine(false);
            editText.setLines(3);
            editText.setGravity(Gravity.TOP | Gravity.LEFT);
        }
        else {
            editText.setSingleLine();
        }
        editText.setBackgroundResource(DrawableIds.rectangle_line_plate_white);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Skips the update while no dialog is attached, as when applyInitialValue sets the
                // text inside onCreateDialog.
                if (getDialog() != null) {
                    boolean isSame = editText.getText().toString().equals(initialValue);
                    // Typing the text back to the initial value disables OK again.
                    positiveButton.setClickable(!isSame);
                }
            }
            
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                
            }

            @Override
            public void afterTextChanged(Editable s) {
                
            }
        });
    }

    @Override
    protected void buildDialogContent(AlertDialog.Builder builder) {
        // no op
    }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      // editText exists only after onCreateDialog has run initView; in that case the keyboard is
      // shown and the box is focused.
      if(editText != null) {
          getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
          editText.requestFocus();
      }
  }
    /**
     * Replaces the base AlertDialog path but repeats its initial-value read and hook order,
     * without calling buildDialogContent.
     */
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        initView();
        messageView.setText(title.replace("__@$&", ""));

        negativeButton.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                dismiss();
                confirmed = false;
                
            }
        });
        positiveButton.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                boolean bForceSave = shouldForceSave();
                // Unlike the base check, a null current text does not save; with allowEmpty set,
                // OK saves even unchanged or empty text.
                if (bForceSave || (getCurrentText() != null && !getCurrentText().equals(initialValue))) {
                    confirmed = true;
                    setValueBack();
                } else {
                    dismiss();
                    confirmed = false;
                }
                // Dismisses on every OK press, including after a save.
                dismiss();
            }
        });
        // OK starts disabled, and only the text watcher enables it.
        positiveButton.setClickable(false);
        Object initValue = null;
        try {
            initValue = ReflectionUtil.getFieldValue(target, field);
        }
        catch (IllegalAccessException e) {
            AppLogger.debug(e.getMessage());
        }
        initialValue = (initValue != null ? initValue.toString() : "");
        prepareValue(initialValue);
        dialog.setContentView(dialogView);
        // A transparent window background leaves only the layout's own shape visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        applyInitialValue(initialValue);
        return dialog;
    }
    
    @Override
    public void onDismiss(DialogInterface dialog) {
    	getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    	super.onDismiss(dialog);
    }
    
    public void onStart() {
        super.onStart();
    }

    @Override
    protected Object getCurrentText() {
        return editText.getText().toString();
    }
    
    protected boolean shouldForceSave() {
        return options.allowEmpty;
    }
    
    @Override
    public void applyInitialValue(String initValue) {
        // Without autoUpdate the box starts empty even though initialValue holds the field's text,
        // so any typed text counts as a change.
        if (options.autoUpdate) {
            editText.setText(initValue);
        }
    }
    
    @Override
    public String getValueToSave(){
        return editText.getText().toString();
    }
}
