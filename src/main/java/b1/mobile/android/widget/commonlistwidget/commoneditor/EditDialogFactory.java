/*
 * Static entry points that build each edit dialog for one field of a business object. Callers pass
 * a title, the object, the reflected Field that holds the value and the listener that receives the
 * edited value, and get back a ready dialog. The single-choice and multi-choice factories both
 * return the SelectableListDialog type, and newNumberDialog returns a NumberEditDialog typed as
 * TextEditDialog, so callers can handle each pair alike. Each method forwards its arguments
 * unchanged to the matching constructor.
 */
package b1.mobile.android.widget.commonlistwidget.commoneditor;

import b1.mobile.android.IDataChangeListener;
import b1.mobile.mbo.base.BusinessObject;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Factory class to create the common edit dialogs.
 */
public abstract class EditDialogFactory {

   public static SelectableListDialog newSelectableListDialog(String titleString, BusinessObject source, Field valueField, List choices, IDataChangeListener dataListener) {
      return new SelectableListDialog(titleString, source, valueField, choices, dataListener);
   }

   public static DateTimeEditDialog newDateTimeDialog(String displayString, BusinessObject source, Field valueField, IDataChangeListener dataListener, int inputType) {
      return new DateTimeEditDialog(displayString, source, valueField, dataListener, inputType);
   }

   public static SelectableListDialog newMultiSelectDialog(String titleString, BusinessObject source, Field valueField, List choices, IDataChangeListener dataListener) {
      return new MultiSelectableListDialog(titleString, source, valueField, choices, dataListener);
   }

    /**
     * options may be null; TextEditDialog then falls back to a default EditDialogOptions.
     */
    public static TextEditDialog newTextDialog(String titleString, BusinessObject source, Field valueField, IDataChangeListener dataListener, EditDialogOptions options) {
        return new TextEditDialog(titleString, source, valueField, dataListener, options);
    }

    public static TextEditDialog newNumberDialog(String titleString, BusinessObject source, Field valueField, IDataChangeListener dataListener, EditDialogOptions options) {
        return new NumberEditDialog(titleString, source, valueField, dataListener, options);
    }
}
