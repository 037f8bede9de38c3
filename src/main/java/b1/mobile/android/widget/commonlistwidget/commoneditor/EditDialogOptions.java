/*
 * Settings read by TextEditDialog and NumberEditDialog; the defaults give single-line plain text
 * with the initial value filled in and allowEmpty off.
 */
package b1.mobile.android.widget.commonlistwidget.commoneditor;

import android.text.InputType;

/**
 * Options to support the edit dialog.
 * 
 */
public class EditDialogOptions {
    public boolean multiLine = false;
    public boolean autoUpdate = true;
    public boolean allowEmpty = false;
    public int inputType = InputType.TYPE_CLASS_TEXT;
}
