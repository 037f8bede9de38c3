/*
 * Shows business objects in an alphabetically indexed, sectioned list and tracks at most one
 * selected row. The selection is held as three values kept together: the row index, the object,
 * and its key from the subclass's getKey. A key given at construction is matched against rows when
 * loadItems runs, and afterwards selectIndex moves the tick and updates all three values.
 */
package app.mobile.android.widget;

import android.widget.BaseAdapter;

import b1.mobile.android.IDataChangeListener;
import b1.mobile.android.widget.base.GenericListItem;
import mobile.android.widget.indexedlist.AlphaIndexedListItemCollection;
import mobile.android.widget.indexedlist.IndexedListItem;
import mobile.android.widget.indexedlist.IndexedListSectionAdapter;
import b1.mobile.mbo.base.BaseBusinessObject;
import b1.mobile.mbo.base.BusinessObjectPagingList;

import java.util.Iterator;

public abstract class SingleSelectIndexedListWidget {

    IndexedListSectionAdapter adapter;
    AlphaIndexedListItemCollection items;

    private BaseBusinessObject selectedItem = null;
    private String selectedKey;
    /**
     * -1 means no row is selected.
     */
    private int selectedIndex = -1;

    private IDataChangeListener listener;

    /**
     * Single select widget that utilized alphabet indexed list.
     * @param listener The data change listener.
     * @param selectedKey The key of the selected data.
     * @param viewType View type for rendering.
     */
    public SingleSelectIndexedListWidget(IDataChangeListener listener, String selectedKey, int viewType) {
        // The delegated constructor builds the default collection first, so items is non-null when
        // the view type is added.
        this(listener, selectedKey, null, null);
        items.addViewType(viewType);
    }

    public SingleSelectIndexedListWidget(IDataChangeListener listener, String selectedKey, AlphaIndexedListItemCollection items, IndexedListSectionAdapter adapter) {
        this.selectedKey = selectedKey;
        this.listener = listener;

        if (items == null) {
            this.items = new AlphaIndexedListItemCollection();
        } else {
            this.items = items;
        }

        if (adapter == null) {
            this.adapter = new IndexedListSectionAdapter(this.items);
        } else {
            this.adapter = adapter;
        }
    }

    protected abstract IndexedListItem createListItem(BaseBusinessObject bo);

    public BaseAdapter getAdapter() {
        return adapter;
    }

    protected abstract String getKey(BaseBusinessObject bo);

    public AlphaIndexedListItemCollection getItems() {
        return items;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public BaseBusinessObject getSelectedItem() {
        return selectedItem;
    }

    /**
     * override this method when the selectable is enable/disable dynamically.
     */
    protected abstract boolean isSelectable(Object bo);


    /**
     * Appends rows to the existing collection rather than replacing them; each element must be a
     * BaseBusinessObject. A paging list's sort direction is applied to the collection before the
     * rows are added. The search for the key's row and the adapter notification happen only when a
     * key is set.
     */
    public void loadItems(Iterable items) {
        selectedIndex = -1;

        if (items instanceof BusinessObjectPagingList) {
            setAscending(((BusinessObjectPagingList) items).isAscending);
        }

        Iterator itr = items.iterator();
        while (itr.hasNext()) {
            IndexedListItem listItem = createListItem((BaseBusinessObject) itr.next());
            listItem.setCheckable();
            this.items.addItem(listItem);
        }

        if (selectedKey == null || selectedKey.isEmpty()) {
            return;
        }

        for (int i=0; i<this.items.count(); i++) {
            GenericListItem listItem = this.items.getItem(i);
            // Only rows for which isSelectable returns true are matched against the key; the
            // first match wins.
            if (isSelectable(listItem.getData())) {
                // getKey must return non-null for selectable rows, since equals is called on its
                // result.
                if (getKey((BaseBusinessObject)listItem.getData()).equals(selectedKey)) {
                    listItem.setChecked(true);
                    selectedIndex=i;
                    selectedItem = (BaseBusinessObject)listItem.getData();
                    break;
                }
            }
        }

        adapter.notifyDataSetChanged();
    };

    /**
     * Returns early when the index is already selected. Otherwise it unticks the previous row if
     * there is one, ticks the new row and stores its object and key, so a later loadItems looks
     * for that key. newIndex must be a valid row, and the adapter is not notified here.
     */
    public void selectIndex(int newIndex) {
        if (selectedIndex == newIndex) {
            return;
        }

        if (selectedIndex >= 0) {
            items.getItem(selectedIndex).setChecked(false);
        }

        items.getItem(newIndex).setChecked(true);
        selectedIndex = newIndex;
        selectedItem = (BaseBusinessObject)items.getItem(newIndex).getData();
        selectedKey = getKey(selectedItem);
    }

    /**
     * Forwards the sort direction to the indexed collection.
     */
    public void setAscending(boolean isAscending) {
        items.setAscend(isAscending);
    };
}
