/*
 * Date-time dialog, always showing both date and time, that keeps one end of a range within
 * limitDays of the other end. After the base builds the pickers, it reads the opposite end from
 * limitField and parses it with the same format. A startTime field is limited to the days up to
 * that end, and an endTime field to the days after that start.
 */
package b1.mobile.android.widget.commonlistwidget.commoneditor;

import android.app.AlertDialog;

import b1.mobile.android.IDataChangeListener;
import app.mobile.util.AppLogger;
import app.mobile.util.DateUtils;
import app.mobile.util.ReflectionUtil;
import b1.mobile.mbo.base.BusinessObject;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class LimitTimeEditDlalog extends DateTimeEditDialog {

    private Field limitField;
    private int   limitDays;

    @Override
    protected void buildDialogContent(AlertDialog.Builder builder) {

        super.buildDialogContent(builder);
        
        Object limitFieldValueObject = null;
        try {
            // limitField and limitDays come from the constructor; an empty or unparsable value only
            // logs and leaves the range open.
            limitFieldValueObject = ReflectionUtil.getFieldValue(target, limitField);
        }
        catch (IllegalAccessException e) {
            AppLogger.debug(e.getMessage());
        }
        String limitFieldValue = limitFieldValueObject != null ? limitFieldValueObject.toString() : "";
        // A field with any other name gets no limits. For startTime with limitDays 7 and an end on
        // the 10th, the date picker allows the 3rd through the 10th.
        if (field.getName().equals("startTime")) {
            Date limitDate;
            try {
                limitDate = format.parse(limitFieldValue);
                datePicker.setMaxDate(limitDate.getTime());
                Date minDate = DateUtils.addToDate(limitDate, Calendar.DATE, -limitDays);
                datePicker.setMinDate(minDate.getTime());
            } catch (ParseException e) {
                AppLogger.error(e,e.getMessage());
            }
        }

        // For endTime the window runs forward: a start on the 10th with limitDays 7 allows the
        // 10th through the 17th.
        if (field.getName().equals("endTime")) {
            Date limitDate;
            try {
                limitDate = format.parse(limitFieldValue);
                datePicker.setMinDate(limitDate.getTime());
                Date maxDate = DateUtils.addToDate(limitDate, Calendar.DATE, limitDays);
                datePicker.setMaxDate(maxDate.getTime());
            } catch (ParseException e) {
                AppLogger.error(e,e.getMessage());
            }
        }
        
    }

    protected LimitTimeEditDlalog(String title, BusinessObject target, Field field, IDataChangeListener listener,
            Field limitField, int limitDays) {
        // Mode 0 shows both the date and the time picker.
        super(title, target, field, listener, 0);
        this.limitField = limitField;
        this.limitDays = limitDays;
    }

}
