/*
 * Renders a title/value list row. The constructors store the title and value and pass the layout
 * and tap behaviour on to GroupListItem, while the setters change the bold, required and colour
 * state. prepareView writes all of that state into the bound view each time it runs, so setter
 * calls made after a bind show on the next prepareView. Colours are held as colour ids, start from
 * the app colour scheme, and are resolved only in prepareView.
 */
package b1.mobile.android.widget.commonlistwidget;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.mobile.android.widget.FragmentCreator;
import app.mobile.util.ResourceUtil;
import app.resources2.ColorIds;
import app.resources2.LayoutRes;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import b1.mobile.android.AppContext;
import b1.mobile.android.widget.grouplist.GroupListItem;

/**
 * Row with a title and a value; with a fragment or fragment class a tap opens it.
 */
public class TitleValueListItem extends GroupListItem<String> {
    private static final int LAYOUT = LayoutRes.mbo_title_value;
    protected String title;
    protected String value;
    protected boolean isRequired;
    private boolean bold;
    /**
     * Colour ids, not colour values: prepareView resolves them through ResourceUtil, and the
     * setters below store ids such as ColorIds.B1Color6.
     */
    private int titleColor = AppContext.getInstance().getColorScheme().getTitleColor();
    private int valueColor = AppContext.getInstance().getColorScheme().getValueColor();

    public TitleValueListItem(final String title, final String value) {
        this(LAYOUT, title, value);
    }

    public TitleValueListItem(final int layout, final String title, final String value) {
        // The item's own data is null, because the title lives in this class's field; false sits
        // where the class constructor passes cls != null.
        super(null, layout, false);
        this.title = title;
        this.value = value;
    }

    public TitleValueListItem(final String title, final String value, final Fragment fragment) {
        this(title, value, fragment, LAYOUT);
    }

    public TitleValueListItem(final String title, final String value, final Fragment fragment, final int layout) {
        // A null fragment passes a null creator instead of wrapping it.
        super(null, layout, fragment != null ? new FragmentCreator(fragment) : null);
        this.title = title;
        this.value = value;
    }

    public TitleValueListItem(final String title, final String value, final Class<? extends Fragment> cls, final Bundle bundle, final boolean addToStack) {
        super(null, LAYOUT, cls != null, cls, bundle, addToStack);
        this.title = title;
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public void prepareView(final View view) {
        super.prepareView(view);
        final TextView titleView = (TextView)view.findViewById(ViewIds.title);
        // Each view is null-checked, so a layout passed to the int constructor may leave out the
        // title or value view.
        if (titleView != null) {
            titleView.setText(title);
            titleView.setTextColor(ResourceUtil.getResources2().getColor(titleColor));
            // The style is set on every bind, so a recycled view that was bold goes back to normal
            // when bold is false.
            titleView.setTypeface(null, bold ? Typeface.BOLD : Typeface.NORMAL);
        }
        final TextView valueView = (TextView)view.findViewById(ViewIds.value);
        if (valueView != null) {
            // A required row with an empty value shows the "required" text in the highlight colour.
            if (isRequired && (value == null || value.isEmpty())) {
                valueView.setTextColor(ResourceUtil.getResources2().getColor(ColorIds.B1Color5));
                valueView.setText(ResourceUtil.getStringById(StringIds.COMMON_REQUIRED));
            } else {
                valueView.setTextColor(ResourceUtil.getResources2().getColor(valueColor));
                // A null value clears the text, so a reused view never keeps the previous row's
                // value.
                valueView.setText(value == null ? "" : value);
            }
        }
    }

    public void setBold(final boolean bold) {
        this.bold = bold;
    }

    /**
     * Returns this so it can be chained after a constructor, e.g. new TitleValueListItem(t,
     * v).setRequired(true).
     */
    public TitleValueListItem setRequired(final boolean required) {
        isRequired = required;
        return this;
    }

    public void setTitleColor(final int titleColor) {
        this.titleColor = titleColor;
    }

    public void setValueColor(final int valueColor) {
        this.valueColor = valueColor;
    }

    /**
     * Greys the title and the value with the same colour id; only the colours change, and the
     * row's tap behaviour is untouched.
     */
    public void setUnEditableColor() {
        setUnEditableColor(ColorIds.B1Color6, ColorIds.B1Color6);
    }

    public void setUnEditableColor(final int titleColor, final int valueColor) {
        this.titleColor = titleColor;
        this.valueColor = valueColor;
    }

    /**
     * Changes only the field; the shown text follows on the next prepareView.
     */
    public void updateTitle(final String string) {
        title = string;
    }
}
