/*
 * Abstract base for dialogs that edit one field of a business object, which they reach by
 * reflection. onCreateDialog builds an AlertDialog with a custom title and Cancel/OK buttons and
 * reads the field's current value as a string into initialValue. It then calls the hooks
 * prepareValue, buildDialogContent and applyInitialValue in that order. OK compares getCurrentText
 * against initialValue; when they differ or a subclass forces saving, it calls setValueBack, which
 * converts getValueToSave to the field's type and then notifies the listener. onStart restyles the
 * buttons and the title divider once the dialog exists.
 */
package b1.mobile.android.widget.commonlistwidget.commoneditor;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import b1.mobile.android.widget.commonlistwidget.BindSetter;
import b1.mobile.android.IDataChangeListener;
import b1.mobile.mbo.base.FieldAccessor;
import app.mobile.util.AppLogger;
import app.mobile.util.DisplayUtils;
import app.mobile.util.ReflectionUtil;
import app.mobile.util.ResourceUtil;
import app.mobile.util.ThemedItemFactory;
import b1.mobile.mbo.base.BusinessObject;
import app.resources2.ColorIds;
import app.resources2.LayoutRes;
import app.resources2.StyleIds;
import app.resources2.ViewIds;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.NumberFormat;
import java.text.ParseException;

abstract class CommonEditDialog extends DialogFragment {

    protected String    title; 
    /**
     * String form of the field value when the dialog was created, or empty when the value was
     * null; OK compares the current text against it.
     */
    protected String    initialValue;
    protected IDataChangeListener listener;
    protected BusinessObject target;
    protected Field field;
    /**
     * Set true only when OK led to setValueBack; read through isConfirmed.
     */
    protected boolean confirmed = false;
    /**
     * Used only when setTheme has set useTheme; zero otherwise.
     */
    int themeResId = 0;
    boolean useTheme = false;


    public CommonEditDialog(String title, BusinessObject target , Field field,
            IDataChangeListener listener){
        super();
        this.title = title;
        this.listener = listener;
        this.target = target;
        this.field  = field;

        // Opens the field for reflective access up front, so private fields of the target can be
        // read in onCreateDialog and set in setValueBack.
        ReflectionUtil.setFieldAccessible(field, true);
    }
    
    public String getTitle(){
    	return title;
    }

    /**
     * Reports the target object and this dialog; subclasses override it to report something else,
     * such as the chosen date.
     */
    public void notifyDataChange() {
        listener.onDataChanged(target, this);
    }
    protected abstract void buildDialogContent( AlertDialog.Builder builder);
    
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        View dialogTitleView = getActivity().getLayoutInflater().inflate(LayoutRes.alert_dialog_title, null);
        TextView titleTextView = (TextView)dialogTitleView.findViewById(ViewIds.titletext);
        // Removes every occurrence of the literal marker __@$& from the title before showing it.
        titleTextView.setText(title.replace("__@$&", ""));
        titleTextView.setTextAppearance(getActivity(), StyleIds.fiori_dialog_title);
        titleTextView.setPadding(DisplayUtils.dpToPx(20), 0,DisplayUtils.dpToPx(20),DisplayUtils.dpToPx(20));
        AlertDialog.Builder builder = null;

