/*
 * Adapts an item collection to Android's BaseAdapter by forwarding counts, ids, view types and
 * enablement to the collection. A view is inflated from the item's own layout only when no
 * recycled view is supplied, and the item then styles it in prepareView.
 */
package b1.mobile.android.widget.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * customized adapter that communites with customized item collection
 */
public class GenericListAdapter extends BaseAdapter {
    protected IGenericListItemCollection items;


    @SuppressWarnings("unchecked")
    public GenericListAdapter(IGenericListItemCollection items) {
        this.items = items;
    }

    @SuppressWarnings("unchecked")
    public void setItems(IGenericListItemCollection items) {
        // Swapping the collection does not notify observers by itself.
        this.items = items;
    }

    public boolean areAllItemsEnabled() {
        return items.areAllItemsEnabled();
    }

    @Override
    public int getCount() {
        return items.count();
    }

    @Override
    public Object getItem(int i) {
        return items.getItem(i);
    }

    @Override
    public long getItemId(int i) {
        return items.getItemId(i);
    }

    @Override
    public int getItemViewType(int position) {
        return items.getItemViewType(position);
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            // A recycled view is reused without checking its layout. The collection's view types
            // must therefore keep rows with different layouts apart, or prepareView receives a
            // view of the wrong layout.
            view = items.getItem(position).getLayoutView();
        }

        items.getItem(position).prepareView(view);
        return view;
    }

    @Override
    public int getViewTypeCount() {
        return items.getViewTypeCount();
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public boolean isEnabled(int position) {
        return items.isItemEnabled(position);
    }

}
