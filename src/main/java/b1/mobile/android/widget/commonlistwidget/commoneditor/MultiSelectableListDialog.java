package b1.mobile.android.widget.commonlistwidget.commoneditor;

import android.app.AlertDialog;
import android.content.DialogInterface;

import b1.mobile.android.IDataChangeListener;
import app.mobile.util.ThemedItemFactory;
import b1.mobile.mbo.base.BusinessObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Edit dialog with a multiple choice list control.
 */
public class MultiSelectableListDialog extends SelectableListDialog {
	/**
	 * checked items.
	 */
	private boolean[] checkedItems;
	
	/**
	 * 
	 * @param titleString dialog title
	 * @param source business object
	 * @param valueField field
	 * @param choices choices for selection
	 * @param dataListener data change listener
	 */
	public MultiSelectableListDialog(String titleString, BusinessObject source, Field valueField, List choices, IDataChangeListener dataListener) {
		super(titleString, source, valueField, choices, dataListener);
	}

	/**
	 * send a list of selected objects to be set to the field.
	 */
	@Override
	public void notifyDataChange() {
		List selections = new ArrayList();
		// checkedItems is built in prepareValue, which must run before this is called.
		for (int i = 0; i < checkedItems.length; i++) {
			if (checkedItems[i]) {
				// Sends the choice objects themselves, in list order, not their display strings.
				selections.add(choices.get(i));
			}
		}
		listener.onDataChanged(selections, this);
	}

	/**
	 * set multiple choice items.
	 */
	@Override
	public void buildDialogContent(AlertDialog.Builder builder) {
		builder.setMultiChoiceItems(items, checkedItems, new DialogInterface.OnMultiChoiceClickListener() {
			public void onClick(DialogInterface dialog, int which, boolean isChecked) {
				checkedItems[which] = isChecked;
				ThemedItemFactory.enableButtonStyle(((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE));
			}
		});
	}

	/**
	 * restore state ticked items from the value set for this field.
	 */
	@Override
	protected void prepareValue(String originalValue) {
		// Choices are matched by their toString text; unknown values are ignored and a duplicate
		// text only ticks its first match.
		checkedItems = new boolean[choices.size()];
		String[] values = originalValue.split(",");
		for (int i = 0; i < values.length; i++) {
			for (int j = 0; j < items.length; j++) {
				if (items[j].equals(values[i])) {
					checkedItems[j] = true;
					break;
				}
			}
		}
	}

	@Override
	protected String getCurrentText() {
		// Returns null, unlike the single-choice parent, which returns the selected item's text.
		return null;
	}

}
