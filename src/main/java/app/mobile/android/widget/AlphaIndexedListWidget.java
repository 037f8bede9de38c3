/*
 * Sets up a multi-select list widget whose items are kept in an alphabetically indexed collection
 * and shown through a section adapter built on that same collection.
 */
package app.mobile.android.widget;

import androidx.fragment.app.Fragment;

import b1.mobile.android.IDataChangeListener;
import mobile.android.widget.indexedlist.AlphaIndexedListItemCollection;
import mobile.android.widget.indexedlist.IndexedListSectionAdapter;

public abstract class AlphaIndexedListWidget extends MultiSelectListWidget
{

    public AlphaIndexedListWidget(IDataChangeListener parentListener, String listTitle)
    {
        super(parentListener, listTitle);
        // Both constructors replace the collection and the adapter after the parent constructor
        // runs, so the adapter and the widget share this one collection.
        items = new AlphaIndexedListItemCollection <>();
        adapter = new IndexedListSectionAdapter(items);
    }

    public AlphaIndexedListWidget(IDataChangeListener parentListener, String listTitle, Fragment f)
    {
        super(parentListener, listTitle, f);
        items = new AlphaIndexedListItemCollection <>();
        adapter = new IndexedListSectionAdapter(items);
    }

}
