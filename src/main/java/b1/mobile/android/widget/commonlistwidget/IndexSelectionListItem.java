/*
 * Indexed list row for a business object that shows the object's string form left-aligned in a
 * text view; the constructor passes true to the indexed-list superclass and sets the object index
 * strategy.
 */
package b1.mobile.android.widget.commonlistwidget;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import mobile.android.widget.indexedlist.IndexStrategies;
import mobile.android.widget.indexedlist.IndexedListItem;
import b1.mobile.mbo.base.BaseBusinessObject;

import app.resources2.LayoutRes;
import app.resources2.ViewIds;

public class IndexSelectionListItem<T extends BaseBusinessObject> extends IndexedListItem<T> {
    private static final int id = LayoutRes.view_text;

    public IndexSelectionListItem(final T object) {
        super(object, IndexSelectionListItem.id, true);
        setIndexStrategy(IndexStrategies.objectStrategy);
    }

    @Override
    public void prepareView(final View view) {
        super.prepareView(view);
        final TextView textView = ((TextView)view.findViewById(ViewIds.text));
        textView.setGravity(Gravity.START);
        // getData() must be non-null here, because toString is called on it without a check.
        textView.setText(getData().toString());
    }
}
