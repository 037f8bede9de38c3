/*
 * Multi-line edit row for a business-object field that uses its own layout and the inherited
 * watcher. Each bind removes the watcher left on a recycled view, fills the EditText with the
 * field value, then adds the watcher again and stores it in the view tag so the next bind can
 * remove it.
 */
package b1.mobile.android.widget.commonlistwidget;

import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import b1.mobile.android.IDataChangeListener;

import java.lang.reflect.Field;

import b1.mobile.mbo.base.BusinessObject;
import app.resources2.LayoutRes;
import app.resources2.ViewIds;

public class MultiEditListItem extends MBOFieldEditListItem {
    private static final int LAYOUT = LayoutRes.muti_edit_value;
    public EditText editText;

    public MultiEditListItem(final BusinessObject mbo, final Field field, final IDataChangeListener listener, final Fragment fragment) {
        super(MultiEditListItem.LAYOUT, mbo, field, listener, fragment);
    }

    @Override
    public void prepareView(final View view) {
        refreshValue();
        super.prepareView(view);
        editText = (EditText)view.findViewById(ViewIds.textEditValue);
        // The old watcher comes off before the text reset below, so that reset is not reported as
        // a user edit.
        final Object tag = view.getTag();
        if (tag != null && tag instanceof TextWatcher) {
            editText.setOnFocusChangeListener(null);
            editText.removeTextChangedListener((TextWatcher)tag);
        }

        if (editText != null) {
            String value1 = value == null ? "" : value;
            editText.setText("");
            // Carriage returns become newlines, so "a\rb" is shown on two lines.
            value1 = value1 != null ? value1.replace("\r", "\n") : value1;
            // Clearing first and then appending replaces any text left over from a recycled view.
            editText.append(value1);
            // Multi-line input, with the text starting at the top-left.
            editText.setSingleLine(false);
            editText.setGravity(Gravity.TOP | Gravity.START);
        }

        editText.addTextChangedListener(watcher);
        // Keep the watcher on the view so it can be removed when the view is reused
        view.setTag(watcher);
    }
}
