/*
 * Single-choice edit dialog over a list of choice objects, each shown by its toString text. The
 * constructor fills items in the same order as choices, so one index addresses both. prepareValue
 * finds the field's current value among the items and records it as both selectedIndex and
 * initialIndex. OK is disabled in onStart and is enabled only while the picked index differs from
 * initialIndex.
 */
package b1.mobile.android.widget.commonlistwidget.commoneditor;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Button;

import b1.mobile.android.IDataChangeListener;
import app.mobile.util.ThemedItemFactory;
import app.resources2.StyleIds;
import b1.mobile.mbo.base.BusinessObject;

import java.lang.reflect.Field;
import java.util.List;

public class SelectableListDialog extends CommonEditDialog {

    /**
     * Index into both items and choices; it stays 0 when the original value matches no item.
     */
    protected int selectedIndex = 0;
    protected String[] items = null;
    protected List choices;
    protected int initialIndex = 0;

    public SelectableListDialog(String titleString, BusinessObject source,
                                Field valueField, List choices, IDataChangeListener dataListener) {
        super(titleString, source, valueField, dataListener);
        this.choices = choices;
        items = new String[choices.size()];
        for (int i = 0; i < choices.size(); i++) {
            items[i] = choices.get(i).toString();
        }
    }

    @Override
    public void notifyDataChange() {
        listener.onDataChanged(choices.get(selectedIndex), this);
    }

    @Override
    public void buildDialogContent(AlertDialog.Builder builder) {
        builder.setSingleChoiceItems(items, selectedIndex,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        selectedIndex = which;
                        int defaultIndex = initialIndex;
                        Button okButton = ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_POSITIVE);
                        // Picking the original entry again turns OK back off.
                        if (which != defaultIndex) {
                            ThemedItemFactory.enableButtonStyle(okButton);
                        } else {
                            ThemedItemFactory.disableButtonStyle(okButton);
                        }
                    }
                });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The theme is set before the base dialog is built, so the built dialog uses it.
        setTheme(StyleIds.choose_dialog);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        Button okButton = ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_POSITIVE);
        ThemedItemFactory.disableButtonStyle(okButton);
    }

    @Override
    protected Object getValueToSave() {
        // Returns the display text, whereas notifyDataChange passes the listener the choice object
        // itself.
        return items[selectedIndex];
    }

    @Override
    protected void prepareValue(String originalValue) {
        for (int i = 0; i < items.length; i++) {
            // The first item whose text equals the value wins; with items [Low, High] and value
            // "High", both indexes become 1.
            if (items[i].equals(originalValue)) {
                selectedIndex = i;
                this.initialIndex = i;
                break;
            }
        }

    }

    @Override
    protected String getCurrentText() {
        return items[selectedIndex];
    }
}
