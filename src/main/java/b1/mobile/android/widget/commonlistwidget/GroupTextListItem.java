/*
 * Group-list row that shows its data object's text in one text view; one constructor takes any
 * object and layout, the other a string and a fragment creator with the shared text layout.
 */
package b1.mobile.android.widget.commonlistwidget;

import android.view.View;
import android.widget.TextView;

import app.mobile.android.widget.FragmentCreator;
import b1.mobile.android.widget.grouplist.GroupListItem;

import app.resources2.LayoutRes;
import app.resources2.ViewIds;

public class GroupTextListItem extends GroupListItem {

    /**
     * Layout used by the string constructor; it is a mutable static, so reassigning it changes the
     * layout of items built afterwards.
     */
    public static int LAYOUT = LayoutRes.text_list_item;

    public GroupTextListItem(final Object textObj, final int layoutID) {
        super(textObj, layoutID);
    }

    public GroupTextListItem(final String text, final FragmentCreator fragmentCreator) {
        super(text, LAYOUT, fragmentCreator);
    }

    @Override
    public void prepareView(final View view) {
        super.prepareView(view);

        final TextView cellText = (TextView)view.findViewById(ViewIds.text);
        // If the layout has no text view or the data is null, nothing is set and a recycled view
        // keeps its old text.
        if (cellText != null && getData() != null) {
            cellText.setText(getData().toString());
        }
    }
}
