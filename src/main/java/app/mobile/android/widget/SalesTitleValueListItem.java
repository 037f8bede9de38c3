/*
 * Title and value row using the sales layout, with the title drawn in a fixed resource color;
 * title and value are also stored on the fields directly.
 */
package app.mobile.android.widget;

import b1.mobile.android.widget.commonlistwidget.TitleValueListItem;
import b1.sales.mobile.android.R;

public class SalesTitleValueListItem extends TitleValueListItem
{
    private static final int LAYOUT = R.layout.view_title_value;

    public SalesTitleValueListItem(String title, String value)
    {
        super(LAYOUT, title, value);
        this.title = title;
        this.value = value;
        setTitleColor(R.color.B1Color5);
    }

}
