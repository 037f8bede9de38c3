/*
 * Shows an item's prices in two tabs, net and gross, which the constructor registers with a
 * TabHostManager under the keys N and G. onCreate reads the item from the INVENTORY argument, and
 * buildData splits its prices with ItemPriceFilter into one group per tab. createView then
 * inflates the layout, applies the colour-scheme backgrounds and hands the list view, the net
 * adapter and the tab host to the tab manager. Clicks resolve against whichever collection the tab
 * manager reports as current.
 */
package b1.mobile.android.fragment.Inventory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TabHost;

import b1.mobile.android.AppContext;
import b1.mobile.android.fragment.BaseDetailFragment;
import b1.mobile.android.fragment.FragmentCell;
import b1.mobile.android.widget.base.GenericListAdapter;
import b1.mobile.android.widget.base.IGenericListItemCollection;
import b1.mobile.android.widget.grouplist.GroupListItemCollection;
import b1.mobile.mbo.inventory.Inventory;
import b1.mobile.mbo.inventory.ItemPrice;
import app.mobile.util.ResourceUtil;
import app.mobile.util.TabHostManager;
import b1.sales.mobile.android.R;

import pricing.ItemPriceFilter;
import b1.mobile.android.DynamicTitle;
import b1.mobile.mbo.base.BusinessObject;

import java.util.List;

/*
 * Pop up list view used for showing NET/GROSS prices of an item
 */

@DynamicTitle(static_res=R.string.PRICE_LIST)
public class NetGrossItemPriceListFragment extends BaseDetailFragment
{
    private View rootView;
    Inventory inventory = null;
    private GroupListItemCollection netItems = new GroupListItemCollection();
    private GroupListItemCollection grossItems = new GroupListItemCollection();
    /**
     * Switches between the two registered collections. Its context, list view, adapter and tab
     * host are all set in createView before init is called.
     */
    protected TabHostManager tabHelper = new TabHostManager();
    GenericListAdapter netAdapter = new GenericListAdapter(netItems);
    
    public NetGrossItemPriceListFragment()
    {
        tabHelper.registerTab("N", ResourceUtil.getStringById(R.string.NET), netItems);
        tabHelper.registerTab("G", ResourceUtil.getStringById(R.string.GROSS), grossItems);
    }
    
    private void buildData()
    {
        // Both collections are cleared first so a rebuild does not append further groups. Each
        // collection then gets exactly one group, which is empty if the filter returns no prices.
        netItems.clear();
        grossItems.clear();
        netItems.setNeedFirstDivider(false);
        grossItems.setNeedFirstDivider(false);
        GroupListItemCollection.ItemList grossGroup = new GroupListItemCollection.ItemList();
        List<ItemPrice> grossList = ItemPriceFilter.getGrossPrices(inventory);
        for (ItemPrice price : grossList)
        {
            grossGroup.add(new ItemPriceListItemDecorator(price));
        }

        GroupListItemCollection.ItemList netgroup = new GroupListItemCollection.ItemList();
        List<ItemPrice> netList = ItemPriceFilter.getNetPrices(inventory);
        for (ItemPrice price : netList)
        {
            netgroup.add(new ItemPriceListItemDecorator(price));
        }
        
        netItems.addGroup(netgroup);
        grossItems.addGroup(grossGroup);
        
        // The list starts on the net prices adapter.
        setListAdapter(netAdapter);
    }

    @Override
    protected BaseAdapter getCustomizedListAdapter()
    {
        return netAdapter;
    }

    @Override
    protected void getData()
    {
        
    }

    @Override
    protected IGenericListItemCollection getListItemCollection()
    {
        return netItems;
    }
    
    @Override
    protected void createDetailCell(FragmentCell cell, BusinessObject detail, GroupListItemCollection.ItemList group) 
    {
        super.createDetailCell(cell, detail, group);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        // Inflated without a parent. Subclasses can override getLayoutId to supply a different
        // layout.
        View rootView0 = inflater.inflate(getLayoutId(), null);
        rootView = rootView0;
        View viewContainers = rootView0.findViewById(R.id.tabcontainers);
        rootView0.findViewById(android.R.id.empty).setVisibility(View.VISIBLE);
        // setupContainer is an empty hook here and is called only when the layout contains a
        // tabcontainers view.
        if(viewContainers != null){
            setupContainer(viewContainers);
        }
        int iColor = AppContext.getInstance().getColorScheme().getTitleBackgroundColor();
        if (iColor != 0)
        {
            View titles = rootView0.findViewById(R.id.title);
            titles.setBackgroundColor(ResourceUtil.getColor2(iColor));
        }

        iColor = AppContext.getInstance().getColorScheme().getContainerBackgroundColor();
        if (iColor != 0)
        {
            viewContainers.setBackgroundColor(ResourceUtil.getColor2(iColor));
        }
        
        tabHelper.setContext(getActivity());
        tabHelper.setListView((ListView) rootView0
                .findViewById(android.R.id.list));
        tabHelper.setAdapter(netAdapter);
        tabHelper.init((TabHost) rootView0.findViewById(android.R.id.tabhost));
        tabHelper.setOnTabChangeListener(null);
        this.useEmptyView = false;

        return rootView0;
    }

    protected int getLayoutId(){
        return R.layout.inspect_gross_price_detail;
    }
    
    protected void setupContainer(View containers){
        
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        inventory = (Inventory) getArguments().getSerializable("INVENTORY");
        // Must run after the arguments are read, since buildData filters this inventory. The
        // collections are filled here, before createView attaches them to the tab manager.
        buildData();
    }
    
    @Override
    public void onListItemClick(ListView l, View v, int position, long id)
    {
        super.onListItemClick(l, v, position, id);
        // The position is looked up in the tab manager's current collection, so a click on the
        // gross tab resolves a gross row.
        navigateTo(this.tabHelper.getCurrentCollection().getItem(position));
    }
}
