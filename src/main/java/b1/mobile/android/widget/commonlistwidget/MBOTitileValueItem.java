/*
 * Group-list row that carries a business object as its data and shows a fixed title and value
 * string in two text views; it reports itself as enabled and interactive, whatever the superclass
 * says.
 */
package b1.mobile.android.widget.commonlistwidget;

import android.view.View;
import android.widget.TextView;

import b1.mobile.android.widget.grouplist.GroupListItem;
import b1.mobile.mbo.base.BaseBusinessObject;

import app.resources2.LayoutRes;
import app.resources2.ViewIds;

public class MBOTitileValueItem<T extends BaseBusinessObject> extends GroupListItem {
    public static final int LAYOUT = LayoutRes.mbo_title_value;
    private String title;
    private String value;

    /**
     * The object is kept only as item data; the texts shown come from title and value.
     */
    public MBOTitileValueItem(final T object, final String title, final String value) {
        super(object, MBOTitileValueItem.LAYOUT);
        this.title = title;
        this.value = value;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean isInteractive() {
        return true;
    }

    @Override
    public void prepareView(final View view) {
        super.prepareView(view);

        final TextView titleView = (TextView)view.findViewById(ViewIds.title);
        final TextView valueView = (TextView)view.findViewById(ViewIds.value);

        // Both views must exist in the layout, because neither is null-checked.
        titleView.setText(title);
        valueView.setText(value);
    }
}
