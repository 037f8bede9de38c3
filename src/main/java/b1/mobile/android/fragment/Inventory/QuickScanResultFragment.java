/*
 * Lets the user choose one item when a barcode matched several, then returns the choice to the
 * listener. No fetch happens: newInstance stores the ItemsForBarCode, and getData feeds it
 * straight into onDataAccessSuccess. That method builds one checkable decorator per item and hands
 * the items to the single-choice helper. A row tap updates the helper, sends the selected
 * Inventory to the listener with this fragment as source, and closes the screen with a back press.
 */
package b1.mobile.android.fragment.Inventory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import b1.mobile.android.AppContext;
import b1.mobile.android.IDataChangeListener;
import b1.mobile.android.fragment.DataAccessListFragment2;
import b1.mobile.android.widget.base.GenericListAdapter;
import b1.mobile.android.widget.base.IGenericListItemCollection;
import b1.mobile.mbo.inventory.Inventory;
import b1.mobile.mbo.inventory.ItemsForBarCode;

import app.mobile.android.widget.SimpleListItemCollection;
import app.mobile.util.ResourceUtil;
import app.mobile.util.SingleChoiceHelper;

import app.resources2.LayoutRes;
import app.resources2.ViewIds;

import b1.mobile.mbo.base.BusinessObject;

public class QuickScanResultFragment extends DataAccessListFragment2 implements IDataChangeListener
{
    private ItemsForBarCode inventories;
    protected SimpleListItemCollection<SimpleInventoryListItemDecorator> listItemCollection =
            new SimpleListItemCollection<SimpleInventoryListItemDecorator>();
    protected GenericListAdapter listAdapter = new GenericListAdapter(listItemCollection);
    private SingleChoiceHelper<Inventory, SimpleInventoryListItemDecorator> singleChoiceHelper;
    private IDataChangeListener listener;
    private String barcode;

    /**
     * Fields are set directly on the new instance; the barcode appears in the header built by
     * createView.
     */
    public static QuickScanResultFragment newInstance(ItemsForBarCode items, String barcode,IDataChangeListener listener)
    {
        QuickScanResultFragment fragment = new QuickScanResultFragment();
        fragment.barcode =barcode;
        fragment.listener=listener;
        fragment.inventories = items;

        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The helper compares items by itemCode, and its decorators are flagged as a selection
        // list, which makes isbCheckable return true.
        singleChoiceHelper = new SingleChoiceHelper<Inventory, SimpleInventoryListItemDecorator>(this, "", listItemCollection, listAdapter)
        {
            @Override
            protected String getComparedKey(Inventory itemsForBarCode)
            {
                return itemsForBarCode.itemCode;
            }

            @Override
            protected SimpleInventoryListItemDecorator createDecorator(Inventory data)
            {
                SimpleInventoryListItemDecorator des = new SimpleInventoryListItemDecorator(data);
                des.isSelectionList = true;

                return des;
            }
        };
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View parentView = inflater.inflate(LayoutRes.quick_scan_result_layout, null);
        int titleBackgroundColor = AppContext.getInstance().getColorScheme().getTitleBackgroundColor();
        // Zero means the scheme sets no title colour, so the layout's own background stays.
        if (titleBackgroundColor != 0) {
            parentView.findViewById(ViewIds.title).setBackgroundColor(ResourceUtil.getColor2(titleBackgroundColor));
        }
        TextView barcodeTextView = ((TextView) parentView.findViewById(ViewIds.barcode));
        barcodeTextView.setText(barcode);

        return parentView;
    }

    protected IGenericListItemCollection getListItemCollection()
    {
        return listItemCollection;
    }

    protected BaseAdapter getCustomizedListAdapter()
    {
        return listAdapter;
    }

    @Override
    protected BusinessObject getBusinessObject()
    {
        return inventories;
    }

    @Override
    public void onDataChanged(Object data, Object source)
    {

    }

    @Override
    protected void getData()
    {
        // Success is invoked synchronously with the stored items, followed by onPostDataAccess, as
        // after a real load.
        onDataAccessSuccess(inventories);
        onPostDataAccess();
    }


    @Override
    public void onDataAccessSuccess(BusinessObject businessObject)
    {
        super.onDataAccessSuccess(businessObject);

        // Only the object stored by newInstance fills the list; a null or different object is
        // passed to the superclass only.
        if (businessObject != null && businessObject == inventories) {

            for (Inventory inv: inventories) {
                SimpleInventoryListItemDecorator des = new SimpleInventoryListItemDecorator(inv);
                des.isSelectionList = true;
                listItemCollection.addItem(des);
            }

            singleChoiceHelper.onDataAccessSuccess(inventories);
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id)
    {
        super.onListItemClick(l, v, position, id);
        // The selection must be updated before it is read. The listener then gets the Inventory,
        // and QuickScanFragment treats null as no pick.
        singleChoiceHelper.onListItemClicked(position);
        Inventory inventory = singleChoiceHelper.getSelectedObject();
        if (listener != null) {
            listener.onDataChanged(inventory,this);
        }
        getActivity().onBackPressed();

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater)
    {
        // Clears every menu item, so the scanner's Done action is not offered while choosing.
        menu.clear();
    }
}
