/*
 * Lists the special prices of one business partner, whose card code arrives in the arguments under
 * "BP CardCode". onCreate hands that code to the SpecialPriceList. getData fetches only when a
 * code is present and otherwise shows the empty view. Each successful load appends one decorator
 * per price detail to itemList, which the adapter displays. Tapping a row opens the item's
 * inventory details.
 */
package b1.mobile.android.fragment.businesspartner;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import b1.mobile.android.fragment.DataAccessListFragment2;
import b1.mobile.android.fragment.Inventory.InventoryDetailFragment;
import app.mobile.android.widget.SimpleListItemCollection;
import b1.mobile.android.widget.base.IGenericListItemCollection;
import b1.mobile.android.widget.base.GenericListAdapter;
import b1.mobile.mbo.base.BaseBusinessObjectList;
import b1.mobile.mbo.businesspartner.SpecialPriceDetail;
import b1.mobile.mbo.businesspartner.SpecialPriceList;
import app.mobile.util.StringUtils;
import b1.sales.mobile.android.R;
import b1.mobile.mbo.base.BusinessObject;

import b1.mobile.android.DynamicTitle;

@DynamicTitle(static_res=R.string.SPECIAL_PRICES)
public class BPSpecialPriceListFragment extends DataAccessListFragment2
{
    private String cardCode;
    private SpecialPriceList priceList;

    private SimpleListItemCollection itemList = new SimpleListItemCollection();
    private GenericListAdapter adapter = new GenericListAdapter(itemList);

    /**
     * Creating the list here keeps priceList non-null even when no arguments are supplied.
     */
    public BPSpecialPriceListFragment() {
        priceList = new SpecialPriceList();
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.view_specialprice_list, null);
    }

    @Override
    protected BaseAdapter getCustomizedListAdapter()
    {
        return adapter;
    }

    @Override
    protected void getData()
    {
        // Without a card code no request is sent. The loading indicator is hidden and the empty
        // view is shown instead.
        if(!StringUtils.isEmpty(cardCode))
            priceList.get(getDataAccessListener());
        else {
            showIndicator(false);
            showEmptyView();
        }
    }

    @Override
    protected IGenericListItemCollection getListItemCollection()
    {
        return itemList;
    }

    @Override
    protected boolean isSupportRefresh() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // With no arguments, cardCode stays null, so getData goes straight to the empty view.
        if (getArguments() != null)
        {
            cardCode = getArguments().getString("BP CardCode");
            priceList.setBPCardCode(cardCode);
        }
    }

    @Override
    public void onDataAccessSuccess(BusinessObject obj)
    {
        super.onDataAccessSuccess(obj);
        // Only results for this fragment's priceList are turned into rows, one
        // BPSpecialPriceListDecorator per SpecialPriceDetail.
        if(priceList == obj) {
            for (SpecialPriceDetail special  : (BaseBusinessObjectList<SpecialPriceDetail>) priceList) {
                itemList.addItem(new BPSpecialPriceListDecorator(special));
            }
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id)
    {
        super.onListItemClick(l, v, position, id);
        Bundle arg = new Bundle();
        // Passes the clicked row's item code under "ITEM CODE" for InventoryDetailFragment.
        arg.putString("ITEM CODE", ((BPSpecialPriceListDecorator)itemList.getItem(position)).getData().getItemCode());
        openFragment(InventoryDetailFragment.class, arg);

    }

    @Override
    protected void refresh()
    {
        // After the base refresh, a new fetch is started and the adapter is rebound to itemList,
        // the same collection getListItemCollection returns.
        super.refresh();
        getData();
        adapter.setItems(itemList);
        setListAdapter(adapter);
    }

}
