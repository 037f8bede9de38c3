/*
 * Binds a title and an EditText, showing the typed text, else the stored value, else nothing. Each
 * bind moves the item's TextWatcher onto the current view and records it in the view tag, so a
 * reused view feeds only the item last bound to it. Edits land in editValue, and setValueBack
 * copies them into value. setValueBackAndNotify is the hook the watcher calls when the options ask
 * for automatic update.
 */
package b1.mobile.android.widget.commonlistwidget;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.mobile.android.widget.FragmentCreator;
import app.mobile.util.ResourceUtil;
import app.resources2.ColorIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import b1.mobile.android.AppContext;
import b1.mobile.android.widget.commonlistwidget.commoneditor.EditDialogOptions;
import b1.mobile.android.widget.grouplist.GroupListItem;
import b1.sales.mobile.android.R;

/**
 * Row with a title and an inline edit field. The typed text is kept as the edit value and, with
 * the options' autoUpdate, written back at once through setValueBackAndNotify.
 */
public class TitleValueEditListItem extends GroupListItem<String> {
    private static final int LAYOUT = R.layout.view_title_edit_value;
    protected String title;
    protected String value;
    protected boolean isRequired;
    private String editValue;
    private EditDialogOptions option = new EditDialogOptions();
    /**
     * Colours are resource ids from the app colour scheme, fixed when the item is built and turned
     * into colours only during prepareView.
     */
    private int titleColor = AppContext.getInstance().getColorScheme().getTitleColor();
    private int valueColor = AppContext.getInstance().getColorScheme().getValueColor();
    public transient EditText editText;
    /**
     * There is one watcher per item. It reads option on every change, so a later setOption also
     * changes whether typing writes back.
     */
    protected transient TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            editValue = s.toString();
            if (option.autoUpdate) {
                setValueBackAndNotify();
            }
        }
    };

    /**
     * Leaves title and value null, so the title shows empty and the field starts blank.
     */
    public TitleValueEditListItem(final int layout, final FragmentCreator fragmentCreator) {
        super(null, layout, fragmentCreator);
    }

    public TitleValueEditListItem(final String title, final String value, final Fragment fragment) {
        // A null fragment gives no FragmentCreator.
        super(null, LAYOUT, fragment != null ? new FragmentCreator(fragment) : null);
        this.title = title;
        this.value = value;
    }

    public TitleValueEditListItem(final String title, final String value, final Class<? extends Fragment> cls, final Bundle bundle, final boolean addToStack) {
        super(null, LAYOUT, cls != null, cls, bundle, addToStack);
        this.title = title;
        this.value = value;
    }

    /**
     * The typed text, or null while the user has not edited this row.
     */
    public String getEditValue() {
        return editValue;
    }

    @Override
    public void prepareView(final View view) {
        super.prepareView(view);
        final TextView titleView = (TextView)view.findViewById(ViewIds.title);
        if (titleView != null) {
            titleView.setText(title);
            titleView.setTextColor(ResourceUtil.getResources2().getColor(titleColor));
        }
        editText = (EditText)view.findViewById(ViewIds.textEditValue);
        // The view keeps the watcher of its last bind; it is removed so edits don't feed that item.
        if (view.getTag() instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher)view.getTag());
        }
        editText.setInputType(option.inputType);
        editText.setSingleLine(!option.multiLine);
        editText.setTextColor(ResourceUtil.getResources2().getColor(valueColor));
        editText.setHintTextColor(ResourceUtil.getResources2().getColor(ColorIds.B1Color5));
        editText.setHint(isRequired ? ResourceUtil.getStringById(StringIds.COMMON_REQUIRED) : "");
        // With value "10" and typed "12", a rebind shows "12" even before setValueBack; with
        // neither set, the field shows an empty string.
        final String text = editValue != null ? editValue : value == null ? "" : value;
        // Unchanged text is not set again, so a rebind while typing keeps the caret.
        if (!editText.getText().toString().equals(text)) {
            editText.setText(text);
        }
        // Added after setText, so showing the value is not taken as an edit and does not trigger
        // an automatic write-back.
        editText.addTextChangedListener(watcher);
        view.setTag(watcher);
    }

    public void setOption(final EditDialogOptions option) {
        // Input type and line mode take effect at the next prepareView.
        this.option = option;
    }

    public TitleValueEditListItem setRequired(final boolean required) {
        isRequired = required;
        // Returns this so the call can be chained after the constructor.
        return this;
    }

    public void setTitleColor(final int titleColor) {
        this.titleColor = titleColor;
    }

    public void setValueColor(final int valueColor) {
        this.valueColor = valueColor;
    }

    /**
     * Takes the edit value as the row's value; subclasses also write it to their bound object.
     */
    public void setValueBack() {
        // A row that was never edited keeps its value, but a typed empty string does replace it.
        if (editValue != null) {
            value = editValue;
        }
    }

    public void setValueBackAndNotify() {
        // Called by the watcher when autoUpdate is set; in this class it does no more than
        // setValueBack.
        setValueBack();
    }
}
