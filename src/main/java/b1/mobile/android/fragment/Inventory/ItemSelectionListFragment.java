/*
 * Shows the inventory list as a multiple-choice selection list and reports the chosen items to a
 * listener when the user taps Done. newInstance packs the listener and the current item code into
 * the fragment's data bundle. onCreate reads them back in initData, which builds the
 * AlphaIndexedListWidget that owns both the adapter and the item collection. The adapter and
 * collection overrides delegate to that widget, so initData must run before anything asks for
 * them. When the inventory load succeeds, non-sale items are dropped and the rest are added to the
 * widget, and onPostDataAccess then copies the widget's checked states onto the ListView.
 */
package b1.mobile.android.fragment.Inventory;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import b1.mobile.android.ApiConstants;
import b1.mobile.android.IDataChangeListener;
import app.mobile.android.widget.AlphaIndexedListWidget;
import b1.mobile.android.widget.base.GenericListItem;
import b1.mobile.android.widget.base.IGenericListItemCollection;
import mobile.android.widget.indexedlist.AlphaIndexedListItemCollection;
import b1.mobile.mbo.base.BaseBusinessObject;
import b1.mobile.mbo.inventory.Inventory;
import b1.sales.mobile.android.R;

import b1.mobile.android.DynamicTitle;
import b1.mobile.mbo.base.BusinessObject;

@DynamicTitle(static_res=R.string.ITEMS)
public class ItemSelectionListFragment extends InventoryListFragment{
    
    /**
     * Created in initData during onCreate and null until then, so the adapter, collection, menu
     * and click handlers all rely on onCreate having run first.
     */
    private AlphaIndexedListWidget selectionHelper;
    
    public static ItemSelectionListFragment newInstance(IDataChangeListener listener, String curItemCode){
        Bundle b = new Bundle();
        b.putSerializable(ApiConstants.LISTENER_KEY_PARAM, listener);
        // This key string must match the one initData reads back.
        b.putString("SELECTEDITEMCODE_KEY", curItemCode);
        ItemSelectionListFragment fragment = new ItemSelectionListFragment();
        fragment.setMyData(b);
        return fragment;
    }

    @Override
    protected BaseAdapter getCustomizedListAdapter() {
        return selectionHelper.getAdapter();
    }

    @Override
    protected IGenericListItemCollection getListItemCollection() {
        return selectionHelper.getItems();
    }

    public void initData(Bundle savedInstanceState) {
        IDataChangeListener selectedListener = (IDataChangeListener)savedInstanceState.getSerializable(ApiConstants.LISTENER_KEY_PARAM);
        String curItemCode = savedInstanceState.getString("SELECTEDITEMCODE_KEY");

        // Anonymous subclass that turns each inventory object into a decorator row in selection
        // mode, and uses the object's item code as the key handed to the widget.
        selectionHelper = new AlphaIndexedListWidget(selectedListener, curItemCode){
            @Override
            protected GenericListItem createListItem(BaseBusinessObject bo) {
                return createDecorator((Inventory)bo);
            }

            @Override
            protected String getKey(BaseBusinessObject bo) {
                return getItemCode((Inventory)bo);
            }

            protected InventoryListItemDecorator createDecorator(Inventory bo){
                InventoryListItemDecorator decorator = new InventoryListItemDecorator(bo);
                decorator.isSelectionList = true;
                return decorator;
            }

            protected String getItemCode(Inventory bo){
                return bo.itemCode;
            }
        };
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Multiple choice lets several rows show as checked at once. The check marks are driven
        // from the widget in onListItemClick and onPostDataAccess.
        getListView().setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData(this.getMyData());
    }
    
    @Override
    public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        selectionHelper.addDoneMenu(menu, new MenuItem.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                // The fragment is popped before the listener is notified with the selection.
                // Returning false leaves the click unconsumed.
                getActivity().getSupportFragmentManager().popBackStack();
                selectionHelper.notifyListener();
                return false;
            }
        }); 
    }

    @Override
    public void onDataAccessSuccess(BusinessObject bo) {
        super.onDataAccessSuccess(bo);
        // Only the inventory load is handled here. Callbacks for any other business object stop
        // after the superclass handling.
        if (bo != inventory) 
        {
            return;
        }
        inventory.removeNonSaleItems();
        ((AlphaIndexedListItemCollection)selectionHelper.getItems()).setAscend(sortController.ascending);
        selectionHelper.addItems(inventory);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The widget's own state is toggled first and then copied to the ListView row, so the
        // widget stays the source of truth. The options menu is invalidated so it is recreated
        // against the new selection.
        selectionHelper.toggleItem(position);
        getListView().setItemChecked(position, selectionHelper.isChecked(position));
        invalidateOptionsMenu();
    }

    @Override
    public void onPostDataAccess() {
        super.onPostDataAccess();
        // Null means there are no states to restore. Otherwise entry i is applied to ListView row
        // i, and only true entries are set, so rows that are already checked stay checked.
        boolean[] checkedItems = selectionHelper.getCheckedStates();
        if (checkedItems != null) {
            for (int i = 0; i  < checkedItems.length; i++) {
                if (checkedItems[i]) {
                    getListView().setItemChecked(i, true);
                }
            }
        }
        getCustomizedListAdapter().notifyDataSetChanged();
    }

}
