/*
 * Shows a business object in the single_choice_list_item layout, taking the check state from
 * InteractiveListItem.
 */
package b1.mobile.android.widget.commonlistwidget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.mobile.android.widget.InteractiveListItem;
import app.resources2.LayoutRes;
import app.resources2.ViewIds;
import b1.mobile.mbo.base.BaseBusinessObject;

/**
 * Row of a single-choice list: the object's text, with a check mark when the row is checked.
 */
public class SeletionListItem<T extends BaseBusinessObject> extends InteractiveListItem<T> {
    private static final int LAYOUT = LayoutRes.single_choice_list_item;

    public SeletionListItem(final T object) {
        super(object, LAYOUT);
    }

    @Override
    public void prepareView(final View view) {
        // The label is the object's toString. The check image turns INVISIBLE rather than GONE, so
        // every row keeps its text in the same position.
        super.prepareView(view);
        ((TextView)view.findViewById(ViewIds.titleItem)).setText(getData().toString());
        ((ImageView)view.findViewById(ViewIds.imageItem)).setVisibility(isChecked() ? View.VISIBLE : View.INVISIBLE);
    }
}
