/*
 * Keeps a checkable list of business objects in step with a set of selected keys. Selection lives
 * in two places that the methods update together: checkedStates, indexed by row, and
 * selectedItems, which maps the subclass's getKey to the object. Keys given up front through
 * setSelectedKeys map to null until addItems loads rows and restoreSelection fills in the matching
 * objects and ticks their rows. selectAll, deselectAll, toggleItem and a non-empty
 * restoreSelection end with an adapter redraw, and notifyListener hands the map to the listener.
 */
package app.mobile.android.widget;

import android.view.Menu;
import android.view.MenuItem;
import android.widget.BaseAdapter;

import androidx.fragment.app.Fragment;

import b1.mobile.android.IDataChangeListener;
import b1.mobile.android.widget.base.GenericListAdapter;
import b1.mobile.android.widget.base.GenericListItem;
import b1.mobile.android.widget.base.IGenericListItemCollection;
import b1.mobile.mbo.base.BaseBusinessObject;
import app.mobile.util.StringUtils;
import app.resources2.StringIds;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class MultiSelectListWidget {

    private MenuItem doneMenuItem;

    GenericListAdapter adapter;
    protected IGenericListItemCollection items;
    /**
     * One flag per row of items. It stays null until selectAll, deselectAll or addItems allocates
     * it, so isChecked, toggleItem and restoreSelection need one of those called first.
     */
    protected boolean[] checkedStates;
    /**
     * Insertion-ordered map from key to business object. A null value marks a preselected key
     * whose row has not been matched yet.
     */
    protected Map selectedItems = new LinkedHashMap();

    private IDataChangeListener listener;
    private Fragment fragment;

    public MultiSelectListWidget(IDataChangeListener listener, String selectedKeys) {
        this(listener, selectedKeys, null, null, null);
    }

    public MultiSelectListWidget(IDataChangeListener listener, String selectedKeys, Fragment fragment) {
        this(listener, selectedKeys, null, null, fragment);
    }

    /**
     * The keys are parsed first. When items or adapter is null, a new SimpleListItemCollection and
     * a GenericListAdapter over this.items are created in their place.
     */
    public MultiSelectListWidget(IDataChangeListener listener, String selectedKeys, SimpleListItemCollection items, GenericListAdapter adapter, Fragment fragment) {
        setSelectedKeys(selectedKeys);
        this.fragment = fragment;
        this.listener = listener;

        if (items == null) {
            this.items = new SimpleListItemCollection();
        } else {
            this.items = items;
        }

        if (adapter == null) {
            this.adapter = new GenericListAdapter(this.items);
        } else {
            this.adapter = adapter;
        }
    }

    private boolean hasSelection() {
        return !(selectedItems.size() <= 0);
    }

    /**
     * Rebuilds the array at the current row count and rebuilds the map from every row whose data
     * is a business object. Other rows keep a false flag and are not ticked. Rows with equal keys
     * collapse into one map entry, and the last row wins.
     */
    public void selectAll() {
        checkedStates = new boolean[items.count()];
        selectedItems.clear();
        for (int i=0; i<items.count(); i++) {
            if (((GenericListItem)items.getItem(i)).getData() instanceof BaseBusinessObject) {
                ((GenericListItem)items.getItem(i)).setChecked(true);
                checkedStates[i] = true;
                BaseBusinessObject data = (BaseBusinessObject) ((GenericListItem) items.getItem(i)).getData();
                selectedItems.put(getKey(data), data);
            }
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Ticks each row whose key is in the map and fills in any null placeholder with that row's
     * object, keeping objects already stored. Rows whose keys are absent are not unticked. An
     * empty map returns before the redraw.
     */
    public void restoreSelection() {
        if (selectedItems.isEmpty()) {
            return;
        }

        for (int i=0; i<items.count(); i++) {
            if( ((GenericListItem)items.getItem(i)).getData() instanceof BaseBusinessObject ){
                String key = getKey((BaseBusinessObject)((GenericListItem)items.getItem(i)).getData());
                if (selectedItems.containsKey(key)) {
                    checkedStates[i] = true;
                    ((GenericListItem)items.getItem(i)).setChecked(true);

                    if (selectedItems.get(key) == null) {
                        selectedItems.put(key, (BaseBusinessObject)((GenericListItem)items.getItem(i)).getData());
                    }
                }
            }
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Clears every flag by allocating a fresh array and empties the map. Only rows holding
     * business objects get setChecked(false).
     */
    public void deselectAll() {
        checkedStates = new boolean[items.count()];
        selectedItems.clear();
        for (int i=0; i<items.count(); i++) {
            if (((GenericListItem)items.getItem(i)).getData() instanceof BaseBusinessObject) {
                ((GenericListItem)items.getItem(i)).setChecked(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    protected abstract GenericListItem createListItem(BaseBusinessObject bo);

    public void addDoneMenu(Menu menu, MenuItem.OnMenuItemClickListener menuItemClickListener) {
        addDoneMenuItem(menu, menuItemClickListener, false);
    }

    /**
     * The done item is added only when forceShow is set or the map holds at least one key, and
     * that includes preselected keys not yet matched to a row.
     */
    public void addDoneMenuItem(Menu menu, MenuItem.OnMenuItemClickListener menuItemClickListener, boolean forceShow) {
        if (forceShow || hasSelection()) {
            doneMenuItem = menu.add(1, 1, 1, StringIds.COMMON_DONE);
            doneMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            doneMenuItem.setOnMenuItemClickListener(menuItemClickListener);
            doneMenuItem.setEnabled(true);
        }
    }

    public BaseAdapter getAdapter() {
        return adapter;
    }

    public boolean[] getCheckedStates() {
        return checkedStates;
    }

    protected abstract String getKey(BaseBusinessObject bo);

    public IGenericListItemCollection getItems() {
        return this.items;
    }

    /**
     * Compares map keys with rows, not ticked rows. For example, 5 rows with one
     * non-business-object row give a size of 4 after selectAll, so this returns false.
     */
    public boolean isAllSelected() {
        return selectedItems.size() == items.count();
    }

    /**
     * Out-of-range positions read as false, but the array itself must already be allocated.
     */
    public boolean isChecked(int position) {
        if (position < 0 || position >= checkedStates.length) {
            return  false;
        }
        return checkedStates[position];
    }

    public void notifyListener() {
        if (listener != null) {
            // The source passed on is the fragment when one was given, otherwise this widget.
            listener.onDataChanged(selectedItems, fragment != null ? fragment: this);
        }

    }

    /**
     * Appends one checkable row per element; each element must be a BaseBusinessObject. The fresh
     * all-false array sized to the whole collection drops earlier flags, and restoreSelection then
     * re-ticks every row whose key is in the map.
     */
    public void addItems(Iterable items) {
        Iterator itr = items.iterator();
        while (itr.hasNext()) {
            GenericListItem<BaseBusinessObject> listItem = createListItem((BaseBusinessObject) itr.next());
            listItem.setCheckable();
            this.items.addItem(listItem);
        }
        checkedStates = new boolean[this.items.count()];
        restoreSelection();
    }

    /**
     * Flips one row and keeps the map in step. Unticking removes the row's key, and ticking maps
     * the key to the row's object, replacing a null placeholder. The row's data must be a
     * BaseBusinessObject.
     */
    public void toggleItem(int position) {
        boolean isChecked = checkedStates[position];
        ((GenericListItem)items.getItem(position)).setChecked(!isChecked);
        checkedStates[position] = !isChecked;

        if (isChecked) {
            selectedItems.remove(getKey((BaseBusinessObject)((GenericListItem)items.getItem(position)).getData()));
        } else {
            BaseBusinessObject data = (BaseBusinessObject) ((GenericListItem) items.getItem(position)).getData();
            selectedItems.put(getKey(data), data);
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Replaces the map with the comma-separated keys, each mapped to null. For example, "A,B"
     * gives {A=null, B=null}. Rows are not touched until restoreSelection runs.
     */
    public void setSelectedKeys(String selectedKeys) {
        selectedItems.clear();
        if (!StringUtils.isEmpty(selectedKeys)) {
            for (String key: selectedKeys.split(",")) {
                selectedItems.put(key, null);
            }
        }
    }
}
