/*
 * Text-dialog variant for numeric fields: it shows the value number-formatted and stores the typed
 * text back as a plain number string.
 */
package b1.mobile.android.widget.commonlistwidget.commoneditor;

import android.text.TextUtils;

import b1.mobile.android.IDataChangeListener;
import app.mobile.util.StringUtils;
import b1.mobile.mbo.base.BusinessObject;

import java.lang.reflect.Field;
import java.text.NumberFormat;
import java.text.ParseException;

public class NumberEditDialog extends TextEditDialog {
    public NumberEditDialog(String titleString, BusinessObject source, Field valueField, IDataChangeListener dataListener, EditDialogOptions options) {
        super(titleString, source, valueField, dataListener, options);
    }

    @Override
    public void applyInitialValue(String value) {
        if (getOptions().autoUpdate) {
            // An empty value is shown as 0, formatted like any other number.
            value = TextUtils.isEmpty(value) ? "0" : value;
            editText.setText(StringUtils.formatNumber(value));
        }
    }

    @Override
    public void setFieldString(String value) throws IllegalAccessException {
        NumberFormat format = java.text.NumberFormat.getInstance();
        try {
            // Uses the default-locale NumberFormat and stores Number.toString(). In a US locale,
            // "1,234.5" becomes "1234.5" and "1,000" becomes "1000". If parsing fails, the stack
            // trace is printed and the field is left unchanged.
            Number num = format.parse(value);
            String reversedValue = num.toString();
            field.set(target,reversedValue);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
