/*
 * Edits a date-time field stored as text, using a date picker, a time picker or both, depending on
 * pickerMode. The constructor picks the matching shared format. prepareValue parses the field's
 * current text into a Calendar, buildDialogContent starts the visible pickers from that Calendar
 * and keeps it updated as the user changes them, and getValueToSave formats it back to text for
 * the base write. The listener is notified with the chosen Date rather than the target.
 */
package b1.mobile.android.widget.commonlistwidget.commoneditor;

import android.app.AlertDialog;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import b1.mobile.android.AppContext;
import b1.mobile.android.IDataChangeListener;
import app.mobile.util.AppLogger;
import app.mobile.util.DateUtils;
import app.mobile.util.ResourceUtil;
import b1.mobile.mbo.base.BusinessObject;
import app.resources2.LayoutRes;
import app.resources2.ViewIds;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateTimeEditDialog extends CommonEditDialog {
    
    /**
     * Holds the chosen moment: both picker listeners write into it and both getters read from it.
     * It keeps the current time if parsing fails.
     */
    private Calendar calendar       = Calendar.getInstance();
    // 0: date and time, 1: date only, 2: time only
    private int      pickerMode;
    /**
     * The formats come from DateUtils, so each use is synchronized on the instance, because
     * SimpleDateFormat keeps mutable state while parsing and formatting.
     */
    protected SimpleDateFormat format  = null;
    protected DatePicker datePicker = null;
    private TimePicker timePicker = null;

    public DateTimeEditDialog(String title, BusinessObject target , Field field,
            IDataChangeListener listener, int pickerMode){
        super(title, target, field, listener);
        // Mode 2 selects the time format, mode 1 the date format, and any other value the combined
        // date-time format.
        this.pickerMode = pickerMode;
        this.format = (pickerMode == 2) ?  DateUtils.timeFormat : 
            ((pickerMode == 1) ? DateUtils.dateFormat : DateUtils.dateTimeFormat);
    }

    /**
     * Tint datepicker
     * @param np The numberpicker to set the divier color
     */
    @SuppressWarnings("deprecation")
    private void tintNumberPicker(NumberPicker np){
        int count = np.getChildCount();
        for (int i = 0; i < count; i++) {
            try {
                // Reaches NumberPicker's private mSelectionDivider field by reflection and
                // replaces it with a drawable in the app's highlight colour; if the platform lacks
                // the field, the failure is only logged.
                Field selectionDivider = np.getClass().getDeclaredField("mSelectionDivider");
                selectionDivider.setAccessible(true);
                selectionDivider.set(np, new ColorDrawable(ResourceUtil.getColor2(AppContext.getInstance().getColorScheme().getHighlightColor())));
                np.invalidate();
            } catch (NoSuchFieldException e) {
                AppLogger.debug("setNumberPickerTxtClr", e);
            } catch (IllegalAccessException e) {
                AppLogger.debug("setNumberPickerTxtClr", e);
            } catch (IllegalArgumentException e) {
                AppLogger.debug("setNumberPickerTxtClr", e);
            }
        }
    }

    private void tintPickers(View view) {
        // Looks up the platform's internal ids for the picker wheels by name, since these views
        // are not exposed through public ids.
        Resources packageResources = Resources.getSystem();

        // Date components
        int idDay = packageResources.getIdentifier("day", "id", "android");
        int idMonth = packageResources.getIdentifier("month", "id", "android");
        int idYear = packageResources.getIdentifier("year", "id", "android");

        final NumberPicker day = (NumberPicker) view.findViewById(idDay);
        final NumberPicker month = (NumberPicker) view.findViewById(idMonth);
        final NumberPicker year = (NumberPicker) view.findViewById(idYear);
        
		final NumberPicker[] np = new NumberPicker[] { day, month, year };
		for (NumberPicker numberPicker : np) {
			tintNumberPicker(numberPicker);
		}

        // Time components
        int idHour = packageResources.getIdentifier("hour", "id", "android");
        int idMinute = packageResources.getIdentifier("minute", "id", "android");
        int idAmPm = packageResources.getIdentifier("amPm", "id", "android");

        final NumberPicker hour = (NumberPicker) view.findViewById(idHour);
        final NumberPicker minute = (NumberPicker) view.findViewById(idMinute);
        final NumberPicker amPm = (NumberPicker) view.findViewById(idAmPm);

		final NumberPicker[] np1 = new NumberPicker[] { hour, minute, amPm };
		for (NumberPicker numberPicker : np1) {
			tintNumberPicker(numberPicker);
		}
    }
    
    /**
     * Sends the selected Date instead of the target, so listeners of this dialog receive a
     * java.util.Date.
     */
    public void notifyDataChange() {
        listener.onDataChanged(calendar.getTime(),this);
    }

    @Override
    protected void buildDialogContent(AlertDialog.Builder builder) {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(LayoutRes.view_datepicker_dialog, null);
        datePicker = (DatePicker) view.findViewById(ViewIds.datePicker);
        // Modes 0 and 1 show the date picker, seeded from calendar. The listener stores year,
        // month and day only, leaving the time fields as they were; the month is zero-based like
        // Calendar.MONTH, so it is stored unchanged.
        if(pickerMode == 0 || pickerMode == 1) {
            datePicker.init(calendar.get(Calendar.YEAR), 
                    calendar.get(Calendar.MONTH), 
                    calendar.get(Calendar.DAY_OF_MONTH), 
                    new DatePicker.OnDateChangedListener() {
                
                @Override
                public void onDateChanged(DatePicker view, int year, int monthOfYear,
                        int dayOfMonth) {
                        calendar.set(year, monthOfYear, dayOfMonth);
                    
                }
            });
        }
        else {
            datePicker.setVisibility(View.GONE);
        }

        timePicker = (TimePicker) view.findViewById(ViewIds.timePicker);
        if (pickerMode == 0 || pickerMode == 2) {
            // The time picker always uses the 24-hour clock, and only hour and minute are tracked,
            // so seconds keep their parsed value.
            timePicker.setIs24HourView(Boolean.TRUE);
            timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
            timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
            timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            
                @Override
                public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                    calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    calendar.set(Calendar.MINUTE, minute);
                }
            });
        }else{
            timePicker.setVisibility(View.GONE);
        }
        
        // Tinting runs over the whole inflated view, including hidden pickers.
        tintPickers(view);
        builder.setView(view);
    }

    @Override
    protected void prepareValue(String initialValue) {
        try {
            // Reads the field directly rather than the initialValue argument; a null field value
            // throws inside the try and leaves calendar at the current time.
            String dateFormatString = field.get(target).toString();
            synchronized (format) { 
            	calendar.setTime(format.parse(dateFormatString));
            }
        } catch (Exception e) {
            AppLogger.error(e,e.getMessage());
        }
    }

    @Override
    protected String getValueToSave() {
        // Clearing focus makes a picker commit a value still being typed into its text box, so the
        // change listener updates calendar before formatting.
        datePicker.clearFocus();
        timePicker.clearFocus();
        synchronized (format) {
        	return format.format(calendar.getTime());
        }
    }
    @Override
    protected Object getCurrentText() {
        datePicker.clearFocus();
        timePicker.clearFocus();
        synchronized (format) {
        	return format.format(calendar.getTime());
        }
    }
}