        // setTheme must be called before the dialog is created, because the theme is read only
        // here.
        if(useTheme){
            builder = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(),
                    themeResId));
        } else {
            builder = new AlertDialog.Builder(getActivity());
        }

        builder.setCustomTitle(dialogTitleView);
        // Add the buttons
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // onCancel is the fragment callback; calling it here writes nothing and sends no
                // notification.
                onCancel(dialog);
                confirmed = false;
            }
        });
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // OK writes the value when forced, when there is no current text to compare (the
                // multi-choice list) or when it differs from the initial string; otherwise it
                // behaves like Cancel and nothing is written or notified.
                boolean bForceSave = shouldForceSave();
                if (bForceSave || getCurrentText() == null || !getCurrentText().equals(initialValue)) {
                    confirmed = true;
                    setValueBack();
                } else {
                    onCancel(dialog);
                    confirmed = false;
                }
            }
        });
        Object initValue = null;
        try {
            initValue = ReflectionUtil.getFieldValue(target, field);
        }
        catch (IllegalAccessException e) {
            // A failed read is only logged, leaving initValue null, so initialValue becomes the
            // empty string.
            AppLogger.debug(e.getMessage());
        }
        initialValue = (initValue != null ? initValue.toString() : "");
        // The order matters: prepareValue sees the initial string before any view exists,
        // buildDialogContent creates the views, and applyInitialValue can then fill them.
        prepareValue(initialValue);
        buildDialogContent(builder);
        applyInitialValue(initialValue);

        return builder.create();
    }
    
    public void onStart() {
    	super.onStart();
		Resources packageResource = getResources();
    	// The buttons are fetched from the shown AlertDialog; a subclass that builds a plain
    	// Dialog skips this styling.
    	if(getDialog() instanceof AlertDialog) {
    		
    	    Button positive = ((AlertDialog)getDialog()).getButton(DialogInterface.BUTTON_POSITIVE);
			positive.setTextAppearance(getActivity(), StyleIds.fiori_text_title);
			positive.setGravity(Gravity.RIGHT);
			ThemedItemFactory.enableButtonStyle(positive);

	        Button negative = ((AlertDialog)getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE);
	        negative.setTextAppearance(getActivity(), StyleIds.fiori_text_title);
			ThemedItemFactory.enableButtonStyle(negative);


		}
    	// Looks up the platform's titleDivider id by name; when no such view is found, the
    	// recolouring is skipped.
    	int dividerId =packageResource.getIdentifier("titleDivider", "id", "android");
        View divider = (View)getDialog().findViewById(dividerId);
        if(divider != null){
        	divider.setBackgroundColor(ResourceUtil.getColor2(ColorIds.B1Color7));
        }
    }
    
    protected abstract Object getValueToSave();
    protected abstract Object getCurrentText();
    public boolean isConfirmed(){
        return confirmed;
    }
    /**
     * Hook for subclasses that must save even when the text is unchanged; by default saving is
     * never forced.
     */
    protected boolean shouldForceSave() {
    	return false;
    }

    /**
     * A null value skips the write but still notifies the listener. Otherwise the first matching
     * rule wins: a BindSetter annotation goes through the named setter whose parameter type
     * matches the value's runtime class, a FieldAccessor target gets a plain reflective set, a
     * String field gets the value's text, and any other type is parsed as a number.
     */
    public void setValueBack() {
        Object value = getValueToSave();
        if (value != null) {
            try {
                Class<?> type = field.getType();
                if (field.isAnnotationPresent(BindSetter.class)) {
                    BindSetter bindSetter = field.getAnnotation(BindSetter.class);
                    Method setterMethod = ReflectionUtil.findMethod(target.getClass(), bindSetter.setter(), value.getClass());
                    // When no setter matches, nothing is written and nothing is logged.
                    if (setterMethod != null) {
                        ReflectionUtil.setMethodAccessible(setterMethod, true);
                        try {
                            setterMethod.invoke(target, value);
                        } catch (InvocationTargetException e) {
                            AppLogger.debug(e.toString());
                        }
                    }
                } else if (target instanceof FieldAccessor) {
                    ReflectionUtil.setFieldValue(target, field, value);
                } else if (type == String.class){
                    setFieldString(value.toString());
                } else {
                    // Parsing uses the default locale's number format, so with comma decimals
                    // "1.234,5" gives 1234.5. The Number's string is then parsed again into the
                    // field's exact type.
                    NumberFormat formatter = NumberFormat.getInstance();
                    Number number = formatter.parse(value.toString());
                    // A field type other than double, float, int or their boxed forms matches no
                    // branch, so nothing is written.
                    if(type == double.class){
                        field.setDouble(target, Double.parseDouble(number.toString()));
                    }
                    else if(type == Double.class)
                        field.set(target, Double.parseDouble(number.toString()));
                    else if (type == float.class){
                        field.setFloat(target, Float.parseFloat(number.toString()));
                    }
                    else if(type == Float.class)
                        field.set(target, Float.parseFloat(number.toString()));
                    else if (type == int.class){
                        // Integer.parseInt on a parsed fraction such as "2.5" throws
                        // NumberFormatException, which is caught below and logged.
                        field.setInt(target, Integer.parseInt(number.toString()));
                    }
                    else if(type == Integer.class)
                        field.set(target, Integer.parseInt(number.toString()));
                }
            } catch (ParseException e) {
                // Parse, access and number-format failures are only logged; the listener below is
                // still notified.
                AppLogger.debug(e.getMessage());
            } catch (IllegalAccessException e) {
                AppLogger.debug(e.getMessage());
            } catch (NumberFormatException e) {
                AppLogger.debug(e.getMessage());
            }
        }

        // Runs on every path above, including writes that failed or were skipped.
        notifyDataChange();
    }

    /**
     * Both hooks do nothing by default; subclasses override them to load and show the initial
     * value.
     */
    protected void applyInitialValue(String value) {}

    protected void prepareValue(String initialValue) {}

    public void setFieldString(String value) throws IllegalAccessException{
        field.set(target, value);
    }
    /**
     * Affects only dialogs created after the call, since onCreateDialog reads the theme when it
     * builds.
     */
    public void setTheme(int themeResId) {
        useTheme = true;
        this.themeResId = themeResId;
    }
}
